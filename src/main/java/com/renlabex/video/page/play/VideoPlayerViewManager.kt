/*
 * Keeps one shared VideoView for the whole app, moves it between page containers and passes
 * playback commands on to it. Callers first call init to build the view, then
 * setPlayerViewContainer to attach it and record the page context, then start playback through
 * playItem, playShortVideoItem or playVideo. A short-video list lets playItem pick an entry by
 * index, and mData keeps the entry last started that way. Most calls do nothing until init has
 * created the view.
 */
package com.renlabex.video.page.play

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.renlabex.commen.AppContext
import com.renlabex.commen.utils.Utils
import com.renlabex.video.page.activity.VideoFullScreenActivity
import com.renlabex.video.page.model.VideoEntity
import tv.danmaku.ijk.media.player.IjkMediaPlayer

object VideoPlayerViewManager : VideoPlayControlListener, View.OnAttachStateChangeListener {

    private var videoView : VideoView? = null
    private var isFullScreen = false
    private var mPlayingPosition = -1
    val mShortVideoList: MutableList<VideoEntity> = ArrayList()
    private var mShortVideoPlayingPosition = -1
    private var mData: VideoEntity? = null//临时存储player页面数据
    private var mPlayerPageContext: Context? = null
    /**
     * Runs once, on first use of the object, so the IJK native libraries are loaded before any
     * VideoView is built; an exception here only shows a toast.
     */
    init {
        try {
            IjkMediaPlayer.loadLibrariesOnce(null)
            IjkMediaPlayer.native_profileBegin("libijkplayer.so")
        } catch (e: Exception){
            Utils.showToast(AppContext.get(), "视频初始化失败")
        }
    }

    fun init(context: Context) {
        // The view is built on the first call only, so later calls with another context keep the
        // first one.
        if (videoView == null) {
            videoView = VideoView(context, this)
        }
    }

    /**
     * 播放前调用设置播放容器
     */
    fun setPlayerViewContainer(container: FrameLayout?, context: Context?) {
        // A View may have only one parent, so it is detached from its old container before being
        // added; a null container leaves it detached.
        videoView?.let {
            val parent = it.parent as ViewGroup?
            parent?.removeView(it)
            container?.addView(it)
        }
        // Stored even when the view is null; fullScreen and onBack cast it to Activity, so it must
        // be an Activity by then.
        mPlayerPageContext = context
    }

    /**
     * 播放前绑定视频播放监听
     */
    fun setVideoPlayListener(mVideoPlayerListener: VideoPlayStatusListener?) {
        videoView?.setVideoPlayListener(mVideoPlayerListener)
    }

    fun setOnClickListener(onClickListener: View.OnClickListener) {
        videoView?.setOnClickListener(onClickListener)
    }

    fun setVideoSource(videoId: String?, image: String, isV2:Int) {
        if (TextUtils.isEmpty(videoId)) {
            Utils.showToast(AppContext.get(), "rowKey为空")
            return
        }
        // The emptiness check above is what makes the non-null assertion below hold.
        mShortVideoList.clear()
        nextVideo(videoId!!, isV2)
    }

    fun setShortVideoListSource(isClear: Boolean, list: List<VideoEntity>?) {
        // A null list leaves the current list as it is; with isClear false the new items are
        // appended.
        if (list == null) return
        if (isClear) {
            mShortVideoList.clear()
        }
        mShortVideoList.addAll(list)
    }

    fun playShortVideoItem(entity: VideoEntity) {
        mData = entity
        play(entity.playUrl ?: "", entity.rowKey ?: "")
    }
    private fun playShortVideo(videoId: String, log_id : String, title: String, image: String,
                               width: Long, height: Long) {
        VideoPlayInfoUtil.getShortVideoInfo(videoId, log_id, object : VideoPlayInfoUtil.VideoPlayInfoCallback{
            override fun onResult(info: VideoEntity?) {
                // A null result gives an empty url, which play ignores, so nothing starts.
                val url = info?.playUrl ?: ""
                Log.d("glc", url)
                play(url, info?.rowKey ?: "")
                VideoPlayInfoUtil.requestShortVideoPlayStart(videoId, log_id, title)
            }
        })
    }
    fun playItem(position: Int) {
        // Only emptiness is checked; position must still lie in 0 until the list size.
        if (mShortVideoList.size > 0) {
            mPlayingPosition = position
            playShortVideoItem(mShortVideoList.get(mPlayingPosition))
        }
    }

    fun playVideo(path: String, rowkey: String) {
        play(path, rowkey)
    }

    fun getPlayingPosition(): Int {
        // The stored index is reported only while playing; for example, after playItem(2) and then
        // pause this returns -1.
        if (videoView?.isPlaying() == true) {
            return if (mPlayingPosition >=0 ) mPlayingPosition else -1
        }
        return -1
    }

    fun getVideoItemData(): VideoEntity? {
        return mData
    }

    fun clearVideoList() {
        mShortVideoList.clear()
    }
    /******** 短视频列表播放 end *************************************************/

    fun nextVideo(videoId: String, isV2: Int) {
        VideoPlayInfoUtil.getPlayInfo(videoId, isV2, object : VideoPlayInfoUtil.VideoPlayInfoCallback{
            override fun onResult(info: VideoEntity?) {

            }
        })
    }


    internal fun play(path: String, rowkey: String) {
        // An empty path is ignored, so the current video keeps its state.
        if (videoView != null && !TextUtils.isEmpty(path)) {
            videoView?.setVideoPath(path, rowkey)
        }
    }

    fun getCurrentPosition() : Long {
        // Returns 0 when init has not been called yet.
        return videoView?.getCurrentPosition() ?: 0
    }

    fun getDuration(): Long {
        return videoView?.getDuration() ?: 0
    }

    fun stop() {
        videoView?.stop()
    }

    fun pause() {
        videoView?.pause()
    }

    fun isPlaying() : Boolean {
        return videoView?.isPlaying() ?: false
    }

    fun isPausing() : Boolean {
        return videoView?.isPausing() ?: false
    }

    fun start() {
        videoView?.start()
    }

    fun release() {
        videoView?.release()
    }

    fun setBackVisibity(visibility : Int) {
        videoView?.setBackVisibity(visibility)
    }

    fun setSeekVisibity(visibility: Int) {
        videoView?.setSeekVisibity(visibility)
    }

    override fun seekTo(progress: Long) {
        videoView?.seekTo(progress)
    }

    override fun fullScreen() {
        // Opens the full-screen page for a result and hides this page's full-screen control while
        // it is shown.
        isFullScreen = true
        val intent = Intent(mPlayerPageContext, VideoFullScreenActivity::class.java)
        (mPlayerPageContext as Activity).startActivityForResult(intent, 10086)
        setFullScreenVisibility(View.INVISIBLE)
    }

    override fun startOrPause() {
        videoView?.startOrPause()
    }

    override fun onBack() {
        (mPlayerPageContext as Activity).finish()
    }

    override fun onViewAttachedToWindow(v: View?) {

    }

    override fun onViewDetachedFromWindow(v: View?) {
        // Stops playback when any view this object is registered on leaves its window.
        videoView?.stop()
    }

    fun setShortPlayControlEnabled(enabled: Boolean) {
        videoView?.setShortPlayControlEnabled(enabled)
    }

    fun setFullScreenVisibility(visibility : Int) {
        videoView?.setFullScreenVisibility(visibility)
    }

    fun resetSize() {
        videoView?.resetSize()
    }
}
