package com.renlabex.cleaning;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.commen.utils.AESUtils;
import com.renlabex.video.page.ShortVideoActivity;
import com.renlabex.video.page.adapter.VideoListPlayAdapter;
import com.renlabex.work.activity.MainActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import server.BackendServer;

import java.lang.reflect.Field;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.List;

/**
 * The events: EventUtils.onEvent hands each to the analytics SDK (Umeng), and the valued form also posts its
 * encrypted body to the event upload, whose https host (fixed in ITaskInfoApi) the JVM's hosts file maps to the stand-in
 * answering on port 443 over TLS (-Djdk.net.hosts.file=src/test/resources/hosts, and the JVM trusting the stand-in's key).
 */
@RunWith(RobolectricTestRunner.class)
public class EventsTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void appStartAndVideoPlayReachAnalyticsAndThePlayIsUploadedEncrypted() throws Exception {
        // Port 443 plus the hosts-file flag routes the event host here. The server lives only
        // inside this test, so failedUploadLeavesTheEvent... gets no answer.
        BackendServer eventHost = BackendServer.start(443, Paths.get("stubs/server/example"));
        try {
            AppHost host = new AppHost();
            // Taken before launch; the ts check in analytics then ignores events left in memory
            // from earlier runs.
            long since = System.currentTimeMillis();
            host.launch();
            AppHost.dialog().findViewById(R.id.privacy_protocol_button).performClick();
            assertTrue(host.waitFor(() -> analytics(host.app, "app_start", null, since), 5_000));

            // Then the third navigation child is clicked, which must open the screen holding the
            // video list that firstVideo reads.
            assertTrue(host.waitFor(() -> host.top() instanceof MainActivity, 15_000));
            ((ViewGroup) host.top().findViewById(R.id.id_main_navigation)).getChildAt(2).performClick();
            String title = firstVideo(host.top(), host);
            assertTrue(host.waitFor(() -> analytics(host.app, "mini_video_play", title, since), 5_000));
            // The body is the ciphertext wrapped in double quotes. The match relies on the same
            // JSON, field order included, encrypting to the same text.
            String body = "\"" + AESUtils.encrypt(new JSONObject().put("event", "guazinovel").put("action", "mini_video_play").put("value", title).toString()) + "\"";
            assertTrue("the upload reaches report.example only with -Djdk.net.hosts.file=src/test/resources/hosts and the stand-in's key trusted", host.waitFor(() -> uploads(eventHost).stream().anyMatch(line -> line.endsWith(" body=" + body)), 5_000));
            // The oldest upload must be a POST with module=behavior first in its query.
            assertTrue(uploads(eventHost).get(0).startsWith("POST /logCollection/log/v1/userLogCollection module=behavior&"));
        } finally {
            eventHost.stop();
        }
    }

    @Test
    public void failedUploadLeavesTheEventWithAnalyticsAndTheScreenGoesOn() throws Exception {
        AppHost host = new AppHost();
        long since = System.currentTimeMillis();
        String title = firstVideo(host.start(new Intent(host.app, ShortVideoActivity.class).putExtra("position", 0)), host);
        assertTrue(host.waitFor(() -> analytics(host.app, "mini_video_play", title, since), 5_000));
        // The condition never holds, so this gives the unanswered upload a second to fail before
        // the screen is checked.
        host.waitFor(() -> false, 1_000);
        assertTrue(host.top() instanceof ShortVideoActivity);
        assertFalse(host.top().isFinishing());
    }

    /** Android 10+ refuses the SIM's subscriber id to ordinary apps; the play is uploaded all the same. */
    @Test
    public void playIsUploadedWhenTheSubscriberIdIsRefused() throws Exception {
        BackendServer eventHost = BackendServer.start(443, Paths.get("stubs/server/example"));
        try {
            AppHost host = new AppHost();
            // Denies READ_PHONE_STATE, so the subscriber id lookup is refused.
            shadowOf(host.app.getSystemService(TelephonyManager.class)).setReadPhoneStatePermission(false);
            firstVideo(host.start(new Intent(host.app, ShortVideoActivity.class).putExtra("position", 0)), host);
            assertTrue(host.waitFor(() -> !uploads(eventHost).isEmpty(), 5_000));
        } finally {
            eventHost.stop();
        }
    }

    /** Waits for the video list on page and gives back the title of its first video, which its play event carries. */
    static String firstVideo(Activity page, AppHost host) {
        RecyclerView list = page.findViewById(R.id.id_fragment_video_list_content);
        // The adapter can still be null before data arrives, so both checks are needed.
        assertTrue(host.waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 0, 5_000));
        return ((VideoListPlayAdapter) list.getAdapter()).getItem(0).getTitle();
    }

    /** The event uploads the host got, oldest first. */
    static List<String> uploads(BackendServer eventHost) {
        List<String> out = new ArrayList<>();
        for (String line : eventHost.requests()) {
            // The trailing space matches only this exact path, followed by its query.
            if (line.startsWith("POST /logCollection/log/v1/userLogCollection ")) out.add(line);
        }
        return out;
    }

    /**
     * Whether the analytics SDK holds the event id (with value, if one is given) made since then. Umeng 9.3.8 keeps
     * the events in memory (the field g of its obfuscated class com.umeng.analytics.pro.n, flushed to its database by
     * tens) until it sends them; the newest is always there.
     */
    static boolean analytics(Context app, String id, String value, long since) {
        try {
            Object store = Class.forName("com.umeng.analytics.pro.n").getMethod("a", Context.class).invoke(null, app);
            Field field = store.getClass().getDeclaredField("g");
            field.setAccessible(true);
            // String.valueOf then reparse reads the field whether it holds a JSONArray or its
            // text.
            JSONArray events = new JSONArray(String.valueOf(field.get(store)));
            for (int i = 0; i < events.length(); i++) {
                JSONObject event = events.getJSONObject(i);
                // A null value means the event must carry no entry under its own id. Otherwise the
                // value is stored under the key named by the id.
                if (id.equals(event.optString("id")) && event.optLong("ts") >= since
                        && (value == null ? !event.has(id) : value.equals(event.optString(id)))) return true;
            }
            return false;
        } catch (Exception e) {
            // A reflection failure fails the test instead of reading as "not found".
            throw new AssertionError(e);
        }
    }
}
