/*
 * Drives the installed-application screen under Robolectric. Each test registers apps with the
 * shadow package manager, giving each a cache-dir file whose length becomes the shown size, then
 * starts the screen and reads its RecyclerView rows. Row 0 is a header holding the app count, so
 * app rows start at index 1. Tapping an uninstall button must start an ACTION_DELETE request for a
 * result, which the tests answer through the shadow activity. They then check whether the list
 * reloads without the app or keeps its apps.
 */
package com.renlabex.cleaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.renlabex.work.activity.ApplicationListActivity;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/** The uninstall list: installed apps with name, version and size; 卸载 asks the system and the list reloads. */
@RunWith(RobolectricTestRunner.class)
public class AppUninstallTest {
    @BeforeClass
    public static void backend() throws Exception {
        // JUnit runs this once for the class, before any test here creates its AppHost.
        AppHost.backend();
    }

    @Test
    public void listShowsInstalledAppsAndReloadsAfterUninstall() throws Exception {
        AppHost host = new AppHost();
        install(host, "com.example.notes", "便签", "2.1", 2 * 1024 * 1024, 0);
        install(host, "com.example.maps", "地图", "5.0", 1536 * 1024, 0);
        // This package has FLAG_SYSTEM set, so it must stay off the list, which holds only apps
        // whose flags clear that bit, as userApps computes.
        install(host, "com.example.system", "系统服务", "1", 1024, ApplicationInfo.FLAG_SYSTEM);
        Activity screen = host.start(new Intent(host.app, ApplicationListActivity.class));
        RecyclerView list = screen.findViewById(R.id.id_activity_application_list);

        List<String> apps = loaded(host, list);
        // The expected list comes from the package manager's own order, so the screen must keep
        // that order as well as the same names.
        assertEquals(userApps(host), apps);
        assertFalse(apps.contains("系统服务"));
        assertEquals(apps.size() + "个应用", ((TextView) host.row(list, 0).findViewById(R.id.id_item_detail_number)).getText().toString());
        View notes = host.row(list, apps.indexOf("便签") + 1);
        // Sizes are bytes over 1024 squared with one decimal: 2*1024*1024 gives 2.0M and 1536*1024
        // gives 1.5M.
        assertEquals("[便签, 版本 : 2.1, 大小 : 2.0M, 卸载]", AppHost.texts(notes).toString());
        assertEquals("[地图, 版本 : 5.0, 大小 : 1.5M, 卸载]", AppHost.texts(host.row(list, apps.indexOf("地图") + 1)).toString());

        notes.findViewById(R.id.id_item_application_unload).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_DELETE, asked.intent.getAction());
        assertEquals(Uri.parse("package:com.example.notes"), asked.intent.getData());
        // The package is removed before the result arrives, because the reload after RESULT_OK
        // reads the package manager again; without this the app would still be listed.
        shadowOf(host.app.getPackageManager()).deletePackage("com.example.notes");
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_OK, null);
        List<String> after = loaded(host, list);
        assertFalse(after.contains("便签"));
        assertEquals(userApps(host), after);
        assertEquals((apps.size() - 1) + "个应用", ((TextView) host.row(list, 0).findViewById(R.id.id_item_detail_number)).getText().toString());
    }

    @Test
    public void cancelledUninstallKeepsTheAppAndAMissingApkCountsZero() throws Exception {
        AppHost host = new AppHost();
        // A negative size writes no file, so sourceDir points at a path that does not exist, and
        // the row must show 0.0M.
        install(host, "com.example.gone", "无包", "3.0", -1, 0);
        Activity screen = host.start(new Intent(host.app, ApplicationListActivity.class));
        RecyclerView list = screen.findViewById(R.id.id_activity_application_list);
        List<String> apps = loaded(host, list);
        View gone = host.row(list, apps.indexOf("无包") + 1);
        assertEquals("大小 : 0.0M", ((TextView) gone.findViewById(R.id.id_item_application_size)).getText().toString());

        gone.findViewById(R.id.id_item_application_unload).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(screen).getNextStartedActivityForResult();
        shadowOf(screen).receiveResult(asked.intent, Activity.RESULT_CANCELED, null);
        // A cancelled result still brings up the loading dialog, so loaded must wait for it to
        // close and then find the same apps.
        assertTrue(AppHost.dialog() != null);
        assertEquals(apps, loaded(host, list));
    }

    /**
     * A negative apkBytes skips the file but still sets sourceDir to its path, which is how a
     * missing APK is modelled.
     */
    private static void install(AppHost host, String pkg, String label, String version, long apkBytes, int flags) throws Exception {
        PackageInfo info = new PackageInfo();
        info.packageName = pkg;
        info.versionName = version;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = pkg;
        info.applicationInfo.nonLocalizedLabel = label;
        info.applicationInfo.flags = flags;
        File apk = new File(host.app.getCacheDir(), pkg + ".apk");
        if (apkBytes >= 0) {
            AppHost.file(host.app.getCacheDir(), pkg + ".apk", apkBytes);
        }
        info.applicationInfo.sourceDir = apk.getPath();
        shadowOf(host.app.getPackageManager()).installPackage(info);
    }

    private static List<String> userApps(AppHost host) {
        PackageManager pm = host.app.getPackageManager();
        List<String> names = new ArrayList<>();
        for (PackageInfo p : pm.getInstalledPackages(0)) {
            if ((p.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 0) names.add(p.applicationInfo.loadLabel(pm).toString());
        }
        return names;
    }

    /** Waits for the loading dialog to close, then reads each app row's name. */
    private static List<String> loaded(AppHost host, RecyclerView list) {
        // Waits up to 5 s until no dialog is showing and the adapter has at least the header; the
        // loop below then starts at 1 to skip that header.
        assertTrue(host.waitFor(() -> AppHost.dialog() == null && list.getAdapter().getItemCount() > 0, 5_000));
        List<String> names = new ArrayList<>();
        for (int i = 1; i < list.getAdapter().getItemCount(); i++) {
            names.add(((TextView) host.row(list, i).findViewById(R.id.id_item_application_title)).getText().toString());
        }
        return names;
    }
}
