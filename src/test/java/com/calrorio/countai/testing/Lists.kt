package com.calrorio.countai.testing

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.BaseQuickAdapter
import org.robolectric.Shadows.shadowOf

/** Lets the main looper run (layout, posted work). */
fun idle() = shadowOf(Looper.getMainLooper()).idle()

/** The items a BRVAH list shows. */
fun RecyclerView.items(): List<Any?> = (adapter as BaseQuickAdapter<*, *>).items

/** The laid-out row or cell at [position]. */
fun RecyclerView.cell(position: Int): View = findViewHolderForAdapterPosition(position)!!.itemView

/**
 * The !! throws at once on a missing id, not later at the first use.
 */
fun <T : View> View.view(id: Int): T = findViewById<T>(id)!!

fun <T : View> android.app.Activity.view(id: Int): T = findViewById<T>(id)!!
