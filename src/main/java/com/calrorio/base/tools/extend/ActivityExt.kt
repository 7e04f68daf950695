/*
 * Activity and Context helpers: a toast slot shared across all Activities so each call replaces
 * the previous toast, typed Activity launches with optional Bundle extras, a Bundle builder,
 * content root lookup and immersive full-screen flags.
 */
package com.calrorio.base.tools.extend

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.View.SYSTEM_UI_FLAG_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
import android.view.View.SYSTEM_UI_FLAG_LAYOUT_STABLE
import android.view.ViewGroup
import android.widget.Toast

private var toast: Toast? = null

/**
 * Activity 扩展函数
 */
//避免频繁弹Toast
fun Activity.toast(message: CharSequence) {
    if (toast != null) {
        toast?.cancel()
    }
    // Made with the application context, so the kept Toast holds no Activity.
    toast = Toast.makeText(applicationContext, message, Toast.LENGTH_SHORT)
    toast?.show()
}

/**
 * Without a bundle the intent carries no extras.
 */
inline fun <reified T : Activity> Context.startActivity(bundle: Bundle? = null) {
    val intent = Intent(this, T::class.java)
    if (bundle != null) {
        intent.putExtras(bundle)
    }
    this.startActivity(intent)
}

inline fun <reified T : Activity> Activity.startNewActivity(bundle: Bundle = bundle {}) {
    val intent = Intent(this, T::class.java)
    intent.putExtras(bundle)
    this.startActivity(intent)
}

/**
 * Runs the callback with the new Bundle as receiver, so bundle { putInt("id", 1) } returns a
 * Bundle holding id = 1.
 */
fun bundle(callback: (Bundle.() -> Unit) = {}): Bundle {
    val bundle = Bundle()
    bundle.callback()
    return bundle
}

fun Activity.findRootView(): View {
    // The first child of the content frame is the view passed to setContentView.
    return findViewById<ViewGroup>(android.R.id.content)!!.getChildAt(0)
}
/**
 * 全面屏，
 */
fun Activity.hideSystemBars() {
    // Lays content behind the status and navigation bars and hides both; with the sticky flag,
    // bars swiped in hide again by themselves.
    window.decorView.systemUiVisibility = (SYSTEM_UI_FLAG_LAYOUT_STABLE
            or SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or SYSTEM_UI_FLAG_FULLSCREEN
            or SYSTEM_UI_FLAG_IMMERSIVE_STICKY)
}
