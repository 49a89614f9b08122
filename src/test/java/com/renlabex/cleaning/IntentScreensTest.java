/*
 * Opens screens reached only through an explicit intent or a URI, each inside a fresh AppHost, and
 * checks what they show and how they close. The video tests share the player singleton held in
 * PLAYER, so its state carries from one screen to the next within a test. Most checks poll it with
 * waitFor until a surfaced player is playing. The web test reaches the page's script bridge
 * through Robolectric's WebView shadow and calls its method by reflection.
 */
package com.renlabex.cleaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.video.page.ShortVideoActivity;
import com.renlabex.video.page.activity.SelfRewardVideoActivity;
import com.renlabex.video.page.activity.VideoFullScreenActivity;
import com.renlabex.video.page.adapter.VideoListPlayAdapter;
import com.renlabex.video.page.play.VideoPlayerViewManager;
import com.renlabex.work.activity.RewardVideoActivity;
import com.renlabex.work.activity.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.List;

/** The screens the code starts by intent only, each opened from its intent. */
@RunWith(RobolectricTestRunner.class)
public class IntentScreensTest {
    /**
     * One instance serves every test in the class, and the assertions read its current item and
     * play state rather than any per-screen player.
     */
    private static final VideoPlayerViewManager PLAYER = VideoPlayerViewManager.INSTANCE;

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Test
    public void shortVideoOpensTheListAtItsPositionAndPlaysThatVideo() {
        AppHost host = new AppHost();
        Activity page = host.start(new Intent(host.app, ShortVideoActivity.class).putExtra("position", 1));
        RecyclerView list = page.findViewById(R.id.id_fragment_video_list_content);
        // The comparison is by identity: the player's current item must be the very object the
        // adapter holds at position 1, the position passed in the intent.
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() > 1
                && PLAYER.getVideoItemData() == ((VideoListPlayAdapter) list.getAdapter()).getItem(1) && AppHost.surfaced(list) && PLAYER.isPlaying(), 5_000));
        AppHost.show(page);
        // After layout the first child is item 1, so the list was scrolled to the requested
        // position, not only playing it.
        assertEquals(1, list.getChildAdapterPosition(list.getChildAt(0)));
    }

    @Test
    public void fullScreenTakesThePlayerOverAndGivesBackResultZero() {
        AppHost host = new AppHost();
        Activity page = host.start(new Intent(host.app, ShortVideoActivity.class).putExtra("position", 0));
        RecyclerView list = page.findViewById(R.id.id_fragment_video_list_content);
        assertTrue(host.waitFor(() -> list.getChildCount() > 0 && AppHost.surfaced(list) && PLAYER.isPlaying(), 5_000));

        // Going full screen hands the player's view to the new activity's container, which then
        // holds exactly one child.
        PLAYER.fullScreen();
        host.follow();
        Activity full = host.top();
        assertTrue(full instanceof VideoFullScreenActivity);
        ViewGroup screen = full.findViewById(R.id.id_activity_video_full_screen_video);
        assertEquals(1, screen.getChildCount());
        // Right after the move the player is paused, and it must resume by itself within one
        // second.
        assertTrue(PLAYER.isPausing());
        assertTrue(host.waitFor(PLAYER::isPlaying, 1_000));

        full.onBackPressed();
        host.follow();
        // Leaving with back must report result code 0 and put the list screen back on top.
        assertEquals(0, shadowOf(full).getResultCode());
        assertTrue(host.top() == page);
    }

    @Test
    public void selfRewardScreenShowsTheAppOfItsObjAndOnlyCloseLeaves() {
        AppHost host = new AppHost();
        // The obj parameter carries this JSON, URI-encoded. appScore 4 should light stars 1 to 4
        // and leave star 5 plain in both the bottom and the centre rows. appComments "88" is shown
        // with a suffix.
        String json = "{\"title\":\"优质应用\",\"appComments\":\"88\",\"appScore\":4,\"icon_url\":\"" + System.getProperty("backend.url") + "files/cover1.png\","
                + "\"videoSrc\":{\"videoURL\":\"" + System.getProperty("backend.url") + "files/video2.mp4\",\"followButtonText\":\"立即下载\"}}";
        Activity reward = host.start(new Intent(host.app, SelfRewardVideoActivity.class)
                .setData(Uri.parse("clearing://reward?obj=" + Uri.encode(json))));
        List<String> texts = AppHost.texts(reward.getWindow().getDecorView());
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("优质应用", "88个评分", "立即下载")));
        int[] stars = {R.id.id_activity_self_reward_video_bottom_star_1, R.id.id_activity_self_reward_video_bottom_star_4,
                R.id.id_activity_self_reward_video_center_star_4, R.id.id_activity_self_reward_video_bottom_star_5, R.id.id_activity_self_reward_video_center_star_5};
        int[] expected = {R.drawable.reward_video_star_select, R.drawable.reward_video_star_select, R.drawable.reward_video_star_select,
                R.drawable.reward_video_star_normal, R.drawable.reward_video_star_normal};
        for (int i = 0; i < stars.length; i++) {
            assertEquals(expected[i], shadowOf(((ImageView) reward.findViewById(stars[i])).getBackground()).getCreatedFromResId());
        }
        ViewGroup video = reward.findViewById(R.id.id_activity_self_reward_video_layout);
        assertTrue(host.waitFor(() -> AppHost.surfaced(video) && PLAYER.isPlaying(), 5_000));

        // A full back press, down then up, must not close the screen.
        reward.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        reward.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
        assertFalse(reward.isFinishing());
        reward.findViewById(R.id.id_activity_self_reward_video_close).performClick();
        assertTrue(reward.isFinishing());
        // Close must stop the shared player entirely, leaving it neither playing nor paused.
        assertFalse(PLAYER.isPlaying() || PLAYER.isPausing());
    }

    @Test
    public void rewardVideoScreenPlaysTheRewardVideoAndStays() {
        AppHost host = new AppHost();
        Activity screen = host.start(new Intent(host.app, RewardVideoActivity.class));
        // AdsTest.rewardVideo() must become non-null within five seconds and null again within
        // six. The screen must then still be on top and not finishing.
        assertTrue(host.waitFor(() -> AdsTest.rewardVideo() != null, 5_000));
        AppHost.show(screen);
        assertTrue(host.waitFor(() -> AdsTest.rewardVideo() == null, 6_000));
        assertTrue(host.top() == screen && !screen.isFinishing());
    }

    @Test
    public void webActivityBridgeOpensWechatAndBackCloses() throws Exception {
        AppHost host = new AppHost();
        Activity web = host.start(new Intent(host.app, WebActivity.class));
        assertTrue(((WebView) web.findViewById(R.id.id_webview)).getSettings().getJavaScriptEnabled());
        // The page must have registered a JavaScript interface named "android"; its class is not
        // known here, so the method is looked up and invoked reflectively.
        Object bridge = shadowOf((WebView) web.findViewById(R.id.id_webview)).getJavascriptInterface("android");
        Method getWechatApi = bridge.getClass().getMethod("getWechatApi");
        getWechatApi.invoke(bridge);
        Intent wechat = shadowOf(host.app).getNextStartedActivity();
        // Calling the bridge starts an activity, and its component is checked in short flattened
        // form.
        assertEquals("com.tencent.mm/.ui.LauncherUI", wechat.getComponent().flattenToShortString());
        // The toolbar's back button alone finishes the web screen.
        web.findViewById(R.id.id_activity_toolbar_back).performClick();
        assertTrue(web.isFinishing());
    }
}
