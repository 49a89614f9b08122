/*
 * Defines the view-presenter contract for the app update flow: the presenter checks the server
 * version and downloads the package, then reports back through the view's dialog, progress,
 * completion and error callbacks.
 */
package com.cloud.juan.widget.update

class UpdateVersionContract {
    /**
     * 表示层
     */
    interface View {
        /**
         * 显示有更新弹窗，非强制更新
         */
        fun showNonMandatoryUpdateDialog(title: String, desc: String)

        /**
         * 显示有更新弹窗，强制更新
         */
        fun showMandatoryUpdateDialog(title: String, desc: String)

        /**
         * 无版本更新
         */
        fun onNoUpdate()

        /**
         * 显示下载完成
         */
        fun onDownloadSucDialog(path: String)

        /**
         * 显示下载进度
         */
        fun onDownloadProgress(total: Long, current: Long)

        /**
         * 下载完成
         */
        fun onDownloadComplete(path: String)

        /**
         * 下载异常
         */
        fun onDownloadError()
    }

    /**
     * 逻辑层
     */
    interface Presenter {
        /**
         * 校验APP版本
         */
        fun checkVersion()
        /**
         * Does nothing until checkVersion has found an update that has a download address.
         */
        fun downloadApk()
        fun unsubscribe()
    }
}
