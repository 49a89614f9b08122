/*
 * WebView that turns JavaScript on and forwards page events to one optional OnWebPageListener. A
 * WebViewClient reports load start, load finish, main-page errors and followed links. A
 * WebChromeClient reports load progress and the page title. Every constructor runs the same init.
 * A null url or title reaches the listener as an empty string. With no listener set, the events
 * are dropped.
 */
package com.renlabex.video.page.widght

import android.content.Context
import android.graphics.Bitmap
import android.util.AttributeSet
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient

/**
 * WebView with JavaScript on that reports its page events to an OnWebPageListener.
 */
class BrowserWebView : WebView {

    interface OnWebPageListener {
        fun onPageFinished(url: String)
        fun setWebUrl(url: String)
        fun onProgressChanged(progress: Int)
        fun onPageError(url: String)
        fun shouldOverrideUrlLoading(title: String)
        fun setWebTitle(title: String)
    }

    /**
     * Read at each callback, so a listener set or cleared after loading starts still governs later
     * events.
     */
    private var mListener: OnWebPageListener? = null

    constructor(context: Context) : super(context) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init()
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init()
    }

    fun setOnWebPageListener(listener: OnWebPageListener?) {
        mListener = listener
    }

    private fun init() {
        // JavaScript is on for every page shown in this view.
        settings.javaScriptEnabled = true
        webViewClient = object : WebViewClient() {
            // Links open in this view; the listener is told which url is loaded.
            override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
                // The url is passed to the listener method whose parameter is named title. It is
                // then loaded here, and returning true tells the WebView that this load is already
                // handled.
                mListener?.shouldOverrideUrlLoading(url ?: "")
                view?.loadUrl(url)
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                super.onPageStarted(view, url, favicon)
                // Fires as each page starts loading, before onPageFinished for the same url.
                mListener?.setWebUrl(url ?: "")
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
                mListener?.onPageFinished(url ?: "")
            }

            // Called for errors of the main page only.
            override fun onReceivedError(view: WebView?, errorCode: Int, description: String?, failingUrl: String?) {
                super.onReceivedError(view, errorCode, description, failingUrl)
                mListener?.onPageError(failingUrl ?: "")
            }
        }
        webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
                // newProgress runs from 0 to 100 as the page loads.
                mListener?.onProgressChanged(newProgress)
            }

            override fun onReceivedTitle(view: WebView?, title: String?) {
                super.onReceivedTitle(view, title)
                // Can arrive after onPageFinished, so the listener may see the title later than
                // the url.
                mListener?.setWebTitle(title ?: "")
            }
        }
    }
}
