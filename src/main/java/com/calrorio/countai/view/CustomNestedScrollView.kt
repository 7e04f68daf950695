package com.calrorio.countai.view

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.widget.OverScroller

import androidx.core.widget.NestedScrollView

import kotlin.math.abs

/** NestedScrollView，只拦截垂直拖动，并在滚动停止时回调 onScrollStoppedListener */
class CustomNestedScrollView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    private var isTouching: Boolean = false
    private var lastX = 0f
    private var lastY = 0f
    private var isBeingDragged = false
    private val touchSlop: Int

    private var overScroller: OverScroller? = null

    // 记录上一帧滚动到的位置
    private var lastScrollY = 0

    // UI 主线程 Handler
    private val handler: Handler

    // 轮询停止滚动的 Runnable
    private val scrollStopRunnable: Runnable

    // 用于外部监听“停止滚动”事件的回调
    var onScrollStoppedListener: (() -> Unit)? = null


    init {
        // ─── 反射拿到 NestedScrollView 内部的 mScroller（OverScroller） ───
        try {
            // If the private "mScroller" field is absent, overScroller stays null and every
            // abortAnimation call below does nothing.
            val field = NestedScrollView::class.java.getDeclaredField("mScroller")
            field.isAccessible = true
            overScroller = field.get(this) as? OverScroller
        } catch (t: Throwable) {
            // 若系统版本/ROM 有所改动导致反射失败，overScroller 仍然为 null，不会影响正常滑动
        }

        // ─── 拿到系统默认的最小滑动触发值（touch slop） ───
        touchSlop = ViewConfiguration.get(context).scaledTouchSlop

        // ─── 初始化主线程 Handler 与轮询 Runnable ───
        handler = Handler(Looper.getMainLooper())
        // Fires the listener once, when two polls 80 ms apart see the same scrollY while
        // untouched. For example, readings of 300 then 300 stop the polling, while 280 then 300
        // schedule another poll.
        scrollStopRunnable = object : Runnable {
            override fun run() {
                // 如果用户已不再触摸，且两次滚动位置相同，则判定为“真正停止滚动”
                if (!isTouching && scrollY == lastScrollY) {
                    onScrollStoppedListener?.invoke()
                } else {
                    // 否则更新 lastScrollY，并继续轮询
                    lastScrollY = scrollY
                    handler.postDelayed(this, 80)
                }
            }
        }
    }

    // ─── ① 是否拦截自己处理内容滑动 ───
    override fun onInterceptTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // 手指刚按下：停止惯性，开始新的拖动
                overScroller?.abortAnimation()
                isTouching = true

                // 记录初始坐标，等待 MOVE 判断水平/垂直
                isBeingDragged = false
                lastX = ev.x
                lastY = ev.y

                // 取消之前的轮询，防止旧的 Runnable 影响新拖动
                handler.removeCallbacks(scrollStopRunnable)

                // ★ 重点：把 DOWN 事件先交给父类 NestedScrollView 处理，让它记录初始位置
                super.onInterceptTouchEvent(ev)

                // 在 DOWN 阶段不拦截，让 onTouchEvent() 再接手
                return false
            }

            MotionEvent.ACTION_MOVE -> {
                // lastX/lastY are set only on DOWN, so these distances are measured from the
                // touch-down point, not from the previous MOVE.
                val dx = abs(ev.x - lastX)
                val dy = abs(ev.y - lastY)
                // 如果尚未判定为“垂直拖动”，且垂直位移大于水平位移，并且垂直位移大于 touchSlop，则视为垂直拖动
                if (!isBeingDragged && dy > dx && dy > touchSlop) {
                    isBeingDragged = true
                }
                // 一旦确认是垂直拖动，就拦截后续所有事件（包括 MOVE & UP）；否则不拦截
                return isBeingDragged
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 手指抬起或取消：结束拖动
                isTouching = false
                isBeingDragged = false
                // ★ 把 UP 事件也传给父类，以便它做后续状态清理
                return super.onInterceptTouchEvent(ev)
            }

            else -> {
                // 其他事件（如 POINTER_DOWN / POINTER_UP），也先交给父类处理
                return super.onInterceptTouchEvent(ev)
            }
        }
    }

    // ─── ② 真正处理垂直滑动逻辑 ───
    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(ev: MotionEvent): Boolean {
        when (ev.actionMasked) {
            // Also reached after the DOWN branch of onInterceptTouchEvent when no child takes the
            // event. Repeating the abort and removeCallbacks is harmless.
            MotionEvent.ACTION_DOWN -> {
                // 停止惯性滚动 （中断 NestedScrollView 自带的 OverScroller）
                overScroller?.abortAnimation()

                // 标记：表示用户开始触摸
                isTouching = true

                // 主动移除之前的轮询回调，避免旧的回调仍然生效
                handler.removeCallbacks(scrollStopRunnable)
            }

            MotionEvent.ACTION_MOVE -> {
                // 由于在 onInterceptTouchEvent() 已经判定为垂直拖动并拦截了后续事件，
                // 因此在真正 MOVE 到达 onTouchEvent() 时，就不用做额外判断了，
                // 直接执行父类的 onTouchEvent() 正常滚动即可。
            }

            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                // 手指抬起或取消：结束触摸标志
                isTouching = false

                // 记录此时的滚动位置，准备开始轮询判断是否“停稳”
                lastScrollY = scrollY
                // 移除可能存在的旧轮询，避免多次 postDelayed 并发
                handler.removeCallbacks(scrollStopRunnable)
                // 延迟 80ms 后开始第一次停稳判断
                handler.postDelayed(scrollStopRunnable, 80)
            }

            else -> {
                // 对于其他事件（POINTER_DOWN / POINTER_UP），直接走默认逻辑即可
            }
        }
        // DOWN 阶段：将事件交给父类，以便 NestedScrollView 内部记录初始位置
        // MOVE 阶段：intercept 已经判定为垂直拖动，事件被拦截到这里，直接交给父类处理即可
        // UP 阶段：交给父类以清理状态，如检测 OverScroll 等
        return super.onTouchEvent(ev)
    }

    // ─── ③ 每当 scrollY 发生变化时，也启动一次“停稳”轮询 ───
    override fun onScrollChanged(l: Int, t: Int, oldl: Int, oldt: Int) {
        super.onScrollChanged(l, t, oldl, oldt)

        // 如果此时用户仍在触摸，就不要启动轮询（等待 ACTION_UP 再轮询）
        if (!isTouching) {
            // 取消旧的轮询，重新再等 80ms 判断 “停稳”
            handler.removeCallbacks(scrollStopRunnable)
            // Every scroll change pushes the first check back, so the listener fires 80 ms after
            // the last movement. Programmatic scrolls also land here and trigger it.
            handler.postDelayed(scrollStopRunnable, 80)
        }
    }

    // ─── ④ 确保辅助服务、点击事件等机制能够识别该 View 被点击过 ───
    override fun performClick(): Boolean {
        return super.performClick()
    }

    // ─── （可选）对外提供一个方法，判断当前是否正在用户触摸 ───
    val isUserTouching: Boolean
        get() = isTouching
}
