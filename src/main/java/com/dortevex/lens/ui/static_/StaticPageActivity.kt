/*
 * Shows one of three static web pages in a WebView. The page is picked from the "page_type" int
 * extra of the launching intent, and the URL is built once in onCreate, so the extra must be set
 * before the activity starts.
 */
package com.dortevex.lens.ui.static_

import android.os.Bundle
import android.webkit.WebChromeClient
import androidx.appcompat.app.AppCompatActivity
import app.databinding.StaticWebBaseBinding
import app.other.observe.NavigationClickListener

class StaticPageActivity : AppCompatActivity() {

    companion object {
        const val INITIAL_VALUE = 0
    }

    private lateinit var binding: StaticWebBaseBinding
    private var pageType = 1 // 1 - privacy, 2 - termsUrl, 3 - subscriptionsUrl

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = StaticWebBaseBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // getIntExtra returns 1 when the extra is absent, so a plain launch opens the privacy
        // page.
        pageType = intent.getIntExtra("page_type", 1)

        val navigationListener = NavigationClickListener(this, 1)
        binding.closeButton.setOnClickListener(navigationListener)

        // Any page type other than 1, 2 or 3 maps to an empty URL. The setting lens.static.url
        // points the pages at another host.
        val host = System.getProperty("lens.static.url", "https://static-pages.example/")
        // The path is appended to host with no separator, so host must end with a slash: page_type
        // 2 gives host followed by "page/android/terms".
        val url = when (pageType) {
            1 -> "${host}page/android/privacy"
            2 -> "${host}page/android/terms"
            3 -> "${host}page/android/about-subscriptions"
            else -> ""
        }

        binding.webView.apply {
            loadUrl(url)
            webChromeClient = WebChromeClient()
            settings.javaScriptEnabled = true
        }
    }
}
