/*
 * Bottom sheet that shows one count record's count and lets the user edit its per-item length,
 * company and note, with a live total alongside. onCreate binds the view, fills the fields from
 * the model, and only then attaches the listeners. While the length is typed, the total is
 * recomputed as that length times the model's count. On save, the three trimmed texts go to the
 * callback as plain strings and the sheet closes. The model itself is only read here.
 */
package com.calrorio.countai.ui.dialog

import android.content.Context
import android.text.Editable
import android.text.TextWatcher
import com.calrorio.base.tools.utils.ScreenUtils
import com.calrorio.countai.R
import com.calrorio.countai.databinding.PopupEditNoteInfoBinding
import com.calrorio.countai.db.CountDBModel
import com.lxj.xpopup.core.BottomPopupView

/**
 * The callback gets the length as unparsed text, so the caller must convert it and handle empty or
 * non-numeric values.
 */
class EditNoteInfoPopup(context: Context, var model: CountDBModel, var callBack: OnTextChangeListener): BottomPopupView(context){
    interface OnTextChangeListener {
        fun onChange(singleLength: String, company: String, note: String)
    }

    private lateinit var vb: PopupEditNoteInfoBinding

    override fun getImplLayoutId(): Int = R.layout.popup_edit_note_info

    override fun onCreate() {
        super.onCreate()
        vb = PopupEditNoteInfoBinding.bind(popupImplView)
        // The fields are filled before the watcher exists, so prefilling etSingle does not fire
        // it; that is why the total is set directly in initModel.
        initModel()
        initListener()
    }

    private fun initModel() {
        vb.apply {
            tvCount.text = model.count.toString()
            // A zero length leaves the field empty rather than showing "0.0".
            if (model.length != 0f) {
                etSingle.setText(model.length.toString())
                // The cursor goes to the end of the prefilled text so the user can keep typing.
                etSingle.setSelection(model.length.toString().length)
            }
            // Formatted as the text listener does: 3 × 4 gives "12".
            tvTotal.text = ScreenUtils.formatOneDecimal(model.count * model.length)
            if (model.company.isNotEmpty()) {
                etCompany.setText(model.company)
                etCompany.setSelection(model.company.length)
            }
            if (model.note.isNotEmpty()) {
                etNote.setText(model.note)
                etNote.setSelection(model.note.length)
            }
        }
    }

    private fun initListener() {
        vb.apply {
            ivClear.setOnClickListener {
                // This setText fires the watcher synchronously, which sets the total to "0"; the
                // assignment below then overwrites it, so the total ends up blank.
                etSingle.setText("")
                etCompany.setText("")
                etNote.setText("")
                tvTotal.text = ""
            }
            ivSave.setOnClickListener {
                // The length is not validated here, so "abc" or "" reaches the callback unchanged.
                val singleLength = etSingle.text.toString().trim()
                val company = etCompany.text.toString().trim()
                val note = etNote.text.toString().trim()
                // The callback runs before dismiss, while the sheet is still showing.
                callBack.onChange(singleLength, company, note)
                dismiss()
            }
            etSingle.addTextChangedListener(object: TextWatcher {
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                   // 暂未使用
                }

                override fun onTextChanged(
                    s: CharSequence,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                    // 如果输入为空
                    if (s.toString().trim { it <= ' ' }.isEmpty()) {
                        // Blank or whitespace-only input shows "0" instead of an empty total.
                        tvTotal.text = "0"
                        return
                    }
                    // 计算合计
                    val singleLength = s.toString().trim { it <= ' ' }.toDoubleOrNull()
                    if (singleLength == null) {
                        tvTotal.text = "0"
                        return
                    }
                    tvTotal.text = ScreenUtils.formatOneDecimal(singleLength * model.count)
                }

                override fun afterTextChanged(s: Editable?) {
                    // 暂未使用
                }
            })
        }
    }

    /**
     * Delegates to the ScreenUtils helper of the same name.
     */
    fun subZeroAndDot(s: String): String = ScreenUtils.subZeroAndDot(s)

}
