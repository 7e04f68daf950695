/*
 * Extension functions for Android views: visibility toggles, showing and hiding the soft keyboard
 * through the InputMethodManager system service, linking a TabLayout to a ViewPager2 with a title
 * per page position, a two-step scroll to the top of a RecyclerView, and slide-and-fade entrances
 * that hide themselves again. The scroll and animation helpers work in two timed steps on the main
 * thread, with a coroutine delay or postDelayed starting the second step. No state is shared, and
 * each function acts only on its receiver.
 */
package com.calrorio.base.tools.extend

import android.content.Context
import android.view.View
import android.view.animation.AccelerateInterpolator
import android.view.animation.OvershootInterpolator
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

fun View.show(){
    this.visibility = View.VISIBLE
}

/**
 * INVISIBLE keeps the view's layout space, unlike hide.
 */
fun View.hideOccupy(){
    this.visibility = View.INVISIBLE
}

fun View.hide(){
    this.visibility = View.GONE
}

/**
 * Uses the field's window token, so it affects the window the field belongs to. The safe cast
 * makes the call do nothing if the service is not an InputMethodManager.
 */
fun EditText.hideSoftInput() {
    (getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.hideSoftInputFromWindow(
        this.windowToken, 0
    )
}

/**
 * Passes the field itself as the view that should receive the keyboard input.
 */
fun EditText.showSoftInput() {
    (getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as? InputMethodManager)?.showSoftInput(
        this, InputMethodManager.SHOW_FORCED
    )
}

fun EditText.clearText(){
    this.setText("")
}

/**
 * Each tab's title is titles[position], so the list needs an entry for every adapter item or it
 * throws IndexOutOfBoundsException. attach() requires the ViewPager2 to already have an adapter.
 * The mediator is returned so the caller can detach it later.
 */
fun TabLayout.setupWithViewPager2(viewPager2:ViewPager2,titles:List<String>):TabLayoutMediator{
    val tabLayoutMediator =  TabLayoutMediator(this, viewPager2) { tab: TabLayout.Tab, position: Int ->
        tab.text = titles[position]
    }
    tabLayoutMediator.attach()
    return tabLayoutMediator
}

/**
 * The titles are string resource ids, which setText(Int) resolves.
 */
fun TabLayout.setupWithViewPager2(viewPager2:ViewPager2,titles:IntArray):TabLayoutMediator{
    val tabLayoutMediator =  TabLayoutMediator(this, viewPager2) { tab: TabLayout.Tab, position: Int ->
        tab.setText(titles[position])
    }
    tabLayoutMediator.attach()
    return tabLayoutMediator
}

/**
 * Jumps to min(first visible, threshold) before smooth-scrolling, so the animation covers at most
 * threshold items. For example, with item 57 first and threshold 10, it jumps to 10 and then
 * animates to 0.
 */
fun RecyclerView.scrollToTop(sizeOneLine:Int = 2,threshold:Int = 10) {
    val lm = layoutManager
    when (lm) {
        is LinearLayoutManager -> {
            val firstCompletelyVisibleItemPosition = lm.findFirstCompletelyVisibleItemPosition()
            // Item 0 fully visible means the list is already at the top, so nothing is scrolled.
            if (firstCompletelyVisibleItemPosition == 0) {
                return
            }
            lm.scrollToPositionWithOffset(Math.min(firstCompletelyVisibleItemPosition, threshold), 0)
            // The 10 ms delay lets the jump lay out before the smooth scroll starts from the new
            // position.
            GlobalScope.launch(Dispatchers.Main) {
                delay(10)
                lm.smoothScrollToPosition(
                    this@scrollToTop,
                    RecyclerView.State(),
                    0,
                )
            }
        }
        is GridLayoutManager -> {
            val firstCompletelyVisibleItemPosition = lm.findFirstCompletelyVisibleItemPosition()
            if (firstCompletelyVisibleItemPosition == 0) {
                return
            }
            lm.scrollToPositionWithOffset(Math.min(firstCompletelyVisibleItemPosition, threshold), 0)
            GlobalScope.launch(Dispatchers.Main) {
                delay(10)
                lm.smoothScrollToPosition(
                    this@scrollToTop,
                    RecyclerView.State(),
                    0
                )
            }
        }
        is StaggeredGridLayoutManager -> {
            // The array must be at least as long as the span count or the layout manager throws.
            // Only the first span's position is checked.
            val firstCompletelyVisibleItemPositions = IntArray(sizeOneLine)
            lm.findFirstCompletelyVisibleItemPositions(firstCompletelyVisibleItemPositions)
            val firstCompletelyVisibleItemPosition = firstCompletelyVisibleItemPositions[0]
            if (firstCompletelyVisibleItemPosition == 0) {
                return
            }
            lm.scrollToPositionWithOffset(
                Math.min(firstCompletelyVisibleItemPosition, threshold),
                0
            )
            GlobalScope.launch(Dispatchers.Main) {
                delay(10)
                lm.smoothScrollToPosition(
                    this@scrollToTop,
                    RecyclerView.State(),
                    0
                )
            }
        }
    }
}

/**
 * @param showOffset View的隐藏位置（px）
 * @param showDuration 动画时长（ms）
 * @param hideDuration 隐藏动画时长（ms）
 * @param stayDuration 自动隐藏延迟（ms）
 */
fun View.showFromHiddenPositionWithAutoHide(
    showOffset: Float = 50f,
    showDuration: Long = 300L,
    hideDuration:Long = 300L,
    stayDuration: Long = 3000L
) {
    // A view already fully shown is left alone, so repeated calls during the stay period do not
    // restart the sequence.
    if (visibility == View.VISIBLE && alpha == 1f) return

    // A positive offset starts the view below its resting place, and the view then rises into
    // position with a slight overshoot.
    translationY = showOffset
    alpha = 0f
    visibility = View.VISIBLE

    animate()
        .translationY(0f)
        .alpha(1f)
        .setInterpolator(OvershootInterpolator(1.2f))
        .setDuration(showDuration)
        .withEndAction {
            // The hide starts stayDuration after the show ends. With the defaults, the whole cycle
            // takes 300 + 3000 + 300 = 3600 ms.
            postDelayed({
                this.animate()
                    .translationY(showOffset)
                    .alpha(0f)
                    .setInterpolator(AccelerateInterpolator())
                    .setDuration(hideDuration)
                    .withEndAction {
                        // GONE frees the layout space. The translation and alpha are left at the
                        // offset and 0 until the next call resets them.
                        visibility = View.GONE
                    }
                    .start()
            }, stayDuration)
        }
        .start()
}

/**
 * @param showOffset View的位置（px）
 * @param showDuration 动画时长（ms）
 * @param hideDuration 隐藏动画时长（ms）
 * @param stayDuration 自动隐藏延迟（ms）
 */
fun View.showFromLeftWithAutoHide(
    showOffset: Float = -200f,
    showDuration: Long = 300L,
    hideDuration:Long = 300L,
    stayDuration: Long = 3000L
) {
    // Works like the vertical version on the X axis. The negative default makes the view slide in
    // from the left.
    if (visibility == View.VISIBLE && alpha == 1f) return

    translationX = showOffset
    alpha = 0f
    visibility = View.VISIBLE

    animate()
        .translationX(0f)
        .alpha(1f)
        .setInterpolator(OvershootInterpolator(1.2f))
        .setDuration(showDuration)
        .withEndAction {
            postDelayed({
                this.animate()
                    .translationX(showOffset)
                    .alpha(0f)
                    .setInterpolator(AccelerateInterpolator())
                    .setDuration(hideDuration)
                    .withEndAction {
                        visibility = View.GONE
                    }
                    .start()
            }, stayDuration)
        }
        .start()
}
