/*
 * Shows a bottom-anchored dialog that collects a real name and an ID number, using its own
 * 3-column keypad for the ID field in place of the system keyboard. The constructor wires
 * everything: keypad presses append characters or start a repeating delete driven by a main-looper
 * Handler. Focus changes toggle that keypad and move a Lottie view beside the active row, and a
 * text watcher plays an asset clip when the ID reaches 18 characters. On submit, the name and ID
 * are saved to Storage and, when plan data is set, passed to the callback with the bank code and a
 * trial flag. Callers set the plan data, bank code and callback, and call release() when finished
 * to stop audio, vibration and pending deletes.
 */
package com.jk.fufeicommon.dialog

import android.app.Dialog
import android.content.Context
import android.content.res.AssetFileDescriptor
import android.graphics.Rect
import android.media.MediaPlayer
import android.os.Handler
import android.os.Looper
import android.os.Vibrator
import android.text.Editable
import android.text.SpannableStringBuilder
import android.text.Spanned
import android.text.TextWatcher
import android.text.method.LinkMovementMethod
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.View
import android.view.View.OnFocusChangeListener
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.EditText
import android.widget.RelativeLayout
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.jk.fufeicommon.R
import com.jk.fufeicommon.adapter.FufeiComonBankIdCardInputAdapter
import com.jk.fufeicommon.bean.FufeiCommonPlanBean
import com.jk.fufeicommon.databinding.FufeicommonDialogBankInfoBinding
import com.jk.fufeicommon.utils.MyClickSpan
import com.jk.fufeicommon.utils.Storage
import com.ixneren.utils.QxqUtils

/**
 * All setup runs in init, so views, listeners and the stored name and ID are in place as soon as
 * the dialog is constructed, before show().
 */
class FufeiCommonBankInfoDialog(private val mContext: Context) :
    Dialog(mContext, R.style.MyDialog) {

    /**
     * Inflated on first access, which is the setContentView call in init.
     */
    private val viewBinding: FufeicommonDialogBankInfoBinding by lazy {
        FufeicommonDialogBankInfoBinding.inflate(layoutInflater)
    }

    /**
     * Stays empty until setBankCode is called, and is passed to submit unchanged.
     */
    private var bankCode = ""
    private var cacheId = ""
    /**
     * When this is null, the submit button only saves the inputs and dismisses.
     */
    private var planBean: FufeiCommonPlanBean.PlanData? = null
    /**
     * True while no clip is playing. playMp3 clears it and the completion listener sets it again,
     * and show() only starts a clip while it is true.
     */
    private var mp3Complete = true
    private var mediaPlayer: MediaPlayer? = null

    /**
     * With a 3-column grid these fill rows 1-2-3, 4-5-6, 7-8-9 and X-0-delete. "-1" is the delete
     * key.
     */
    private val idcardInputArray =
        arrayListOf("1", "2", "3", "4", "5", "6", "7", "8", "9", "X", "0", "-1")

    private var vibrator: Vibrator? = null

    init {
        setContentView(viewBinding.root)
        setCancelable(true)
        setCanceledOnTouchOutside(true)
        // Full width, content height and bottom gravity make the window sit as a sheet at the
        // bottom of the screen.
        window!!.attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes.height = WindowManager.LayoutParams.WRAP_CONTENT
        window!!.attributes.gravity = Gravity.BOTTOM
        window!!.setWindowAnimations(R.style.bottomToTopAnim)

        vibrator = mContext.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator

        // handler and continuousDeleteRunnable are lateinit, so this must run before any keypad
        // press or release() call.
        initIdCardEdit()

        val adapter = FufeiComonBankIdCardInputAdapter(mContext, idcardInputArray)
        adapter.setOnRecyclerViewListener(object : FufeiComonBankIdCardInputAdapter.OnRecyclerViewListener {
            override fun onKeyPressed(key: String) {
                // "-1" is the delete key. Pressing it starts repeat-delete, which runs until
                // onKeyReleased is called.
                if (key == "-1") {
                    // 开始连续删除
                    startContinuousDelete()

                    // 震动反馈
                    vibrator?.vibrate(20)
                } else {
                    val zhiStr = viewBinding.idCard.text.toString()
                    // Caps the field at 18 characters: at 17, one more key gives 18, and at 18
                    // further keys are ignored. Keys are always appended at the end and the cursor
                    // is moved there.
                    if (zhiStr.length < 18) {
                        viewBinding.idCard.setText(zhiStr + key)
                        viewBinding.idCard.setSelection((zhiStr + key).length)
                    }
                }
            }

            override fun onKeyReleased() {
                // 停止连续删除
                stopContinuousDelete()
            }
        })

        // The span of 3 must match the modulo 3 in SpacesItemDecoration.
        viewBinding.recyclerView.layoutManager = GridLayoutManager(mContext, 3)
        viewBinding.recyclerView.addItemDecoration(
            SpacesItemDecoration(
                QxqUtils.dip2px(
                    mContext,
                    1f
                )
            )
        )
        viewBinding.recyclerView.adapter = adapter

        // Stops the system keyboard from opening on tap. The focus listener below also hides it in
        // case it is already open.
        viewBinding.idCard.showSoftInputOnFocus = false

        val realName = Storage.getString(mContext, "pay_bank_realname")
        val idNumber = Storage.getString(mContext, "pay_bank_idNumber")

        // Posted so that it runs after layout, when the rows' top values are measured. The Lottie
        // view is a square one third of the screen width, placed 10dp above the name row when no
        // name is stored and above the button otherwise.
        viewBinding.btn.post {
            val realNameLayout = viewBinding.nameLayout
            val btnLayout = viewBinding.btn
            viewBinding.lottieView.layoutParams = (viewBinding.lottieView.layoutParams as RelativeLayout.LayoutParams).apply {
                width = QxqUtils.getWidth(mContext)/3
                height = QxqUtils.getWidth(mContext)/3
                if (realName.isEmpty()){
                    setMargins(0, realNameLayout.top - QxqUtils.dip2px(mContext, 10f), 0, 0)
                } else {
                    setMargins(0, btnLayout.top - QxqUtils.dip2px(mContext, 10f), 0, 0)
                }
            }
        }


        // Filled before setSafeTextWatcher runs, so a restored 18-character ID does not play the
        // clip here. show() chooses the clip instead.
        viewBinding.name.setText(realName)
        viewBinding.idCard.setText(idNumber)

        setXieyi()

        viewBinding.closeBtn.setOnClickListener { dismiss() }

        // Clearing focus also triggers the ID field's focus listener, which hides the keypad
        // again.
        viewBinding.idCardInputClose.setOnClickListener {
            viewBinding.idCardInputLayout.visibility = View.GONE
            viewBinding.idCard.clearFocus()
        }

        setSafeTextWatcher()

        // Moving to the name field hides the custom keypad, so the system keyboard can serve that
        // field.
        viewBinding.name.setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                viewBinding.lottieView.layoutParams = (viewBinding.lottieView.layoutParams as RelativeLayout.LayoutParams).apply {
                    setMargins(0, viewBinding.nameLayout.top - QxqUtils.dip2px(mContext, 10f), 0, 0)
                }
                viewBinding.idCardInputLayout.visibility = View.GONE
            }
        })

        // Gaining focus hides any open soft keyboard and shows the keypad. Losing focus hides the
        // keypad.
        viewBinding.idCard.setOnFocusChangeListener(OnFocusChangeListener { v, hasFocus ->
            if (hasFocus) {
                val imm = mContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager;
                imm.hideSoftInputFromWindow(v.windowToken, 0)

                viewBinding.lottieView.layoutParams = (viewBinding.lottieView.layoutParams as RelativeLayout.LayoutParams).apply {
                    setMargins(0, viewBinding.idCardLayout.top - QxqUtils.dip2px(mContext, 10f), 0, 0)
                }
                viewBinding.idCardInputLayout.visibility = View.VISIBLE
            } else {
                viewBinding.idCardInputLayout.visibility = View.GONE
            }
        })

        // 点击按钮
        viewBinding.btn.setOnClickListener {
            // The Lottie view moves to the button before validation, so it moves even when a toast
            // rejects the input.
            viewBinding.lottieView.layoutParams = (viewBinding.lottieView.layoutParams as RelativeLayout.LayoutParams).apply {
                setMargins(0, viewBinding.btn.top - QxqUtils.dip2px(mContext, 10f), 0, 0)
            }
            val name = viewBinding.name.text.toString()
            val idCard = viewBinding.idCard.text.toString()
            // Validation only checks that each field is non-empty. The ID's length is not checked
            // here.
            if (name.isEmpty()) {
                Toast.makeText(mContext, "请输入您的真实姓名!", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            } else if (idCard.isEmpty()) {
                Toast.makeText(mContext, "请输入您的身份证号!", Toast.LENGTH_LONG).show()
                return@setOnClickListener
            } else {
                // Saved before the callback runs, so the next dialog built or shown starts with
                // these values whatever submit does.
                Storage.saveString(mContext, "pay_bank_realname", name)
                Storage.saveString(mContext, "pay_bank_idNumber", idCard)

                // With plan data the dialog stays open, and dismissing it is left to the
                // callback's owner.
                if (planBean==null) {
                    dismiss()
                }
                planBean?.let {
                    // A first-month price of 0 gives "1" and any positive price gives "0".
                    val isTrial = if (it.first_month_price > 0) "0" else "1"
                    mBankInfoDialogCallback?.submit (
                        it.id.toString (),
                        name,
                        idCard,
                        bankCode,
                        isTrial
                    )
                }

            }
        }
    }

    private lateinit var handler: Handler

    private lateinit var continuousDeleteRunnable: Runnable

    private var isDeletingContinuously = false

    /**
     * The first character is deleted at once, the next after 500ms, then one every 50ms. Holding
     * delete for one second removes about 11 characters.
     */
    private val INITIAL_DELAY = 500L // Initial delay before rapid delete kicks in
    private val CONTINUOUS_DELAY = 50L // Delay between deletions during rapid delete

    private fun initIdCardEdit() {
        handler = Handler(Looper.getMainLooper())

        // Reposts itself until the flag is cleared or the field is empty, whichever comes first.
        continuousDeleteRunnable = object : Runnable {
            override fun run() {
                if (isDeletingContinuously && hasText()) {
                    deleteOneCharacter()
                    handler.postDelayed(this, CONTINUOUS_DELAY)
                }
            }
        }
    }

    private fun startContinuousDelete() {
        // With nothing to delete, neither the flag nor the runnable is set.
        if (!hasText()) return

        isDeletingContinuously = true
        deleteOneCharacter() // Delete the first character immediately

        // Schedule the continuous deletion task
        handler.postDelayed(continuousDeleteRunnable, INITIAL_DELAY)
    }

    private fun stopContinuousDelete() {
        isDeletingContinuously = false
        handler.removeCallbacks(continuousDeleteRunnable)
    }

    /**
     * Deletes the selected range if there is one, otherwise the character before the cursor. For
     * "12345" with the cursor at 5 this gives "1234". At cursor 0 nothing happens.
     */
    private fun deleteOneCharacter() {
        val editable = viewBinding.idCard.text
        editable?.let {
            val selectionStart = viewBinding.idCard.selectionStart
            val selectionEnd = viewBinding.idCard.selectionEnd

            if (selectionStart != selectionEnd) {
                editable.delete(selectionStart, selectionEnd)
            } else if (selectionStart > 0) {
                editable.delete(selectionStart - 1, selectionStart)
            }
        }
    }

    private fun hasText(): Boolean {
        return viewBinding.idCard.text != null && viewBinding.idCard.text.length > 0
    }

    /**
     * Only adds the watcher to editText. The binding argument is not used.
     */
    private fun setSafeTextWatcher(binding: FufeicommonDialogBankInfoBinding, editText: EditText, watcher: TextWatcher) {
        editText.addTextChangedListener(watcher)
    }

    private fun setSafeTextWatcher() {
        setSafeTextWatcher(viewBinding, viewBinding.idCard, object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                // Fires on every change that leaves exactly 18 characters. Deleting to 17 and
                // typing one more character plays the clip again.
                if (s.toString().length == 18) {
                    viewBinding.lottieView.layoutParams = (viewBinding.lottieView.layoutParams as RelativeLayout.LayoutParams).apply {
                        setMargins(0, viewBinding.btn.top - QxqUtils.dip2px(mContext, 10f), 0, 0)
                    }
                    playMp3("bank.MP3")
                }
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    private fun setXieyi() {
        val text = "《一键绑卡协议》为了保障您的权益，请您在点击按钮之前，务必审慎阅读、充分理解各协议内容。"
        val spannableStringBuilder = SpannableStringBuilder(text)

        // Puts a click span and a color span on the first occurrence of the bracketed link text,
        // passing the type 100 to MyClickSpan.
        setXieyi(text, "《一键绑卡协议》", 100, spannableStringBuilder)

        viewBinding.xieyi.text = spannableStringBuilder
        // The transparent highlight hides the tap highlight. LinkMovementMethod is needed for the
        // click span to receive taps.
        viewBinding.xieyi.setHighlightColor(ContextCompat.getColor(mContext, R.color.transparent))
        viewBinding.xieyi.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun setXieyi(
        text: String,
        linkText: String,
        type: Int,
        spannableStringBuilder: SpannableStringBuilder
    ) {
        val index = text.indexOf(linkText)
        // If the link text is not found, the text is left without spans.
        if (index != -1) {
            spannableStringBuilder.setSpan(
                MyClickSpan(mContext, type),
                index,
                index + linkText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannableStringBuilder.setSpan(
                ForegroundColorSpan(ContextCompat.getColor(mContext, R.color.bankXieyiColor)),
                index,
                index + linkText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )
        }
    }

    /**
     * Loads the clip from the bank_shouzhi asset folder and prepares it synchronously. mediaPlayer
     * keeps only the most recently created player.
     */
    private fun playMp3(name: String) {
        mp3Complete = false
        val assetFileDescriptor: AssetFileDescriptor = mContext.assets.openFd("bank_shouzhi/" + name)
        val player = MediaPlayer().also { mediaPlayer = it }
        player.setDataSource(assetFileDescriptor)
        assetFileDescriptor.close()
        player.prepare()
        player.start()
        // A player is released when its clip ends, the last one also in release().
        player.setOnCompletionListener { mp3Complete = true; it.release() }
    }

    /**
     * A clip starts only if none is playing. With no stored name, the name field gets focus and
     * the edit clip plays. Otherwise the bank clip plays.
     */
    override fun show() {
        super.show()
        if (mp3Complete) {
            val realName = Storage.getString(context, "pay_bank_realname")
            if (realName.isEmpty()) {
                viewBinding.name.requestFocus()
                playMp3("edit.MP3")
            } else {
                playMp3("bank.MP3")
            }
        }
    }

    fun setBankCode(bankCode: String) {
        this.bankCode = bankCode
    }

    /**
     * The plan's name is shown in the price view. Null data clears that text, and the submit
     * button then only dismisses.
     */
    fun setPlanData(cacheId: String, data: FufeiCommonPlanBean.PlanData?) {
        this.cacheId = cacheId
        this.planBean = data
        viewBinding.price.text = data?.name?:""
    }

    /**
     * handler is always initialized in init, so this can be called after construction. Clearing
     * all callbacks also drops any delete still queued.
     */
    fun release() {
        vibrator?.cancel()
        mediaPlayer?.release()

        stopContinuousDelete() // Stop any ongoing delete action
        handler.removeCallbacksAndMessages(null) // Clear any remaining callbacks
    }

    private var mBankInfoDialogCallback: BankInfoDialogCallback? = null
    fun setBankInfoDialogCallback(callback: BankInfoDialogCallback) {
        mBankInfoDialogCallback = callback
    }

    /**
     * Declared as a fun interface, so callers can pass a lambda to setBankInfoDialogCallback.
     */
    fun interface BankInfoDialogCallback {
        fun submit(planId: String, realname: String, idNumber: String, bankCode: String, isTrial: String)
    }

    /**
     * Every item gets top spacing. Items outside the first column, at positions 1, 2, 4, 5 and so
     * on, also get left spacing, which gives 1dp gaps between keys.
     */
    class SpacesItemDecoration(private val space: Int) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect, view: View,
            parent: RecyclerView, state: RecyclerView.State
        ) {
            outRect.top = space

            if (parent.getChildAdapterPosition(view) % 3 != 0) {
                outRect.left = space
            }
        }
    }
}
