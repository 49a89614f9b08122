/*
 * Starts the main activity and takes the notification it posted under id 1 from Robolectric's
 * NotificationManager shadow. The notification's RemoteViews are inflated into real views so they
 * can be clicked. Each button's started intent is checked for target class and string extras. The
 * host then follows the start and finishes every screen above main before the next button.
 */
package com.renlabex.cleaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;

import com.renlabex.work.activity.DetailFileListActivity;
import com.renlabex.work.activity.RubbishScanActivity;
import com.renlabex.work.activity.WchatClearDetailActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** The ongoing notification that MainActivity posts: its four buttons open the cleaning, document, APK and WeChat screens. */
@RunWith(RobolectricTestRunner.class)
public class NotificationTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void ongoingNotificationButtonsOpenScreens() throws Exception {
        AppHost host = new AppHost();
        Activity main = host.main();
        Notification notification = shadowOf((NotificationManager) host.app.getSystemService(Context.NOTIFICATION_SERVICE)).getNotification(1);
        assertNotNull(notification);
        assertTrue((notification.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        // apply inflates the remote layout against a throwaway parent, so findViewById and
        // performClick work on the result.
        View shade = notification.contentView.apply(host.app, new FrameLayout(host.app));
        assertEquals(Arrays.asList("垃圾清理", "文件管理", "安装包", "微信清理"), AppHost.texts(shade));
        int[] buttons = {R.id.notifi_ic_img_clear, R.id.notifi_ic_img_file, R.id.notifi_ic_img_app, R.id.notifi_ic_img_wchat};
        Class<?>[] screens = {RubbishScanActivity.class, DetailFileListActivity.class, DetailFileListActivity.class, WchatClearDetailActivity.class};
        // Each row holds flattened key, value pairs; the first row is empty, so no extras are
        // checked for the cleaning screen.
        String[][] extras = {{}, {"type", "3", "title", "文件管理"}, {"type", "2", "title", "安装包"}, {"type", "0"}};
        for (int i = 0; i < buttons.length; i++) {
            shade.findViewById(buttons[i]).performClick();
            // peek, unlike get, leaves the intent in Robolectric's queue of started activities.
            Intent started = shadowOf(host.app).peekNextStartedActivity();
            assertEquals(screens[i].getName(), started.getComponent().getClassName());
            for (int k = 0; k < extras[i].length; k += 2) {
                assertEquals(extras[i][k + 1], started.getStringExtra(extras[i][k]));
            }
            host.follow();
            // Finishing repeats until main is back on top, however many screens the click left
            // above it.
            while (host.top() != main) {
                host.top().finish();
                host.follow();
            }
        }
    }
}
