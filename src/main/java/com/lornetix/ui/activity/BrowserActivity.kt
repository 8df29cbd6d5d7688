/*
 * Shows a URL in a full-screen WebView titled from the launching intent; open builds that intent.
 */
package com.lornetix.ui.activity

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.WebView
import android.webkit.WebViewClient
import androidx.appcompat.app.AppCompatActivity

/** Shows a web page. */
class BrowserActivity : AppCompatActivity() {
    companion object {
        fun open(activity: Activity, url: String, title: String?, flag: Boolean = false) {
            activity.startActivity(
                Intent(activity, BrowserActivity::class.java)
                    .putExtra("url", url).putExtra("title", title).putExtra("flag", flag)
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing title extra shows an empty title.
        title = intent.getStringExtra("title") ?: ""
        val webView = WebView(this)
        webView.settings.javaScriptEnabled = true
        // A plain WebViewClient keeps followed links inside this WebView instead of handing them
        // to another app.
        webView.webViewClient = WebViewClient()
        setContentView(webView)
        // Callers must pass url; without it this throws NullPointerException.
        webView.loadUrl(intent.getStringExtra("url")!!)
    }
}
