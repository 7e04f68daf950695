package com.calrorio.base.base

import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import androidx.viewbinding.ViewBinding
import com.calrorio.base.tools.obj.BaseConstant
import com.calrorio.base.tools.utils.FileCommonUtils
import com.calrorio.base.tools.utils.event.BindEventBus
import com.calrorio.base.tools.utils.event.BindNotScreenShot
import com.calrorio.base.tools.utils.event.EventBusUtils
import com.calrorio.base.tools.utils.ui.TitleToolbar
import com.gyf.immersionbar.ImmersionBar
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    /**
     * Built on first read of viewBinding; onCreate reads it for setContentView, and later reads
     * get the same instance.
     */
    private val lazyBinding by lazy { viewBinding() }

    /**
     * 子类不必关注binding
     */
    val viewBinding: VB get() = lazyBinding

    val mContext: Context get() = this

    val TAG: String = javaClass.simpleName

    /**
     * The node of the screen that opened this one, for statistics. StartActivityUtil puts it in
     * the "bundle" extra, and the form with a bundle also flattens it into the extras; empty when
     * neither has it.
     */
    var fatherNode: String = ""

    private var clickBack = true

    private var pickMediaCallBack: OnPickMediaCallBack? = null
    private var pickCount = 1

    // Registered up front, as the result API requires before the activity starts.
    private val pickOne = registerForActivityResult(ActivityResultContracts.GetContent()) {
        // A cancelled pick gives null, which becomes an empty list.
        onPicked(listOfNotNull(it))
    }
    private val pickMany = registerForActivityResult(ActivityResultContracts.GetMultipleContents()) {
        // GetMultipleContents takes no maximum, so picks beyond pickCount are dropped here.
        onPicked(it.orEmpty().take(pickCount))
    }

    /**
     * 获取ViewBinding
     */
    protected abstract fun viewBinding(): VB

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Checked on the runtime class, so only annotated subclasses get FLAG_SECURE, which keeps
        // the window out of screenshots.
        if (javaClass.isAnnotationPresent(BindNotScreenShot::class.java)) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        fatherNode = intent.getBundleExtra(BaseConstant.BUNDLE)?.getString(BaseConstant.FATHER_NODE)
            ?: intent.getStringExtra(BaseConstant.FATHER_NODE) ?: ""
        setContentView(viewBinding.root)
        // Only subclasses annotated with BindEventBus are registered; onDestroy unregisters.
        if (javaClass.isAnnotationPresent(BindEventBus::class.java)) {
            EventBusUtils.register(this)
        }
        initData()
        initListener()
    }

    /**
     * 初始化数据，先于 initListener
     */
    open fun initData() {}

    open fun initListener() {}

    /** The status bar as BaseFragment.initStatus sets it. */
    fun initStatus(isImmerse: Boolean) {
        ImmersionBar.with(this).applyStatus(isImmerse)
    }

    /**
     * Pads the view's bottom by the height of the navigation bar, on top of its own padding.
     */
    fun applySystemBarBottomInsets(view: View) {
        // Read once, outside the listener, so repeated inset passes don't stack: own padding 16
        // and a bar of 48 give 64 every time.
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.setPadding(v.paddingLeft, v.paddingTop, v.paddingRight, bottom + bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /**
     * Shows the title with a back button, and sends clicks on the menu button to menuItemClick.
     */
    fun setToolbarUp(toolbar: TitleToolbar, title: String) {
        toolbar.setToolbarUp(title)
        toolbar.setOnMenuClickListener { menuItemClick(it) }
    }

    open fun menuItemClick(v: View) {}

    fun isClickBack(): Boolean = clickBack

    fun setClickBack(b: Boolean) {
        clickBack = b
    }

    fun getBaseActivity(): FragmentActivity = this

    /**
     * Picks up to count images with the system picker. Each is copied into the cache folder, and
     * the callback gets their paths, or null when nothing was picked.
     */
    fun onPhotoImageSelect(count: Int, callBack: OnPickMediaCallBack) {
        pickMediaCallBack = callBack
        pickCount = count
        // Count 1 uses the single picker, any other the multiple one; with count 0 every pick is
        // dropped and the callback gets null.
        if (count == 1) pickOne.launch("image/*") else pickMany.launch("image/*")
    }

    private fun onPicked(uris: List<Uri>) {
        // Taken and cleared, so one pick calls back once; a result with no callback pending is
        // ignored.
        val callBack = pickMediaCallBack ?: return
        pickMediaCallBack = null
        if (uris.isEmpty()) {
            callBack.onResult(null)
            return
        }
        // The copy runs on IO; the callback runs on the main thread, and not at all once the
        // activity is destroyed.
        lifecycleScope.launch {
            val paths = withContext(Dispatchers.IO) {
                // Time plus index keeps the files of one pick apart.
                uris.mapIndexedNotNull { i, uri ->
                    val file = File(FileCommonUtils.getCacheRootPath() + System.currentTimeMillis() + "_" + i + FileCommonUtils.JPEG)
                    // A uri that can't be opened is skipped, so the list can be shorter than the
                    // pick, even empty rather than null.
                    contentResolver.openInputStream(uri)?.use { input ->
                        file.outputStream().use { input.copyTo(it) }
                        file.path
                    }
                }
            }
            callBack.onResult(ArrayList(paths))
        }
    }

    interface OnPickMediaCallBack {
        fun onResult(data: ArrayList<String>?)
    }

    override fun onDestroy() {
        if (javaClass.isAnnotationPresent(BindEventBus::class.java)) {
            EventBusUtils.unregister(this)
        }
        super.onDestroy()
    }
}
