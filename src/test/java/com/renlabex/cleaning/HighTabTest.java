/*
 * Starts MainActivity and waits until its scans have filled the shared lists in SdcardScanUtils
 * and CleanerService's cache size. It then taps the second navigation item and reads the High
 * fragment's nested RecyclerViews, whose outer rows are groups and whose inner children are tiles.
 * route taps a tile and reports either the Intent it started (class, title and type extras) or the
 * text of the single toast it raised. The first test seeds files and an app cache so each function
 * has something to open. The second seeds nothing, so the cleaning functions toast instead.
 */
package com.renlabex.cleaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.StorageStats;
import android.app.usage.StorageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.os.Process;
import android.os.storage.StorageManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.work.activity.MainActivity;
import com.renlabex.work.service.CleanerService;
import com.renlabex.work.utils.SdcardScanUtils;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The High tab: twelve functions in three groups, each tap routed to its screen, toast or update check. */
@RunWith(RobolectricTestRunner.class)
public class HighTabTest {
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    @Before
    public void storage() {
        AppHost.storage();
    }

    @Test
    public void eachFunctionOpensItsScreenToastOrUpdateDialog() throws Exception {
        // Files go under the paths SdcardScanUtils scans, so each kind of list gets at least one
        // entry.
        File sd = new File(SdcardScanUtils.SDCardPath);
        AppHost.file(sd, "Documents/high.txt", 1000);
        AppHost.file(sd, "Movies/high.mp4", 200 * 1024);
        AppHost.file(sd, "Pictures/high.jpg", 200 * 1024);
        AppHost.file(sd, "Download/high.apk", 200 * 1024);
        // 60 MiB, to land in the big-file list.
        AppHost.file(sd, "Download/high.bin", 60L * 1024 * 1024);
        AppHost.file(new File(SdcardScanUtils.WechatFilePath), "high/w.jpg", 2048);
        AppHost.file(new File(SdcardScanUtils.QQFilePath), "high/q.jpg", 2048);
        PackageInfo notes = new PackageInfo();
        notes.packageName = "com.example.notes";
        notes.applicationInfo = new ApplicationInfo();
        notes.applicationInfo.packageName = notes.packageName;
        // The storageUuid must match the UUID passed to addStorageStats below, so the cache scan
        // finds 4096 bytes for this app.
        notes.applicationInfo.storageUuid = StorageManager.UUID_DEFAULT;
        AppHost host = new AppHost();
        shadowOf(host.app.getPackageManager()).installPackage(notes);
        StorageStats stats = new StorageStats();
        stats.cacheBytes = 4096;
        shadowOf((StorageStatsManager) host.app.getSystemService(Context.STORAGE_STATS_SERVICE))
                .addStorageStats(StorageManager.UUID_DEFAULT, notes.packageName, Process.myUserHandle(), stats);

        // Waits on every scan result some tile reads; a tile tapped before its list fills would
        // toast 暂无文件 instead of opening its screen.
        View high = highTab(host, () -> CleanerService.mCacheSize > 0 && !SdcardScanUtils.bigFileList.isEmpty() && !SdcardScanUtils.apkList.isEmpty()
                && !SdcardScanUtils.fileList.isEmpty() && !SdcardScanUtils.videoList.isEmpty() && !SdcardScanUtils.imageList.isEmpty()
                && !SdcardScanUtils.wchat_imageList.isEmpty() && !SdcardScanUtils.qq_imageList.isEmpty());
        assertEquals("高级功能", ((TextView) high.findViewById(R.id.base_title_name)).getText().toString());
        assertEquals("[手机优化:[垃圾清理, 微信清理, QQ清理], 手机管理:[软件卸载, 软件重制, 无用安装包, 病毒库更新, 文档管理, 视频管理, 图像管理, 大文件管理], 推荐使用:[检查更新]]",
                groups(host, high).toString());
        // The two trailing spaces mean the title and type extras are both empty strings, while
        // WeChat's title extra below is null.
        assertEquals("RubbishScanActivity  ", route(host, high, "垃圾清理"));
        // WeChat and QQ open the same screen; only the type extra differs, 0 or 1.
        assertEquals("WchatClearDetailActivity null 0", route(host, high, "微信清理"));
        assertEquals("WchatClearDetailActivity null 1", route(host, high, "QQ清理"));
        assertEquals("ApplicationListActivity null null", route(host, high, "软件卸载"));
        // A tile with no screen shows a toast, which route returns instead of a class name.
        assertEquals("敬请期待", route(host, high, "软件重制"));
        assertEquals("DetailFileListActivity 安装包 2", route(host, high, "无用安装包"));
        assertEquals("病毒库已是最新版本", route(host, high, "病毒库更新"));
        assertEquals("DetailFileListActivity 文档 3", route(host, high, "文档管理"));
        assertEquals("DetailFileListActivity 视频文件 6", route(host, high, "视频管理"));
        assertEquals("DetailFileListActivity 图片 0", route(host, high, "图像管理"));
        assertEquals("DetailFileListActivity 大文件 4", route(host, high, "大文件管理"));
        tile(host, high, "检查更新").performClick();
        // The update check finishes asynchronously, so this waits up to 10 s for its dialog before
        // reading the version text.
        assertTrue(host.waitFor(() -> AppHost.dialog() != null, 10_000));
        assertTrue(AppHost.texts(AppHost.dialog().getWindow().getDecorView()).contains("发现新版本 1.1.0"));
    }

    @Test
    public void cleaningFunctionsWithNothingFoundSayNoFiles() throws Exception {
        AppHost host = new AppHost();
        // A zero cache size and a hidden WeChat card show the scans have finished and found
        // nothing.
        View high = highTab(host, () -> CleanerService.mCacheSize == 0
                && host.top().findViewById(R.id.id_fragment_home_wechat).getVisibility() == View.GONE);
        assertEquals("暂无文件", route(host, high, "垃圾清理"));
        assertEquals("暂无文件", route(host, high, "微信清理"));
    }

    /** MainActivity's Home tab, its scans finished, then a tap on the High tab. */
    private static View highTab(AppHost host, BooleanSupplier scanned) throws Exception {
        MainActivity main = (MainActivity) host.main();
        assertTrue(host.waitFor(scanned, 15_000));
        ((ViewGroup) main.findViewById(R.id.id_main_navigation)).getChildAt(1).performClick();
        host.waitFor(() -> false, 500);
        AppHost.show(main);
        // requireView throws if the fragment's view was not created after the tab switch.
        return main.getSupportFragmentManager().findFragmentByTag("fragment1").requireView();
    }

    private static List<String> groups(AppHost host, View high) {
        RecyclerView groups = high.findViewById(R.id.high_recycle);
        List<String> out = new ArrayList<>();
        for (int g = 0; g < groups.getAdapter().getItemCount(); g++) {
            View group = host.row(groups, g);
            RecyclerView tiles = group.findViewById(R.id.item_high_recycle);
            List<String> names = new ArrayList<>();
            // Tiles are counted with getChildCount, so only laid-out tiles are listed; the show
            // call in highTab comes before this read.
            for (int i = 0; i < tiles.getChildCount(); i++) names.add(((TextView) tiles.getChildAt(i).findViewById(R.id.item_high_detail_tv)).getText().toString());
            out.add(((TextView) group.findViewById(R.id.item_high_tv_title)).getText() + ":" + names);
        }
        return out;
    }

    private static View tile(AppHost host, View high, String name) {
        RecyclerView groups = high.findViewById(R.id.high_recycle);
        for (int g = 0; g < groups.getAdapter().getItemCount(); g++) {
            RecyclerView tiles = host.row(groups, g).findViewById(R.id.item_high_recycle);
            for (int i = 0; i < tiles.getChildCount(); i++) {
                View tile = tiles.getChildAt(i);
                if (name.equals(((TextView) tile.findViewById(R.id.item_high_detail_tv)).getText().toString())) return tile.findViewById(R.id.item_high_detail_img);
            }
        }
        // Fails the test with the tile's name when no laid-out tile carries that text.
        throw new AssertionError("no tile " + name);
    }

    /** Taps a tile: the screen it starts (class, title, type), else the toast it shows. */
    private static String route(AppHost host, View high, String name) {
        int toasts = ShadowToast.shownToastCount();
        tile(host, high, name).performClick();
        host.idle();
        // getNextStartedActivity consumes the recorded Intent, so the next route call cannot see
        // this one.
        Intent started = shadowOf(host.app).getNextStartedActivity();
        if (started != null) {
            String screen = started.getComponent().getClassName();
            return screen.substring(screen.lastIndexOf('.') + 1) + " " + started.getStringExtra("title") + " " + started.getStringExtra("type");
        }
        // No screen started, so the tap must have shown exactly one new toast; its text is read
        // from the custom view's tv_content.
        assertEquals(name, toasts + 1, ShadowToast.shownToastCount());
        return ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_content)).getText().toString();
    }
}
