/*
 * Robolectric tests cover the Video tab and the screens it leads to, all driven through an AppHost
 * against the test backend. VideoPlayerViewManager.INSTANCE is the shared record of which item is
 * playing and whether it is paused, and videoTab waits on it before any test works on the list.
 * Tap, double-tap, like and comment tests compare the UI with the server's praise endpoint and
 * watch adapter notifications. Further tests cover the ad item and the next page, the H5 item
 * whose JavaScript bridge fills the coin ring, the ring's drawing, DragView's snapping, the reward
 * video screen, RxTimerUtil and WebActivity.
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
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.net.Uri;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.commen.utils.RxTimerUtil;
import com.renlabex.video.page.ShortVideoActivity;
import com.renlabex.video.page.activity.SelfRewardVideoActivity;
import com.renlabex.video.page.adapter.VideoListPlayAdapter;
import com.renlabex.video.page.fragment.VideoListPlayFragment;
import com.renlabex.video.page.model.VideoEntity;
import com.renlabex.video.page.play.VideoPlayerViewManager;
import com.renlabex.video.page.play.VideoView;
import com.renlabex.video.page.widght.ColorArcPEProgressBar;
import com.renlabex.video.page.widght.DetailProgressView;
import com.renlabex.video.page.widght.DragView;
import com.renlabex.work.activity.MainActivity;
import com.renlabex.work.activity.WebActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import tv.danmaku.ijk.media.player.IMediaPlayer;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class VideoTabTest {
    @BeforeClass
    public static void backend() throws Exception {
        // Starts the backend once for the class; each test then builds its own AppHost.
        AppHost.backend();
    }

    @Test
    public void videoTabPlaysFirstVideoTapPausesDoubleTapFloatsHeartsLikeCounts() throws Exception {
        AppHost host = new AppHost();
        RecyclerView list = videoTab(host);
        View item = list.getChildAt(0);
        assertTrue(AppHost.texts(item).contains("第一条示例视频"));
        // The control overlay takes taps on the playing item, and pauseIcon shows only while the
        // video is paused.
        View control = item.findViewById(R.id.id_item_video_list_video_conrtrol);
        View pauseIcon = control.findViewById(R.id.id_item_video_list_play_or_pause);

        // Play state is polled for up to 2 s after each tap rather than read at once.
        control.performClick();
        assertTrue(host.waitFor(() -> VideoPlayerViewManager.INSTANCE.isPausing(), 2_000));
        assertEquals(View.VISIBLE, pauseIcon.getVisibility());
        control.performClick();
        assertTrue(host.waitFor(() -> VideoPlayerViewManager.INSTANCE.isPlaying(), 2_000));
        assertEquals(View.GONE, pauseIcon.getVisibility());

        // Two quick taps count as a double tap: exactly one heart view is added, playback
        // continues, and the heart is removed within 3 s.
        ViewGroup hearts = control.findViewById(R.id.id_item_video_list_comment_favor);
        control.performClick();
        control.performClick();
        assertEquals(1, hearts.getChildCount());
        host.waitFor(() -> false, 1_000);
        assertTrue(VideoPlayerViewManager.INSTANCE.isPlaying());
        assertTrue(host.waitFor(() -> hearts.getChildCount() == 0, 3_000));

        // The label shows "0" until the item's data arrives, so the test waits for another value
        // before comparing it with the server.
        TextView likes = item.findViewById(R.id.id_item_video_list_praise_value);
        assertTrue(host.waitFor(() -> !"0".equals(likes.getText().toString()), 5_000));
        int[] before = praise("v1");
        assertEquals(String.valueOf(before[1]), likes.getText().toString());
        // Liking adds one and unliking removes one, e.g. {1, 10} expects 9 and {0, 10} expects 11.
        int expected = before[0] == 1 ? before[1] - 1 : before[1] + 1;
        item.findViewById(R.id.id_item_video_list_praise_img).performClick();
        // The label changes as soon as the tap lands; the server's count is then polled until it
        // agrees.
        assertEquals(String.valueOf(expected), likes.getText().toString());
        assertTrue(host.waitFor(() -> praise("v1")[1] == expected, 5_000));
        // 1 - isLike swaps 0 and 1.
        assertEquals(1 - before[0], praise("v1")[0]);
    }

    @Test
    public void likeTogglesBack() throws Exception {
        AppHost host = new AppHost();
        View item = videoTab(host).getChildAt(0);
        TextView likes = item.findViewById(R.id.id_item_video_list_praise_value);
        assertTrue(host.waitFor(() -> !"0".equals(likes.getText().toString()), 5_000));
        int[] before = praise("v1");
        View like = item.findViewById(R.id.id_item_video_list_praise_img);
        like.performClick();
        // Waiting for the server between taps makes the second request start from the state the
        // first one left.
        assertTrue(host.waitFor(() -> praise("v1")[0] != before[0], 5_000));
        like.performClick();
        assertEquals(String.valueOf(before[1]), likes.getText().toString());
        assertTrue(host.waitFor(() -> praise("v1")[0] == before[0], 5_000));
        // After 500 ms more, no late response may have changed the count on the server or on the
        // label.
        host.waitFor(() -> false, 500);
        assertEquals(before[1], praise("v1")[1]);
        assertEquals(String.valueOf(before[1]), likes.getText().toString());
    }

    @Test
    public void commentSheetShowsCommentsExpandsRepliesAndLoadsMore() throws Exception {
        AppHost host = new AppHost();
        RecyclerView list = videoTab(host);
        View item = list.getChildAt(0);
        TextView count = item.findViewById(R.id.id_item_video_list_comment_value);
        // The first video has 6 comments on the backend.
        assertTrue(host.waitFor(() -> "6".equals(count.getText().toString()), 5_000));
        item.findViewById(R.id.id_item_video_list_comment_img).performClick();
        assertTrue(host.waitFor(() -> AppHost.dialog() != null, 2_000));
        Dialog sheet = AppHost.dialog();
        RecyclerView comments = sheet.findViewById(R.id.id_dialog_comment_list_view);
        List<String> texts = AppHost.texts(sheet.getWindow().getDecorView());
        // Comments are listed newest first, next to the count header, a reply and the label that
        // unfolds two more replies.
        assertTrue(texts.toString(), texts.containsAll(Arrays.asList("6条评论", "第三条评论", "第二条评论", "第一条评论", "回复三", "展开2条评论")));
        assertTrue(texts.indexOf("第三条评论") < texts.indexOf("第二条评论") && texts.indexOf("第二条评论") < texts.indexOf("第一条评论"));

        List<String> outside = new ArrayList<>();
        // Any change notification that reaches past the list's current row count is recorded here,
        // and the list must stay empty.
        comments.getAdapter().registerAdapterDataObserver(outOfRange(comments.getAdapter(), outside));
        // Unfolding the first comment gives 5 items, with the two further replies at positions 3
        // and 4, and removes the label.
        AppHost.rowWith(comments, "第一条评论").findViewById(R.id.id_item_comment_reply_more_layout).performClick();
        assertTrue(host.waitFor(() -> comments.getAdapter().getItemCount() == 5
                && !AppHost.texts(sheet.getWindow().getDecorView()).contains("展开2条评论"), 5_000));
        // Rows are only looked up once they are laid out, so the list first scrolls to the last
        // one.
        comments.scrollToPosition(4);
        assertTrue(host.waitFor(() -> AppHost.rowWith(comments, "回复一") != null, 2_000));
        assertEquals(3, comments.getChildAdapterPosition(AppHost.rowWith(comments, "回复二")));
        assertEquals(4, comments.getChildAdapterPosition(AppHost.rowWith(comments, "回复一")));
        assertEquals(new ArrayList<String>(), outside);
        sheet.findViewById(R.id.id_dialog_comment_list_close).performClick();
        host.idle();

        // Once paged, the manager's current item becomes the second video, and the list's first
        // child is that video's item.
        list.smoothScrollToPosition(1);
        VideoEntity second = ((VideoListPlayAdapter) list.getAdapter()).getItem(1);
        assertTrue(host.waitFor(() -> VideoPlayerViewManager.INSTANCE.getVideoItemData() == second, 5_000));
        View secondItem = list.getChildAt(0);
        TextView secondCount = secondItem.findViewById(R.id.id_item_video_list_comment_value);
        // The second video has 51 comments; the sheet's RecyclerView taken from the first sheet is
        // read again.
        assertTrue(host.waitFor(() -> "51".equals(secondCount.getText().toString()) && comments.getAdapter().getItemCount() == 51, 5_000));
        secondItem.findViewById(R.id.id_item_video_list_comment_img).performClick();
        assertTrue(host.waitFor(() -> AppHost.dialog() != null, 2_000));
        comments.scrollToPosition(50);
        assertTrue(host.waitFor(() -> AppHost.rowWith(comments, "查看更多评论") != null, 2_000));
        // Loading more keeps 51 items, shows a row with the last comment text and removes the
        // load-more row.
        AppHost.rowWith(comments, "查看更多评论").performClick();
        assertTrue(host.waitFor(() -> comments.getAdapter().getItemCount() == 51 && AppHost.rowWith(comments, "蓝色评论50") != null, 5_000));
        assertNull(AppHost.rowWith(comments, "查看更多评论"));
        assertEquals(new ArrayList<String>(), outside);
    }

    @Test
    public void adItemShowsDrawAdAndLastItemLoadsOneMorePageAndEmptyCommentsStayClosed() throws Exception {
        AppHost host = new AppHost();
        RecyclerView list = videoTab(host);
        List<String> pages = new ArrayList<>();
        // Records each insert and range change on the video list, so the paging can be checked.
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int start, int count) {
                pages.add("inserted " + start + "+" + count);
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                pages.add("changed " + start + "+" + count);
            }
        });

        // Item 2 is an ad: its layout holds a view that is not a VideoView, and the control
        // overlay and ad layout are hidden.
        list.smoothScrollToPosition(2);
        assertTrue(host.waitFor(() -> ((ViewGroup) list.getChildAt(0).findViewById(R.id.id_item_video_list_layout)).getChildCount() > 0
                && list.getChildAt(0).findViewById(R.id.id_item_video_list_video_conrtrol).getVisibility() == View.GONE, 5_000));
        ViewGroup ad = list.getChildAt(0).findViewById(R.id.id_item_video_list_layout);
        assertFalse(ad.getChildAt(0).getClass().getName(), ad.getChildAt(0).getClass().getName().contains("VideoView"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.id_item_video_list_ad_layout).getVisibility());

        // Reaching item 3, the last of the first page, loads exactly one more page, a single
        // insert of 4 at position 4 for 8 items in all.
        list.smoothScrollToPosition(3);
        VideoEntity last = ((VideoListPlayAdapter) list.getAdapter()).getItem(3);
        assertTrue(host.waitFor(() -> VideoPlayerViewManager.INSTANCE.getVideoItemData() == last, 5_000));
        // The extra 2 s would catch a second page load.
        host.waitFor(() -> false, 2_000);
        assertEquals(8, list.getAdapter().getItemCount());
        assertEquals(Arrays.asList("inserted 4+4"), pages);

        View item = list.getChildAt(0);
        host.waitFor(() -> false, 1_000);
        // The last item has no comments, so tapping the comment icon only shows a toast and opens
        // no sheet.
        assertEquals("0", ((TextView) item.findViewById(R.id.id_item_video_list_comment_value)).getText().toString());
        item.findViewById(R.id.id_item_video_list_comment_img).performClick();
        host.idle();
        assertEquals("暂时没有评论", ShadowToast.getTextOfLatestToast());
        assertNull(AppHost.dialog());
    }

    @Test
    public void h5ItemOpensInWebModeWhoseRingEarnsCoinsUntilTheServerRefuses() throws Exception {
        AppHost host = new AppHost();
        RecyclerView list = videoTab(host);
        List<VideoEntity> items = ((VideoListPlayAdapter) list.getAdapter()).getList();
        VideoEntity h5 = null;
        // Picks the last item with useH5DetailUrl 1; without one, h5 stays null and the next line
        // throws.
        for (VideoEntity e : items) if (e.getUseH5DetailUrl() == 1) h5 = e;
        // The URL and list position go in as extras; the page must show the WebView with that URL
        // and hide the list.
        Intent intent = new Intent(host.app, ShortVideoActivity.class).putExtra("url", h5.getPlayUrl()).putExtra("position", items.indexOf(h5));
        Activity page = host.start(intent);
        WebView web = page.findViewById(R.id.id_fragment_video_web);
        assertEquals(View.VISIBLE, web.getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.id_fragment_video_list_content).getVisibility());
        assertEquals(h5.getPlayUrl(), shadowOf(web).getLastLoadedUrl());
        DetailProgressView ring = page.findViewById(R.id.id_activity_news_details_progress);
        TextView ringText = ring.findViewById(R.id.id_activity_step_progress);
        // The ring appears with text starting with "超级红包", followed by the award count before "/".
        assertTrue(host.waitFor(() -> ring.getVisibility() == View.VISIBLE && ringText.getText().toString().startsWith("超级红包"), 5_000));

        // Finishing the page makes it load script that calls kandian.onVideoStatus, and the object
        // registered as "kandian" is the VideoHolder bridge.
        shadowOf(web).getWebViewClient().onPageFinished(web, h5.getPlayUrl());
        assertTrue(shadowOf(web).getLastLoadedUrl().contains("kandian.onVideoStatus"));
        VideoListPlayFragment.VideoHolder bridge = (VideoListPlayFragment.VideoHolder) shadowOf(web).getJavascriptInterface("kandian");
        // A single timeupdate adds 1 to the ring's progress.
        bridge.onVideoStatus("timeupdate", "");
        assertEquals(1, ring.getProgress());

        TextView coins = ring.findViewById(R.id.id_activity_step_coins);
        // Each round fills the ring, which then resets to 0, raises the award count by one and
        // shows "+20"; starting at 3 this runs 7 rounds up to 10.
        for (int award = awardNum(ringText); award < 10; award++) {
            watched59sThenTick(ring, bridge, h5.getPlayUrl() + "#" + award);
            int next = award + 1;
            assertTrue(host.waitFor(() -> ring.getProgress() == 0 && awardNum(ringText) == next, 5_000));
            assertEquals("+20", coins.getText().toString());
        }
        assertEquals("超级红包10/10", ringText.getText().toString());
        // At 10/10 the coin label hides, and a further full ring still resets to 0 without raising
        // the count or showing coins.
        assertTrue(host.waitFor(() -> coins.getVisibility() != View.VISIBLE, 5_000));
        watched59sThenTick(ring, bridge, h5.getPlayUrl() + "#10");
        assertTrue(host.waitFor(() -> ring.getProgress() == 0, 5_000));
        host.waitFor(() -> false, 500);
        assertEquals("超级红包10/10", ringText.getText().toString());
        assertTrue(coins.getVisibility() != View.VISIBLE);
    }

    @Test
    public void coinRingDrawsInTheColoursAndWidthItIsGivenAndRedrawsAddedProgress() throws Exception {
        AppHost host = new AppHost();
        DetailProgressView ring = videoTab(host).getRootView().findViewById(R.id.id_activity_news_details_progress);
        // After setting colours and width, drawing onto a 100x100 bitmap gives exactly two arcs,
        // the background first and the progress second.
        ColorArcPEProgressBar bar = ring.getProgressBar();
        bar.setBgProgressClolor(Color.BLUE);
        bar.setProgressClolor(Color.RED);
        bar.setStrokeWidth(12f);
        Canvas canvas = new Canvas(Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888));
        bar.draw(canvas);
        assertEquals(2, shadowOf(canvas).getArcPaintHistoryCount());
        Paint back = shadowOf(canvas).getDrawnArc(0).paint;
        Paint arc = shadowOf(canvas).getDrawnArc(1).paint;
        assertEquals(Color.BLUE, back.getColor());
        assertEquals(Color.RED, arc.getColor());
        assertEquals(12f, back.getStrokeWidth(), 0f);
        assertEquals(12f, arc.getStrokeWidth(), 0f);

        // Half a second lets earlier progress updates settle before the value to compare with is
        // read.
        host.waitFor(() -> false, 500);
        int before = ring.getProgress();
        // The flag is cleared first, so wasInvalidated shows that addProgress itself requested a
        // redraw.
        shadowOf(bar).clearWasInvalidated();
        ring.addProgress(5);
        host.idle();
        assertEquals(before + 5, ring.getProgress());
        assertTrue(shadowOf(bar).wasInvalidated());
    }

    /** The box the ring sits in, on its own: on the page the clickable ring inside it takes the touches. */
    @Test
    public void coinRingBoxSnapsToAnEdgeAfterAnUpwardDragAndOnlyATapClicksIt() {
        AppHost host = new AppHost();
        // A 320x470 page holds a 100x100 box placed 200 px from the left.
        RelativeLayout page = new RelativeLayout(host.app);
        DragView box = new DragView(host.app);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(100, 100);
        params.leftMargin = 200;
        page.addView(box, params);
        page.measure(View.MeasureSpec.makeMeasureSpec(320, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(470, View.MeasureSpec.EXACTLY));
        page.layout(0, 0, 320, 470);
        List<String> clicks = new ArrayList<>();
        box.setOnClickListener(v -> clicks.add("click"));

        // A drag 100 px up and 2 px sideways clicks nothing, and within a second the box lands at
        // leftMargin 220 = 320 - 100, against the right edge.
        touch(box, MotionEvent.ACTION_DOWN, 250, 300);
        touch(box, MotionEvent.ACTION_MOVE, 252, 200);
        touch(box, MotionEvent.ACTION_UP, 252, 200);
        assertEquals(new ArrayList<String>(), clicks);
        assertTrue(host.waitFor(() -> params.leftMargin == 320 - 100, 1_000));

        // A move of 2 px between down and up still counts as a tap and clicks once.
        touch(box, MotionEvent.ACTION_DOWN, 260, 200);
        touch(box, MotionEvent.ACTION_UP, 262, 202);
        assertEquals(Arrays.asList("click"), clicks);
    }

    /**
     * The event is sent straight to the view, so x and y are used as given, then recycled.
     */
    static void touch(View view, int action, float x, float y) {
        MotionEvent event = MotionEvent.obtain(0, 0, action, x, y, 0);
        view.dispatchTouchEvent(event);
        event.recycle();
    }

    @Test
    public void rewardScreenPlaysItsOwnVideoNotTheListOne() throws Exception {
        AppHost host = new AppHost();
        videoTab(host);
        String json = "{\"title\":\"优质应用\",\"appComments\":\"88\",\"appScore\":4,"
                + "\"videoSrc\":{\"videoURL\":\"" + System.getProperty("backend.url") + "files/video2.mp4\",\"followButtonText\":\"立即下载\"}}";
        Activity reward = host.start(new Intent(host.app, SelfRewardVideoActivity.class)
                .setData(Uri.parse("clearing://reward?obj=" + Uri.encode(json))));
        ViewGroup container = reward.findViewById(R.id.id_activity_self_reward_video_layout);
        assertTrue(host.waitFor(() -> container.getChildCount() > 0 && AppHost.surfaced(container) && VideoPlayerViewManager.INSTANCE.isPlaying(), 5_000));
        assertEquals(System.getProperty("backend.url") + "files/video2.mp4", source(container.getChildAt(0)));
    }

    /** RxTimerUtil, which times the video controls' hiding: timers and the interval each keep their own handle. */
    @Test
    public void timersFireAndCancelStopsTheInterval() {
        AppHost host = new AppHost();
        List<String> fired = new ArrayList<>();
        // The first and second timers both fire even though the interval starts between them.
        RxTimerUtil.timer(1, n -> fired.add("first"));
        RxTimerUtil.interval(200, n -> fired.add("tick"));
        RxTimerUtil.timer(2, n -> fired.add("second"));
        assertTrue(host.waitFor(() -> fired.contains("second"), 30_000));
        assertTrue(fired.contains("first"));
        RxTimerUtil.cancel();
        // Ticks are counted right after cancel, and no new tick may arrive during the next 3 s.
        int ticks = Collections.frequency(fired, "tick");
        host.waitFor(() -> false, 3_000);
        assertEquals(ticks, Collections.frequency(fired, "tick"));
    }

    @Test
    public void webActivityLoadsItsPage() {
        AppHost host = new AppHost();
        Activity activity = host.start(new Intent(host.app, WebActivity.class));
        // Started without extras, WebActivity loads a fixed instructions page.
        assertEquals("https://h5.app.example/cleaning/ClearInstructions", shadowOf((WebView) activity.findViewById(R.id.id_webview)).getLastLoadedUrl());
    }
    /** Opens the Video tab and waits until the list's first video plays in its first item. */
    static RecyclerView videoTab(AppHost host) throws Exception {
        // The third navigation child opens the Video tab; the wait then needs items, a laid-out
        // child, the manager on item 0, a surface and playback.
        MainActivity main = (MainActivity) host.main();
        ((ViewGroup) main.findViewById(R.id.id_main_navigation)).getChildAt(2).performClick();
        RecyclerView list = main.findViewById(R.id.id_fragment_video_list_content);
        assertTrue(host.waitFor(() -> list.getAdapter().getItemCount() > 0 && list.getChildCount() > 0
                && VideoPlayerViewManager.INSTANCE.getVideoItemData() == ((VideoListPlayAdapter) list.getAdapter()).getItem(0)
                && AppHost.surfaced(list) && VideoPlayerViewManager.INSTANCE.isPlaying(), 10_000));
        AppHost.show(main);
        ViewGroup item = list.getChildAt(0).findViewById(R.id.id_item_video_list_layout);
        // The player in the first item must play item 0's URL.
        assertEquals(((VideoListPlayAdapter) list.getAdapter()).getItem(0).getPlayUrl(), source(item.getChildAt(0)));
        return list;
    }
    /**
     * The ring as after 59 s of watching (the bridge counts a second of real time, System.currentTimeMillis, per
     * tick), then the page's script: a new video starts and plays one more second.
     */
    static void watched59sThenTick(DetailProgressView ring, VideoListPlayFragment.VideoHolder bridge, String src) throws InterruptedException {
        // Progress set to 59, a new src, then at least a second of real time before the tick,
        // which the bridge counts as the 60th second.
        ring.setProgress(59);
        bridge.onVideoStatus("loadstart", src);
        Thread.sleep(1_001);
        bridge.onVideoStatus("timeupdate", "");
    }

    /** What the player (a VideoView) plays. */
    static String source(View videoView) throws Exception {
        // Reads VideoView's private mMediaPlayer by reflection and returns its data source; if the
        // field is missing, getDeclaredField throws.
        Field player = VideoView.class.getDeclaredField("mMediaPlayer");
        player.setAccessible(true);
        return ((IMediaPlayer) player.get(videoView)).getDataSource();
    }

    static int awardNum(TextView ringText) {
        // Returns the digits before the first "/", e.g. "超级红包3/10" gives 3, or -1 if there is no
        // match.
        Matcher m = Pattern.compile("(\\d+)/").matcher(ringText.getText());
        return m.find() ? Integer.parseInt(m.group(1)) : -1;
    }

    /** Collects each change announced to the list that reaches past its items, as many as the announcements so far make. */
    static RecyclerView.AdapterDataObserver outOfRange(RecyclerView.Adapter<?> adapter, List<String> out) {
        // A one-element array lets the observer update the row count: onChanged rereads it,
        // inserts add and removals subtract, e.g. with 5 rows a change at 4+2 reaches 6 and is
        // recorded.
        int[] rows = {adapter.getItemCount()};
        return new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                rows[0] = adapter.getItemCount();
            }

            @Override
            public void onItemRangeChanged(int start, int count) {
                if (start < 0 || start + count > rows[0]) out.add("changed " + start + "+" + count + " of " + rows[0]);
            }

            @Override
            public void onItemRangeInserted(int start, int count) {
                rows[0] += count;
            }

            @Override
            public void onItemRangeRemoved(int start, int count) {
                rows[0] -= count;
            }
        };
    }

    /** {isLike, likeCount} of a video as the server keeps them. */
    static int[] praise(String rowKey) {
        // Reads the whole response through the \A delimiter and pulls isLike and likeCount out
        // with regexes; a missing field fails with the JSON as message, and an I/O error becomes
        // an AssertionError.
        try (InputStream in = new URL(System.getProperty("backend.url") + "api/v1/video/praise?rowKey=" + rowKey).openStream()) {
            String json = new Scanner(in, StandardCharsets.UTF_8.name()).useDelimiter("\\A").next();
            Matcher like = Pattern.compile("\"isLike\":(\\d+)").matcher(json);
            Matcher count = Pattern.compile("\"likeCount\":(\\d+)").matcher(json);
            assertTrue(json, like.find() && count.find());
            return new int[]{Integer.parseInt(like.group(1)), Integer.parseInt(count.group(1))};
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
