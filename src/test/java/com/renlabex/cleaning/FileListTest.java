/*
 * Writes files of set sizes under the shared storage root and starts MainActivity until the Home
 * cards report their scans done. It then opens DetailFileListActivity, either by tapping a card or
 * with a string "type" extra, and reads the list rows. Tests check the names and their order,
 * sizes in KB with two decimals, the selected-total text, and what delete removes on disk. Each
 * test gets fresh storage and a 2000dp-high screen, so the lists here have room to be laid out.
 */
package com.renlabex.cleaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.renlabex.work.activity.DetailFileListActivity;
import com.renlabex.work.activity.MainActivity;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/** The file lists by kind (DetailFileListActivity, types 0-16): what each scan puts there, largest first, select, select all, delete. */
@RunWith(RobolectricTestRunner.class)
public class FileListTest {
    /**
     * These are the detail TextViews of the nine Home cards; home(DETAILS) returns only when every
     * one reads 查看并清理.
     */
    private static final int[] DETAILS = {R.id.id_fragment_home_download_file_detail, R.id.id_fragment_home_tv_wchat, R.id.id_fragment_home_tv_qq,
            R.id.id_fragment_home_big_file_detail, R.id.id_fragment_home_image_detail, R.id.id_fragment_home_music_detail,
            R.id.id_fragment_home_file_detail, R.id.id_fragment_home_video_detail, R.id.id_fragment_home_apk_detail};
    private File sdcard;
    private final AppHost host = new AppHost();

    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Before
    public void storage() {
        sdcard = AppHost.storage();
        RuntimeEnvironment.setQualifiers("+h2000dp");
    }

    @Test
    public void imageCardListsLargestFirstSelectsAndDeletes() throws Exception {
        File a = AppHost.file(sdcard, "DCIM/a.jpg", 200_000);
        File b = AppHost.file(sdcard, "Pictures/b.png", 300_000);
        File c = AppHost.file(sdcard, "c.gif", 150_000);
        // Only the image card must be ready, since this test opens nothing else.
        Activity main = home(R.id.id_fragment_home_image_detail);
        host.click(main.findViewById(R.id.id_fragment_home_image));
        Activity list = host.top();
        assertTrue(String.valueOf(list), list instanceof DetailFileListActivity);
        assertEquals("图片", text(list, R.id.id_activity_chat_title));
        assertEquals("3个图片", text(list, R.id.id_item_detail_number));
        assertEquals(Arrays.asList("b.png", "a.jpg", "c.gif"), rows(list, R.id.id_item_detail_name));
        // Sizes are bytes over 1024: 300000 gives 292.97KB, 200000 gives 195.31KB (195.3125) and
        // 150000 gives 146.48KB (146.484...).
        assertEquals(Arrays.asList("292.97KB", "195.31KB", "146.48KB"), rows(list, R.id.id_item_detail_size));

        host.click(row(list, "a.jpg"));
        assertEquals("195.31KB", text(list, R.id.id_activity_music_delete_size));
        // Select all sums all three, 650000 bytes, which is 634.77KB.
        host.click(list.findViewById(R.id.id_activity_detail_select_all));
        assertEquals("634.77KB", text(list, R.id.id_activity_music_delete_size));
        // Tapping a selected row clears it: 500000 bytes remain, which is 488.28KB, so only a.jpg
        // and b.png get deleted.
        host.click(row(list, "c.gif"));
        assertEquals("488.28KB", text(list, R.id.id_activity_music_delete_size));
        host.click(list.findViewById(R.id.id_activity_music_delete_layout));
        assertFalse(a.exists() || b.exists());
        assertTrue(c.exists());
        assertEquals("文件已删除", ShadowToast.getTextOfLatestToast());
        // After the delete the header count drops to 1 and only c.gif is left; with nothing
        // selected, the delete button is disabled.
        assertEquals(Arrays.asList("1个图片", "c.gif"), AppHost.texts(list.findViewById(R.id.id_activity_music_detail_list)).subList(0, 2));
        assertFalse(list.findViewById(R.id.id_activity_music_delete_layout).isEnabled());

        host.click(list.findViewById(R.id.id_activity_detail_select_all));
        // Select all now covers only c.gif's 150000 bytes.
        assertEquals("146.48KB", text(list, R.id.id_activity_music_delete_size));
        AppHost.show(list);
    }

    @Test
    public void eachKindListsWhatItsScanTakes() throws Exception {
        AppHost.file(sdcard, "DCIM/photo.jpg", 300_000);
        AppHost.file(sdcard, "DCIM/thumb.png", 102_400);
        AppHost.file(sdcard, "DCIM/SHOT.JPG", 300_000);
        AppHost.file(sdcard, "DCIM/.trash/old.jpg", 300_000);
        AppHost.file(sdcard, "Music/song.mp3", 250_000);
        AppHost.file(sdcard, "Apps/game.apk", 400_000);
        AppHost.file(sdcard, "Download/tool.apk", 200_000);
        AppHost.file(sdcard, "Download/readme", 150_000);
        AppHost.file(sdcard, "Documents/report.pdf", 2048);
        AppHost.file(sdcard, "Documents/empty.txt", 0);
        AppHost.file(sdcard, "Movies/film.mp4", 350_000);
        // 50L << 20 is 50 MiB; type 4 must list huge.bin, one byte over, but not edge.bin at
        // exactly 50 MiB.
        AppHost.file(sdcard, "Movies/huge.bin", (50L << 20) + 1);
        AppHost.file(sdcard, "Movies/edge.bin", 50L << 20);
        AppHost.file(sdcard, "tencent/MicroMsg/wxacache/w.dat", 5000);
        AppHost.file(sdcard, "tencent/MicroMsg/Image/w.jpg", 1000);
        AppHost.file(sdcard, "tencent/MicroMsg/Video/w.mp4", 2000);
        AppHost.file(sdcard, "tencent/MicroMsg/Download/w.doc", 3000);
        AppHost.file(sdcard, "tencent/MicroMsg/Voice/w.mp3", 4000);
        AppHost.file(sdcard, "tencent/MobileQQ/q.png", 1100);
        AppHost.file(sdcard, "tencent/MobileQQ/q.avi", 2100);
        AppHost.file(sdcard, "tencent/MobileQQ/q.zip", 3100);
        AppHost.file(sdcard, "tencent/MobileQQ/q.wma", 4100);
        AppHost.file(sdcard, "tencent/MobileQQ/diskcache/q.amr", 5100);
        home(DETAILS);
        // Index is the type. Type 0 takes photo.jpg but not thumb.png (102400 bytes), the
        // upper-case SHOT.JPG or the file under .trash. Type 3 leaves out the zero-byte empty.txt.
        // Types 7 to 11 each take one MicroMsg folder and types 12 to 16 one MobileQQ file kind.
        List<List<String>> expected = Arrays.asList(
                Arrays.asList("photo.jpg"), Arrays.asList("song.mp3"), Arrays.asList("game.apk", "tool.apk"),
                Arrays.asList("q.zip", "w.doc", "report.pdf"), Arrays.asList("huge.bin"), Arrays.asList("tool.apk", "readme"),
                Arrays.asList("film.mp4"), Arrays.asList("w.dat"), Arrays.asList("w.jpg"), Arrays.asList("w.mp4"),
                Arrays.asList("w.doc"), Arrays.asList("w.mp3"), Arrays.asList("q.png"), Arrays.asList("q.avi"),
                Arrays.asList("q.zip"), Arrays.asList("q.wma"), Arrays.asList("q.amr"));
        for (int type = 0; type <= 16; type++) {
            Activity list = open(new Intent(host.app, DetailFileListActivity.class).putExtra("type", "" + type).putExtra("title", "kind" + type));
            assertEquals("type " + type, expected.get(type), rows(list, R.id.id_item_detail_name));
            // Back closes this list, so the next type opens over the Home screen rather than over
            // the previous list.
            host.click(list.findViewById(R.id.id_activity_toolbar_back));
        }
    }

    @Test
    public void emptyListDeletesNothingAndAFailedDeleteStillLeavesTheList() throws Exception {
        File moved = AppHost.file(sdcard, "Documents/a.txt", 10);
        File locked = AppHost.file(sdcard, "Documents/b.txt", 20);
        Activity main = home(R.id.id_fragment_home_file_detail);
        Activity empty = open(new Intent(host.app, DetailFileListActivity.class).putExtra("type", "1").putExtra("title", "音频文件"));
        // Type 1 (audio) finds nothing here, so the header reads 0 and select all totals 0B.
        assertEquals("0个音频文件", text(empty, R.id.id_item_detail_number));
        host.click(empty.findViewById(R.id.id_activity_detail_select_all));
        assertEquals("0B", text(empty, R.id.id_activity_music_delete_size));
        assertFalse(empty.findViewById(R.id.id_activity_music_delete_layout).isEnabled());
        int toasts = ShadowToast.shownToastCount();
        host.click(empty.findViewById(R.id.id_activity_music_delete_layout));
        // With the button disabled, a click must show no toast.
        assertEquals(toasts, ShadowToast.shownToastCount());
        host.click(empty.findViewById(R.id.id_activity_toolbar_back));

        host.click(main.findViewById(R.id.id_fragment_home_file));
        Activity list = host.top();
        assertEquals(Arrays.asList("b.txt", "a.txt"), rows(list, R.id.id_item_detail_name));
        // Both files vanish behind the list's back, and b.txt becomes a non-empty directory, which
        // File.delete cannot remove; after delete the list must still empty to 0个文档 and 0B.
        assertTrue(moved.delete() && locked.delete() && new File(locked, "inside").mkdirs());
        host.click(list.findViewById(R.id.id_activity_detail_select_all));
        host.click(list.findViewById(R.id.id_activity_music_delete_layout));
        assertTrue(locked.isDirectory());
        assertEquals("0个文档", text(list, R.id.id_item_detail_number));
        assertEquals("0B", text(list, R.id.id_activity_music_delete_size));
    }

    /** MainActivity with its Home tab once the given cards have their answer, the manifest's services bound as Android binds them. */
    private Activity home(int... details) throws Exception {
        Activity main = host.main();
        // Waits up to 20 s until each given card reads 查看并清理, which is the text a card shows once
        // its scan has answered.
        assertTrue(host.waitFor(() -> {
            for (int id : details) if (!text(main, id).equals("查看并清理")) return false;
            return true;
        }, 20_000));
        return main;
    }

    /** Starts a screen as the app's own jumps do, from the application with a new task. */
    private Activity open(Intent intent) {
        // NEW_TASK is required when starting an activity from the application context rather than
        // from an activity.
        host.app.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        // The condition never holds, so this waits the full 100 ms to let the new screen come up
        // before it is read.
        host.waitFor(() -> false, 100);
        return host.top();
    }

    private static List<String> rows(Activity screen, int id) {
        // Reads the text of the given view id in each row of the detail list.
        return AppHost.column(screen.findViewById(R.id.id_activity_music_detail_list), id);
    }

    private static View row(Activity screen, String name) {
        return AppHost.rowWith(screen.findViewById(R.id.id_activity_music_detail_list), name);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

}
