/*
 * Makes a view blink by looping its alpha from fully visible to invisible and back.
 */
package com.calrorio.base.tools.utils

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.view.View

class AnimationUtils {
    companion object {
        /**
         * 开始眨眼动画
         */
        fun startBlinking(view: View) {
            // One 1000 ms cycle restarts endlessly; each call starts another animator that is not
            // kept.
            val animator: ObjectAnimator = ObjectAnimator.ofFloat(view, "alpha", 1f, 0f, 1f)
            animator.setDuration(1000) // 设置动画持续时间
            animator.setRepeatCount(ValueAnimator.INFINITE) // 设置动画重复次数
            animator.setRepeatMode(ValueAnimator.RESTART) // 设置动画重复模式
            animator.start()
        }
    }
}
