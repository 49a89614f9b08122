/*
 * Acts as the view half of an update check, while the presenter made in init decides whether an
 * update exists and runs the download. The presenter calls back into this class to show dialogs,
 * progress and results. checkUpdate starts the flow. A click on the update dialog, which gets this
 * class as its listener, opens a progress dialog and starts the download. The error and completion
 * callbacks then close that dialog and either report the failure or open the downloaded file.
 */
package com.renlabex.work.utils.update

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.app.DownloadManager
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.widget.ProgressBar
import com.cloud.juan.widget.update.UpdateVersionContract
import com.cloud.juan.widget.update.UpdateVersionPresenter
import com.renlabex.cms.ad.upload.Utils.AdCallback
import com.renlabex.commen.AppContext
import com.renlabex.commen.utils.MainLooper
import com.renlabex.commen.utils.OpenFiles
import com.renlabex.commen.utils.PhoneUtils
import com.renlabex.commen.utils.Utils
import com.renlabex.commen.widget.CenterDialog
import com.renlabex.work.R

class UpdateVersionManager(private val mActivity: Activity?) : UpdateVersionContract.View, View.OnClickListener {
    private var mPresenter: UpdateVersionContract.Presenter? = null
    private var mProgress: ProgressBar? = null
    private var mDownloadDialog: Dialog? = null
    private var callback: AdCallback<Int>? = null

    fun checkUpdate(callBack: AdCallback<Int>?) {
        mPresenter?.checkVersion()
        callback = callBack
    }

    init {
        mPresenter = UpdateVersionPresenter(this)
    }

    /**
     * The mandatory and optional dialogs differ only in the fourth argument, false here and true
     * below. callback != null tells the dialog whether a caller is waiting for a result.
     */
    override fun showMandatoryUpdateDialog(title: String, desc: String) {
        CenterDialog.showDialogUpdateVersion(mActivity, title, desc, false, callback != null, this, callback)
    }

    override fun showNonMandatoryUpdateDialog(title: String, desc: String) {
        CenterDialog.showDialogUpdateVersion(mActivity, title, desc, true, callback != null, this, callback)
    }

    override fun onClick(v: View?) {
        showDownloadDialog()
        mPresenter?.downloadApk()
    }


    //无更新
    override fun onNoUpdate() {
        // Without a callback the user sees a toast. With one, the caller gets onResult(0, 0) and
        // no toast.
        if (callback == null)
            Utils.showToast(AppContext.get(), "暂无更新")
        else
            callback?.onResult(0, 0)
    }

    //下载失败
    override fun onDownloadError() {
        mPresenter?.unsubscribe()
        Utils.showToast(AppContext.get(), "下载出错,请检查网络后重试")
        mDownloadDialog?.dismiss()
    }


    override fun onDownloadComplete(path: String) {
        mPresenter?.unsubscribe()

        mDownloadDialog?.dismiss()
        val systemService = AppContext.get().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
        // path holds a DownloadManager id as text, so "42" becomes 42L, and a value that is not a
        // number throws NumberFormatException.
        val uriForDownloadedFile = systemService.getUriForDownloadedFile(java.lang.Long.parseLong(path))
        val context = AppContext.get()
        OpenFiles.openFile(PhoneUtils.getRealFilePath(context, uriForDownloadedFile))
    }

    override fun onDownloadProgress(total: Long, current: Long) {
        // total is not used and the bar's max is 100, so current is shown as a percentage, and a
        // value of 57 fills 57 percent.
        mProgress?.progress = current.toInt()
    }


    /*
     * 软件更新进度对话框
     */
    private fun showDownloadDialog() {
        val builder = AlertDialog.Builder(mActivity)
        builder.setTitle("正在更新")
        val v = LayoutInflater.from(mActivity).inflate(R.layout.softupdate_progress, null)
        mProgress = v.findViewById<View>(R.id.update_progress) as ProgressBar
        mProgress?.max = 100
        builder.setView(v)
        mDownloadDialog = builder.create()
        // The user cannot close this dialog, so it stays until onDownloadError or a completion
        // callback dismisses it.
        mDownloadDialog?.setCanceledOnTouchOutside(false)
        mDownloadDialog?.setCancelable(false)
        mDownloadDialog?.show()
    }


    override fun onDownloadSucDialog(path: String) {
        // The dialog is posted to the main looper so that it is built on the UI thread. If
        // MainLooper.get() returns null, nothing is shown.
        MainLooper.get()?.post {
            mDownloadDialog?.dismiss()
            val builder = AlertDialog.Builder(mActivity)
            builder.setTitle("下载成功")
            builder.setIcon(android.R.drawable.ic_dialog_info)
            builder.setPositiveButton("安装") { dialog, which ->

                val systemService = AppContext.get().getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
                val uriForDownloadedFile = systemService.getUriForDownloadedFile(java.lang.Long.parseLong(path))
                val context = AppContext.get()
                OpenFiles.openFile(PhoneUtils.getRealFilePath(context, uriForDownloadedFile))
                dialog.dismiss()
            }
            builder.setNegativeButton("取消") { dialog, which -> }
            builder.show()
        }
    }
}
