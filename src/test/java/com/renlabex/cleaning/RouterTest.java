/*
 * Builds intents through the RounterApi proxy from RounterBus and starts them in an AppHost,
 * showing which screen the manifest resolves and what it shows. The two web routes take title and
 * URL in opposite argument orders. assertWebPage checks that both end on WebViewActivity with the
 * given title bar and loaded URL.
 */
package com.renlabex.cleaning;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.renlabex.commen.router.RounterApi;
import com.renlabex.commen.router.RounterBus;
import com.renlabex.work.activity.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The router's intents: each argument goes to the extra its @RounterParam names, and the manifest resolves the URI. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void bothWebRoutesOpenWebViewWithTitleAndUrl() {
        AppHost host = new AppHost();
        RounterApi router = RounterBus.getRounter(RounterApi.class);
        String page = System.getProperty("backend.url") + "files/video3.html";

        // getIntentActivityWeb takes the title first; getIntentWeb below takes the URL first.
        Intent byTitleFirst = router.getIntentActivityWeb("阅读说明", page);
        assertEquals(Intent.ACTION_VIEW, byTitleFirst.getAction());
        assertEquals(Uri.parse("clearing://web"), byTitleFirst.getData());
        assertWebPage(host.start(byTitleFirst), "阅读说明", page);
        assertWebPage(host.start(router.getIntentWeb(page + "?b", "用户协议")), "用户协议", page + "?b");

        Intent gather = router.getIntentActivityGather("c", "p", "a", "d", "", "", "", "", "n", "", true, "", "");
        // The boolean argument arrives as the string extra "true", not as a boolean extra.
        assertEquals("true", gather.getStringExtra("topVisibleFlag"));
    }

    private static void assertWebPage(Activity screen, String title, String url) {
        assertEquals(WebViewActivity.class, screen.getClass());
        assertEquals(title, ((TextView) screen.findViewById(R.id.base_title_name)).getText().toString());
        // The WebView is taken as the first child of the layout rather than by id; its shadow
        // records the last URL loaded.
        WebView web = (WebView) ((ViewGroup) screen.findViewById(R.id.activity_webview_layout)).getChildAt(0);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());
    }
}
