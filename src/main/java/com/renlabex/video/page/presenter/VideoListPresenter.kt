/*
 * Loads the short-video feed, like counts, comments, replies, coin awards and progress details
 * from VideoApiClient, and passes each result to the view. Every request is composed with
 * RxSchedulers.observableIO2Main before subscribing, so view callbacks happen on the main thread.
 * The coin requests share coinObserver and the like requests share praiesObserver. Each call
 * builds a fresh observer. The only state kept between calls is mCommentStartTimestamp, the paging
 * cursor for top-level comments. A refresh resets it, and each non-empty comment page moves it
 * forward. Most failures show the server's message as a toast, coin failures call addFail, and
 * detail failures are ignored.
 */
package com.renlabex.video.page.presenter

import android.text.TextUtils
import com.renlabex.cms.ad.upload.model.NewsEntity
import com.renlabex.commen.AppContext
import com.renlabex.commen.base.AppliContext
import com.renlabex.commen.net.BaseObserver
import com.renlabex.commen.net.RxSchedulers
import com.renlabex.commen.utils.Utils
import com.renlabex.video.page.contract.VideoListContract
import com.renlabex.video.page.model.CoinEntity
import com.renlabex.video.page.model.CommentEntity
import com.renlabex.video.page.model.CommentInfo
import com.renlabex.video.page.model.VideoDetailsInfo
import com.renlabex.video.page.model.VideoEntity
import com.renlabex.video.page.model.VideoPraiesEntity
import com.renlabex.video.page.net.VideoApiClient

class VideoListPresenter(mView: VideoListContract.View) : VideoListContract.Presenter {
    /**
     * Paging cursor for getVideoCommentList. An empty string asks for the first page.
     */
    private var mCommentStartTimestamp: String? = ""
    val mView: VideoListContract.View = mView


    override fun getVideoList(isRefresh: Boolean, position: Int) {
        VideoApiClient.getVideoInfoApi().getVideoList("small_video_list_bigimage")
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<List<VideoEntity>>() {

                    override fun onSuccess(result: List<VideoEntity>?) {
                        // A null or empty result never reaches the view, so a refresh that returns
                        // nothing leaves the current list in place.
                        if ((result?.size ?: 0) > 0) {
                            if (mView!=null ) {
                                // The size check above only passes for a non-null list, so the !!
                                // here cannot throw.
                                mView.setVideoListView(isRefresh, result!!)
                            }

                        }
                    }

                    override fun onFailure(e: Throwable, code: String, errorMsg: String) {
                        Utils.showToast(AppliContext.get(), errorMsg)
                    }
                })

    }

    /**
     * Asks for the video-detail coin award. The result goes through coinObserver, which reports
     * either the coins gained or addFail.
     */
    override fun storeVideoCoin() {
        VideoApiClient.getVideoInfoApi().storeVideoCoin(CoinEntity.VIDEO_DETAIL_TYPE)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(coinObserver())
    }

    override fun getVideoPraies(pk: String, pks: String) {
        VideoApiClient.getVideoInfoApi().getVideoPraies(pk, pks)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(praiesObserver())
    }

    // The server's counts after the change replace the ones the view guessed.
    override fun setVideoPraies(pk: String, pks: String, isLike: Int) {
        VideoApiClient.getVideoInfoApi().setVideoPraies(pk, pks, isLike)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(praiesObserver())
    }

    /**
     * Shared by storeVideoCoin and addAdAward, so both report to the view in the same way.
     */
    private fun coinObserver() = object : BaseObserver<CoinEntity>() {
        override fun onSuccess(result: CoinEntity?) {
            // A null result or null coins reaches the view as 0 rather than being skipped.
            mView.addCoins(result?.coins ?: 0)
        }

        // A refused award (e.g. the daily limit reached) resets the view's progress.
        override fun onFailure(e: Throwable?, code: String, errorMsg: String) {
            mView.addFail()
        }
    }

    /**
     * Handles both reading and changing likes. A null success result is dropped without telling
     * the view.
     */
    private fun praiesObserver() = object : BaseObserver<VideoPraiesEntity>() {
        override fun onSuccess(result: VideoPraiesEntity?) {
            if (result != null) {
                mView.updatePraiesView(result)
            }
        }

        override fun onFailure(e: Throwable?, code: String, errorMsg: String) {
            Utils.showToast(AppliContext.get(), errorMsg)
        }
    }

    /**
     * On refresh the cursor is cleared before building the request, so the first page is fetched.
     * Otherwise the request continues from the last comment already loaded.
     */
    override fun getVideoCommentList(rowkey: String, isRefresh: Boolean) {
        if (isRefresh) {
            mCommentStartTimestamp = ""
        }
        // A null cursor is sent as the empty string, the same as the first page.
        VideoApiClient.getVideoInfoApi().getVideoCommentList(rowkey, mCommentStartTimestamp ?: "", COMMENT_PAGE_SIZE)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<CommentEntity>() {
                    override fun onSuccess(result: CommentEntity?) {
                        val list = result?.list ?: emptyList()
                        // The next page starts before the oldest comment of this one.
                        if (list.isNotEmpty()) {
                            // Example: a page of 50 comments sets the cursor to the 50th comment's
                            // timestamp, and the next call starts there.
                            mCommentStartTimestamp = list[list.size - 1].createTimeTimestamp
                        }
                        // Empty pages still reach the view with isRefresh, so it can end loading
                        // or clear on refresh.
                        mView.updateCommentView(list, isRefresh)
                    }

                    override fun onFailure(e: Throwable?, code: String, errorMsg: String) {
                        Utils.showToast(AppliContext.get(), errorMsg)
                    }
                })
    }

    /**
     * A null comment stops here with the "没有更多回复了" (no more replies) toast and sends no request.
     */
    override fun getVideoReply(rowkey: String, data: CommentInfo?, position: Int) {
        if (data == null) {
            Utils.showToast(AppContext.get(), "没有更多回复了")
            return
        }
        // 回复所属评论的id：有pid用pid，否则用自身id
        val commentId = if (TextUtils.isEmpty(data.pid)) data.id else data.pid
        // 分页起始时间：已有回复时取第一条回复的时间，否则取评论本身的时间
        val startTimestamp = if ((data.replyList?.size ?: 0) > 0) {
            // If the first reply's timestamp is null, the request falls back to the empty string
            // below, not to the comment's own time.
            data.replyList?.get(0)?.createTimeTimestamp
        } else {
            data.createTimeTimestamp
        }
        // Captured before the request, so the subtraction in onSuccess uses the count as it was
        // when asked.
        val replyCount = data.replyCount
        // One request takes every reply not shown yet.
        VideoApiClient.getVideoInfoApi().getVideoReply(rowkey, commentId, startTimestamp ?: "", replyCount)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<CommentEntity>() {
                    override fun onSuccess(result: CommentEntity?) {
                        val list = result?.list ?: emptyList()
                        if (list.isEmpty()) {
                            Utils.showToast(AppContext.get(), "没有更多回复了")
                            return
                        }
                        // The replies now listed under the comment no longer count as folded.
                        data.replyCount = replyCount - list.size
                        mView.addCommentReplyData(list, data, position)
                    }

                    override fun onFailure(e: Throwable?, code: String, errorMsg: String) {
                        Utils.showToast(AppliContext.get(), errorMsg)
                    }
                })
    }

    /**
     * An empty ad URL sends nothing, so neither addCoins nor addFail is called.
     */
    override fun addAdAward(url: String, entity: NewsEntity?) {
        if (TextUtils.isEmpty(url)) {
            return
        }
        // With no entity, a null pk is passed to the API.
        VideoApiClient.getVideoInfoApi().addAdAward(url, CoinEntity.ADD_REWARD, entity?.pk)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(coinObserver())
    }


    /**
     * Fetches the award progress for the video-detail type, which the view shows through
     * updateProgress.
     */
    override fun getDetailsInfo() {
        VideoApiClient.getVideoInfoApi().getDetailsInfo(CoinEntity.VIDEO_DETAIL_TYPE)
                .compose(RxSchedulers.observableIO2Main())
                .subscribe(object : BaseObserver<VideoDetailsInfo>() {
                    override fun onSuccess(result: VideoDetailsInfo?) {
                        if (result != null) {
                            mView.updateProgress(result)
                        }
                    }

                    // Failures are ignored, so the view keeps whatever progress it already shows.
                    override fun onFailure(e: Throwable?, code: String, errorMsg: String) {
                    }
                })
    }

    fun getDialogAds(coinsEntity: CoinEntity?) {

    }
    override fun getTypeAwardData() {}

    companion object {
        /** A full page tells the view that more comments may follow. */
        private const val COMMENT_PAGE_SIZE = 50
    }
}
