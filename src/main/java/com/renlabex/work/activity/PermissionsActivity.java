/*
 * Checks, and if needed requests, the permission set that SplashPresenter supplies. It reports to
 * the caller through setResult: PERMISSIONS_GRANTED when all are held, PERMISSIONS_DENIED when the
 * user quits. onResume does the check. onRequestPermissionsResult either finishes or shows a
 * dialog naming the missing permissions, with a button to the system settings page. isRequireCheck
 * and isAlertDialogShow decide whether onResume checks again. Two back presses within one second
 * leave with PERMISSIONS_DENIED.
 */
package com.renlabex.work.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityCompat;

import com.badoo.mobile.util.WeakHandler;
import com.renlabex.commen.base.BaseActivity;
import com.renlabex.commen.utils.Utils;
import com.renlabex.work.R;
import com.renlabex.work.presenter.SplashPresenter;

import java.util.List;

public class PermissionsActivity extends BaseActivity {
    public static final String EXTRA_PERMISSIONS = "com.renlabex.cleaning.permission.extra_permission";
    private static final String PACKAGE_URL_SCHEME = "package:";
    /**
     * Result codes the caller receives through setResult.
     */
    public static final int PERMISSIONS_DENIED = 1;
    public static final int PERMISSIONS_GRANTED = 0;
    /**
     * Sent with requestPermissions and compared in onRequestPermissionsResult.
     */
    private static final int PERMISSION_REQUEST_CODE = 0;
    /**
     * Built once by createDialog and reused. Each showMissingPermissionDialog call sets a fresh
     * message before showing it.
     */
    private AlertDialog.Builder alertBuilder;
    /**
     * True while the missing-permission dialog is up; onResume skips the check while it is set.
     */
    private boolean isAlertDialogShow;
    /**
     * When false, the next onResume skips the check once and sets it back to true.
     */
    private boolean isRequireCheck;
    private Runnable mResetRunnable;
    /**
     * Count of recent back presses, set back to zero by mResetRunnable.
     */
    private int mOnbackClickNum = 0;
    private WeakHandler mWeakHandler;

    @Override
    public void before() {
        super.before();
        if (getIntent() != null) {
            getIntent().hasExtra(EXTRA_PERMISSIONS);
        }
        this.setNeedGoneNavigationBar(true);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
    }

    @Override
    public int layoutID() {
        return R.layout.activity_splash;
    }

    @Override
    public void init() {
        this.mWeakHandler = new WeakHandler();
        this.isRequireCheck = true;
    }

    private void createDialog() {
        // Quit returns PERMISSIONS_DENIED and finishes. The settings button opens the app settings
        // page. The key listener returns true for BACK, consuming it, and with
        // setCancelable(false) the dialog closes only through a button.
        this.alertBuilder = new AlertDialog.Builder(this).setTitle(R.string.permission_help).setNegativeButton(R.string.permission_quit, (dialog, which) -> {
            PermissionsActivity.this.setResult(PERMISSIONS_DENIED);
            PermissionsActivity.this.isAlertDialogShow = false;
            PermissionsActivity.this.finish();
        }).setPositiveButton(R.string.permission_setting, (dialog, which) -> {
            PermissionsActivity.this.isAlertDialogShow = false;
            dialog.dismiss();
            PermissionsActivity.this.startAppSettings();
        }).setOnKeyListener((dialog, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK).setCancelable(false);
    }

    /**
     * Opens the system details page for this package through a "package:" URI. Returning from it
     * triggers onResume, which checks again.
     */
    private void startAppSettings() {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.parse(PACKAGE_URL_SCHEME + getPackageName()));
        startActivity(intent);
    }

    @Override
    public void onBackPressed() {
        this.mOnbackClickNum++;
        // Two back presses within 1 s exit with PERMISSIONS_DENIED. A single press only starts the 1 s reset
        // timer.
        if (this.mOnbackClickNum >= 2) {
            setResult(PERMISSIONS_DENIED);
            this.isAlertDialogShow = false;
            if (this.mResetRunnable != null) {
                this.mWeakHandler.removeCallbacks(this.mResetRunnable);
            }
            finish();
            return;
        }
        // Built once so removeCallbacks can find the same instance when a second press arrives.
        if (this.mResetRunnable == null) {
            this.mResetRunnable = new Runnable() {
                public void run() {
                    PermissionsActivity.this.mOnbackClickNum = 0;
                }
            };
        }
        this.mWeakHandler.postDelayed(this.mResetRunnable, 1000);
    }

    private void showMissingPermissionDialog() {
        String missingPermissions = "";
        // Builds the message from labels for the four permissions named below. Others add no text.
        // With storage and phone missing, both labels are joined without a separator and passed
        // into permission_help_text.
        List<String> normalPermission = Utils.noPermissions(getPermissions());
        for (String permission : normalPermission) {
            if (TextUtils.equals(permission, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                missingPermissions = missingPermissions + getString(R.string.permission_sdcard_str);
            } else if (TextUtils.equals(permission, Manifest.permission.READ_PHONE_STATE)) {
                missingPermissions = missingPermissions + getString(R.string.permission_phone_str);
            } else if (TextUtils.equals(permission, Manifest.permission.ACCESS_COARSE_LOCATION)) {
                missingPermissions = missingPermissions + getString(R.string.permission_soarse_location_str);
            } else if (TextUtils.equals(permission, Manifest.permission.ACCESS_FINE_LOCATION)) {
                missingPermissions = missingPermissions + getString(R.string.permission_fine_location_str);
            }
        }
        if (this.alertBuilder == null) {
            createDialog();
        }
        this.alertBuilder.setMessage(getString(R.string.permission_help_text, missingPermissions));
        this.alertBuilder.show();
        // Set after showing, so the onResume that follows the system request dialog does not
        // request again.
        this.isAlertDialogShow = true;
    }

    @NonNull
    private String[] getPermissions() {
        getIntent().getStringArrayListExtra(EXTRA_PERMISSIONS);
        return SplashPresenter.Companion.getPERMISSIONS();
    }

    private void requestPermissions(String... permissions) {
        ActivityCompat.requestPermissions(this, permissions, PERMISSION_REQUEST_CODE);
    }

    /**
     * Reports success to the caller and closes, ending the flow.
     */
    private void allPermissionsGranted() {
        setResult(PERMISSIONS_GRANTED);
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The check also runs when returning from app settings, so permissions granted there
        // finish the activity with PERMISSIONS_GRANTED.
        if (this.isRequireCheck && !this.isAlertDialogShow) {
            String[] permissions = getPermissions();
            if (Utils.needPermissions(permissions)) {
                requestPermissions(permissions);
            } else { //如果所有的权限都已经申请了就去做正事
                allPermissionsGranted();
            }
        } else {
            // Re-arms the check so the next onResume, such as after returning from settings, runs
            // it.
            this.isRequireCheck = true;
        }
    }

    /**
     * 用户申请权限回调
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The request code matches the one sent in requestPermissions. An empty result array counts
        // as all granted.
        if (requestCode == PERMISSION_REQUEST_CODE && hasAllPermissionsGranted(grantResults)) {
            this.isRequireCheck = true;
            allPermissionsGranted();
        } else {
            this.isRequireCheck = false;
            showMissingPermissionDialog();
        }
    }

    /**
     * Scans results in order and returns false at the first PERMISSION_DENIED.
     */
    private boolean hasAllPermissionsGranted(@NonNull int[] grantResults) {
        int length = grantResults.length;
        int i = 0;
        while (i < length) {
            if (grantResults[i] == PackageManager.PERMISSION_DENIED) {
                return false;
            }
            i++;
        }
        return true;
    }

    @Override
    public void onClick(View v) {
    }

    @Override
    public void onPause() {
        super.onPause();
    }
}
