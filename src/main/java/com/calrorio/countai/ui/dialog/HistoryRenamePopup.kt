/*
 * Bottom sheet prefilled with the current name that returns the trimmed new name to the callback
 * on OK.
 */
package com.calrorio.countai.ui.dialog

import android.content.Context
import com.calrorio.countai.R
import com.calrorio.countai.databinding.PopupHistoryRenameBinding
import com.lxj.xpopup.core.BottomPopupView

class HistoryRenamePopup(
    context: Context,
    private val name: String,
    private val onConfirm: (String) -> Unit
) : BottomPopupView(context) {

    override fun getImplLayoutId(): Int = R.layout.popup_history_rename

    override fun onCreate() {
        super.onCreate()
        val binding = PopupHistoryRenameBinding.bind(popupImplView)
        binding.etFileName.setText(name)
        // The cursor goes to the end of the name so the user can edit it directly.
        binding.etFileName.setSelection(name.length)
        binding.tvCancel.setOnClickListener { dismiss() }
        binding.tvOk.setOnClickListener {
            val newName = binding.etFileName.text.toString().trim()
            // A blank or whitespace-only name does nothing and the sheet stays open.
            if (newName.isEmpty()) return@setOnClickListener
            dismiss()
            onConfirm(newName)
        }
    }
}
