package com.calrorio.countai.ui.activity

import android.annotation.SuppressLint
import android.webkit.WebViewClient
import androidx.activity.addCallback
import com.calrorio.base.base.BaseActivity
import com.calrorio.countai.databinding.ActivityWebBinding

/**
 * The web screen (route /app/webview): shows the page "url" under the title "title". Both come in
 * the "bundle" extra or as plain extras (MyClickSpan gives both). Back first goes back in the page.
 */
class WebActivity : BaseActivity<ActivityWebBinding>() {

    override fun viewBinding(): ActivityWebBinding = ActivityWebBinding.inflate(layoutInflater)

    @SuppressLint("SetJavaScriptEnabled")
    override fun initData() {
        super.initData()
        // The "bundle" extra wins over plain extras. A missing title shows an empty toolbar title.
        val extras = intent.getBundleExtra("bundle") ?: intent.extras
        setToolbarUp(viewBinding.includeToolbar.toolbar, extras?.getString("title") ?: "")
        viewBinding.webView.settings.javaScriptEnabled = true
        viewBinding.webView.settings.domStorageEnabled = true
        // Links open inside this screen rather than in a browser.
        viewBinding.webView.webViewClient = WebViewClient()
        viewBinding.webView.loadUrl(extras?.getString("url") ?: "")
    }

    override fun initListener() {
        super.initListener()
        // Back steps through the page history first and closes the screen only when there is none.
        onBackPressedDispatcher.addCallback(this) {
            if (viewBinding.webView.canGoBack()) viewBinding.webView.goBack() else finish()
        }
    }

    override fun onDestroy() {
        // The WebView is released before super.onDestroy, while the activity still exists.
        viewBinding.webView.destroy()
        super.onDestroy()
    }
}
