/*
 * Binds each string of the list to a key view, shown as its own text except "-1", which gets the
 * delete label. A touch listener, not a click listener, drives the keys; it consumes every event
 * and sets the pressed look by hand. A key event reaches no one until setOnRecyclerViewListener is
 * called.
 */
package com.jk.fufeicommon.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.ViewGroup
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.jk.fufeicommon.R

/**
 * Keys of the ID-number keypad in the bank-card dialog; "-1" is the delete key. Pressing a key
 * reports it (onKeyPressed), letting go reports onKeyReleased, so the delete
 * key can repeat while held.
 */
class FufeiComonBankIdCardInputAdapter(
    private val mContext: Context,
    private val list: ArrayList<String>
) : RecyclerView.Adapter<FufeiComonBankIdCardInputAdapter.ViewHolder>() {

    private var listener: OnRecyclerViewListener? = null

    interface OnRecyclerViewListener {
        fun onKeyPressed(key: String)
        fun onKeyReleased()
    }

    fun setOnRecyclerViewListener(listener: OnRecyclerViewListener) {
        this.listener = listener
    }

    class ViewHolder(val key: TextView) : RecyclerView.ViewHolder(key)

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder =
        ViewHolder(LayoutInflater.from(mContext).inflate(R.layout.fufeicommon_item_idcard_key, parent, false) as TextView)

    override fun getItemCount(): Int = list.size

    @SuppressLint("ClickableViewAccessibility")
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val key = list[position]
        // The list value, not the shown label, is what onKeyPressed receives, so the delete key
        // reports "-1".
        holder.key.text = if (key == "-1") "删除" else key
        // Returning true for every event keeps the later UP and CANCEL events coming to this view,
        // and it also stops any click handling.
        holder.key.setOnTouchListener { v, event ->
            when (event.action) {
                MotionEvent.ACTION_DOWN -> {
                    v.isPressed = true
                    listener?.onKeyPressed(key)
                }
                // CANCEL is treated as a release, so a key does not stay pressed, or keep
                // repeating, when the gesture is taken away.
                MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                    v.isPressed = false
                    listener?.onKeyReleased()
                }
            }
            true
        }
    }
}
