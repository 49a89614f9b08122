/*
 * Shows one fixed instructions page in a WebView with JavaScript enabled. It registers a bridge
 * object under the name "android", whose only method passes script calls on to
 * JumpUtils.getWechatApi.
 */
package com.renlabex.work.activity

import android.annotation.SuppressLint
import android.app.Activity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebView
import android.widget.ImageView

import com.renlabex.commen.base.BaseActivity
import com.renlabex.work.R
import com.renlabex.work.utils.JumpUtils

class WebActivity : BaseActivity() {
    /**
     * The page init() loads into the WebView.
     */
    private var h5url="https://h5.app.example/cleaning/ClearInstructions"
    /**
     * Set in init and registered with the WebView before any page loads.
     */
    private lateinit var mJavaInterFace: WebJavaScriptInterface
    override fun layoutID(): Int {
        return R.layout.activity_web
    }

    @SuppressLint("JavascriptInterface")
    override fun init() {
        mJavaInterFace=WebJavaScriptInterface(this, findViewById<WebView>(R.id.id_webview))
        // The interface only reaches pages loaded after it is added, so it must be registered
        // before loadUrl below.
        findViewById<WebView>(R.id.id_webview).addJavascriptInterface(mJavaInterFace, "android")
        findViewById<WebView>(R.id.id_webview).settings.javaScriptEnabled = true
        findViewById<WebView>(R.id.id_webview).settings.useWideViewPort = true
        // Together with useWideViewPort, this zooms the page out so its full width fits the
        // screen.
        findViewById<WebView>(R.id.id_webview).settings.loadWithOverviewMode = true
        findViewById<ImageView>(R.id.id_activity_toolbar_back).setOnClickListener{
            finish()
        }
        findViewById<WebView>(R.id.id_webview).loadUrl(h5url)
    }

    override fun onClick(v: View?) {
    }
    /**
     * 网页JavaScript 定义的接口
     */
    inner class WebJavaScriptInterface(context: Activity, mWebView: WebView) {

        /**
         * 供js调用的getWechatApi接口
         */
        @JavascriptInterface
        fun getWechatApi() {
            // Only methods marked @JavascriptInterface can be called from page script, so this is
            // the only entry point the page can use.
            JumpUtils.getWechatApi()
        }
    }

}
