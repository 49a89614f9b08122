/*
 * Drives the main activity's Home tab in Robolectric against files written into the storage
 * folder, then reads the resulting views. Each test opens the activity through an AppHost and
 * polls with waitFor until scanned reports that every card has settled and the storage percentage
 * matches usedAndTotal. Only then does it lay the window out with AppHost.show and assert.
 * AppHost.backend runs once per class. The storage folder is reset before every test, so files
 * written in one test never reach another.
 */
package com.renlabex.cleaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Environment;
import android.os.StatFs;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.work.utils.StorageUtil;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The Home tab: storage bar and wave, the ten scans of the device storage filling the cards, the feed ads. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    private File sdcard;

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** The device storage, mounted and emptied. */
    @Before
    public void storage() {
        sdcard = AppHost.storage();
    }

    @Test
    public void scansFillCardsTheSameOnEveryVisit() throws Exception {
        // The card totals asserted below are these sizes over 1024: 3000 bytes gives 2.93KB,
        // 150,000 gives 146.48KB and 300,000 gives 292.97KB.
        AppHost.file(sdcard, "Android/data/com.example.game/cache/img.cache", 3000);
        AppHost.file(sdcard, "Android/data/com.example.game/files/save.dat", 4000);
        AppHost.file(sdcard, "Android/data/com.renlabex.cleaning/cache/own.tmp", 5000);
        AppHost.file(sdcard, "Download/readme", 150_000);
        AppHost.file(sdcard, "DCIM/photo.png", 200_000);
        AppHost.file(sdcard, "DCIM/thumb.jpg", 50_000);
        AppHost.file(sdcard, "DCIM/.hidden.png", 200_000);
        AppHost.file(sdcard, "Documents/report.pdf", 2048);
        AppHost.file(sdcard, "Apps/game.apk", 300_000);
        AppHost.file(sdcard, "Movies/big.bin", 60L << 20);
        AppHost.file(sdcard, "tencent/MicroMsg/photo.jpg", 1000);
        AppHost.file(sdcard, "tencent/MicroMsg/wxacache/c.dat", 500);
        AppHost host = new AppHost();
        // The second pass finishes the activity and opens a new one in the same host, so a later
        // visit must reach the same figures as the first.
        for (int visit = 0; visit < 2; visit++) {
            Activity main = host.main();
            assertTrue(host.waitFor(() -> scanned(main), 20_000));
            // Only the scan wait is asserted. The wait for three "AD" texts and the one-second
            // wait on a never-true condition just give pending work time, and neither fails the
            // test when it times out.
            host.waitFor(() -> AppHost.texts(main.getWindow().getDecorView()).stream().filter("AD"::equals).count() == 3, 20_000);
            host.waitFor(() -> false, 1_000);
            AppHost.show(main);
            long[] storage = usedAndTotal();
            // The expected text is built as the screen builds it: used and total bytes formatted
            // by StorageUtil.convertStorage and joined by " / ".
            assertEquals(StorageUtil.convertStorage(storage[0]) + " / " + StorageUtil.convertStorage(storage[1]), text(main, R.id.id_fragment_home_sdcard_store));
            // Rules out both sides being zero, where the equality above would hold trivially.
            assertNotEquals("0 B / 0 B", text(main, R.id.id_fragment_home_sdcard_store));
            // 2.93KB is 3000/1024, so only the other app's cache file counts as rubbish. save.dat
            // under files and the app's own cache are expected to be left out.
            assertEquals("2.93KB", text(main, R.id.id_fragment_home_rubbish_size));
            assertEquals("立即清理", text(main, R.id.id_fragment_home_immediately_clean));
            // The order matches the getters. The download is 150,000 → 146.48KB. The two
            // chat-folder files are 1000+500 → 1.46KB. The movie is 60 MiB → 60.00MB. A single
            // 200,000-byte image gives 195.31KB, so neither jpg nor the dot-named png adds
            // anything. The document is 2048 → 2.00KB and the apk is 300,000 → 292.97KB.
            assertEquals(Arrays.asList("146.48KB", "1.46KB", "60.00MB", "195.31KB", "2.00KB", "292.97KB"), Arrays.asList(
                    text(main, R.id.id_fragment_download_file_size), text(main, R.id.id_fragment_wechat_size),
                    text(main, R.id.id_fragment_big_file_size), text(main, R.id.id_fragment_image_size),
                    text(main, R.id.id_fragment_file_size), text(main, R.id.id_fragment_apk_size)));
            // tiles counts adapter items, the files listed in each card's preview row: two for the
            // chat folder, one elsewhere.
            assertEquals(Arrays.asList(1, 2, 1, 1, 1, 1), Arrays.asList(
                    tiles(main, R.id.id_fragment_home_download_file_layout), tiles(main, R.id.id_fragment_wechat_layout),
                    tiles(main, R.id.id_fragment_home_big_file_layout), tiles(main, R.id.id_fragment_home_image_layout),
                    tiles(main, R.id.id_fragment_home_file_layout), tiles(main, R.id.id_fragment_home_apk_layout)));
            // No file was written for these three categories, so their cards stay hidden.
            for (int card : new int[]{R.id.id_fragment_home_qq, R.id.id_fragment_home_music, R.id.id_fragment_home_video}) {
                assertEquals(View.GONE, main.findViewById(card).getVisibility());
            }
            // Each ad slot must hold exactly one text reading "AD" and nothing else.
            for (int ad : new int[]{R.id.id_fragment_ad_one_layout, R.id.id_fragment_ad_two_layout, R.id.id_fragment_ad_three_layout}) {
                assertEquals(Arrays.asList("AD"), AppHost.texts(main.findViewById(ad)));
            }
            View wave = main.findViewById(R.id.id_fragment_home_rubbish_waveview);
            // The wave is drawn into an off-screen bitmap of its laid-out size, which needs
            // AppHost.show first, since createBitmap rejects a zero width or height.
            Canvas canvas = new Canvas(Bitmap.createBitmap(wave.getWidth(), wave.getHeight(), Bitmap.Config.ARGB_8888));
            wave.draw(canvas);
            // Robolectric's shadow canvas records drawn paths; the first path's paint must have
            // exactly this ARGB colour.
            assertEquals(0xffff7c3d, shadowOf(canvas).getDrawnPathPaint(0).getColor());
            main.finish();
            host.follow();
        }
    }

    @Test
    public void emptyStorageHidesEveryCard() throws Exception {
        AppHost host = new AppHost();
        Activity main = host.main();
        // Nothing is written after the storage reset, so every scan finds nothing.
        assertTrue(host.waitFor(() -> scanned(main), 20_000));
        AppHost.show(main);
        // The clean-state view replaces the not-clean one, and all nine cards are hidden.
        assertEquals(View.VISIBLE, main.findViewById(R.id.id_fragment_home_already_clean).getVisibility());
        assertEquals(View.GONE, main.findViewById(R.id.id_fragment_home_not_clean).getVisibility());
        for (int card : CARDS) {
            assertEquals(View.GONE, main.findViewById(card).getVisibility());
        }
    }

    @Test
    public void mainClosedOrRecreatedWhileTheStorageBarCountsUp() throws Exception {
        AppHost host = new AppHost();
        Activity main = host.main();
        // This is a real wall-clock sleep, not looper time, so the bar's ticks are already queued
        // when the activity goes away.
        Thread.sleep(100); // the bar's timer queues its ticks meanwhile
        main.finish();
        host.follow();
        host.idle();
        // Once the finished activity is torn down, no service binding of the app may remain.
        assertTrue(shadowOf(host.app).getBoundServiceConnections().isEmpty());
        main = host.main();
        Thread.sleep(100);
        // recreate replaces the activity, so the check below must use host.top rather than the old
        // instance.
        main.recreate();
        host.idle();
        Activity recreated = host.top();
        assertTrue(host.waitFor(() -> scanned(recreated), 20_000));
    }

    /**
     * CARDS and DETAILS are parallel: DETAILS[i] is the label inside card i that shows its scan
     * state.
     */
    private static final int[] CARDS = {R.id.id_fragment_home_download_file, R.id.id_fragment_home_wechat, R.id.id_fragment_home_qq,
            R.id.id_fragment_home_big_file, R.id.id_fragment_home_image, R.id.id_fragment_home_music, R.id.id_fragment_home_file,
            R.id.id_fragment_home_video, R.id.id_fragment_home_apk};
    private static final int[] DETAILS = {R.id.id_fragment_home_download_file_detail, R.id.id_fragment_home_tv_wchat, R.id.id_fragment_home_tv_qq,
            R.id.id_fragment_home_big_file_detail, R.id.id_fragment_home_image_detail, R.id.id_fragment_home_music_detail,
            R.id.id_fragment_home_file_detail, R.id.id_fragment_home_video_detail, R.id.id_fragment_home_apk_detail};

    /**
     * Every card has its answer: hidden, or its button no longer says it is scanning; the rubbish total is shown or the phone is
     * clean; the storage bar has counted up to the used share, a whole percent.
     */
    static boolean scanned(Activity main) {
        for (int i = 0; i < CARDS.length; i++) {
            // A hidden card needs no answer; a visible one is still busy while its label reads
            // "扫描中".
            if (main.findViewById(CARDS[i]).getVisibility() == View.VISIBLE && text(main, DETAILS[i]).equals("扫描中")) return false;
        }
        long[] storage = usedAndTotal();
        // The percentage is truncated, not rounded: 39.8 units used of 100 gives 39.8, and the
        // cast makes it "39％", with a full-width percent sign.
        return (!text(main, R.id.id_fragment_home_rubbish_size).isEmpty()
                || main.findViewById(R.id.id_fragment_home_already_clean).getVisibility() == View.VISIBLE)
                && text(main, R.id.id_fragment_home_sdcard_store_percentage).equals((int) (storage[0] * 100.0 / storage[1]) + "％");
    }

    /** Used and total bytes of the system partition and of the storage folder when it is mounted, as the device reports them. */
    private static long[] usedAndTotal() {
        // The root partition is always counted; the external folder is counted only when the
        // storage state is MEDIA_MOUNTED.
        List<StatFs> disks = new ArrayList<>(Arrays.asList(new StatFs(Environment.getRootDirectory().getPath())));
        if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) disks.add(new StatFs(Environment.getExternalStorageDirectory().getPath()));
        long total = 0, free = 0;
        for (StatFs disk : disks) {
            total += disk.getTotalBytes();
            free += disk.getAvailableBytes();
        }
        // Used is total minus available, both summed over the partitions. Totals of 8 and 4 with 3
        // and 1 available give used 8 and total 12.
        return new long[]{total - free, total};
    }

    /**
     * The cast is unchecked, so the id must name a TextView or the test ends with a
     * ClassCastException.
     */
    private static String text(Activity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    /**
     * The RecyclerView must already have an adapter; with none, getAdapter returns null and this
     * throws.
     */
    private static int tiles(Activity main, int id) {
        return ((RecyclerView) main.findViewById(id)).getAdapter().getItemCount();
    }

}
