/*
 * Runs a storage-cleanup home screen: it shows used against total storage with a count-up bar,
 * starts a scan of shared storage across ten threads, binds CleanerService for a cache scan, and
 * loads three feed ads. init does the set-up in a fixed order, and every step finds its widgets
 * through requireView, so a view must exist by then. The scan threads leave their results in
 * SdcardScanUtils' static lists and post message codes 0 to 9 to the handler. onResume reads those
 * lists and SdcardScanUtils.isClean to pick a panel and fill the size labels. onDestroyView stops
 * the timer and ends the binding that init set up.
 */
package com.renlabex.work.fragment

import android.annotation.SuppressLint
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Handler
import android.os.IBinder
import android.view.View
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.renlabex.admodule.AdManager
import com.renlabex.admodule.ZXADModelConfig
import com.renlabex.admodule.listener.ZXADExpressListener
import com.renlabex.cms.listener.OnRecycleItemClickListener
import com.renlabex.commen.base.BaseFragment
import com.renlabex.commen.utils.PhoneUtils
import com.renlabex.commen.utils.Utils
import com.renlabex.commen.widget.WaveView
import com.renlabex.work.R
import com.renlabex.work.model.CacheListItem
import com.renlabex.work.model.FileInfo
import com.renlabex.work.service.CleanerService
import com.renlabex.work.utils.SdcardScanUtils
import com.renlabex.work.utils.StorageUtil
import java.io.File
import java.util.Timer
import java.util.TimerTask

/**
 * The fragment is both the service's action listener and a list item listener, so the service
 * calls back into it directly once bound.
 */
class HomeFragment : BaseFragment(), CleanerService.OnActionListener, OnRecycleItemClickListener<FileInfo> {
    /**
     * Stays null until onServiceConnected runs, and becomes null again after
     * onServiceDisconnected, so every use goes through a safe call.
     */
    private var mCleanerService: CleanerService? = null
    /**
     * Becomes true after the first finished scan or clean, and is never reset; it keeps
     * onServiceConnected from starting scanCache again while this fragment instance lives.
     */
    private var mAlreadyScanned = false
    /**
     * Nullable because init gets a nullable view; every later call on it is a safe call that does
     * nothing when the lookup failed.
     */
    private var id_fragment_home_rubbish_waveview: WaveView? = null
    /**
     * Each scan thread in scanSdcard posts an empty message here with its own code from 0 to 9,
     * and getHandler hands the same instance to other code.
     */
    @SuppressLint("HandlerLeak")
    private val handler: Handler = HomeFragmentHandler(this)

    override fun layoutID(): Int {
        return R.layout.fragment_home
    }

    /**
     * The order matters only in that each step needs the view: the storage bar and timer come
     * first, then the binding, the scan threads, the click wiring and the ads.
     */
    override fun init(view: View?) {
        // The wave view is looked up in this fragment's own view, which is not yet attached to the
        // activity here.
        id_fragment_home_rubbish_waveview = view?.findViewById(R.id.id_fragment_home_rubbish_waveview)
        // With max 10 and progress 7, the wave is drawn at 7/10, a 70% fill; onResume sets the
        // same 7 again.
        id_fragment_home_rubbish_waveview?.setMax(10)
        id_fragment_home_rubbish_waveview?.setWaveColor(ContextCompat.getColor(
            activity!!, R.color.ff7c3d))
        id_fragment_home_rubbish_waveview?.setProgress(7)
        id_fragment_home_rubbish_waveview?.setMode("drawable")
        id_fragment_home_rubbish_waveview?.setSpeed(10f)

        getSdcardInfo()
        bindCleanerService()
        scanSdcard()
        onClick()

        getExpressAd()
    }

    private fun getExpressAd() {
        // Width is the screen width as converted by Utils.px2dip, minus 24, and height is 233. For
        // example, if px2dip gives 360 the config is 336 by 233. Each call fills a different
        // container and gets its own listener instance.
        AdManager.loadFeedAd(mActivity, ZXADModelConfig(Utils.px2dip(PhoneUtils.getScreenWidth(activity)) - 24, 233), listener(), requireView().findViewById(R.id.id_fragment_ad_one_layout))
        AdManager.loadFeedAd(mActivity, ZXADModelConfig(Utils.px2dip(PhoneUtils.getScreenWidth(activity)) - 24, 233), listener(), requireView().findViewById(R.id.id_fragment_ad_two_layout))
        AdManager.loadFeedAd(mActivity, ZXADModelConfig(Utils.px2dip(PhoneUtils.getScreenWidth(activity)) - 24, 233), listener(), requireView().findViewById(R.id.id_fragment_ad_three_layout))
    }
       /**
        * Every callback has an empty body, so load results, render failures and clicks on the ads
        * leave the fragment unchanged.
        */
       inner class listener: ZXADExpressListener{
           override fun onSuccess(){}
           override fun onFail() {
           }
           override fun onIdle(){}

           override fun onError(error: String?){}
           override fun onDownloadActive() {
           }

           override fun onDownloadPaused() {
           }

           override fun onDownloadFailed() {
           }

           override fun onDownloadFinished() {
           }

           override fun onInstalled() {
           }

           override fun onAdShow() {
           }

           override fun onAdClicked() {
           }


           override fun onRenderSuccess() {
           }

           override fun onRenderFail(message: String) {
           }

           /**
            * The loaded ad list is not kept or shown from here.
            */
           override fun onNativeExpressAdLoad(ads: MutableList<TTNativeExpressAd>?) {

            }


    }

    override fun onResume() {
        super.onResume()
        // isClean is shared static state, so the panel choice follows whatever the last clean or
        // scan left there, checked again on every resume.
        if (SdcardScanUtils.isClean) {
            (requireView().findViewById<View>(R.id.id_fragment_home_not_clean) as LinearLayout).visibility =
                View.GONE
            (requireView().findViewById<View>(R.id.id_fragment_home_already_clean) as RelativeLayout).visibility =
                View.VISIBLE
        } else {
            (requireView().findViewById<View>(R.id.id_fragment_home_not_clean) as LinearLayout).visibility =
                View.VISIBLE
            (requireView().findViewById<View>(R.id.id_fragment_home_already_clean) as RelativeLayout).visibility =
                View.GONE
        }
        id_fragment_home_rubbish_waveview?.setProgress(7)
        // These sizes are read from lists that the scan threads may still be filling, so a resume
        // during a scan shows the total found up to that moment.
        val qq_size: TextView = requireView().findViewById(R.id.id_fragment_qq_size)
        qq_size.text = getQQsize()
        val wechat_size: TextView = requireView().findViewById(R.id.id_fragment_wechat_size)
        wechat_size.text = getWchatsize()
    }

    /**
     * Each tile gets the listener object named in the call. Calling this again only replaces the
     * same listeners, because nothing here creates new ones.
     */
    fun onClick() {
        requireView().findViewById<View>(R.id.id_fragment_home_immediately_clean).setOnClickListener(
            ScanRubbishClickListener
        )
        requireView().findViewById<View>(R.id.id_fragment_home_image).setOnClickListener(ImageDetailClickListener)
        requireView().findViewById<View>(R.id.id_fragment_home_music).setOnClickListener(AudioDetailClickListener)
        requireView().findViewById<View>(R.id.id_fragment_home_apk).setOnClickListener(ApkDetailClickListener)
        requireView().findViewById<View>(R.id.id_fragment_home_file).setOnClickListener(DocumentDetailClickListener)
        requireView().findViewById<View>(R.id.id_fragment_home_big_file).setOnClickListener(
            BigFileDetailClickListener)
        requireView().findViewById<View>(R.id.id_fragment_home_download_file).setOnClickListener(
            DownloadedDetailClickListener)
        requireView().findViewById<View>(R.id.id_fragment_home_video).setOnClickListener(VideoDetailClickListener)
        requireView().findViewById<View>(R.id.id_fragment_home_application).setOnClickListener(
            ApplicationListClickListener)
        requireView().findViewById<View>(R.id.id_fragment_home_wechat).setOnClickListener(WechatDetailClickListener)
        requireView().findViewById<View>(R.id.id_fragment_home_qq).setOnClickListener(QqDetailClickListener)
    }

    /**
     * Kept as a field so that onDestroyView and the last tick can cancel the same timer that
     * getSdcardInfo started.
     */
    private var timer: Timer? = null

    /**
     * 获取存储卡信息
     */
    fun getSdcardInfo() {
        val totalNormalMemory: Long
        val freeNormalMemory: Long
        val sdCardInfo = StorageUtil.getSDCardInfo()
        val systemSpaceInfo = StorageUtil.getSystemSpaceInfo(activity)
        // When external storage is reported, its space is added to the system partition. For
        // example, a card with 64 GB total and 20 GB free plus a system partition with 4 GB total
        // and 1 GB free gives 68 total, 21 free, 47 used and a 69% target.
        if (sdCardInfo != null) {
            freeNormalMemory = sdCardInfo.free + systemSpaceInfo.free
            totalNormalMemory = sdCardInfo.total + systemSpaceInfo.total
        } else {
            freeNormalMemory = systemSpaceInfo.free
            totalNormalMemory = systemSpaceInfo.total
        }
        val useNormalMemory = totalNormalMemory - freeNormalMemory
        // If the total is 0 the division gives NaN, which toInt turns into 0, so the first tick
        // finds the bar already at its target.
        val percentStore = (useNormalMemory.toDouble() / totalNormalMemory.toDouble() * 100).toInt()
        (requireView().findViewById<View>(R.id.id_fragment_home_sdcard_store) as TextView).text =
            StorageUtil.convertStorage(useNormalMemory) + " / " + StorageUtil.convertStorage(totalNormalMemory)
        (requireView().findViewById<View>(R.id.id_fragment_home_sdcard_store_progressBar) as ProgressBar).progress = 0
        (requireView().findViewById<View>(R.id.id_fragment_home_sdcard_store_percentage) as TextView).text = "0％"
        // The bar and label are reset to 0 first, so the animation always counts up from zero
        // rather than from a value left in the layout.
        timer = Timer()
        timer?.schedule(object : TimerTask() {
            override fun run() {
                // TimerTask runs on the timer's own thread, so each tick is moved to the UI thread
                // before touching views. If the fragment is detached, activity is null and the
                // tick is dropped.
                activity?.runOnUiThread(object : Runnable {
                    override fun run() {
                        // A tick queued before the view went finds no view and does nothing.
                        if (view == null) return
                        // Each tick advances the bar by 1 until it reaches percentStore, so at 20
                        // ms per tick a 63% disk takes about 63 × 20 ms ≈ 1.3 s after the initial
                        // 50 ms delay; the timer cancels itself from this branch, or when the view
                        // is destroyed.
                        if ((requireView().findViewById<View>(R.id.id_fragment_home_sdcard_store_progressBar) as ProgressBar).progress >= percentStore) {
                            // cancel only stops future ticks, so a tick already queued on the UI
                            // thread can still run once after this.
                            timer!!.cancel()
                        } else {
                            (requireView().findViewById<View>(R.id.id_fragment_home_sdcard_store_percentage) as TextView).text =
                                ((requireView().findViewById<View>(R.id.id_fragment_home_sdcard_store_progressBar) as ProgressBar).progress + 1).toString() + "％"
                            (requireView().findViewById<View>(R.id.id_fragment_home_sdcard_store_progressBar) as ProgressBar).progress =
                                (requireView().findViewById<View>(R.id.id_fragment_home_sdcard_store_progressBar) as ProgressBar).progress + 1
                        }
                    }
                })
            }
        }, 50, 20)
    }

    override fun onDestroyView() {
        // The count-up and the service binding end with the view that init started them for.
        timer?.cancel()
        // The listener is cleared before unbinding so that the service stops calling onScan and
        // onClean callbacks on a fragment with no view.
        mCleanerService?.setOnActionListener(null)
        activity?.unbindService(mServiceConnection)
        super.onDestroyView()
    }

    /**
     * 绑定清理服务
     */
    fun bindCleanerService() {
        // BIND_AUTO_CREATE creates the service if it is not running. The binder arrives later
        // through mServiceConnection, so mCleanerService is still null when init goes on to
        // scanSdcard.
        activity?.bindService(
            Intent(activity, CleanerService::class.java), mServiceConnection,
            Context.BIND_AUTO_CREATE
        )
    }

    /**
     * 服务链接
     */
    private val mServiceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            // The cast holds only if CleanerService returns a CleanerServiceBinder from onBind;
            // any other binder throws a ClassCastException here.
            mCleanerService = (service as CleanerService.CleanerServiceBinder).service
            mCleanerService?.setOnActionListener(this@HomeFragment)
            // scanCache is started only when the service is idle and neither a scan nor a clean
            // has finished for this fragment, so re-binding after a view rebuild does not scan
            // again.
            if (!mCleanerService?.isScanning!! && !mAlreadyScanned) {
                mCleanerService?.scanCache()
            }
        }

        // Android calls this only when the service's process is lost, not after unbindService, so
        // onDestroyView does its own clean-up.
        override fun onServiceDisconnected(name: ComponentName) {
            mCleanerService?.setOnActionListener(null)
            mCleanerService = null
        }
    }

    override fun onScanStarted(context: Context?) {}

    override fun onScanProgressUpdated(context: Context?, current: Int, max: Int) {}

    /**
     * The list of cache items is not used here; the callback only records that a scan has
     * finished.
     */
    override fun onScanCompleted(context: Context?, apps: MutableList<CacheListItem>?) {
        if (!mAlreadyScanned) {
            mAlreadyScanned = true
        }
    }

    override fun onCleanStarted(context: Context?) {}

    /**
     * cacheSize is not used here; a finished clean counts as a finished scan for the flag.
     */
    override fun onCleanCompleted(context: Context?, cacheSize: Long) {
        if (!mAlreadyScanned) {
            mAlreadyScanned = true
        }
    }

    /**
     * The threads start together and are not joined. Their messages can reach the handler in any
     * order, and a code arrives only if its thread finishes without throwing.
     */
    private fun scanSdcard() {
        // The shared lists only grow in SdcardScanUtils, so they are emptied before each new scan.
        listOf(SdcardScanUtils.cacheList, SdcardScanUtils.downloadList, SdcardScanUtils.wechatCacheList, SdcardScanUtils.qqCacheList,
            SdcardScanUtils.wchat_fileList, SdcardScanUtils.wchat_imageList, SdcardScanUtils.wchat_musicList, SdcardScanUtils.wchat_videoList,
            SdcardScanUtils.wchat_otherList, SdcardScanUtils.qq_fileList, SdcardScanUtils.qq_imageList, SdcardScanUtils.qq_musicList,
            SdcardScanUtils.qq_videoList, SdcardScanUtils.qq_otherList, SdcardScanUtils.bigFileList, SdcardScanUtils.imageList,
            SdcardScanUtils.musicList, SdcardScanUtils.fileList, SdcardScanUtils.videoList, SdcardScanUtils.apkList).forEach { it.clear() }
        object : Thread() {
            override fun run() {
                // The return value is ignored, so this scan acts only through state kept inside
                // SdcardScanUtils.
                SdcardScanUtils.getCacheFilePath(SdcardScanUtils.ANDROID_DATA_PATH)
                handler.sendEmptyMessage(0)
            }//获取缓存文件
        }.start()
        object : Thread() { //获取下载文件
            override fun run() {
                // The current downloadList is passed in and replaced with the list that comes
                // back; the cast assumes an ArrayList is returned.
                SdcardScanUtils.downloadList = SdcardScanUtils.getFilePathAllFile(
                    SdcardScanUtils.SDCardPath
                            + File.separator + "Download",
                    SdcardScanUtils.downloadList
                ) as ArrayList<FileInfo>
                handler.sendEmptyMessage(1)
            }
        }.start()
        object : Thread() { //获取微信的文件信息
            override fun run() {
                // Two scans run one after the other on this thread, so code 2 is sent only after
                // both the file-type pass and the cache-path pass finish.
                SdcardScanUtils.getWechatAllTypeFileList(SdcardScanUtils.WechatFilePath)
                SdcardScanUtils.wechatCacheList =
                    SdcardScanUtils.getFilePathAllFile(SdcardScanUtils.WechatCachePath, SdcardScanUtils.wechatCacheList) as ArrayList<FileInfo>
                handler.sendEmptyMessage(2)
            }
        }.start()
        object : Thread() { //获取QQ的文件信息
            override fun run() {
                // Same pattern as the wchat thread: code 3 follows both the type pass and the
                // cache pass.
                SdcardScanUtils.getQQAllTypeFileList(SdcardScanUtils.QQFilePath)
                SdcardScanUtils.qqCacheList =
                    SdcardScanUtils.getFilePathAllFile(SdcardScanUtils.QQCachePath, SdcardScanUtils.qqCacheList) as ArrayList<FileInfo>
                handler.sendEmptyMessage(3)
            }
        }.start()
        object : Thread() { //获取大于指定MB的文件
            override fun run() {
                // Walks all of SDCardPath, the same root as the five type scans below, so several
                // threads go through the same tree at once.
                SdcardScanUtils.getBigFileList(SdcardScanUtils.SDCardPath)
                handler.sendEmptyMessage(4)
            }
        }.start()
        object : Thread() { //获取所有图片路径名称
            override fun run() {
                SdcardScanUtils.getSingleTypeFileList(
                    SdcardScanUtils.SDCardPath, SdcardScanUtils.imageSuffixArray, SdcardScanUtils.T_IMAGE, SdcardScanUtils.imageList
                )
                handler.sendEmptyMessage(5)
            }
        }.start()
        object : Thread() { //获取所音乐路径名称
            override fun run() {
                SdcardScanUtils.getSingleTypeFileList(
                    SdcardScanUtils.SDCardPath, SdcardScanUtils.musicSuffixArray, SdcardScanUtils.T_MUSIC, SdcardScanUtils.musicList
                )
                handler.sendEmptyMessage(6)
            }
        }.start()
        object : Thread() { //获取所有文件路径名称
            override fun run() {
                // Documents use getSingleFileList, while images, music, video and APKs use
                // getSingleTypeFileList; both take a suffix array, a type tag and a target list.
                SdcardScanUtils.getSingleFileList(
                    SdcardScanUtils.SDCardPath, SdcardScanUtils.fileSuffixArray, SdcardScanUtils.T_FILE, SdcardScanUtils.fileList
                )
                handler.sendEmptyMessage(7)
            }
        }.start()
        object : Thread() { //获取所有视频路径名称
            override fun run() {
                SdcardScanUtils.getSingleTypeFileList(
                    SdcardScanUtils.SDCardPath, SdcardScanUtils.videoSuffixArray, SdcardScanUtils.T_VIDEO,
                    SdcardScanUtils.videoList
                )
                handler.sendEmptyMessage(8)
            }
        }.start()
        object : Thread() { //获取所有安装包路径名称
            override fun run() {
                SdcardScanUtils.getSingleTypeFileList(
                    SdcardScanUtils.SDCardPath, SdcardScanUtils.apkSuffixArray, SdcardScanUtils.T_APK, SdcardScanUtils.apkList
                )
                handler.sendEmptyMessage(9)
            }
        }.start()
    }

    fun getHandler(): Handler {
        return handler
    }

    /**
     * 返回qq缓存垃圾主页展示
     */
    fun getQQsize(): String {
        // Adds the byte totals of the five qq_ category lists and formats the sum with getSize.
        // qqCacheList is not part of this sum.
        val sum = SdcardScanUtils.getListLongSize(
            SdcardScanUtils.qq_otherList) + SdcardScanUtils.getListLongSize(
            SdcardScanUtils.qq_imageList) + SdcardScanUtils.getListLongSize(
            SdcardScanUtils.qq_videoList) + SdcardScanUtils.getListLongSize(
            SdcardScanUtils.qq_fileList) + SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_musicList)
        return SdcardScanUtils.getSize(sum)
    }

    /**
     * Same sum as getQQsize, kept as raw bytes for callers that need to add or compare rather than
     * display.
     */
    fun getQQsizeBytes(): Long {
        return (SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_otherList)
                + SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_imageList)
                + SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_videoList)
                + SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_fileList)
                + SdcardScanUtils.getListLongSize(SdcardScanUtils.qq_musicList))
    }

    /**
     * 返回微信缓存垃圾
     */
    fun getWchatsize(): String {
        // Same five-category pattern over the wchat_ lists; wechatCacheList is not included.
        val sum = (SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_otherList)
                + SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_imageList)
                + SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_videoList)
                + SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_fileList)
                + SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_musicList))
        return SdcardScanUtils.getSize(sum)
    }

    /**
     * Raw byte form of getWchatsize for arithmetic by callers.
     */
    fun getWchatsizeBytes(): Long {
        return (SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_otherList)
                + SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_imageList)
                + SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_videoList)
                + SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_fileList)
                + SdcardScanUtils.getListLongSize(SdcardScanUtils.wchat_musicList))
    }

    /**
     * Item clicks delivered through OnRecycleItemClickListener are ignored by this fragment.
     */
    override fun onItemClick(view: View, position: Int, data: FileInfo?) {

    }
}
