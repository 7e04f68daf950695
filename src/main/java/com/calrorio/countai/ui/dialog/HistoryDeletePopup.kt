/*
 * Centered dialog that asks the user to confirm deleting history entries. Delete dismisses the
 * dialog and then runs the callback, while cancel only dismisses it.
 */
package com.calrorio.countai.ui.dialog

import android.content.Context
import com.calrorio.countai.R
import com.calrorio.countai.databinding.PopupHistoryDeleteBinding
import com.lxj.xpopup.core.CenterPopupView

class HistoryDeletePopup(
    context: Context,
    private val count: Int,
    private val onConfirm: () -> Unit
) : CenterPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_history_delete

    /**
     * Caps the width at 82% of the screen, so a 1080 px wide screen gives 885.
     */
    override fun getMaxWidth(): Int = (resources.displayMetrics.widthPixels * 0.82f).toInt()

    override fun onCreate() {
        super.onCreate()
        val binding = PopupHistoryDeleteBinding.bind(popupImplView)
        // A count of 1 uses the singular message; any other count is passed into the formatted
        // plural string.
        binding.tvMessage.text = if (count == 1) {
            context.getString(R.string.str_delete_message_single)
        } else {
            context.getString(R.string.str_delete_message, count)
        }
        binding.tvDelete.setOnClickListener {
            dismiss()
            onConfirm()
        }
        binding.tvCancel.setOnClickListener { dismiss() }
    }
}
