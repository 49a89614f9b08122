/*
 * Robolectric tests of the app's ad slots, driven through AppHost. Each test opens screens and
 * polls with waitFor until an "AD" text shows or the screen moves on. slot swaps an ADConfig slot
 * name by reflection, and each test restores the old name in finally, so the static config is left
 * as found.
 */
package com.renlabex.cleaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.renlabex.admodule.ADConfig;
import com.renlabex.admodule.AdManager;
import com.renlabex.admodule.ad.AdConfig;
import com.renlabex.admodule.ad.AdvExecute;
import com.renlabex.admodule.listener.ZXADDrawListener;
import com.renlabex.work.activity.MainActivity;
import com.renlabex.work.activity.RubbishFinishActivity;
import com.renlabex.work.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The ads: each slot's code id from the ad server stand-in, the ad from the CSJ stand-in; without one the screen goes on. */
@RunWith(RobolectricTestRunner.class)
public class AdsTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void splashAdShowsUntilItsTimeIsOverThenHome() throws Exception {
        AppHost host = new AppHost();
        Activity splash = host.launch();
        // Expects the privacy dialog on this launch; if none is showing, the call throws a
        // NullPointerException.
        AppHost.dialog().findViewById(R.id.privacy_protocol_button).performClick();
        ViewGroup ad = splash.findViewById(R.id.id_activity_splash_ad_layout);
        assertTrue(host.waitFor(() -> AppHost.texts(ad).contains("AD"), 5_000));
        AppHost.show(splash);
        // A condition that never holds lets four seconds of app time pass, after which the splash
        // must still be on top.
        host.waitFor(() -> false, 4_000);
        assertTrue(host.top() instanceof SplashActivity);
        // Within three more seconds, the ad's time-over path must open MainActivity.
        assertTrue(host.waitFor(() -> host.top() instanceof MainActivity, 3_000));
    }

    @Test
    public void finishScreenPlaysRewardVideoThenShowsFeedAd() {
        AppHost host = new AppHost();
        Activity finish = host.start(new Intent(host.app, RubbishFinishActivity.class));
        // The reward video dialog must come first. Then the feed ad fills the finish screen's ad
        // container, and the dialog must close by itself within six seconds.
        assertTrue(host.waitFor(() -> rewardVideo() != null, 5_000));
        AppHost.show(finish);
        assertTrue(host.waitFor(() -> AppHost.texts(finish.findViewById(R.id.id_rubbish_finish_ad)).contains("AD"), 5_000));
        assertTrue(host.waitFor(() -> rewardVideo() == null, 6_000));
        assertFalse(finish.isFinishing());
    }

    @Test
    public void slotWithoutPlacementOrAdLoadErrorLetsScreensGoOn() throws Exception {
        // The splash slot is pointed at each name in turn. Either way, the splash must reach
        // MainActivity within two seconds and add nothing to the ad layout.
        for (String slot : new String[]{"after_closing_screen", "cleaning_up_pop"}) {
            String splashSlot = slot("AD_SPLASH", slot);
            try {
                AppHost host = new AppHost();
                Activity splash = host.launch();
                // Tapped only when a dialog shows, so the pass holds whether or not the privacy
                // dialog appears.
                if (AppHost.dialog() != null) AppHost.dialog().findViewById(R.id.privacy_protocol_button).performClick();
                ViewGroup ad = splash.findViewById(R.id.id_activity_splash_ad_layout);
                assertTrue(slot, host.waitFor(() -> host.top() instanceof MainActivity, 2_000));
                assertEquals(0, ad.getChildCount());
            } finally {
                // Restores the slot even when an assertion fails.
                slot("AD_SPLASH", splashSlot);
            }
        }

        // The feed and reward video slots both get the same name. After two seconds no dialog may
        // show, the ad container must be empty, and back must still finish the screen.
        String feed = slot("AD_FEED", "after_closing_screen");
        String reward = slot("AD_AFTER_CLEANING_VIDEO", "after_closing_screen");
        try {
            AppHost host = new AppHost();
            Activity finish = host.start(new Intent(host.app, RubbishFinishActivity.class));
            host.waitFor(() -> false, 2_000);
            assertNull(rewardVideo());
            assertEquals(0, ((ViewGroup) finish.findViewById(R.id.id_rubbish_finish_ad)).getChildCount());
            finish.findViewById(R.id.id_rubbish_finish_back).performClick();
            assertTrue(finish.isFinishing());
        } finally {
            slot("AD_FEED", feed);
            slot("AD_AFTER_CLEANING_VIDEO", reward);
        }
    }

    @Test
    public void adLoadsThatKeepFailingTellTheirListener() throws Exception {
        // AdvExecute asks the SDK with no code id, so each of its loads fails, as without network.
        Activity activity = Robolectric.buildActivity(com.renlabex.admodule.ad.test.Test.class).setup().get();
        AdConfig.initStr(activity, "{\"csjAdvID\":{\"csj_appID\":\"5001234\"}}", false);
        List<String> done = new ArrayList<>();
        // Each listener records its kind and both callback values. The first value must be 0 for
        // splash and video and the 5 passed to execute; the second must be false.
        AdvExecute.create().executeSplashAdv(activity, new FrameLayout(activity), (gold, shown) -> done.add("splash " + gold + " " + shown));
        AdvExecute.create().executeVideoAdv(activity, (gold, shown) -> done.add("video " + gold + " " + shown));
        AdvExecute.create().execute(activity, 5, (gold, shown) -> done.add("execute " + gold + " " + shown));
        // Steps the main looper one task at a time, at most 200, until all three have answered;
        // the list keeps their arrival order.
        for (int i = 0; i < 200 && done.size() < 3; i++) shadowOf(Looper.getMainLooper()).runOneTask();
        assertEquals(Arrays.asList("splash 0 false", "video 0 false", "execute 5 false"), done);

        String draw = slot("AD_DRAW_CLEANING_VIDEO", "cleaning_up_pop");
        try {
            List<String> calls = new ArrayList<>();
            // A dynamic proxy implements the listener, recording each method name and returning
            // null; only onError is awaited.
            AdManager.INSTANCE.loadDrawFeedVideoAd(activity, (ZXADDrawListener) Proxy.newProxyInstance(getClass().getClassLoader(),
                    new Class<?>[]{ZXADDrawListener.class}, (proxy, method, args) -> {
                        calls.add(method.getName());
                        return null;
                    }));
            assertTrue(new AppHost().waitFor(() -> calls.contains("onError"), 3_000));
        } finally {
            slot("AD_DRAW_CLEANING_VIDEO", draw);
        }
    }

    /** The reward video's placeholder showing over the screen, or null. */
    static Dialog rewardVideo() {
        Dialog dialog = AppHost.dialog();
        return dialog != null && AppHost.texts(dialog.getWindow().getDecorView()).contains("AD") ? dialog : null;
    }

    /** Points one of ADConfig's ad slots at another slot name of the ad server; gives back the one it had. */
    static String slot(String name, String value) throws Exception {
        // name must match a declared field of ADConfig, or NoSuchFieldException is thrown; get and
        // set with null work because the field is static.
        Field field = ADConfig.class.getDeclaredField(name);
        field.setAccessible(true);
        String old = (String) field.get(null);
        field.set(null, value);
        return old;
    }
}
