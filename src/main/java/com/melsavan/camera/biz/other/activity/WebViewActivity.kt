package com.melsavan.camera.biz.other.activity

import android.net.Uri
import android.os.Bundle
import android.webkit.WebViewClient
import app.camera.main.ClickListener
import com.melsavan.camera.base.BaseBindingActivity
import com.pelbezo.spsyxj.databinding.ActivityWebViewBinding

/**
 * Shows a web page under a title: the page given by [KEY_TITLE] and [KEY_URL], or the agreement
 * named by [KEY_FRAGMENT] ("user_protocol", "user_privacy"). The app's own agreement pages ship in
 * assets/agreement/ and are shown from there.
 */
class WebViewActivity : BaseBindingActivity<ActivityWebViewBinding>(ActivityWebViewBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val agreement = AGREEMENTS[intent.getStringExtra(KEY_FRAGMENT)]
        binding.tvTitle.text = agreement?.first ?: intent.getStringExtra(KEY_TITLE).orEmpty()
        val url = agreement?.second ?: intent.getStringExtra(KEY_URL).orEmpty()
        binding.ivBack.setOnClickListener(ClickListener(3, this))
        // Links on the page open in this view.
        binding.webView.webViewClient = WebViewClient()
        binding.webView.loadUrl(shippedCopy(url) ?: url)
    }

    /** The address of the copy of the page that the app ships, or null when it ships none. */
    private fun shippedCopy(url: String): String? {
        val name = Uri.parse(url).lastPathSegment ?: return null
        return if (assets.list(PAGES)?.contains(name) == true) "file:///android_asset/$PAGES/$name" else null
    }

    companion object {
        const val KEY_FRAGMENT = "fragment"
        const val KEY_TITLE = "title"
        const val KEY_URL = "url"
        private const val PAGES = "agreement"

        /** The agreements by their KEY_FRAGMENT name: title and address. */
        private val AGREEMENTS = mapOf(
            "user_protocol" to ("用户服务协议" to "https://docs.example/agreement/yhxy.html"),
            "user_privacy" to ("隐私政策" to "https://docs.example/agreement/ysxy.html"),
        )
    }
}
