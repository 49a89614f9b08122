/*
 * Hosts an ijkplayer IjkMediaPlayer that draws into a TextureView, under an inflated control
 * overlay, and keeps its own playback state in mVideoPlayState. setVideoPath stores the path and
 * then either adds the TextureView, whose onSurfaceTextureAvailable calls load, or loads at once
 * when a SurfaceTexture is already kept. load builds a new player, sets the source and surface,
 * and prepares asynchronously. Player callbacks move the state and refresh the overlay, and the
 * first rendered frame resizes the texture view to the video's shape. Public controls act only
 * from particular states; stop resets the player but keeps the surface, while release drops
 * everything back to INIT.
 */
package com.renlabex.video.page.play

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.SurfaceTexture
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.renlabex.cms.LogUtils
import com.renlabex.commen.AppContext
import com.renlabex.commen.utils.PhoneUtils
import com.renlabex.commen.utils.Utils
import com.renlabex.video.R
import java.io.IOException
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

/**
 * The view is its own listener for both the player callbacks (through VideoPlayerListener) and the
 * TextureView surface events; mControlListener is only handed on to the control overlay.
 */
class VideoView(context: Context?, mControlListener: VideoPlayControlListener) : FrameLayout(context),
        VideoPlayerListener, TextureView.SurfaceTextureListener {
    /**
     * Replaced on every load by createPlayer; null before the first load and after release.
     */
    private var mMediaPlayer: IMediaPlayer? = null
    private var mTextureView: TextureView? = null
    private var mVideoPlayListener: VideoPlayStatusListener? = null
    private var mVideoLayout: FrameLayout? = null
    private var mControlLayout: ShortVideoPlayControlView? = null
    /**
     * Kept from the first onSurfaceTextureAvailable until release; whether it is set decides if
     * setVideoPath can load at once.
     */
    private var mSurfaceTexture: SurfaceTexture? = null
    /**
     * Built lazily from mSurfaceTexture in load and reused by later loads until release.
     */
    private var mSurface: Surface? = null
    private var mPath: String = ""
    private var mCurrentPosition = 0L
    /**
     * Also decides whether onCompletion shows the overlay again.
     */
    private var isControlEnabled = false
    private var mContext: Context? = null
    /**
     * Gate for every control method; it starts at INIT and returns to INIT only in release.
     */
    var mVideoPlayState: VideoPlayState = VideoPlayState.INIT
    /**
     * Passed back to the status listener with onCompletion.
     */
    private var rowKey: String = ""
    /**
     * Held so stop can remove it if it is still pending.
     */
    private var mShowRunnable: Runnable? = null

    init {
        init(context, mControlListener)
    }

    private fun init(context: Context?, mControlListener: VideoPlayControlListener) {
        mContext = context
        // Inflating with this as root attaches the layout to this view, so the lookups below
        // search its own children.
        val view = LayoutInflater.from(context).inflate(R.layout.layout_video, this)
        mVideoLayout = view.findViewById(R.id.id_layout_video)
        mControlLayout = view.findViewById(R.id.id_layout_play_control)
        layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mControlLayout?.setVideoPlayControlListener(mControlListener)
    }

    /**
     * 设置短视频播放控制是否启用
     */
    fun setShortPlayControlEnabled(enabled: Boolean) {
        // When enabled, a tap anywhere on the view calls openAnim on the overlay; when disabled,
        // the click listener is removed as well.
        isControlEnabled = enabled
        if (enabled) {
            mControlLayout?.setVisibility(View.VISIBLE)
            setOnClickListener(object : OnClickListener {
                override fun onClick(view: View?) {
                    mControlLayout?.openAnim()
                }
            })
        } else {
            mControlLayout?.setVisibility(View.GONE)
            setOnClickListener(null)
        }
    }

    fun setFullScreenVisibility(visibility: Int) {
        mControlLayout?.setFullScreenVisibility(visibility)
    }

    fun setVideoPath(path: String, rowKey: String) {
        // Accepted only when no playback is active; in PLAYING, PAUSING or PREPARED the call is
        // ignored, so a caller must stop first, which leaves STOP and lets the next path load.
        if (mVideoPlayState == VideoPlayState.INIT || mVideoPlayState == VideoPlayState.ERROR || mVideoPlayState == VideoPlayState.STOP
                || mVideoPlayState == VideoPlayState.COMPLET) {
            this.rowKey = rowKey
            this.mPath = path
            // On the first call there is no surface yet, so loading waits for
            // onSurfaceTextureAvailable; later calls reuse the kept texture and load at once.
            if (mSurfaceTexture == null) {
                initTextureView()
            } else {
                load()
            }
        }
    }

    fun setVideoPlayListener(mVideoPlayListener: VideoPlayStatusListener?) {
        this.mVideoPlayListener = mVideoPlayListener
    }

    private fun load() {
        // createPlayer stops and releases any earlier player, so each load starts from a fresh
        // instance.
        createPlayer()
        try {
            mMediaPlayer?.dataSource = mPath
        } catch (e: IOException) {
            e.printStackTrace()
            // A source that can not be set is a failed load: the player is not prepared.
            onError(mMediaPlayer, 0, 0)
            return
        }
        // The surface is made once and reused by later loads.
        if (mSurface == null) {
            mSurface = Surface(mSurfaceTexture)
        }
        mMediaPlayer?.setSurface(mSurface)
        // prepareAsync returns at once; onPrepared, onVideoSizeChanged and onInfo then drive the
        // state.
        mMediaPlayer?.prepareAsync()
    }

    private fun initTextureView() {
        // The texture view is created once, and the listener is set only at creation.
        if (mTextureView == null) {
            mTextureView = TextureView(mContext)
            mTextureView?.setSurfaceTextureListener(this)
        }
        // Removing before adding keeps the view from being added twice; index 0 puts it beneath
        // any other children of mVideoLayout.
        mVideoLayout?.removeView(mTextureView)
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                .LayoutParams.MATCH_PARENT, Gravity.CENTER)
        mTextureView?.setLayoutParams(params)
        mVideoLayout?.addView(mTextureView, 0)
    }

    fun setBackVisibity(visibility: Int) {
    }

    fun setSeekVisibity(visibility: Int) {
    }

    /**
     * Puts the texture view back to full size after onInfo has fitted it to a video.
     */
    fun resetSize() {
        val params = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout
                .LayoutParams.MATCH_PARENT, Gravity.CENTER)
        mTextureView?.setLayoutParams(params)
    }

    private fun createPlayer() {
        // The previous player is stopped, detached and released before the field is replaced.
        if (mMediaPlayer != null) {
            mMediaPlayer?.stop()
            mMediaPlayer?.setDisplay(null)
            mMediaPlayer?.release()
        }
        val mPlayer = IjkMediaPlayer()
        // The options are applied to the new player before load sets its data source; the values
        // are used as they stand.
        IjkMediaPlayer.native_setLogLevel(3)
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "mediacodec", 1)
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "analyzemaxduration", 100)
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "probesize", 10240)
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_FORMAT, "flush_packets", 1)
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "packet-buffering", 0)
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "framedrop", 1)
        mPlayer.setOption(IjkMediaPlayer.OPT_CATEGORY_PLAYER, "enable-accurate-seek", 1)
        mMediaPlayer = mPlayer
        // Every player callback comes back to this view.
        mMediaPlayer?.setOnPreparedListener(this)
        mMediaPlayer?.setOnInfoListener(this)
        mMediaPlayer?.setOnSeekCompleteListener(this)
        mMediaPlayer?.setOnBufferingUpdateListener(this)
        mMediaPlayer?.setOnErrorListener(this)
        mMediaPlayer?.setOnCompletionListener(this)
    }

    fun start() {
        // Resumes only from PAUSING; a completed video is restarted through startOrPause instead.
        if (mVideoPlayState == VideoPlayState.PAUSING && mMediaPlayer != null) {
            mMediaPlayer?.start()
            mVideoPlayState = VideoPlayState.PLAYING
            mControlLayout?.setVideoPlayState(true)
        }
    }

    /**
     * Full teardown: because the TextureView and SurfaceTexture are dropped, the next setVideoPath
     * creates a new texture view and waits for its surface again.
     */
    fun release() {
        Log.d("videoview", "release")
        mMediaPlayer?.stop()
        mMediaPlayer?.reset()
        mMediaPlayer?.setDisplay(null)
        mMediaPlayer?.release()
        mMediaPlayer = null
        mVideoLayout?.removeView(mTextureView)
        mTextureView = null
        mSurfaceTexture?.release()
        mSurfaceTexture = null
        mSurface?.release()
        mSurface = null
        mVideoPlayState = VideoPlayState.INIT
        mCurrentPosition = 0
        mControlLayout?.setVideoPlayState(false)
        mControlLayout?.setVideoPlaySeekBar(0)
        mControlLayout?.isTouch = false
        IjkMediaPlayer.native_profileEnd()
        super.onDetachedFromWindow()
    }

    fun pause() {
        if (mVideoPlayState == VideoPlayState.PLAYING) {
            mVideoPlayState = VideoPlayState.PAUSING
            mMediaPlayer?.pause()
            mControlLayout?.setVideoPlayState(false)
        }
    }

    fun isPlaying(): Boolean {
        return mVideoPlayState == VideoPlayState.PLAYING
    }

    fun isPausing(): Boolean {
        return mVideoPlayState == VideoPlayState.PAUSING
    }

    /**
     * Unlike release, this keeps the texture view, SurfaceTexture and Surface, so a following
     * setVideoPath in state STOP calls load directly.
     */
    fun stop() {
        if (mVideoPlayState != VideoPlayState.INIT) {
            mMediaPlayer?.stop()
            reset()
            // The canvas is filled with transparent and posted, so the texture is drawn over with
            // nothing.
            val canvas: Canvas? = mTextureView?.lockCanvas()
            if (canvas != null) {
                canvas.drawColor(Color.TRANSPARENT)
            }
            mTextureView?.unlockCanvasAndPost(canvas)
            mVideoPlayState = VideoPlayState.STOP
            mCurrentPosition = 0
            mControlLayout?.setVideoPlayState(false)
            mControlLayout?.setVideoPlaySeekBar(0)
            // The pending show is dropped and the view hidden; the next first frame posts a new
            // show.
            removeCallbacks(mShowRunnable)
            visibility = View.INVISIBLE
        }
    }

    fun reset() {
        mMediaPlayer?.reset()
    }

    fun getDuration(): Long {
        // Gives 0 when there is no player.
        return mMediaPlayer?.duration ?: 0
    }

    fun getCurrentPosition(): Long {
        return mMediaPlayer?.currentPosition ?: 0
    }

    fun seekTo(position: Long) {
        // Seeks only from PAUSING, and onSeekComplete then resumes playback; for example
        // seekTo(5000) asks the player for 5200.
        if (mVideoPlayState == VideoPlayState.PAUSING) {
            mMediaPlayer?.seekTo(position + 200)
        }
    }

    override fun onPrepared(mp: IMediaPlayer?) {
        // Preparing does not start playback here; the player is started in onVideoSizeChanged.
        mVideoPlayState = VideoPlayState.PREPARED
        mControlLayout?.setVideoPlayerData(getDuration())
        Log.d("videoview", "onPrepared")
    }

    override fun onCompletion(mp: IMediaPlayer?) {
        // An ERROR state is kept, so startOrPause afterwards shows the toast instead of
        // restarting.
        if (mVideoPlayState != VideoPlayState.ERROR) {
            mVideoPlayState = VideoPlayState.COMPLET
        }
        Log.d("videoview", "onCompletion")
        mVideoPlayListener?.onCompletion(getDuration(), rowKey)
        mControlLayout?.setVideoPlayState(false)
        // The seekbar is moved to the full duration at the end.
        mControlLayout?.updateSeekbar(getDuration())
        if (isControlEnabled) {
            mControlLayout?.setVisibility(View.VISIBLE)
        }
    }

    override fun onBufferingUpdate(mp: IMediaPlayer?, percent: Int) {
        Log.d("videoview", "onBufferingUpdate percent:" + percent + "mp?.isPlaying: " + mp?.isPlaying + " path:" +
                mPath)
    }

    override fun onSeekComplete(mp: IMediaPlayer?) {
        // A seek made while paused ends by resuming, so the state becomes PLAYING.
        if (mVideoPlayState == VideoPlayState.PAUSING) {
            mVideoPlayState = VideoPlayState.PLAYING
            mMediaPlayer?.start()
            mControlLayout?.setVideoPlayState(true)
        }
    }

    /**
     * Reporting the video size is where a prepared player is started and marked PLAYING.
     */
    override fun onVideoSizeChanged(mp: IMediaPlayer?, width: Int, height: Int, sar_num: Int, sar_den: Int) {
        mControlLayout?.setVideoPlayState(true)
        mVideoPlayState = VideoPlayState.PLAYING
        LogUtils.d("videoview", "onVideoSizeChanged path:" + mPath)
        mp?.start()
    }

    /**
     * Marks ERROR and tells the user with a toast; returning false leaves the error unhandled, and
     * onCompletion keeps ERROR if it follows.
     */
    override fun onError(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        mControlLayout?.setVideoPlayState(false)
        Utils.showToast(AppContext.get(), "网络异常，请换一个网络试试吧")
        mVideoPlayState = VideoPlayState.ERROR
        LogUtils.d("videoview", "onError waht:" + what + " path:" + mPath)
        return false
    }

    override fun onInfo(mp: IMediaPlayer?, what: Int, extra: Int): Boolean {
        // First frame drawn: mark PLAYING, fit the texture view to the video, notify the listener
        // and schedule showing the view.
        if (what == IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
            mVideoPlayState = VideoPlayState.PLAYING
            mControlLayout?.setVideoPlayState(true)

            var params: ViewGroup.LayoutParams? = null
            val videoWith = mp?.videoWidth ?: 0
            val videoHeight = mp?.videoHeight ?: 0
            val pHeight = PhoneUtils.getScreenHeight(AppContext.get())
            val pWidth = PhoneUtils.getScreenWidth(AppContext.get())
            // For a wide video, only the height is set from the screen width. Example: 1920x1080
            // on a 1080x2340 screen gives scaleWidth 0.5625 and a height of 607, below 2340, so
            // 607 is used.
            if (videoWith > videoHeight) {//宽视频,调整高度
                val scaleWidth = PhoneUtils.getScreenWidth(AppContext.get()).toFloat() / videoWith//自适应宽度
                params = mTextureView?.layoutParams
                val scaleHeight = (videoHeight * scaleWidth).toInt()//非全屏高度
                // The scaled height is capped at the screen height.
                if (scaleHeight >= pHeight) {
                    params?.height = pHeight
                } else {
                    params?.height = scaleHeight
                }
                mTextureView?.layoutParams = params
            } else {//窄视频，调整宽度
                params = mTextureView?.layoutParams
                Log.d("onInfo", "videoWith：" + videoWith + "  pWidth：" + pWidth + "   pHeight：" + pHeight + "   " +
                        "videoHeight：" + videoHeight)
                if (videoWith > pWidth) {
                    params?.width = pWidth
                    params?.height = (videoHeight * (pWidth.toFloat() / videoWith)).toInt()
                } else if (videoWith < pWidth) {//调整宽度为全屏宽度，再调整高度
                    params?.width = pWidth
                    val height = videoHeight * (pWidth.toFloat() / videoWith)
                    params?.height = height.toInt()
                } else {
                    params?.width = videoWith
                    params?.height = videoHeight
                }
                mTextureView?.layoutParams = params
                // This view's own height is matched to the texture height and centered vertically
                // in its parent.
                var rlParams = layoutParams as FrameLayout.LayoutParams?
                rlParams?.height = params?.height ?: 0
                rlParams?.gravity = Gravity.CENTER_VERTICAL
                layoutParams = rlParams
            }
            mVideoPlayListener?.onVideoStart()
            // The view is shown 300 ms after the first frame. stop() hides it and drops this if
            // still pending; until this runs it stays hidden while the layout change settles.
            mShowRunnable = object : Runnable {
                override fun run() {
                    visibility = View.VISIBLE
                }
            }
            postDelayed(mShowRunnable, 300)
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_START) {//缓冲开始
            // When buffering starts, a paused player stays PAUSING; any other state is marked
            // PLAYING.
            if (mVideoPlayState == VideoPlayState.PAUSING || mVideoPlayState == VideoPlayState.BUFFERING) {
                mVideoPlayState = VideoPlayState.PAUSING
                mControlLayout?.setVideoPlayState(false)
            } else {
                mVideoPlayState = VideoPlayState.PLAYING
                mControlLayout?.setVideoPlayState(true)
            }
        } else if (what == IMediaPlayer.MEDIA_INFO_BUFFERING_END) {//缓冲完成
            // When buffering ends, only the overlay is refreshed to match the current state; the
            // state itself is unchanged.
            if (mVideoPlayState == VideoPlayState.PLAYING) {
                mVideoPlayState = VideoPlayState.PLAYING
                mControlLayout?.setVideoPlayState(true)
            }
            if (mVideoPlayState == VideoPlayState.PAUSING) {
                mVideoPlayState = VideoPlayState.PAUSING
                mControlLayout?.setVideoPlayState(false)
            }
        }
        LogUtils.d("videoview", "onInfo what:" + what + " path:" + mPath)
        // Returning false does not consume the info event.
        return false
    }

    override fun onSurfaceTextureUpdated(surface: SurfaceTexture?) {
        // Progress is pushed on each new frame, but only while PLAYING.
        if (mVideoPlayState == VideoPlayState.PLAYING) {
            var currentPosition = getCurrentPosition()
            mControlLayout?.updateSeekbar(currentPosition)
            mVideoPlayListener?.updateProgress(currentPosition)
        }
    }

    override fun onSurfaceTextureAvailable(surface: SurfaceTexture?, width: Int, height: Int) {
        // The first texture is kept and starts the load; a later one is replaced on the view by
        // the kept texture, so playback keeps its surface.
        if (mSurfaceTexture == null) {
            mSurfaceTexture = surface
            load()
            LogUtils.d("videoview", "mSurfaceTexture==null")
        } else {
            mTextureView?.setSurfaceTexture(mSurfaceTexture)
        }
    }

    override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture?, width: Int, height: Int) {
    }

    /**
     * Returning false keeps the TextureView from releasing the SurfaceTexture itself; release()
     * frees it.
     */
    override fun onSurfaceTextureDestroyed(surface: SurfaceTexture?): Boolean {
        return false
    }

    /**
     * States are set only by this class; COMPLET is named as it stands.
     */
    enum class VideoPlayState {
        INIT, PLAYING, PREPARED, ERROR, PAUSING, BUFFERING, STOP, COMPLET
    }

    /**
     * Toggles PLAYING and PAUSING, restarts the player from COMPLET and only shows a toast from
     * ERROR; in INIT, PREPARED or STOP it does nothing.
     */
    fun startOrPause() {
        if (mVideoPlayState == VideoPlayState.PLAYING) {
            mVideoPlayState = VideoPlayState.PAUSING
            mMediaPlayer?.pause()
            mControlLayout?.setVideoPlayState(false)
        } else if (mVideoPlayState == VideoPlayState.PAUSING) {
            mVideoPlayState = VideoPlayState.PLAYING
            mMediaPlayer?.start()
            mControlLayout?.setVideoPlayState(true)
        } else if (mVideoPlayState == VideoPlayState.COMPLET) {
            mVideoPlayState = VideoPlayState.PLAYING
            mMediaPlayer?.start()
            mControlLayout?.setVideoPlayState(true)
        } else if (mVideoPlayState == VideoPlayState.ERROR) {
            Utils.showToast(AppContext.get(), "请换一个视频试试吧")
        }
    }
}
