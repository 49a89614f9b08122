/*
 * Shows a vertical feed of short videos, one per screen. When a page URL is given, it shows a web
 * page instead and follows that page's video element through a JavaScript bridge. In list mode,
 * the presenter delivers pages of VideoEntity to setVideoListView. The scroll listener notices a
 * newly snapped page or the end of the list, and setPlayerView then moves the shared
 * VideoPlayerViewManager player, or a draw-feed ad for type 3 items, into the page on screen and
 * fetches that item's likes and comments. In web mode, onPageFinished injects a script whose
 * events reach VideoHolder, which steps a progress widget capped at 60 and calls storeVideoCoin at
 * the cap. mCacheList and isAddProgress let each non-empty item key advance the progress only on
 * its first visit.
 */
package com.renlabex.video.page.fragment

import android.animation.Animator
import android.animation.ObjectAnimator
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.JavascriptInterface
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.recyclerview.widget.RecyclerView

import com.bytedance.sdk.openadsdk.TTDrawFeedAd
import com.bytedance.sdk.openadsdk.TTNativeExpressAd
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.renlabex.admodule.ADType
import com.renlabex.admodule.AdManager
import com.renlabex.admodule.ZXADModelConfig
import com.renlabex.admodule.listener.ZXADDrawListener
import com.renlabex.cms.ad.upload.Utils.AdCallback
import com.renlabex.cms.ad.upload.model.NewsEntity
import com.renlabex.cms.listener.OnRecycleItemClickListener
import com.renlabex.commen.AppContext
import com.renlabex.commen.base.AppliContext
import com.renlabex.commen.base.BaseFragment
import com.renlabex.commen.listener.CustomAnimatiorListener
import com.renlabex.commen.module.ProgressTypeNumEntity
import com.renlabex.commen.router.RounterApi
import com.renlabex.commen.router.RounterBus
import com.renlabex.commen.utils.EventUtils
import com.renlabex.commen.utils.PhoneUtils
import com.renlabex.commen.utils.RxBus
import com.renlabex.commen.utils.SettingPreference
import com.renlabex.commen.utils.Utils
import com.renlabex.video.R
import com.renlabex.video.page.adapter.CommentAdapter
import com.renlabex.video.page.adapter.VideoListPlayAdapter
import com.renlabex.video.page.contract.VideoListContract
import com.renlabex.video.page.model.CoinEntity
import com.renlabex.video.page.model.CommentInfo
import com.renlabex.video.page.model.VideoDetailsInfo
import com.renlabex.video.page.model.VideoEntity
import com.renlabex.video.page.model.VideoPraiesEntity
import com.renlabex.video.page.play.VideoControlView
import com.renlabex.video.page.play.VideoPlayStatusListener
import com.renlabex.video.page.play.VideoPlayerViewManager
import com.renlabex.video.page.presenter.VideoListPresenter
import com.renlabex.video.page.widght.BrowserWebView

import kotlinx.android.synthetic.main.dialog_comment_list.view.*
import kotlinx.android.synthetic.main.fragment_video_list_play.*

class VideoListPlayFragment:BaseFragment(), VideoListContract.View, VideoPlayStatusListener, OnRecycleItemClickListener<CommentInfo>, BrowserWebView.OnWebPageListener {

    // Express ad currently shown on an ad page; it is destroyed when the next one loads, so at
    // most one is held at a time.
    var mTTNativeExpressAd: TTNativeExpressAd? = null

    private var height:Int = 0
    // Keys already counted toward progress: row keys, page URLs and media sources. A key found
    // here turns counting off, while an empty key never matches and is appended again on each
    // visit.
    private var mCacheList = mutableListOf<String>()
    private var mPresenter: VideoListContract.Presenter?=null
    private var mVideoControl: VideoControlView?=null
    private var mPlayAdapter:VideoListPlayAdapter?=null
    private var mCommentDialog:BottomSheetDialog?=null
    private var mCommentAdapter:CommentAdapter?=null
    private var mCommentListView:RecyclerView?=null
    private var mCommentCountView:TextView? = null
    // Adapter index of the page being played. It starts from the "position" argument and is
    // advanced by the scroll listener once a different page settles.
    private var position:Int = 0
    private val Delay = (1000*8).toLong()
    private var rowKey = ""
    // Mirror of the progress widget's value. It is reloaded from the widget whenever a new item
    // starts, and VideoHolder increments it up to 60.
    private var mCurrentPos = 0
    private var pageUrl = ""
    // Whether playback of the current item should still advance the progress. It is set per item
    // from mCacheList and cleared at the cap, at video end or by updataDialogAds.
    private var isAddProgress = true
    // Time of the last counted tick, used by VideoHolder to count at most one step per second.
    private var lastTime:Long = 0
    var url: String? = ""

    override fun layoutID(): Int {
        return R.layout.fragment_video_list_play
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Both values come from newInstance; a missing argument falls back to page 0 and an empty
        // URL, which selects list mode.
        position = arguments?.getInt("position")?:0
        pageUrl = arguments?.getString("url")?:""
    }

    override fun before() {
        super.before()
        // Passing the same flag as value and mask turns on keep-screen-on for the hosting window
        // while videos play.
        mActivity?.window?.setFlags(
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
    }

    override fun init(view: View?) {
        mPresenter = VideoListPresenter(this)
        // An empty pageUrl selects the native list; otherwise the web view is shown and the list
        // hidden. The interface name "kandian" must match the object called by the script injected
        // in onPageFinished.
        if(TextUtils.isEmpty(pageUrl)){
            VideoPlayerViewManager.setShortPlayControlEnabled(false)
            initRecycleView()
            initDialog()
        }else{
            id_fragment_video_web?.visibility = View.VISIBLE
            id_fragment_video_list_content?.visibility = View.GONE
            id_fragment_video_web?.loadUrl(pageUrl)
            id_fragment_video_web?.setOnWebPageListener(this)
            id_fragment_video_web?.addJavascriptInterface(VideoHolder(),"kandian")
        }
        id_activity_news_details_progress_layout?.setRLayoutParams()
        initListener()
    }

    override fun data() {
        super.data()
        setUserVisibleHint(true)
    }

    override fun lazyLoad() {
        super.lazyLoad()
        // Three cases in list mode. An empty adapter means a first load: fetch details, fetch the
        // page list starting at position, and show the hint animation. A paused player is resumed.
        // Otherwise the player is re-attached to the page on screen.
        if(isInitial && isVisible){
            if(TextUtils.isEmpty(pageUrl)){
                VideoPlayerViewManager.setShortPlayControlEnabled(false)
                VideoPlayerViewManager.setVideoPlayListener(this)
                if(mPlayAdapter!=null && mPlayAdapter?.itemCount==0){
                    mPresenter?.getDetailsInfo()
                    mPresenter?.getVideoList(true,position)
                    startAnim()
                }else if(VideoPlayerViewManager.isPausing()){
                    VideoPlayerViewManager.start()
                }else{
                   setPlayerView()
                }
            }
            // The award data is refreshed in both modes each time the fragment becomes visible.
            id_activity_news_details_progress?.getTypeAwardData("211")
        }
    }


    private fun initRecycleView(){
        // SnapHelper.attachToRecyclerView throws if a fling listener is already set, so any
        // existing one is cleared first; with full-screen rows, PagerSnapHelper settles exactly
        // one video per screen.
        id_fragment_video_list_content?.onFlingListener = null
        PagerSnapHelper().attachToRecyclerView(id_fragment_video_list_content)
        id_fragment_video_list_content?.layoutManager = LinearLayoutManager(context)
        mPlayAdapter = VideoListPlayAdapter(activity!!)
        id_fragment_video_list_content?.adapter = mPlayAdapter
        // The cap of 60 matches the threshold at which VideoHolder requests the coin.
        id_activity_news_details_progress?.setMaxProgress(60)
        id_fragment_video_list_content?.addOnScrollListener(object :RecyclerView.OnScrollListener(){
            var mScrolled:Boolean = false
            var mPagedAt = -1
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                // Acts only when the list comes to rest after real movement. If it snaps back to
                // the same page, position is unchanged and playback is left alone; for example, a
                // swipe from page 2 to page 3 sets position to 3 and calls setPlayerView.
                if(newState==RecyclerView.SCROLL_STATE_IDLE&&mScrolled){
                    mScrolled = false
                    val manager = recyclerView.layoutManager as LinearLayoutManager
                    val offsetItem = manager.findFirstVisibleItemPosition()
                    if(position==offsetItem){
                        return
                    }
                    position = offsetItem
                    setPlayerView()
                }
            }

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                if(dx != 0 || dy != 0) {
                    mScrolled = true
                }
                // Looks at the last attached child to detect that the end of the loaded list is on
                // screen.
                val childAt = recyclerView.layoutManager?.getChildAt((recyclerView.layoutManager?.childCount?:1)-1)
                if (null != childAt) {
                    val bottom = childAt.bottom
                    val padding = recyclerView.bottom - recyclerView.paddingBottom
                    val currentPosition = recyclerView.layoutManager?.getPosition(childAt)
                    val itemCount = recyclerView.layoutManager?.itemCount?:0
                    // Load the next page once the last item is reached, unless the list is empty
                    if (null != currentPosition && currentPosition == itemCount - 1 && mPlayAdapter?.list?.size !=0 && itemCount != mPagedAt) {
                        // mPagedAt allows one request per list size. With 10 items, reaching index
                        // 9 requests once and sets mPagedAt to 10; after 10 more arrive, index 19
                        // requests again. If a page comes back empty, the size stays 10 and no
                        // further request is made.
                        mPagedAt = itemCount
                        mPresenter?.getVideoList(false, position)
                    }
                }
            }
        })
    }


    private fun initListener(){
        // Registers this fragment for player callbacks; lazyLoad registers it again each time the
        // list becomes visible.
        VideoPlayerViewManager.setVideoPlayListener(this)
        id_fragment_video_list_back?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                activity?.finish()
            }
        })
        id_activity_news_details_progress?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                var intentWeb = RounterBus.getRounter(RounterApi::class.java).getIntentWeb("","阅读说明")
                mActivity?.startActivity(intentWeb)
            }
        })
    }


    private fun setPlayerView(){
        // Stops the shared player before re-homing it. Child 0 is used as the current page because
        // the snapped list shows one full page, and nothing is done if that page has no container
        // yet.
        VideoPlayerViewManager.stop()
        val cureentView = id_fragment_video_list_content?.getChildAt(0)
        val item = cureentView?.findViewById<FrameLayout>(R.id.id_item_video_list_layout)
        mVideoControl = cureentView?.findViewById<VideoControlView>(R.id.id_item_video_list_video_conrtrol)
        item?.let {
            // Clears the previous player or ad view from this page's container.
            item.removeAllViews()
            mCurrentPos = id_activity_news_details_progress?.getProgress()?:0
            val currentItem = mPlayAdapter?.getItem(this.position)
            rowKey = currentItem?.rowKey?:""
            Log.d("qbs","setPlayerView:"+currentItem?.title)
            // First visit of a non-empty row key enables counting; returning to a page already
            // seen disables it.
            if(mCacheList.contains(rowKey) && !TextUtils.isEmpty(rowKey)){
                isAddProgress = false
            }else{
                mCacheList.add(rowKey)
                isAddProgress = true
            }
            // Type 3 items are ads: controls are hidden and a draw-feed ad sized to the screen in
            // dp is requested with the item's codeId.
            if(currentItem!=null && currentItem.type == 3){
                mVideoControl?.visibility = View.GONE
                mVideoControl?.setOnClickListener(null)
                val screenWidth = PhoneUtils.getScreenWidth(AppliContext.get())
                val screenHeight = PhoneUtils.getScreenHeight(AppContext.get())
                val config = ZXADModelConfig(Utils.px2dip(screenWidth), Utils.px2dip(screenHeight))
                AdManager.loadDrawFeedSpecialVideoAd(ADType.TT_AD,mActivity,currentItem.codeId?:"",object :ZXADDrawListener{
                    override fun onSuccess() {

                    }

                    override fun onFail() {

                    }

                    override fun onError() {

                    }

                    override fun onDrawFeedAdLoad(result: TTDrawFeedAd) {

                    }

                    override fun onNativeExpressAdLoad(result: TTNativeExpressAd) {
                        mTTNativeExpressAd?.destroy()
                        mTTNativeExpressAd = result
                        // The listener holds the views of the page that requested the ad, so a
                        // late render still lands in that page; the page's own ad layout is hidden
                        // once the express view is added.
                        val adLayout = cureentView?.findViewById<LinearLayout>(R.id.id_item_video_list_ad_layout)
                        result.setExpressInteractionListener(object : TTNativeExpressAd.AdInteractionListener {
                            override fun onRenderSuccess(
                                view: View?,
                                width: Float,
                                height: Float
                            ) {
                                item.addView(view)
                                adLayout?.visibility = View.GONE
                            }

                            override fun onRenderFail(
                                view: View?,
                                msg: String?,
                                code: Int
                            ) {
                                Log.d("onRenderFail", msg)
                            }

                            override fun onAdClicked(view: View?, type: Int) {

                            }

                            override fun onAdShow(view: View?, type: Int) {

                            }

                            override fun onAdDismiss() {

                            }
                        })
                        result.render()

                    }
                },config)
            }else{
                // Regular video: likes and the first comment page are fetched by rowKey, then the
                // shared player is attached to this page's container and started.
                EventUtils.onEvent("mini_video_play","${currentItem?.title}")
                url = currentItem?.playUrl
                mVideoControl?.visibility = View.VISIBLE
                mPresenter?.getVideoPraies(currentItem?.rowKey?:"",currentItem?.rowKey?:"")
                mPresenter?.getVideoCommentList(currentItem?.rowKey?:"",true)
                VideoPlayerViewManager.setPlayerViewContainer(item, context)
                currentItem?.let {VideoPlayerViewManager.playShortVideoItem(it) }
                mVideoControl?.onClick(object :AdCallback<Int>{
                    // Control callback codes: 0 sends a like with result (1 when null), 1 toggles
                    // play and pause on both the control and the player, and 2 opens the comment
                    // sheet only once comments are loaded, otherwise it shows a toast and fetches
                    // them again.
                    override fun onResult(type: Int, result: Int?) {
                        if(type==0){
                            mPresenter?.setVideoPraies(currentItem?.rowKey?:"",currentItem?.rowKey?:"",result?:1)
                            if(result==1){
                                mPlayAdapter?.getItem(position)
                            }
                        }else if(type==1){
                            mVideoControl?.startOrPause()
                            VideoPlayerViewManager.startOrPause()
                        }else if(type==2){
                            if((mCommentAdapter?.list?.size?:0) > 0){
                                mCommentDialog?.show()
                            }else{
                                Utils.showToast(AppContext.get(),"评论正在拉取中...")
                                mPresenter?.getVideoCommentList(currentItem?.rowKey?:"",true)
                            }
                        }
                    }
                })
            }
        }
    }

    override fun updatePraiesView(data: VideoPraiesEntity) {
        mVideoControl?.setPraiesData(data)
        mVideoControl?.setCommentData(data.commentCount)
        // The same comment count feeds both the video controls and the sheet header.
        mCommentCountView?.text = data.commentCount.toString()+"条评论"
    }

    override fun setVideoListView(isRefresh: Boolean, data: List<VideoEntity>) {
        // A refresh replaces the whole list and jumps to position without animation. Playback
        // starts 2 s later, after the new rows are laid out, so that setPlayerView finds child 0.
        if(isRefresh){
            mPlayAdapter?.clear()
            mPlayAdapter?.appendToList(data)
            mPlayAdapter?.notifyDataSetChanged()
            if(position!=-1){
                val manager = id_fragment_video_list_content?.layoutManager
                if(manager is LinearLayoutManager){
                    manager.scrollToPositionWithOffset(position,0)
                }
            }

            id_fragment_video_list_content?.postDelayed(Runnable {
                setPlayerView()
            },2000)
        }else{
            // An append notifies only the new range; for example, 10 items plus a page of 10
            // reports 10 inserted from index 10.
            val itemCount = mPlayAdapter?.list?.size?:0
            mPlayAdapter?.appendToList(data)
            mPlayAdapter?.notifyItemRangeInserted(itemCount,data.size)
        }
    }

    // Playback tick from the player; the progress value is not used here. It hides the pause icon
    // and pauses a player that keeps running while this fragment is hidden.
    override fun updateProgress(progress: Long) {
        mVideoControl?.setPauseViewVisibility(View.GONE)
        if(!isVisible && VideoPlayerViewManager.isPlaying()){
            VideoPlayerViewManager.pause()
        }
        Log.d("VideoListPlayFragment","updateProgress:"+isAddProgress)
    }

    override fun onVideoStart() {
        if(!isVisible && VideoPlayerViewManager.isPlaying()){
            VideoPlayerViewManager.pause()
        }
        id_fragment_video_list_content?.getChildAt(0)
    }

    override fun onPause() {
        super.onPause()
        // Only list mode owns the shared player; in web mode the page's own video is left alone.
        if(TextUtils.isEmpty(pageUrl))
         VideoPlayerViewManager.pause()
      Log.d("VideoListPlayFragment","onPause"+isInitial+"  "+isVisible)
    }

    override fun onResume() {
        super.onResume()
        if(isInitial && isVisible){
            if(TextUtils.isEmpty(pageUrl))
                VideoPlayerViewManager.start()
            id_activity_news_details_progress?.getTypeAwardData("211")
        }
        Log.d("VideoListPlayFragment","onResume"+isInitial+"  "+isVisible)
    }

    override fun onInvisible() {
        super.onInvisible()
        Log.d("VideoListPlayFragment","onInvisible"+isInitial+"  "+isVisible)
        VideoPlayerViewManager.pause()
    }

    override fun onCompletion(et: Long, rowKey: String) {
        // The end of a video is passed to startOrPause rather than moving to the next page; et and
        // rowKey are not read.
        VideoPlayerViewManager.startOrPause()
    }

    override fun updateProgress(data: VideoDetailsInfo) {
        // Builds "awardNum/awardLimit" in colored HTML, for example 3/10, and keeps the title view
        // GONE.
        id_fragment_video_list_title?.text = Html.fromHtml("观看视频可获得金币奖励，当前剩余次数 <font color=\"#11CD95\">"+data.awardNum.toString()+"/"+data.awardLimit+"</font>")
        id_fragment_video_list_title?.visibility = View.GONE
    }


    override fun updateRedpacketView(result: ProgressTypeNumEntity) {
    }


    override fun addCoins(coins: Int) {
        // Called once a coin is granted: the widget restarts from 0 with an animation for the coin
        // count, and counting resumes from the widget's value. The RxBus post tells subscribers of
        // "update_news_user_info" to refresh.
        id_activity_news_details_progress?.setProgressNotInUiThread(0)
        id_activity_news_details_progress?.startAnim(coins)
        isAddProgress = true
        mCurrentPos = id_activity_news_details_progress?.getProgress()?:0
        Log.d("VideoListPlayFragment","addCoins")
        RxBus.get().post("update_news_user_info", true)
        id_activity_news_details_progress?.getTypeAwardData("211")
    }

    override fun addFail() {
        // On failure the bar is only reset to 0, and isAddProgress keeps its value.
        id_activity_news_details_progress?.setProgressNotInUiThread(0)
    }

    private fun initDialog(){
        // The comment sheet is built once and reused for every video; the close button only
        // dismisses it, so its list survives until refreshed.
        val view = View.inflate(context,R.layout.dialog_comment_list,null)
        mCommentCountView = view?.id_dialog_comment_list_count
        mCommentListView = view?.id_dialog_comment_list_view
        view?.id_dialog_comment_list_close?.setOnClickListener(object :View.OnClickListener{
            override fun onClick(v: View?) {
                mCommentDialog?.dismiss()
            }
        })
        mCommentListView?.layoutManager = LinearLayoutManager(context)
        mCommentAdapter = CommentAdapter(this)
        mCommentListView?.adapter = mCommentAdapter
        mCommentDialog = BottomSheetDialog(context!!,R.style.dialog)
        mCommentDialog?.setContentView(view)
    }

    override fun onItemClick(view: View, position: Int, data: CommentInfo?) {
        // Reply expansion uses the row key of the item held by the player, not of a list position,
        // together with the tapped comment. The second branch re-binds every row from position to
        // the end, and the third fetches the next comment page.
        if(view.id == R.id.id_item_comment_reply_more_layout){
            val itemData = mCommentAdapter?.list?.get(position)
            val currentItem = VideoPlayerViewManager.getVideoItemData()
            mPresenter?.getVideoReply(currentItem?.rowKey?:"",itemData,position)
        }else if(view.id == R.id.id_item_reply_more_layout){
            val itemData = mCommentAdapter?.list?.get(position)
            mCommentAdapter?.replaceItem(position,itemData)
            mCommentAdapter?.notifyItemRangeChanged(position,(mCommentAdapter?.itemCount?:0)-position)
        }else if(view.id == R.id.id_item_comment_more){
            val currentItem = VideoPlayerViewManager.getVideoItemData()
            mPresenter?.getVideoCommentList(currentItem?.rowKey?:"",false)
        }
    }

    override fun updateCommentView(data: List<CommentInfo>, isRefresh:Boolean) {
        if(isRefresh){
            mCommentAdapter?.clear()
        }
        // A page of 50 or more comments is treated as full, so a load-more row is offered.
        if(data.size >= 50){
            mCommentAdapter?.setLoadMore(true)
        }else{
            mCommentAdapter?.setLoadMore(false)
        }
        // The comments before this page, where a tapped load-more row stood; the row count has
        // already changed with setLoadMore.
        var itemSize = mCommentAdapter?.list?.size?:0
        mCommentAdapter?.appendToList(data)
        if(isRefresh){
            mCommentAdapter?.notifyDataSetChanged()
            mCommentListView?.scrollToPosition(0)
        }else{
            // The load-more row that was tapped makes way for the new page and, if any, a new
            // load-more row.
            mCommentAdapter?.notifyItemRemoved(itemSize)
            // For example, with 50 comments shown and a follow-up page of 20: load-more is turned
            // off, itemSize is 50, row 50 is removed and itemCount minus 50 rows are inserted from
            // 50.
            mCommentAdapter?.notifyItemRangeInserted(itemSize,(mCommentAdapter?.itemCount?:0)-itemSize)
        }
    }

    override fun addCommentReplyData(data:List<CommentInfo>,entity: CommentInfo, position: Int) {
        // The comment is replaced by its updated entity and its replies are inserted right after
        // it; for a comment at 4 with 3 replies, rows 5 to 7 are inserted.
        mCommentAdapter?.replaceItem(position,entity)
        mCommentAdapter?.appendToList(data,position+1)
        mCommentAdapter?.notifyItemChanged(position)
        mCommentAdapter?.notifyItemRangeInserted(position+1,data.size)
    }

    override fun updataDialogAds(type: Int, coinsEntity: CoinEntity?, result: NewsEntity?) {
        // Turns off further counting for the current item.
        isAddProgress = false
    }

    private fun startAnim(){
        // The bounce runs only until it has once played to the end, because the first-video flag
        // is stored in onAnimationEnd: the hint moves up 100 px and back twice within 2 s.
        if(SettingPreference.getIsFirstVideo()){
            val animator = ObjectAnimator.ofFloat(
                id_fragment_video_list_anim,
                "translationY",
                0f, -100f, 0f, -100f, 0f
            )
            animator.duration= 2000
            animator.start()
            animator.addListener(object : CustomAnimatiorListener() {

                override fun onAnimStart(animation: Animator?) {
                    id_fragment_video_list_anim?.visibility = View.VISIBLE
                    id_fragment_video_list_anim_layout?.visibility = View.VISIBLE
                }

                override fun onAnimationEnd(animation: Animator?) {
                    super.onAnimationEnd(animation)
                    SettingPreference.setIsFirstVideo()
                    id_fragment_video_list_anim?.visibility = View.GONE
                    id_fragment_video_list_anim_layout?.visibility = View.GONE
                }

            })
        }else{
            id_fragment_video_list_anim?.visibility = View.GONE
            id_fragment_video_list_anim_layout?.visibility = View.GONE
        }
    }

    override fun onPageFinished(url: String) {
        Log.d("onVideoStatus","onPageFinished："+url)
        // Web mode applies the same first-visit rule, keyed by the page URL.
        mCurrentPos = id_activity_news_details_progress?.getProgress()?:0
        if(mCacheList.contains(url) && !TextUtils.isEmpty(url)){
            isAddProgress = false
        }else{
            mCacheList.add(url)
            isAddProgress = true
        }
        // Hook the page's video element so its events are reported to VideoHolder
        val script = "javascript:var Media = document.getElementsByClassName('small-video-player-video')[0];"
        if(!TextUtils.isEmpty(script)){
            id_fragment_video_web?.loadUrl(script+"Media.addEventListener('loadstart', function () {javascript:kandian.onVideoStatus('loadstart',Media.src);}, false);Media.addEventListener('timeupdate', function () {javascript:kandian.onVideoStatus('timeupdate','');}, false);Media.addEventListener('ended', function () {javascript:kandian.onVideoStatus('ended','');}, false);Media.play();")
            // play() is issued again 500 ms after the listeners are attached.
            id_fragment_video_web?.postDelayed(Runnable {
                id_fragment_video_web?.loadUrl(script+"Media.play();")
            },500)
        }
    }


    // Methods exposed to page scripts as "kandian" run on the WebView's JavaScript bridge thread
    // rather than the UI thread, which is why the widget is updated through
    // setProgressNotInUiThread.
    inner class VideoHolder{

        @JavascriptInterface
        public fun onVideoStatus(status:String,value:String){
            Log.d("onVideoStatus",status)
            if(TextUtils.equals(status,"timeupdate")){
                if(isAddProgress){
                    val currentTime = System.currentTimeMillis()
                    // Throttles timeupdate events to one step per second. For example, with events
                    // every 250 ms and lastTime 0, the event at 1000 is not counted because the
                    // gap must exceed 1000, so the step falls at 1250.
                    if((currentTime - lastTime)>1000){
                        lastTime = currentTime
                        mCurrentPos++
                        if(mCurrentPos>=60){
                            id_activity_news_details_progress?.setProgressNotInUiThread(60)
                            isAddProgress = false
                            // At 60 the bar is pinned full and counting stops before the coin is
                            // requested, so later timeupdate events do not request it again.
                            mPresenter?.storeVideoCoin()
                        }else{
                            id_activity_news_details_progress?.setProgressNotInUiThread(mCurrentPos)
                        }
                    }

                }
            }else if(TextUtils.equals(status,"ended")){
                isAddProgress = false
            }else if(TextUtils.equals(status,"loadstart")){
                // A new media source re-syncs the counter and applies the first-visit rule to its
                // src.
                mCurrentPos = id_activity_news_details_progress?.getProgress()?:0
                if(mCacheList.contains(value) && !TextUtils.isEmpty(value)){
                    isAddProgress = false
                }else{
                    mCacheList.add(value)
                    isAddProgress = true
                }
            }
        }
    }

    override fun setWebUrl(url: String) {
    }

    override fun onProgressChanged(progress: Int) {
    }

    override fun onPageError(url: String) {

    }

    override fun shouldOverrideUrlLoading(title: String) {

    }

    override fun setWebTitle(title: String) {

    }


    override fun onDestroyView() {
        super.onDestroyView()
        // The web view is destroyed along with the fragment's view, and again in onDestroy.
        id_fragment_video_web?.destroy()
    }

    override fun onDestroy() {
        super.onDestroy()
        id_fragment_video_web?.destroy()
    }

    companion object {
        /**
         * An empty url selects list mode starting at position; a non-empty url selects web mode.
         */
        fun newInstance(position:Int,url:String):VideoListPlayFragment{
            var fragment = VideoListPlayFragment()
            var bundle = Bundle()
            bundle.putInt("position",position)
            bundle.putString("url",url)
            fragment.arguments = bundle
            return fragment
        }
    }


}
