/*
 * Robolectric tests of the WeChat and QQ clean screens. Each test first resets the detail screen's
 * two static flags and calls AppHost.storage(). It then rebuilds the scanned folders with files of
 * known sizes and opens the detail screen from the Home card through an AppHost. The tests check
 * row texts, click buttons and read back the started intents, toasts and files on disk. Private
 * helpers read TextViews, the latest custom toast and, by reflection, the adapter's row list.
 */
package com.renlabex.cleaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.work.activity.ClearingActivity;
import com.renlabex.work.activity.DetailFileListActivity;
import com.renlabex.work.activity.MainActivity;
import com.renlabex.work.activity.RubbishFinishActivity;
import com.renlabex.work.activity.WchatClearDetailActivity;
import com.renlabex.work.activity.WebViewActivity;
import com.renlabex.work.model.WchatDetailInfo;
import com.renlabex.work.utils.SdcardScanUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;
import java.util.List;

/** WeChat and QQ clean: the Home card opens the detail's seven rows, the header clears the "other" files, the rows open file lists and the web page. */
@RunWith(RobolectricTestRunner.class)
public class WchatCleanTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Before
    public void freshProcess() {
        // These flags are static, so a value set by an earlier test in the same process could
        // remain; both are cleared before each test.
        WchatClearDetailActivity.isWchatClear = false;
        WchatClearDetailActivity.isQQClear = false;
        AppHost.storage();
    }

    @Test
    public void wechatDetailClearsOtherFilesToFinishScreen() throws Exception {
        // The folder is deleted and recreated, so only the files below count. Totals:
        // 3000+2048+5000+700 = 10748 B, and 10748/1024 ≈ 10.50KB; the cache file alone is
        // 3000/1024 ≈ 2.93KB.
        File root = fresh(SdcardScanUtils.WechatFilePath);
        File other = AppHost.file(root, "cache/x.dat", 3000);
        File image = AppHost.file(root, "image2/a.jpg", 2048);
        AppHost.file(root, "video/v.mp4", 5000);
        AppHost.file(root, "Download/d.txt", 700);
        AppHost host = new AppHost();
        Activity detail = openFromHome(host, R.id.id_fragment_home_tv_wchat, R.id.id_fragment_home_wechat);

        assertEquals("微信专清", text(detail, R.id.base_title_name));
        RecyclerView rows = detail.findViewById(R.id.wchat_detail_recycle);
        assertEquals(7, rows.getAdapter().getItemCount());
        View header = host.row(rows, 0);
        assertEquals("10.50KB", text(header, R.id.wchat_detail_item_tv_total));
        // The header's size is the "other" files only, here the cache file. Video shows 5000/1024
        // ≈ 4.88KB. The 700-byte document stays in bytes because it is under 1024. Audio has no
        // file, so it shows 0B.
        assertEquals("2.93KB", text(header, R.id.item_wchat_detail_file_tv_size));
        assertEquals("图片 2.00KB", kind(host.row(rows, 2)));
        assertEquals("视频文件 4.88KB", kind(host.row(rows, 3)));
        assertEquals("文档 700B", kind(host.row(rows, 4)));
        assertEquals("音频文件 0B", kind(host.row(rows, 5)));
        assertEquals(View.VISIBLE, host.row(rows, 6).findViewById(R.id.item_layout_h5_type).getVisibility());

        header.findViewById(R.id.item_wchat_detail_file_btn).performClick();
        // Clearing the header sets its size text to "0MB" at once, before the clearing screen
        // opens.
        assertEquals("0MB", text(host.row(rows, 0), R.id.item_wchat_detail_file_tv_size));
        assertTrue(host.waitFor(() -> host.top() instanceof ClearingActivity, 2_000));
        Activity clearing = host.top();
        assertTrue(host.waitFor(() -> host.top() instanceof RubbishFinishActivity, 15_000));
        // The clearing screen, still readable after the finish screen has replaced it, ends on the
        // size that was cleared. Only the cache file is gone; the image is kept and the static
        // "other" list is emptied.
        assertEquals("2.93KB", text(clearing, R.id.clearing_tv_size));
        assertFalse(other.exists());
        assertTrue(image.exists());
        assertTrue(SdcardScanUtils.wchat_otherList.isEmpty());
    }

    @Test
    public void kindRowsOpenFileListsAndH5RowTheWebPage() throws Exception {
        File root = fresh(SdcardScanUtils.WechatFilePath);
        AppHost.file(root, "image2/a.jpg", 2048);
        // A QQ file is made here so that the QQ card used later in this test has something to
        // show.
        AppHost.file(fresh(SdcardScanUtils.QQFilePath), "photo/q.png", 4096);
        AppHost host = new AppHost();
        Activity detail = openFromHome(host, R.id.id_fragment_home_tv_wchat, R.id.id_fragment_home_wechat);
        RecyclerView rows = detail.findViewById(R.id.wchat_detail_recycle);

        assertEquals("H5", rowData(rows).get(6).getHint());
        // Row 5 (audio) has no files, so its button only shows the "no files" toast.
        host.row(rows, 5).findViewById(R.id.item_wchat_main_simple_btn).performClick();
        assertEquals("暂无文件", toast());
        host.row(rows, 2).findViewById(R.id.item_wchat_main_simple_btn).performClick();
        // getNextStartedActivity removes the intent it returns, so each later call sees only
        // intents started after this one.
        Intent images = shadowOf(host.app).getNextStartedActivity();
        assertEquals(DetailFileListActivity.class.getName(), images.getComponent().getClassName());
        // The image row passes title "图片" and type "8" to the file list; the QQ image row below
        // passes type "12".
        assertEquals("图片 8", images.getStringExtra("title") + " " + images.getStringExtra("type"));
        host.row(rows, 6).findViewById(R.id.item_wchat_main_h5_btn).performClick();
        assertTrue(host.waitFor(() -> host.top() instanceof WebViewActivity, 2_000));
        assertEquals("微信专清", text(host.top(), R.id.base_title_name));
        host.top().finish();
        assertTrue(host.waitFor(() -> host.top() == detail, 2_000));

        detail.finish();
        // Finishing the detail screen goes back to Home. The QQ card is clicked only once its
        // button text reads "查看并清理".
        assertTrue(host.waitFor(() -> host.top() instanceof MainActivity && "查看并清理".equals(text(host.top(), R.id.id_fragment_home_tv_qq)), 5_000));
        host.top().findViewById(R.id.id_fragment_home_qq).performClick();
        assertTrue(host.waitFor(() -> host.top() instanceof WchatClearDetailActivity, 2_000));
        Activity qq = host.top();
        RecyclerView qqRows = qq.findViewById(R.id.wchat_detail_recycle);
        assertEquals("QQ专清", text(qq, R.id.base_title_name));
        assertEquals("按照联系人分类清理", rowData(qqRows).get(6).getHint());
        // For QQ, row 6 is the contact row, and its H5 layout is hidden.
        assertEquals(View.GONE, host.row(qqRows, 6).findViewById(R.id.item_layout_h5_type).getVisibility());
        host.row(qqRows, 2).findViewById(R.id.item_wchat_main_simple_btn).performClick();
        assertEquals("12", shadowOf(host.app).getNextStartedActivity().getStringExtra("type"));
        // The QQ folder holds only a photo and no "other" file, so the header button toasts and
        // starts nothing.
        host.row(qqRows, 0).findViewById(R.id.item_wchat_detail_file_btn).performClick();
        assertEquals("暂无文件", toast());
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void clearingCountsUpToEverySizeItIsGiven() {
        AppHost host = new AppHost();
        // Both a zero size and a size in GB are tried; the clearing screen must end showing
        // exactly the string it was given.
        for (String size : new String[]{"0M", "1.50GB"}) {
            Activity clearing = host.start(new Intent(host.app, ClearingActivity.class).putExtra("type", "0").putExtra("size", size));
            assertTrue(size, host.waitFor(() -> host.top() instanceof RubbishFinishActivity, 15_000));
            assertEquals(size, text(clearing, R.id.clearing_tv_size));
            host.top().finish();
            // The loop waits for the finish screen to close before the next start; the result is
            // not asserted.
            host.waitFor(() -> host.top() == null, 1_000);
        }
    }

    private static Activity openFromHome(AppHost host, int cardButton, int card) throws Exception {
        Activity main = host.main();
        // Waits up to 15 s for the card button's text before clicking, and fails if it never
        // appears.
        assertTrue(host.waitFor(() -> "查看并清理".equals(text(main, cardButton)), 15_000));
        main.findViewById(card).performClick();
        assertTrue(host.waitFor(() -> host.top() instanceof WchatClearDetailActivity, 2_000));
        return host.top();
    }

    @SuppressWarnings("unchecked")
    private static List<WchatDetailInfo> rowData(RecyclerView rows) throws Exception {
        // Reads the adapter's private field named "list"; renaming that field breaks this helper.
        Field list = rows.getAdapter().getClass().getDeclaredField("list");
        list.setAccessible(true);
        return (List<WchatDetailInfo>) list.get(rows.getAdapter());
    }

    private static String kind(View row) {
        return text(row, R.id.item_wchat_main_simple_tv_type) + " " + text(row, R.id.item_wchat_main_simple_tv_size);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    private static String toast() {
        // The app's toasts use a custom view with tv_content. With no toast shown, getLatestToast
        // gives null and this throws.
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }

    /**
     * Deletes the whole folder first, then recreates it empty, so leftovers from earlier tests
     * cannot change sizes or counts.
     */
    static File fresh(String path) {
        File dir = new File(path);
        AppHost.delete(dir);
        dir.mkdirs();
        return dir;
    }

}
