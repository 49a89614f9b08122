/*
 * Checks the server for a newer app version, asks the view to show a mandatory or optional update
 * dialog, and downloads the package through the system DownloadManager. checkVersion stores the
 * download address that downloadApk needs, so it must succeed with an update first. downloadApk
 * enqueues the download and starts a scheduled task that polls DownloadManager once a second and
 * turns byte counts into a percentage for the view. Polling stops itself on success, failure or
 * 100 percent, and unsubscribe cancels the pending version request and the polling.
 */
package com.cloud.juan.widget.update

import android.app.DownloadManager
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.text.TextUtils
import android.util.Log

import com.renlabex.commen.AppContext
import com.renlabex.commen.NetConfig
import com.renlabex.commen.module.VersionEntity
import com.renlabex.commen.net.ApiClient
import com.renlabex.commen.net.BaseObserver
import com.renlabex.commen.net.RxSchedulers
import com.renlabex.commen.utils.MainLooper
import com.renlabex.commen.utils.PhoneUtils
import com.renlabex.commen.utils.SettingPreference

import io.reactivex.disposables.Disposable

import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

class UpdateVersionPresenter(private val mView: UpdateVersionContract.View) : UpdateVersionContract.Presenter {

    /**
     * Stays empty until checkVersion finds an update with a download address, and downloadApk
     * returns early while it is empty.
     */
    private var mUrl = ""
    private var disposable: Disposable? = null
    private var downloadId: Long = 0 // 下載的ID
    private val downloadManager: DownloadManager
    private var scheduledExecutorService: ScheduledExecutorService? = null

    init {
        downloadManager = AppContext.get().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    }

    /**
     * 下載apk文件
     */
    override fun downloadApk() {

        if (TextUtils.isEmpty(mUrl)) {
            return
        }

        // Any previous download is removed before a new one is enqueued; an
        // IllegalArgumentException from remove is only printed.
        if (downloadId > 0) {
            try {
                downloadManager.remove(downloadId)
            } catch (e: IllegalArgumentException) {
                e.printStackTrace()
            }

        }

        val request = DownloadManager.Request(Uri.parse(mUrl))
        request.setDestinationInExternalFilesDir(AppContext.get(), Environment.DIRECTORY_DOWNLOADS,
                "com.renlabex.cleaning.apk")
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            request.setRequiresDeviceIdle(false)
            request.setRequiresCharging(false)
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
            request.allowScanningByMediaScanner()
        }
        request.setTitle("com.renlabex.cleaning")
        request.setMimeType("application/vnd.android.package-archive")
        downloadId = downloadManager.enqueue(request)

        // Stops any earlier poller so that only one task reports progress.
        scheduledExecutorService?.shutdown()
        scheduledExecutorService = Executors.newScheduledThreadPool(3)

        // Polls immediately and then once a second, and each run executes the command task below.
        scheduledExecutorService?.scheduleAtFixedRate(command, 0, 1, TimeUnit.SECONDS)

    }

    /**
     * 校验版本
     */
    override fun checkVersion() {

        ApiClient.getUserApi().getVersion(NetConfig.Other.URL_USER_VERSION + "com.renlabex.cleaning")
                .compose(RxSchedulers.observableIO2Main())
                .doOnSubscribe { disposable = it }
                .subscribe(object : BaseObserver<VersionEntity>() {
                    public override fun onSuccess(dataBean: VersionEntity?) {
                        // Only a server version code strictly greater than the installed one
                        // counts as an update; a null response or an equal code leads to
                        // onNoUpdate.
                        if (dataBean != null && dataBean.vc > PhoneUtils.getAppVersionCode(AppContext.get())) {
                            // A null address also passes this check, but mUrl then becomes empty
                            // and downloadApk returns without downloading.
                            if ("" != dataBean.getDl_url()) {
                                // Type 1 marks a mandatory update, and the stored cancel-update
                                // date is set to empty for it.
                                if (dataBean.type == 1) {
                                    // 强制更新
                                    SettingPreference.setCancelUpdateDate(AppContext.get(), "")
                                    mView.showMandatoryUpdateDialog(dataBean.title ?: "", dataBean.description ?: "")
                                } else {
                                    mView.showNonMandatoryUpdateDialog(dataBean.title ?: "", dataBean.description ?: "")
                                }
                                mUrl = dataBean.getDl_url() ?: ""
                            } else {
                                mView.onNoUpdate()
                            }
                        } else {
                            mView.onNoUpdate()
                        }

                    }

                    public override fun onFailure(e: Throwable, code: String, errorMsg: String) {
                        mView.onNoUpdate()
                    }


                })


    }

    /**
     * Runs on an executor thread, so every view call here except onDownloadError, which is posted
     * to the main looper, arrives off the main thread.
     */
    private val command = Runnable {
        val bytesAndStatus = getBytesAndStatus(downloadId)
        // The multiply is done in Long so large files don't overflow Int; e.g. 5,242,880 of
        // 10,485,760 bytes gives 50, and an unknown total of -1 gives 0.
        val progress = if (bytesAndStatus[1] > 0) bytesAndStatus[0].toLong() * 100 / bytesAndStatus[1] else 0L
        // The total is passed as 100, so current is a percentage rather than a byte count.
        mView.onDownloadProgress(100, progress)
        Log.d(TAG, "progress:$progress DownloadManager:${bytesAndStatus[2]}")
        if (bytesAndStatus[2] == DownloadManager.STATUS_SUCCESSFUL) {
            //下载成功
            mView.onDownloadSucDialog("$downloadId")
            mView.onDownloadComplete("$downloadId")
            // Calling shutdown from inside the task lets this run finish and stops the periodic
            // repeats.
            scheduledExecutorService?.shutdown()
            scheduledExecutorService = null
        } else if (bytesAndStatus[2] == DownloadManager.STATUS_FAILED) {
            MainLooper.get()?.post { mView.onDownloadError() }
            scheduledExecutorService?.shutdown()
            scheduledExecutorService = null
        } else if (100L == progress) {
            //下载成功
            mView.onDownloadSucDialog("$downloadId")
            mView.onDownloadComplete("$downloadId")
            scheduledExecutorService?.shutdown()
            scheduledExecutorService = null
        }
    }

    /***
     * 获取下載進度
     */
    fun getBytesAndStatus(downloadId: Long): IntArray {
        // Without a row (the download was removed) it counts as failed.
        val bytesAndStatus = intArrayOf(-1, -1, DownloadManager.STATUS_FAILED)
        // Filters to the single download with this ID; the result is [bytes so far, total bytes,
        // status].
        val query = DownloadManager.Query().setFilterById(downloadId)
        var c: Cursor? = null
        try {
            c = downloadManager.query(query)
            if (c != null && c.moveToFirst()) {
                bytesAndStatus[0] = c.getInt(
                        c.getColumnIndexOrThrow(DownloadManager.COLUMN_BYTES_DOWNLOADED_SO_FAR))
                bytesAndStatus[1] = c.getInt(c.getColumnIndexOrThrow(DownloadManager.COLUMN_TOTAL_SIZE_BYTES))
                bytesAndStatus[2] = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS))
            }
        } finally {
            if (c != null) {
                c.close()
            }
        }
        return bytesAndStatus
    }

    private fun dispose() {
        if (disposable?.isDisposed == false) {
            disposable?.dispose()
        }
    }

    override fun unsubscribe() {
        dispose()
        // Stops polling but does not remove the enqueued download, which DownloadManager keeps
        // running.
        scheduledExecutorService?.shutdown()
    }

    companion object {

        private val TAG = UpdateVersionPresenter::class.java.simpleName
    }


}
