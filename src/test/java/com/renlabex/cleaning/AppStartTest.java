package com.renlabex.cleaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;

import com.renlabex.work.activity.MainActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app's start, as a user makes it on first run: agree to the privacy dialog, grant the permissions, wait for the splash ad, reach the Home tab. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void firstRunReachesHomeTab() throws Exception {
        AppHost host = new AppHost();
        host.launch();
        Dialog privacy = AppHost.dialog();
        privacy.findViewById(R.id.privacy_protocol_button).performClick();
        assertTrue(host.waitFor(() -> host.top() instanceof MainActivity, 20_000));
        Activity main = host.top();
        host.waitFor(() -> false, 3_000);
        AppHost.show(main);
        assertEquals(0, ((MainActivity) main).getSupportFragmentManager().getFragments().size() > 0 ? 0 : 1);
    }
}
