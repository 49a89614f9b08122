/*
 * Robolectric tests cover the update check started from the Me tab: the app reads the backend's
 * version, shows an update dialog, enqueues the APK through DownloadManager and then starts a view
 * intent for the installer. The DownloadManager here only records requests, so the test fetches
 * the file from the backend itself and marks the request complete. SystemDownloads answers the
 * app's queries about a download's file path. settle moves the main looper forward in 50 ms steps
 * while giving background threads real time. Other tests cover the no-update toast, closing the
 * optional dialog, the forced dialog that cannot be closed, and a download that fails or is
 * removed.
 */
package com.renlabex.cleaning;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DownloadManager;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.Button;
import android.widget.Toast;

import com.renlabex.work.utils.update.UpdateVersionManager;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.InputStream;
import java.net.URL;
import java.nio.file.Files;
import java.nio.file.StandardCopyOption;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

/** The update check from the Me tab: the backend's version, the dialog, the download through DownloadManager, the installer. */
@RunWith(RobolectricTestRunner.class)
public class UpdateTest {
    /**
     * Starts the backend once for the whole class.
     */
    @BeforeClass
    public static void backend() throws Exception {
        AppHost.backend();
    }

    /** The system's download provider: the file of download ID for content://downloads/all_downloads/ID. */
    public static class SystemDownloads extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            DownloadManager dm = (DownloadManager) RuntimeEnvironment.getApplication().getSystemService(Context.DOWNLOAD_SERVICE);
            MatrixCursor cursor = new MatrixCursor(new String[]{"_data"});
            DownloadManager.Request request = shadowOf(dm).getRequest(ContentUris.parseId(uri));
            if (request != null) cursor.addRow(new Object[]{shadowOf(request).getDestination().getPath()});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Each test instance gets its own AppHost, and downloads is that app's DownloadManager, read
     * through its shadow.
     */
    private final AppHost host = new AppHost();
    private final DownloadManager downloads = (DownloadManager) host.app.getSystemService(Context.DOWNLOAD_SERVICE);

    /**
     * Opens the Me tab, presses update, waits up to 10 s for a dialog and returns the dialog that
     * was shown.
     */
    private Dialog checkUpdate() throws Exception {
        MeTest.openMe(host).findViewById(R.id.id_fragment_me_update).performClick();
        assertTrue(host.waitFor(() -> AppHost.dialog() != null, 10_000));
        Dialog update = AppHost.dialog();
        AppHost.show(host.top());
        return update;
    }

    /** The download the app enqueued last, as the system's DownloadManager holds it. */
    private DownloadManager.Request lastDownload() {
        // Takes the largest COLUMN_ID among all downloads as the latest one, e.g. IDs 1 and 2 give
        // 2; with no downloads the ID stays -1 and null is returned.
        long id = -1;
        try (Cursor c = downloads.query(new DownloadManager.Query())) {
            while (c.moveToNext()) id = Math.max(id, c.getLong(c.getColumnIndexOrThrow(DownloadManager.COLUMN_ID)));
        }
        return id < 0 ? null : shadowOf(downloads).getRequest(id);
    }

    /** Lets time pass, background threads work, without starting what the app starts. */
    private boolean settle(BooleanSupplier done, long millis) {
        for (long t = 0; t < millis; t += 50) {
            host.idle();
            if (done.getAsBoolean()) return true;
            try { Thread.sleep(10); } catch (InterruptedException e) { throw new AssertionError(e); }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        return done.getAsBoolean();
    }

    /**
     * Only toasts with a non-null view are searched, and each is matched by the texts inside that
     * view.
     */
    private boolean toasted(String text) {
        for (Toast toast : shadowOf(host.app).getShownToasts()) {
            if (toast.getView() != null && AppHost.texts(toast.getView()).contains(text)) return true;
        }
        return false;
    }

    /**
     * True only for a non-null dialog that is still showing and contains the text somewhere in its
     * window.
     */
    private static boolean shows(Dialog dialog, String text) {
        return dialog != null && dialog.isShowing() && AppHost.texts(dialog.getWindow().getDecorView()).contains(text);
    }

    @Test
    public void newerVersionDownloadsAndOpensInstaller() throws Exception {
        // Registers SystemDownloads under the "downloads" authority, for this test only.
        Robolectric.setupContentProvider(SystemDownloads.class, "downloads");
        Dialog update = checkUpdate();
        // Version 1.1.0 and its notes come from the backend.
        assertEquals(java.util.Arrays.asList("发现新版本 1.1.0", "示例更新", "立即更新"), AppHost.texts(update.getWindow().getDecorView()));
        update.findViewById(R.id.id_dialog_update_version_btn).performClick();
        host.idle();
        Dialog progress = AppHost.dialog();
        assertTrue(shows(progress, "正在更新"));
        DownloadManager.Request request = lastDownload();
        assertNotNull(request);
        // The APK URL is the backend.url system property followed by files/cleaning-1.1.0.apk.
        assertEquals(System.getProperty("backend.url") + "files/cleaning-1.1.0.apk", shadowOf(request).getUri().toString());
        // The request is only recorded, so the test writes the file to its destination itself and
        // then reports all bytes received and a successful status.
        File apk = new File(shadowOf(request).getDestination().getPath());
        apk.getParentFile().mkdirs();
        try (InputStream in = new URL(shadowOf(request).getUri().toString()).openStream()) {
            Files.copy(in, apk.toPath(), StandardCopyOption.REPLACE_EXISTING);
        }
        shadowOf(request).setTotalSize(apk.length());
        shadowOf(request).setBytesSoFar(apk.length());
        shadowOf(request).setStatus(DownloadManager.STATUS_SUCCESSFUL);
        // Each startedViews call takes intents off the started queue, so those seen are kept
        // across rounds and none are lost between checks.
        List<Intent> views = new ArrayList<>();
        assertTrue(settle(() -> {
            views.addAll(startedViews());
            return !views.isEmpty() && shows(AppHost.dialog(), "下载成功");
        }, 15_000));
        AppHost.show(host.top());
        // When the success dialog appears, the progress dialog must already be closed.
        assertFalse(progress.isShowing());
        assertInstalls(views);
        // The success dialog's positive button must start the installer once more.
        Button install = ((AlertDialog) AppHost.dialog()).getButton(DialogInterface.BUTTON_POSITIVE);
        assertEquals("安装", install.getText().toString());
        install.performClick();
        host.idle();
        assertInstalls(startedViews());
    }

    /** One view intent: the installer for the downloaded APK. */
    private static void assertInstalls(List<Intent> views) {
        assertEquals(1, views.size());
        assertEquals("application/vnd.android.package-archive", views.get(0).getType());
        assertEquals("content://com.renlabex.cleaning.fileprovider/download/com.renlabex.cleaning.apk", views.get(0).getData().toString());
    }

    /**
     * Takes every queued started activity off the shadow's queue until none is left, keeps only
     * ACTION_VIEW intents and drops the rest.
     */
    private List<Intent> startedViews() {
        List<Intent> views = new ArrayList<>();
        for (Intent i; (i = shadowOf(host.app).getNextStartedActivity()) != null; ) {
            if (Intent.ACTION_VIEW.equals(i.getAction())) views.add(i);
        }
        return views;
    }

    @Test
    public void noNewerVersionSaysSo() throws Exception {
        // With the installed versionCode raised to 2, the check must only show a toast and no
        // dialog.
        shadowOf(host.app.getPackageManager()).getInternalMutablePackageInfo(host.app.getPackageName()).versionCode = 2;
        MeTest.openMe(host).findViewById(R.id.id_fragment_me_update).performClick();
        assertTrue(host.waitFor(() -> toasted("暂无更新"), 10_000));
        assertEquals(null, AppHost.dialog());
    }

    @Test
    public void closingOptionalUpdateIsNotNoUpdate() throws Exception {
        Dialog update = checkUpdate();
        // Pressing back closes the optional dialog and must not be reported as having no update.
        update.onBackPressed();
        host.idle();
        assertFalse(update.isShowing());
        assertFalse(toasted("暂无更新"));
    }

    @Test
    public void forcedUpdateStaysOpen() throws Exception {
        Activity main = host.main();
        // Shows the mandatory dialog directly, without asking the backend for a version.
        new UpdateVersionManager(main).showMandatoryUpdateDialog("发现新版本", "必须更新");
        host.idle();
        Dialog update = AppHost.dialog();
        update.onBackPressed();
        long now = SystemClock.uptimeMillis();
        // A touch at (-100, -100) lies outside the dialog; neither it nor back may close the
        // dialog.
        update.onTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, -100, -100, 0));
        host.idle();
        assertTrue(update.isShowing());
    }

    @Test
    public void failedOrRemovedDownloadEndsProgress() throws Exception {
        Dialog update = checkUpdate();
        update.findViewById(R.id.id_dialog_update_version_btn).performClick();
        host.idle();
        Dialog failed = AppHost.dialog();
        // A failed status must close the progress dialog and show the network error toast.
        shadowOf(lastDownload()).setStatus(DownloadManager.STATUS_FAILED);
        assertTrue(settle(() -> !failed.isShowing(), 15_000));
        assertTrue(ShadowToast.showedToast("下载出错,请检查网络后重试"));
        // The version dialog stays usable after a failure, so a second press starts a new
        // download.
        update.findViewById(R.id.id_dialog_update_version_btn).performClick();
        host.idle();
        Dialog removed = AppHost.dialog();
        assertTrue(shows(removed, "正在更新"));
        // The count is saved so the test can check that removing the download adds exactly one
        // toast.
        int toasts = ShadowToast.shownToastCount();
        // A removed download is treated like a failure: progress closes with the same error toast
        // and no success dialog appears.
        downloads.remove(shadowOf(lastDownload()).getId());
        assertTrue(settle(() -> !removed.isShowing(), 15_000));
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("下载出错,请检查网络后重试", ShadowToast.getTextOfLatestToast());
        assertFalse(shows(AppHost.dialog(), "下载成功"));
    }
}
