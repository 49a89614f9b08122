package com.renlabex.commen.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

import com.renlabex.commen.AppContext;

import java.io.File;

/**
 * Opens downloaded files with the system's apps.
 */
public class OpenFiles {

    /**
     * Hands the APK at path to the system installer. From Android 7 the file goes through the
     * app's FileProvider (authority: package name + ".fileprovider").
     */
    public static void openFile(String path) {
        Context context = AppContext.get();
        File file = new File(path);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // Needed because the application context, not an activity, starts the installer.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Uri uri;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            uri = FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", file);
            // Lets the installer read the content Uri.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
        } else {
            uri = Uri.fromFile(file);
        }
        intent.setDataAndType(uri, "application/vnd.android.package-archive");
        context.startActivity(intent);
    }
}
