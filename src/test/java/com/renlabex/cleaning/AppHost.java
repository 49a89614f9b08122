package com.renlabex.cleaning;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.graphics.SurfaceTexture;
import android.os.Environment;
import android.os.Looper;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

import com.renlabex.work.activity.MainActivity;

import server.BackendServer;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;
import java.util.function.BooleanSupplier;

/**
 * The host's part of a run under Robolectric, and no more: it starts the manifest's LAUNCHER
 * activity (Robolectric has already created the manifest's Application), starts each activity the
 * app asks for, hands results back, grants the permissions the app requests, lets time pass on the
 * main looper while background threads work, and prints each screen with its visible texts.
 */
public final class AppHost {
    /** Points the app at the backend stand-in: the one given by -Dbackend.url, else one started here. */
    public static void backend() throws Exception {
        // An explicit -Dbackend.url wins. Port 0 lets the system pick a free port.
        if (System.getProperty("backend.url") == null) {
            System.setProperty("backend.url", BackendServer.start(0, Paths.get("stubs/server/example")).url());
        }
    }

    public final Application app = RuntimeEnvironment.getApplication();
    /**
     * The top activity comes first. intents holds each one's starting intent at the same depth.
     */
    private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
    private final Deque<Intent> intents = new ArrayDeque<>();
    /**
     * The last request answered, compared by identity so that no request is answered twice.
     */
    private Object lastPermissionRequest;
    /** Whether the user grants the permissions the app asks for. */
    public boolean grant = true;

    /** Starts the app from its LAUNCHER activity, as a user does. */
    public Activity launch() throws Exception {
        // Disk figures and services are set up before the first activity, which may read storage
        // or bind at once.
        disks();
        services();
        return start(new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.getPackageName()));
    }

    /** MainActivity from its intent, as after the first run, with the services bound. */
    public Activity main() throws Exception {
        disks();
        services();
        return start(new Intent(app, MainActivity.class));
    }

    /** Starts the manifest's services and hands their binders to whoever binds them. */
    private void services() throws Exception {
        for (ServiceInfo info : app.getPackageManager().getPackageInfo(app.getPackageName(), PackageManager.GET_SERVICES).services) {
            Service service = Robolectric.setupService(Class.forName(info.name).asSubclass(Service.class));
            // Robolectric hands a binder to bindService only when it is registered for that
            // component. Here it is the binder of the service just created.
            shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, info.name), service.onBind(new Intent()));
        }
    }

    /** The device's external storage, which Android names in EXTERNAL_STORAGE: mounted and emptied. */
    public static File storage() {
        String path = System.getenv("EXTERNAL_STORAGE");
        // Without the variable there is no folder to set up, so the test stops here.
        if (path == null) throw new AssertionError("the test JVM needs EXTERNAL_STORAGE, the storage folder Android names");
        File sdcard = new File(path);
        // Emptied first so that files from an earlier test do not count.
        delete(sdcard);
        sdcard.mkdirs();
        ShadowEnvironment.setExternalStorageDirectory(sdcard.toPath());
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // The storage folder may have changed, so its StatFs figures are registered again.
        disks();
        return sdcard;
    }

    /** The device's part: StatFs answers for the storage folder and the system partition with the figures of the disks that hold them. */
    private static void disks() {
        disk(Environment.getExternalStorageDirectory(), Environment.getExternalStorageDirectory());
        disk(Environment.getRootDirectory(), new File("/"));
    }

    private static void disk(File path, File onDisk) {
        // Counts are in Robolectric's block size and cast to int. At 4096-byte blocks, 500 GB is
        // about 122 million blocks, and an int holds up to about 8.8 TB.
        ShadowStatFs.registerStats(path, (int) (onDisk.getTotalSpace() / ShadowStatFs.BLOCK_SIZE),
                (int) (onDisk.getFreeSpace() / ShadowStatFs.BLOCK_SIZE), (int) (onDisk.getUsableSpace() / ShadowStatFs.BLOCK_SIZE));
    }

    /** A file of the given length under dir, its folders made. */
    public static File file(File dir, String name, long length) throws IOException {
        File file = new File(dir, name);
        file.getParentFile().mkdirs();
        try (RandomAccessFile out = new RandomAccessFile(file, "rw")) {
            // setLength sizes the file without writing its bytes, so large files cost little.
            out.setLength(length);
        }
        return file;
    }

    public static void delete(File file) {
        // Depth first, so a folder is deleted only after its children. A plain file has none and
        // is deleted at once.
        File[] children = file.listFiles();
        if (children != null) for (File child : children) delete(child);
        file.delete();
    }

    /**
     * The window's part: a hardware-accelerated window gives each attached TextureView a SurfaceTexture on its first
     * draw and tells its listener; Robolectric draws nothing, so it is done here. True when one is attached below view.
     */
    public static boolean surfaced(View view) {
        if (view instanceof TextureView) {
            TextureView texture = (TextureView) view;
            // Done once per view. A view that already has a texture, or has no listener, is left
            // alone.
            if (texture.isAttachedToWindow() && texture.getSurfaceTexture() == null && texture.getSurfaceTextureListener() != null) {
                // false selects the normal mode, not single-buffer mode.
                SurfaceTexture surface = new SurfaceTexture(false);
                texture.setSurfaceTexture(surface);
                texture.getSurfaceTextureListener().onSurfaceTextureAvailable(surface, texture.getWidth(), texture.getHeight());
            }
            return texture.isAttachedToWindow();
        }
        boolean found = false;
        if (view instanceof ViewGroup) {
            // |= keeps searching after a find, so every attached TextureView gets its texture.
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) found |= surfaced(((ViewGroup) view).getChildAt(i));
        }
        return found;
    }

    public Activity top() {
        return stack.isEmpty() ? null : stack.peek().get();
    }

    public Activity start(Intent intent) {
        ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
        if (info == null) throw new AssertionError("no activity for " + intent);
        try {
            Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
            // The activity below pauses before the new one is created, as on a device.
            if (!stack.isEmpty()) stack.peek().pause();
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent);
            stack.push(controller);
            intents.push(intent);
            // setup runs create, start, resume and visible, and then the looper drains what they
            // posted.
            controller.setup();
            idle();
            show(controller.get());
            return controller.get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper, time passing by small steps, until done holds or millis of app time have passed. */
    public boolean waitFor(BooleanSupplier done, long millis) {
        // Each step counts as 50 ms of app time, so 5,000 ms is 100 steps.
        for (long t = 0; t < millis; t += 50) {
            idle();
            follow();
            if (done.getAsBoolean()) return true;
            try {
                // The real sleep gives background threads a moment. The app clock itself moves
                // only by idleFor.
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        // A last check after the time runs out, so a condition met on the final step still counts.
        idle();
        return done.getAsBoolean();
    }

    /** The row at position of a list, scrolled to. */
    public View row(RecyclerView list, int position) {
        // Scrolling binds the row later, so the wait drains layout before looking.
        list.scrollToPosition(position);
        if (!waitFor(() -> list.findViewHolderForAdapterPosition(position) != null, 2_000)) throw new AssertionError("no row " + position);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** A tap on view, then a moment for what it starts. */
    public void click(View view) {
        view.performClick();
        waitFor(() -> false, 100);
    }

    /** The texts of the view id in each row the list shows. */
    public static List<String> column(RecyclerView list, int id) {
        List<String> out = new ArrayList<>();
        // Only rows laid out now are read, not the whole adapter.
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView text = list.getChildAt(i).findViewById(id);
            if (text != null) out.add(text.getText().toString());
        }
        return out;
    }

    /** The shown row with the given text, or null. */
    public static View rowWith(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) return list.getChildAt(i);
        }
        return null;
    }

    public void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Does what Android does after the app acted: starts what it started, ends what it finished, answers permission requests. */
    public void follow() {
        // Loops until a pass does nothing, since each step can cause another, for example a finish
        // that starts a new activity.
        for (boolean acted = true; acted; ) {
            acted = false;
            Activity top = top();
            if (top == null) return;
            ShadowActivity shadow = shadowOf(top);
            Iterator<ActivityController<? extends Activity>> under = stack.iterator();
            Iterator<Intent> underIntents = intents.iterator();
            // Skips the top, so only covered activities are checked here. stack and intents move
            // in step.
            under.next();
            underIntents.next();
            while (under.hasNext()) {
                ActivityController<? extends Activity> below = under.next();
                underIntents.next();
                if (below.get().isFinishing()) {
                    // Covered, so already paused: Android ends it where it stands, its result going nowhere.
                    under.remove();
                    underIntents.remove();
                    below.stop().destroy();
                    acted = true;
                }
            }
            ShadowActivity.PermissionsRequest request = shadow.getLastRequestedPermission();
            // The same request object means it was already answered, so each request is answered
            // once.
            if (request != null && request != lastPermissionRequest) {
                lastPermissionRequest = request;
                // Granted in the shadow too, so later permission checks agree with the result.
                if (grant) shadowOf(app).grantPermissions(request.requestedPermissions);
                int[] results = new int[request.requestedPermissions.length];
                java.util.Arrays.fill(results, grant ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED);
                top.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, results);
                acted = true;
            }
            Intent next = shadowOf(app).getNextStartedActivity();
            // Only activities of this app are started. An intent for another app is taken off and
            // dropped.
            if (next != null && app.getPackageManager().resolveActivity(next, 0) != null
                    && app.getPackageName().equals(app.getPackageManager().resolveActivity(next, 0).activityInfo.packageName)) {
                start(next);
                acted = true;
            } else if (top.isFinishing()) {
                ActivityController<? extends Activity> done = stack.pop();
                Intent doneIntent = intents.pop();
                done.pause().stop().destroy();
                if (!stack.isEmpty()) {
                    try {
                        // Hands the result to the activity now on top, keyed by the finished one's
                        // intent.
                        shadowOf(top()).receiveResult(doneIntent, shadow.getResultCode(), shadow.getResultIntent());
                    } catch (RuntimeException startedWithoutAskingForAResult) {
                        // nothing to hand back
                    }
                    // A top that is also finishing is not resumed, and the next pass pops it.
                    if (!top().isFinishing()) stack.peek().resume();
                    idle();
                    show(top());
                }
                acted = true;
            }
        }
    }

    public static Dialog dialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Only a dialog still showing counts, so a dismissed latest dialog gives null.
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    /** Prints a screen: its activity, its visible texts and those of a dialog over it. */
    public static void show(Activity activity) {
        System.out.println("[" + activity.getClass().getSimpleName() + "] " + texts(activity.getWindow().getDecorView()));
        Dialog dialog = dialog();
        if (dialog != null) System.out.println("  [dialog] " + texts(dialog.getWindow().getDecorView()));
    }

    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out);
        return out;
    }

    private static void collect(View view, List<String> out) {
        // Invisible and gone views are skipped along with all their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Empty texts are left out so the list holds only what can be read on screen.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), out);
        }
    }
}
