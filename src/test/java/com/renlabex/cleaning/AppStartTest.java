package com.renlabex.cleaning;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.KeyEvent;

import com.renlabex.commen.utils.SettingPreference;
import com.renlabex.work.activity.MainActivity;
import com.renlabex.work.activity.SplashActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start as a user makes it on first run; README's start command runs it. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void backend() throws Exception {
        // Runs once for the class, so every test here talks to the same backend.
        AppHost.backend();
    }

    @Test
    public void firstRunReachesHomeTab() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        AppHost.dialog().findViewById(R.id.privacy_protocol_button).performClick();
        // Gives the splash up to 20 s to show its ad; the skip below only makes sense once the ad
        // is on screen.
        assertTrue(host.waitFor(() -> host.top() instanceof SplashActivity && AppHost.texts(host.top().getWindow().getDecorView()).contains("AD"), 20_000));
        Activity splash = host.top();
        host.click(splash.findViewById(R.id.id_activity_splash_skip));
        Activity main = host.top();
        assertTrue(main instanceof MainActivity);
        // The condition never holds, so this just lets posted work run for 6 s. A late jump off
        // MainActivity would then fail the assertSame below.
        host.waitFor(() -> false, 6_000);
        AppHost.show(host.top());
        assertSame("nothing opens after the skipped ad", main, host.top());
        assertTrue(splash.isDestroyed());
        assertTrue(AppHost.texts(main.getWindow().getDecorView()).containsAll(java.util.Arrays.asList("首页", "高级", "视频", "我的")));
        // Accepting leaves the stored flag false. Cancelling, as in the test below, leaves it
        // true.
        assertFalse(SettingPreference.getPrivacyProtocol());
    }

    /** The app's start makes the uid that its requests carry. */
    @Test
    public void startStoresAUid() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        assertTrue(host.waitFor(() -> !TextUtils.isEmpty(SettingPreference.getUid()), 5_000));
    }

    @Test
    public void backKeepsPrivacyDialogAndCancelCloses() throws Exception {
        Activity splash = new AppHost().launch();
        // Back goes in as a down/up pair, the way a real key press arrives.
        AppHost.dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        AppHost.dialog().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertTrue("the back key leaves the privacy dialog up", AppHost.dialog() != null);
        AppHost.dialog().findViewById(R.id.cancel_button).performClick();
        assertTrue(splash.isFinishing());
        assertTrue(SettingPreference.getPrivacyProtocol());
    }

    @Test
    public void refusedPermissionsShowHelpAndQuitCloses() throws Exception {
        AppHost host = new AppHost();
        host.grant = false;
        Activity splash = host.launch();
        AppHost.dialog().findViewById(R.id.privacy_protocol_button).performClick();
        // The help dialog shows only because grant is false above; it gets up to 5 s to appear.
        host.waitFor(() -> AppHost.dialog() instanceof AlertDialog, 5_000);
        AlertDialog help = (AlertDialog) AppHost.dialog();
        AppHost.show(host.top());
        help.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertTrue(host.waitFor(splash::isFinishing, 2_000));
        // After quit the splash is either already gone (null) or still on top while finishing.
        assertTrue(host.top() == null || host.top() instanceof SplashActivity);
    }
}
