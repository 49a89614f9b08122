/*
 * Robolectric tests of the web page screen opened through the router's web intents. The first test
 * loads a page under the backend.url property and checks that JavaScript is on and that links load
 * in the same WebView. It then calls the page's "android" bridge with a WeChat launcher
 * registered, and checks that back closes the screen and destroys the WebView. The second test
 * calls the bridge with no WeChat installed and expects the install toast.
 */
package com.renlabex.cleaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.IntentFilter;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.renlabex.commen.router.RounterApi;
import com.renlabex.commen.router.RounterBus;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Method;

/** The web page from clearing://web: links stay in the page, the page's "android" bridge opens WeChat, back closes and destroys the web view. */
@RunWith(RobolectricTestRunner.class)
public class WebPageTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void pageKeepsLinksBridgesToWechatAndClosesOnBack() throws Exception {
        AppHost host = new AppHost();
        String page = System.getProperty("backend.url") + "files/video3.html";
        Activity web = host.start(RounterBus.getRounter(RounterApi.class).getIntentActivityWeb("阅读说明", page));
        // The WebView is added in code as the first child of this layout, so it is fetched by
        // position.
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.activity_webview_layout)).getChildAt(0);
        assertTrue(view.getSettings().getJavaScriptEnabled());

        // Returning true means the client handled the link itself; the last loaded URL shows it
        // opened in this same WebView.
        assertTrue(shadowOf(view).getWebViewClient().shouldOverrideUrlLoading(view, page + "?next"));
        assertEquals(page + "?next", shadowOf(view).getLastLoadedUrl());

        // A fake WeChat launcher (MAIN/LAUNCHER filter) is registered so the bridge's intent can
        // resolve. checkActivities(true) makes Robolectric throw ActivityNotFoundException for any
        // intent that resolves to nothing.
        ComponentName wechat = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
        ActivityInfo launcher = new ActivityInfo();
        launcher.name = wechat.getClassName();
        launcher.packageName = wechat.getPackageName();
        shadowOf(host.app.getPackageManager()).addOrUpdateActivity(launcher);
        IntentFilter filter = new IntentFilter(Intent.ACTION_MAIN);
        filter.addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(host.app.getPackageManager()).addIntentFilterForActivity(wechat, filter);
        shadowOf(host.app).checkActivities(true);
        Method bridge = bridge(view);
        bridge.invoke(shadowOf(view).getJavascriptInterface("android"));
        assertEquals(wechat, shadowOf(host.app).getNextStartedActivity().getComponent());

        web.findViewById(R.id.base_img_back).performClick();
        assertTrue(host.waitFor(() -> host.top() == null, 2_000));
        // Back must both close the screen and call destroy on the WebView.
        assertTrue(shadowOf(view).wasDestroyCalled());
    }

    @Test
    public void bridgeWithoutWechatInstalledSaysSo() throws Exception {
        AppHost host = new AppHost();
        Activity web = host.start(RounterBus.getRounter(RounterApi.class).getIntentWeb("", "阅读说明"));
        WebView view = (WebView) ((ViewGroup) web.findViewById(R.id.activity_webview_layout)).getChildAt(0);
        // No WeChat activity is registered here, so with checked activities the start fails, and
        // the bridge must answer with the toast instead.
        shadowOf(host.app).checkActivities(true);
        bridge(view).invoke(shadowOf(view).getJavascriptInterface("android"));
        assertEquals("检查到您手机没有安装微信，请安装后使用该功能", ShadowToast.getTextOfLatestToast());
    }

    /** The bridge's method, as the page's JavaScript reaches it: public and annotated. */
    private static Method bridge(WebView view) throws Exception {
        Object bridge = shadowOf(view).getJavascriptInterface("android");
        assertNotNull(bridge);
        Method method = bridge.getClass().getMethod("getWechatApi");
        assertNotNull(method.getAnnotation(JavascriptInterface.class));
        // Lets invoke work even when the bridge's class is not public.
        method.setAccessible(true);
        return method;
    }
}
