/*
 * Robolectric tests drive the junk clean from the Home tab: files are created under an external
 * storage root, the clean button leads through the scan screen to the result list, and its delete
 * button opens the finish screen. One AppHost instance starts and clicks screens and polls with
 * waitFor, while the backend starts once per class and sdcard is fetched again before each test.
 * The checks cover which files the scan finds and which survive, the size labels, and the clean
 * statistics kept in SettingPreference. Small helpers read text and list rows from the result
 * layout.
 */
package com.renlabex.cleaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renlabex.commen.utils.SettingPreference;
import com.renlabex.work.activity.MainActivity;
import com.renlabex.work.activity.RubbishFinishActivity;
import com.renlabex.work.activity.RubbishResultActivity;
import com.renlabex.work.activity.RubbishScanActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;

/** Rubbish clean: Home's clean button, the scan animation, the result list, the delete and the finish screen. */
@RunWith(RobolectricTestRunner.class)
public class RubbishCleanTest {
    /**
     * Root under which every test writes its files; it is fetched anew by storage() before each
     * test.
     */
    private File sdcard;
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Before
    public void storage() {
        sdcard = AppHost.storage();
    }

    @Test
    public void cleanFromHomeDeletesCacheFilesAndCountsTheDay() throws Exception {
        // Only a and b are expected in the results: 2048 + 1024 = 3072 bytes, which the result
        // screen shows as "3.00" with the unit " KB".
        File a = AppHost.file(sdcard, "Android/data/com.example.game/cache/a.tmp", 2048);
        File b = AppHost.file(sdcard, "Android/data/com.example.game/code_cache/img/b.jpg", 1024);
        // Files that must survive the delete: one outside a cache folder, one in the app's own
        // package, one under another package prefix, and a dot-file inside a scanned cache folder.
        List<File> left = Arrays.asList(AppHost.file(sdcard, "Android/data/com.example.game/files/save.dat", 3000),
                AppHost.file(sdcard, "Android/data/com.renlabex.cleaning/cache/own.tmp", 3000),
                AppHost.file(sdcard, "Android/data/org.example/cache/other.tmp", 3000),
                AppHost.file(sdcard, "Android/data/com.example.game/cache/.hidden", 3000));
        Activity result = scanFromHome();
        // Number and unit sit in separate views: 3072 / 1024 = 3.00, followed by " KB".
        assertEquals(Arrays.asList("3.00", " KB"), Arrays.asList(text(result, R.id.id_item_rubbish_size), text(result, R.id.id_item_rubbish_size_text)));
        List<String> names = rows(result, R.id.id_item_rubbish_content_name);
        // Sorted because the test does not fix the order of the result rows.
        Collections.sort(names);
        assertEquals(Arrays.asList("a.tmp", "b.jpg"), names);
        // The delete button's label joins number and unit with no space between them.
        assertEquals("3.00KB", text(result, R.id.id_activity_music_delete_size));

        // The delete is not finished when the click returns, so the test waits up to 5 s for the
        // finish screen before checking the files.
        result.findViewById(R.id.id_activity_music_delete_layout).performClick();
        assertTrue(host.waitFor(() -> host.top() instanceof RubbishFinishActivity, 5_000));
        assertFalse(a.exists() || b.exists());
        for (File f : left) assertTrue(f.getPath(), f.exists());
        assertEquals("文件已删除", ShadowToast.getTextOfLatestToast());
        // The first clean today stores today's date as yyyy-MM-dd, sets the day count to 1 and
        // records the 3072 bytes removed.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), SettingPreference.getTodayClean());
        assertEquals(1, SettingPreference.getCleanDays());
        assertEquals(3072L, (long) SettingPreference.getCleanRubbishSize());
        Activity finish = host.top();
        // The finish screen first shows a dialog containing "AD", which must close without any
        // input within 10 s; after that the screen's own ad container shows "AD".
        assertTrue(host.waitFor(() -> AppHost.dialog() != null && AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("AD"), 5_000));
        assertTrue(host.waitFor(() -> AppHost.dialog() == null, 10_000));
        assertEquals(Arrays.asList("AD"), AppHost.texts(finish.findViewById(R.id.id_rubbish_finish_ad)));
        AppHost.show(finish);
    }

    @Test
    public void resultListSelectsFoldsAndSplitsTheSize() throws Exception {
        // 200 + 300 = 500 bytes, under 1024, so the size is shown as "500" with the unit " B".
        File x = AppHost.file(sdcard, "Android/data/com.example.game/cache/x.tmp", 200);
        File y = AppHost.file(sdcard, "Android/data/com.example.game/cache/y.tmp", 300);
        // Today is already recorded with 4 days, so another clean on the same day must leave the
        // count at 4.
        SettingPreference.setTodayClean(new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        SettingPreference.setCleanDays(4);
        Activity result = scanFromHome();
        assertEquals(Arrays.asList("500", " B"), Arrays.asList(text(result, R.id.id_item_rubbish_size), text(result, R.id.id_item_rubbish_size_text)));

        // The group's select control clears every row: the size drops to 0B and the delete button
        // is disabled; selecting x alone then gives 200B.
        host.click(result.findViewById(R.id.id_item_rubbish_result_title_select));
        assertEquals("0B", text(result, R.id.id_activity_music_delete_size));
        assertFalse(result.findViewById(R.id.id_activity_music_delete_layout).isEnabled());
        host.click(row(result, "x.tmp"));
        assertEquals("200B", text(result, R.id.id_activity_music_delete_size));

        // The group title folds its rows to none, and a second click shows both rows again.
        host.click(result.findViewById(R.id.id_item_rubbish_title));
        assertEquals(new ArrayList<String>(), rows(result, R.id.id_item_rubbish_content_name));
        host.click(result.findViewById(R.id.id_item_rubbish_title));
        assertEquals(2, rows(result, R.id.id_item_rubbish_content_name).size());

        // Only x is selected, so only x is deleted and only its 200 bytes are recorded.
        result.findViewById(R.id.id_activity_music_delete_layout).performClick();
        assertTrue(host.waitFor(() -> host.top() instanceof RubbishFinishActivity, 5_000));
        assertFalse(x.exists());
        assertTrue(y.exists());
        assertEquals(4, SettingPreference.getCleanDays());
        assertEquals(200L, (long) SettingPreference.getCleanRubbishSize());
    }

    @Test
    public void scanScreenClosedOrWithNothingFoundOpensNoResult() throws Exception {
        // 120 cache files of 100 bytes each give the scan something to find.
        for (int i = 0; i < 120; i++) AppHost.file(sdcard, "Android/data/com.example.game/cache/f" + i + ".tmp", 100);
        Activity main = home();
        // With the Choreographer paused, frame callbacks stop, so the scan screen stays up until
        // back is pressed.
        ShadowChoreographer.setPaused(true);
        main.findViewById(R.id.id_fragment_home_immediately_clean).performClick();
        host.follow();
        Activity scan = host.top();
        assertTrue(String.valueOf(scan), scan instanceof RubbishScanActivity);
        scan.findViewById(R.id.id_activity_toolbar_back).performClick();
        // A condition that is never true just lets 5 s pass, so a result screen opened late would
        // still be caught.
        host.waitFor(() -> false, 5_000);
        assertTrue(String.valueOf(host.top()), host.top() instanceof MainActivity);

        // With the Android folder gone the scan finds nothing, and opening the scan screen must
        // end back on MainActivity.
        AppHost.delete(new File(sdcard, "Android"));
        main.finish();
        host.follow();
        home();
        // Starting an activity from the application context requires FLAG_ACTIVITY_NEW_TASK.
        host.app.startActivity(new Intent(host.app, RubbishScanActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        host.waitFor(() -> false, 1_000);
        assertTrue(String.valueOf(host.top()), host.top() instanceof MainActivity);
    }

    /** MainActivity with its Home tab, given time for its scans, the manifest's services bound as Android binds them. */
    private Activity home() throws Exception {
        // Waits up to 20 s for HomeTest.scanned to report the Home tab's scans as done, and
        // returns the activity even if that wait times out.
        Activity main = host.main();
        host.waitFor(() -> HomeTest.scanned(main), 20_000);
        return main;
    }

    /**
     * Presses Home's clean button and waits up to 10 s for the result screen, which it returns as
     * the top activity.
     */
    private Activity scanFromHome() throws Exception {
        host.click(home().findViewById(R.id.id_fragment_home_immediately_clean));
        assertTrue(host.waitFor(() -> host.top() instanceof RubbishResultActivity, 10_000));
        return host.top();
    }

    /**
     * Collects, through AppHost.column, the text of the given view id in each row of the result
     * list.
     */
    private static List<String> rows(Activity screen, int id) {
        return AppHost.column(screen.findViewById(R.id.id_activity_rubbish_result_layout), id);
    }

    /**
     * The result-list row containing the given name, as AppHost.rowWith finds it.
     */
    private static View row(Activity screen, String name) {
        return AppHost.rowWith(screen.findViewById(R.id.id_activity_rubbish_result_layout), name);
    }

    /**
     * Throws ClassCastException if the view with this id is not a TextView.
     */
    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
