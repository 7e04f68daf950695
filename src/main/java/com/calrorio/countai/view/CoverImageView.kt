package com.calrorio.countai.view

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.StaticLayout
import android.text.TextPaint
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.view.ViewConfiguration
import com.calrorio.countai.R
import com.calrorio.countai.model.SteelTubeBean
import kotlin.math.hypot
import kotlin.math.max
import kotlin.math.min

/**
 * 计数结果图：照片、每个目标一个标记、裁剪框，下方信息栏（时间、数量、长度合计、单位、备注）。
 *
 * The two point lists:
 * - [points]: objects the counting service found that are still counted;
 * - [addedPoints]: marks the user added by tapping where nothing was found.
 * A tap on a mark takes it off; a found object taken off stays as a faint ring, and a tap on the
 * ring counts it again (the ring is not saved). A tap elsewhere on the photo adds a mark.
 * [pointsSize] is the total shown: points plus addedPoints. All boxes are in image pixels.
 */
class CoverImageView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    interface OnPointClickListener {
        fun onClick()
    }

    var points = ArrayList<SteelTubeBean>()
        private set
    var addedPoints = ArrayList<SteelTubeBean>()
        private set
    /**
     * Found objects the user took off. They are kept to draw the faint rings and to restore a mark
     * on a tap; setPoints clears them.
     */
    private val removed = ArrayList<SteelTubeBean>()

    val pointsSize: Int
        get() = points.size + addedPoints.size

    private var bitmap: Bitmap? = null
    private var maxImageHeight = 0
    private var rect: Rect? = null
    private var time = ""
    private var countText = ""
    private var company = ""
    private var note = ""
    private var listener: OnPointClickListener? = null

    private var cover: Bitmap? = null
    private var scale = 1f
    private var offsetX = 0f
    private var offsetY = 0f
    private var downX = 0f
    private var downY = 0f
    private val touchSlop = ViewConfiguration.get(context).scaledTouchSlop

    private val fillPaint = Paint(Paint.ANTI_ALIAS_FLAG)
    private val strokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE }
    private val numberPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.WHITE
        textAlign = Paint.Align.CENTER
        isFakeBoldText = true
    }
    private val bitmapPaint = Paint(Paint.FILTER_BITMAP_FLAG)

    /**
     * The cover as saved and shared: the photo at full size with the marks and the crop frame,
     * and the info band under it. Drawn again after every change.
     */
    val coverBitmap: Bitmap
        get() = cover ?: render().also { cover = it }

    /**
     * bottomHeight is the height the screen leaves for the picture; the view never asks for more.
     */
    fun setImageBitmap(bitmap: Bitmap, bottomHeight: Int) {
        this.bitmap = bitmap
        maxImageHeight = bottomHeight
        // The measured height depends on the picture's aspect ratio, so a new picture needs a new
        // layout.
        requestLayout()
        changed()
    }

    /**
     * Copies both lists, so the caller's lists stay as they were (the reset menu sets them again).
     */
    fun setPoints(found: List<SteelTubeBean>, added: List<SteelTubeBean>) {
        points = ArrayList(found)
        addedPoints = ArrayList(added)
        removed.clear()
        changed()
    }

    /** The crop frame, in image pixels. */
    fun setRect(left: Int, top: Int, right: Int, bottom: Int) {
        rect = Rect(left, top, right, bottom)
        changed()
    }

    fun setTime(text: String) {
        time = text
        changed()
    }

    /**
     * count is the "n pcs × length = total" line (empty without a length).
     */
    fun setOtherText(count: String, company: String, note: String) {
        countText = count
        this.company = company
        this.note = note
        changed()
    }

    fun setOnPointClickListener(listener: OnPointClickListener) {
        this.listener = listener
    }

    /**
     * Every edit drops the cached cover so the marks, numbers and quantity line are drawn again.
     */
    private fun changed() {
        cover = null
        invalidate()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        val width = MeasureSpec.getSize(widthMeasureSpec)
        var wanted = 0
        if (bitmap != null) {
            val c = coverBitmap
            // The height follows the cover's aspect ratio, band included. For example, a width of
            // 1080 and a 3000×4500 cover give 1620, then capped to maxImageHeight.
            wanted = (width.toFloat() * c.height / c.width).toInt()
            if (maxImageHeight > 0) wanted = min(wanted, maxImageHeight)
        }
        setMeasuredDimension(width, resolveSize(wanted, heightMeasureSpec))
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (bitmap == null || width == 0 || height == 0) return
        val c = coverBitmap
        // Fit-inside scale, centred. For example, a 1080×1620 view and a 3000×4500 cover give a
        // scale of 0.36 with both offsets 0.
        scale = min(width.toFloat() / c.width, height.toFloat() / c.height)
        offsetX = (width - c.width * scale) / 2
        offsetY = (height - c.height * scale) / 2
        canvas.save()
        canvas.translate(offsetX, offsetY)
        canvas.scale(scale, scale)
        canvas.drawBitmap(c, 0f, 0f, bitmapPaint)
        // Found objects taken off: only on screen, never on the saved cover.
        strokePaint.color = COLOR_REMOVED
        for (p in removed) {
            strokePaint.strokeWidth = radius(p) / 5
            canvas.drawCircle(centerX(p), centerY(p), radius(p), strokePaint)
        }
        canvas.restore()
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        val bmp = bitmap ?: return super.onTouchEvent(event)
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                downX = event.x
                downY = event.y
            }
            MotionEvent.ACTION_UP -> {
                // Only a release within touch slop of the press counts as a tap; drags change
                // nothing.
                if (hypot(event.x - downX, event.y - downY) <= touchSlop) {
                    performClick()
                    // Inverse of onDraw's translate and scale, so it relies on the values from the
                    // last draw.
                    val x = (event.x - offsetX) / scale
                    val y = (event.y - offsetY) / scale
                    // Taps on the info band or the empty margins fall outside the photo and are
                    // ignored.
                    if (x >= 0 && y >= 0 && x < bmp.width && y < bmp.height) tap(x, y)
                }
            }
        }
        // Consumes every event so that ACTION_UP arrives after ACTION_DOWN.
        return true
    }

    override fun performClick(): Boolean {
        return super.performClick()
    }

    private fun tap(x: Float, y: Float) {
        // A finger covers about 24dp; small marks are hit within that distance.
        val reach = resources.displayMetrics.density * 24 / scale
        // Added marks are tried first, then found ones, then rings, so where they overlap the
        // added mark comes off first.
        val added = hit(addedPoints, x, y, reach)
        val found = if (added == null) hit(points, x, y, reach) else null
        val off = if (added == null && found == null) hit(removed, x, y, reach) else null
        when {
            added != null -> addedPoints.remove(added)
            found != null -> {
                points.remove(found)
                removed.add(found)
            }
            off != null -> {
                removed.remove(off)
                points.add(off)
            }
            else -> addedPoints.add(newMark(x, y))
        }
        changed()
        listener?.onClick()
    }

    /**
     * The nearest mark whose centre lies within its own radius or the reach, whichever is larger.
     */
    private fun hit(list: List<SteelTubeBean>, x: Float, y: Float, reach: Float): SteelTubeBean? =
        list.filter { hypot(centerX(it) - x, centerY(it) - y) <= max(radius(it), reach) }
            .minByOrNull { hypot(centerX(it) - x, centerY(it) - y) }

    /**
     * A new mark takes the middle size of the marks there are, or a twentieth of the photo width.
     */
    private fun newMark(x: Float, y: Float): SteelTubeBean {
        val sizes = (points + addedPoints + removed).map { min(it.w, it.h) }.sorted()
        // Takes the middle of the sorted sizes, at least 2 px. For example, [10, 20, 40] gives 20;
        // with no marks at all, a 1000 px wide photo gives 50.
        val size = if (sizes.isEmpty()) max(bitmap!!.width / 20, 2) else max(sizes[sizes.size / 2], 2)
        return SteelTubeBean().apply {
            // Centres the new box on the tap.
            this.x = (x - size / 2f).toInt()
            this.y = (y - size / 2f).toInt()
            w = size
            h = size
        }
    }

    private fun centerX(p: SteelTubeBean) = p.x + p.w / 2f
    private fun centerY(p: SteelTubeBean) = p.y + p.h / 2f
    /**
     * 40% of the shorter side, never below 2 px, so even tiny boxes stay visible and tappable.
     */
    private fun radius(p: SteelTubeBean) = max(min(p.w, p.h) * 0.4f, 2f)

    private fun render(): Bitmap {
        val bmp = bitmap
        // Without a picture, the cover is only the band, at least 720 px wide.
        val imageWidth = bmp?.width ?: max(width, 720)
        val imageHeight = bmp?.height ?: 0
        val pad = imageWidth / 30f
        val textPaint = TextPaint(Paint.ANTI_ALIAS_FLAG).apply {
            color = COLOR_TEXT
            textSize = max(imageWidth / 28f, 12f)
        }
        val lines = ArrayList<String>()
        if (time.isNotEmpty()) lines.add(time)
        lines.add(context.getString(R.string.str_quantity) + "：" + pointsSize)
        if (countText.isNotEmpty()) lines.add(countText)
        if (company.isNotEmpty()) lines.add(context.getString(R.string.str_company) + "：" + company)
        if (note.isNotEmpty()) lines.add(context.getString(R.string.str_note) + "：" + note)
        val textWidth = max((imageWidth - 2 * pad).toInt(), 1)
        val layouts = lines.map {
            StaticLayout.Builder.obtain(it, 0, it.length, textPaint, textWidth)
                .setAlignment(Layout.Alignment.ALIGN_NORMAL).build()
        }
        // Padding above and below, plus the height of every wrapped line.
        val bandHeight = (2 * pad + layouts.sumOf { it.height }).toInt()

        val out = Bitmap.createBitmap(imageWidth, imageHeight + bandHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(out)
        canvas.drawColor(Color.WHITE)
        if (bmp != null) canvas.drawBitmap(bmp, 0f, 0f, bitmapPaint)
        rect?.let {
            strokePaint.color = COLOR_RECT
            strokePaint.strokeWidth = max(imageWidth / 300f, 2f)
            canvas.drawRect(it, strokePaint)
        }
        drawMarks(canvas, points, COLOR_FOUND, 0)
        // Added marks are numbered on from the found ones, so the numbers run from 1 to
        // pointsSize.
        drawMarks(canvas, addedPoints, COLOR_ADDED, points.size)

        canvas.translate(pad, imageHeight + pad)
        for (layout in layouts) {
            layout.draw(canvas)
            canvas.translate(0f, layout.height.toFloat())
        }
        return out
    }

    /** A filled circle on each object with its number, counting on from start. */
    private fun drawMarks(canvas: Canvas, list: List<SteelTubeBean>, color: Int, start: Int) {
        list.forEachIndexed { i, p ->
            val r = radius(p)
            fillPaint.color = color
            canvas.drawCircle(centerX(p), centerY(p), r, fillPaint)
            // The digit size follows the mark's radius; the r / 3 drop below roughly centres it
            // vertically.
            numberPaint.textSize = r
            val number = (start + i + 1).toString()
            canvas.drawText(number, centerX(p), centerY(p) + r / 3, numberPaint)
        }
    }

    private companion object {
        val COLOR_FOUND = Color.argb(200, 0, 170, 80)
        val COLOR_ADDED = Color.argb(200, 30, 110, 230)
        val COLOR_REMOVED = Color.argb(220, 230, 60, 60)
        val COLOR_RECT = Color.rgb(255, 200, 0)
        val COLOR_TEXT = Color.rgb(40, 40, 40)
    }
}
