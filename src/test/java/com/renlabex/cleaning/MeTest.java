/*
 * Opens the main activity's fourth navigation tab through openMe and checks what it reads from
 * SettingPreference and where its rows lead. The preferences are written before AppHost creates
 * the activity, so the tab shows them at once. The second test recreates the activity while Home's
 * work is still pending and checks that the restored tab is Me, not Home.
 */
package com.renlabex.cleaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.TextView;

import com.renlabex.commen.utils.SettingPreference;
import com.renlabex.work.activity.WebViewActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The Me tab: the cleaned total and days from the prefs, the agreement and privacy pages; the tab survives the activity being recreated. */
@RunWith(RobolectricTestRunner.class)
public class MeTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    static Activity openMe(AppHost host) throws Exception {
        Activity main = host.main();
        // The navigation bar's child at index 3 is the Me tab.
        main.<ViewGroup>findViewById(R.id.id_main_navigation).getChildAt(3).performClick();
        host.idle();
        AppHost.show(main);
        return main;
    }

    @Test
    public void meTabShowsTotalsAndOpensPages() throws Exception {
        // 1,572,864 bytes is 1.5 × 1,048,576, so the tab shows "1.50MB".
        SettingPreference.setCleanRubbishSize(1_572_864L);
        SettingPreference.setCleanDays(3);
        AppHost host = new AppHost();
        Activity main = openMe(host);
        assertEquals("1.50MB", ((TextView) main.findViewById(R.id.id_fragment_me_size)).getText().toString());
        assertEquals("3天", ((TextView) main.findViewById(R.id.id_fragment_me_day)).getText().toString());
        String[][] pages = {{"用户协议", "https://pages.example/clearapp/user.html"}, {"隐私协议", "https://pages.example/clearapp/privacy.html"}};
        int[] rows = {R.id.id_fragment_me_user, R.id.id_fragment_me_privacy};
        // pages and rows are parallel. Each click must start WebViewActivity with the row's url
        // extra and a window containing the row's title. Finishing that screen returns to main
        // before the next row.
        for (int i = 0; i < rows.length; i++) {
            main.findViewById(rows[i]).performClick();
            host.follow();
            Activity page = host.top();
            assertTrue(page instanceof WebViewActivity);
            assertEquals(pages[i][1], page.getIntent().getStringExtra("url"));
            assertTrue(AppHost.texts(page.getWindow().getDecorView()).contains(pages[i][0]));
            page.finish();
            host.follow();
        }
    }

    @Test
    public void recreatedMainKeepsMeTab() throws Exception {
        AppHost host = new AppHost();
        Activity before = openMe(host);
        Thread.sleep(100); // Home's storage bar and scans queue their updates meanwhile
        before.recreate();
        host.idle();
        Activity main = host.top();
        AppHost.show(main);
        List<String> texts = AppHost.texts(main.getWindow().getDecorView());
        assertTrue(texts.contains("累计清理"));
        // None of Home's texts may show, proving the recreated activity restored the Me tab
        // instead of falling back to Home.
        assertFalse(texts.contains("手机很干净") || texts.contains("立即清理") || texts.contains("扫描中"));
        // Switching to index 0 brings Home's content in and removes the Me labels.
        main.<ViewGroup>findViewById(R.id.id_main_navigation).getChildAt(0).performClick();
        host.idle();
        texts = AppHost.texts(main.getWindow().getDecorView());
        assertTrue(texts.contains("软件卸载") && !texts.contains("累计清理"));
    }
}
