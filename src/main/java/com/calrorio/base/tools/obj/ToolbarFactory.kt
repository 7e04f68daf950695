/*
 * Installs a Toolbar as an activity's support action bar with its built-in title hidden. Callers
 * then chain back button, background color and title text settings on the Builder that build
 * returns. The Builder's init must run first because setBack configures the support action bar
 * that init installs.
 */
package com.calrorio.base.tools.obj

import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.calrorio.base.R

class ToolbarFactory private constructor() {
    class Builder(var toolbar:Toolbar, var activity: AppCompatActivity){
        init {
            activity.setSupportActionBar(toolbar)
            activity.supportActionBar?.setDisplayShowTitleEnabled(false)
        }

        /**
         * When isFinish is true, a click finishes the activity and callback is ignored. Pass
         * isFinish as false to run callback instead.
         */
        fun setBack(callback:()-> Unit = {},isFinish:Boolean = true,icBack:Int = R.drawable.ic_back):Builder{
            activity.supportActionBar?.setDisplayHomeAsUpEnabled(true)
            activity.supportActionBar?.setHomeAsUpIndicator(icBack)
            toolbar.setNavigationOnClickListener {
                if (isFinish) {
                    activity.finish()
                } else {
                    callback()
                }
            }
            return this
        }

        fun setBackgroundColor(colors:Int): Builder {
            toolbar.setBackgroundColor(colors)
            return this
        }

        /**
         * The text goes into a TextView the caller supplies, because init turns off the toolbar's
         * own title display.
         */
        fun setTitle(textView: TextView,str:String):Builder{
            textView.text = str
            return this
        }
    }

    companion object{
        fun build(toolbar: Toolbar, activity: AppCompatActivity):Builder{
            return Builder(toolbar,activity)
        }
    }
}
