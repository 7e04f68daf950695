/*
 * Wraps an edit field and a clear button in a FrameLayout and gives callers one place to change
 * the field's text, hint, focus, filters and input behaviour. Construction inflates the layout
 * before wiring listeners, so viewBinding is set before any method reads it. A built-in text
 * watcher shows the clear button while the field holds text and hides it when the field is empty.
 * Watchers passed in by callers are added next to this one and do not replace it.
 */
package com.calrorio.countai.view

import android.content.Context
import android.graphics.drawable.Drawable
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.inputmethod.EditorInfo
import android.widget.FrameLayout
import android.widget.TextView

import com.calrorio.base.tools.utils.ScreenUtils
import com.calrorio.countai.databinding.CustomEditGeneralViewBinding

class GeneralEditView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    lateinit var viewBinding: CustomEditGeneralViewBinding

    init {
        initView()
        initListener()
    }

    private fun initView() {
        viewBinding = CustomEditGeneralViewBinding.inflate(LayoutInflater.from(context))
        addView(viewBinding.root)
    }

    /**
     * This is public, so calling it again adds a second internal watcher and replaces the clear
     * button's click listener.
     */
    fun initListener() {
        viewBinding.ivDelete.setOnClickListener {
            viewBinding.etContent.setText("")
        }

        viewBinding.etContent.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Any non-empty text, even only spaces, makes the clear button visible.
                if (s.toString().isEmpty()){
                    viewBinding.ivDelete.visibility = GONE
                }else{
                    viewBinding.ivDelete.visibility = VISIBLE
                }
            }

            override fun afterTextChanged(s: Editable?) {

            }

        })
    }

    fun setTextInputMultiLine(line: Int = 5) {
        viewBinding.etContent.minLines = line
    }

    fun setText(text: String) {
        viewBinding.etContent.setText(text)
        // Puts the cursor after the last character the field kept; a length filter may have cut
        // the text, so the field's own length is used.
        viewBinding.etContent.setSelection(viewBinding.etContent.text.length)
    }

    fun getHint(): String {
        return viewBinding.etContent.hint.toString()
    }

    fun setHint(hintStr: String){
        viewBinding.etContent.hint = hintStr
    }

    /**
     * Blank or whitespace-only input returns a single space, not an empty string; other input
     * comes back untrimmed, so " a " stays " a ".
     */
    fun getContent(): String {
        return if (viewBinding.etContent.text.toString().trim() == "") {
            " "
        } else viewBinding.etContent.text.toString()
    }

    fun requestEditFocus() {
        // Posting defers the focus calls until after work already queued on the view's message
        // queue, such as pending layout.
        viewBinding.etContent.post {
            viewBinding.etContent.focusable = FOCUSABLE
            viewBinding.etContent.isFocusable = true
            viewBinding.etContent.isFocusableInTouchMode = true
            viewBinding.etContent.requestFocus() //获取焦点 光标出现
            viewBinding.etContent.requestFocusFromTouch()
        }
    }

    fun clearEditFocus() {
        viewBinding.etContent.clearFocus()
    }


    /**
     * Replaces any filters set earlier with this single length filter.
     */
    fun setMaxLength(length: Int) {
        val filter = InputFilter.LengthFilter(length)
        viewBinding.etContent.filters = arrayOf(filter)
    }

    /**
     * An index greater than the current text length throws IndexOutOfBoundsException.
     */
    fun setSelection(number: Int) {
        viewBinding.etContent.setSelection(number)
    }

    fun setTextChangeListener(listener: TextWatcher) {
        viewBinding.etContent.addTextChangedListener(listener)
    }

    fun setTextInputType(type: Int) {
        viewBinding.etContent.inputType = type
    }

    fun setDrawableLeftAndPadding(drawable: Drawable?, padding: Float) {
        viewBinding.etContent.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        viewBinding.etContent.compoundDrawablePadding = ScreenUtils.dip2px(context, padding)
    }

    fun setEditorAction(listener: TextView.OnEditorActionListener){
        // Together with setSingleLine this turns the field into one line with a Done key,
        // overriding any earlier setTextInputMultiLine call.
        viewBinding.etContent.imeOptions = EditorInfo.IME_ACTION_DONE
        viewBinding.etContent.setSingleLine()
        viewBinding.etContent.setOnEditorActionListener (listener)
    }
}
