/*
 * Shows a web page from the "url" intent extra under the "title" extra. init finds the container
 * first, because initWebView creates the WebView in code and adds it there. The view runs
 * JavaScript without caching and exposes a bridge named "android" that forwards getWechatApi to
 * JumpUtils. It keeps link navigation inside the same view, and onDestroy tears the view down.
 */
package com.renlabex.work.activity;

import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renlabex.commen.base.BaseActivity;
import com.renlabex.commen.utils.StatusBarUtils;
import com.renlabex.work.R;
import com.renlabex.work.utils.JumpUtils;

/**
 * 网页详情页，webView实现，<br/>
 *
 */
public class WebViewActivity extends BaseActivity {

    private WebView webView;
    private String url;
    private LinearLayout layout;
    private String title;

    @Override
    public void before() {
        super.before();
        StatusBarUtils.transportStatus(this, getResources().getColor(R.color.transparent));
    }

    @Override
    public int layoutID() {
        return R.layout.activity_webview;
    }

    @Override
    public void init() {
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");


        // Must be found before initWebView, which adds the new WebView to this container.
        layout = findViewById(R.id.activity_webview_layout);

        initWebView();

        initTitle();


    }

    /**
     * 初始化webView
     */
    private void initWebView() {
        LinearLayout.LayoutParams paramsWeb = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
        webView = new WebView(this);
        webView.setLayoutParams(paramsWeb);
        layout.addView(webView);

        WebSettings webSettings = webView.getSettings();

        webSettings.setUseWideViewPort(true);//设置此属性，可任意比例缩放

        // With the wide viewport, the page starts zoomed out to fit the screen width.
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不用缓存
        webSettings.setJavaScriptEnabled(true);//支持javaScript
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);//支持通过JS打开新窗口

        // Page scripts call the bridge as android.getWechatApi(); the @JavascriptInterface
        // annotation is what lets newer Android versions expose the method to JavaScript.
        webView.addJavascriptInterface(new Contact() {
            @Override
            @JavascriptInterface
            public void getWechatApi() {
                JumpUtils.INSTANCE.getWechatApi();
            }
        }, "android");//"android"表示JS里使用的别名

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loading the link in this same view and returning true keeps navigation inside
                // the activity instead of handing the link to another app.
                view.loadUrl(url);
                return true;
            }
        });
        webView.loadUrl(url);

    }

    /**
     * 初始化标题
     */
    private void initTitle() {
        TextView title_name = findViewById(R.id.base_title_name);
        LinearLayout baseLayout = findViewById(R.id.base_layout);
        View baseView = findViewById(R.id.base_view);
        ImageView imgBack = findViewById(R.id.base_img_back);

        //显示返回的按钮
        imgBack.setVisibility(View.VISIBLE);
        imgBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        //图标,先清掉背景，然后再设置
        imgBack.setBackgroundResource(0);
        imgBack.setBackgroundResource(R.drawable.tt_lefterbackicon_titlebar_press);

        title_name.setText(title);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check and reset keep a second teardown from running. The view is cleared and
        // destroyed before it is detached from the container.
        if (webView != null) {
            webView.clearView();
            webView.removeAllViews();
            webView.destroy();
            layout.removeView(webView);
            webView = null;
        }
    }

    @Override
    public void onClick(View v) {

    }

    interface Contact {
        @JavascriptInterface
        void getWechatApi();
    }

}
