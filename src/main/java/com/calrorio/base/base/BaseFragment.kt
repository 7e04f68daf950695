package com.calrorio.base.base

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import com.calrorio.base.R
import com.calrorio.base.tools.utils.event.BindEventBus
import com.calrorio.base.tools.utils.event.EventBusUtils
import com.gyf.immersionbar.ImmersionBar

abstract class BaseFragment<VB : ViewBinding> : Fragment(), View.OnClickListener {

    /**
     * The binding is built once per fragment instance and kept, so a recreated view reuses the
     * same root instead of inflating again.
     */
    private val lazyBinding by lazy { viewBinding() }

    /**
     * 子类不必关注binding
     */
    val viewBinding: VB get() = lazyBinding

    /**
     * Enabled with an empty handler, so once registered with a dispatcher it swallows back
     * presses.
     */
    private val callback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {}
    }

    /**
     * 获取ViewBinding
     */
    protected abstract fun viewBinding(): VB

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        // Only subclasses annotated with BindEventBus are registered; onDestroyView unregisters
        // under the same check, so each view lifetime is paired.
        if (javaClass.isAnnotationPresent(BindEventBus::class.java)) {
            EventBusUtils.register(this)
        }
        return viewBinding.root
    }

    private var isNavigationViewInit = false

    private var lastView: View? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // initView and initListener run once per instance; the flag is never reset, so a view
        // recreated from the cached binding is not set up again.
        if (!isNavigationViewInit) {
            super.onViewCreated(view, savedInstanceState)
            initView(view, savedInstanceState)
            initListener()
            isNavigationViewInit = true
        }
    }

    /**
     * 初始化控件
     */
    protected open fun initView(view: View, savedInstanceState: Bundle?) {}

    open fun initListener() {

    }

    protected open fun initStatus(isImmerse: Boolean){
        ImmersionBar.with(this,false).applyStatus(isImmerse)
    }

    /**
     * 页面未隐藏且可见时('!isHidden && isVisible')回调 onPagePause()
     */
    override fun onPause() {
        super.onPause()
        if (!isHidden && isVisible) {
            onPagePause()
        }
    }

    protected open fun onPagePause() {

    }

    /**
     * 页面未隐藏时('!isHidden')回调 onPageResume()
     */
    override fun onResume() {
        super.onResume()
        // Like onPause, every resume of a page that is not hidden counts; isVisible is not asked,
        // since whether the view is attached to the window yet depends on when the page was added.
        if (!isHidden) {
            onPageResume()
        }
    }

    protected open fun onPageResume() {

    }

    override fun onDestroyView() {
        // Unregistered before super so no event is delivered while the view is being torn down.
        if (javaClass.isAnnotationPresent(BindEventBus::class.java)) {
            EventBusUtils.unregister(this)
        }
        super.onDestroyView()
    }

    override fun onClick(v: View) {

    }

}

/**
 * Immersive mode draws under a transparent status bar; otherwise the layout is offset and the
 * bar is white. Dark status icons are used in both cases. Fragments and activities share it.
 */
internal fun ImmersionBar.applyStatus(isImmerse: Boolean) {
    apply {
        keyboardEnable(false)
        statusBarDarkFont(true)
        fitsLayoutOverlapEnable(!isImmerse)
        statusBarColor(if (!isImmerse) R.color.colorWhite else R.color.colorTrans)
        navigationBarColor(R.color.colorWhite)
        init()
    }
}
