/*
 * Switches BaseActivity to view binding. setContentViewId returns 0, so BaseActivity's onCreate
 * skips its own setContentView and init calls. This onCreate then inflates the binding, sets its
 * root as the content, and calls initLayout with the saved state, then initListener.
 */
package com.jk.fufeicommon.base

import android.os.Bundle
import android.view.View

import androidx.viewbinding.ViewBinding

/**
 * Base of the library's view-binding screens: the view comes from initViewBinding, then
 * initLayout and initListener run.
 */
abstract class VBBaseActivity<VB : ViewBinding> : BaseActivity() {

    /**
     * It is assigned before initLayout runs, so subclasses can use it from there onward.
     */
    lateinit var viewBinding: VB
        private set

    abstract fun initViewBinding(): VB
    abstract fun initLayout(savedInstanceState: Bundle?)

    /**
     * Making these final keeps subclasses off BaseActivity's layout path; setup goes in
     * initLayout(Bundle?).
     */
    final override fun setContentViewId(): Int = 0
    final override fun initData() {}
    final override fun initLayout() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        viewBinding = initViewBinding()
        setContentView(viewBinding.root)
        initLayout(savedInstanceState)
        initListener()
    }

    override fun onClick(v: View?) {
    }
}
