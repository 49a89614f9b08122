/*
 * Defines both halves of the video list screen: Presenter methods start requests for the list,
 * likes, comments, detail progress, coins and ad rewards, and View methods receive the results to
 * show. Every Presenter method returns Unit, so results come back only through the View callbacks,
 * not as return values.
 */
package com.renlabex.video.page.contract

import com.renlabex.cms.ad.upload.model.NewsEntity
import com.renlabex.commen.module.ProgressTypeNumEntity
import com.renlabex.video.page.model.CoinEntity
import com.renlabex.video.page.model.CommentInfo
import com.renlabex.video.page.model.VideoDetailsInfo
import com.renlabex.video.page.model.VideoEntity
import com.renlabex.video.page.model.VideoPraiesEntity

class VideoListContract {
    /**
     * The isRefresh flag in setVideoListView tells the view whether to replace its list or extend
     * it, which is how VideoListFragment handles it.
     */
    interface View {

        /**
         * 设置列表数据
         */
        fun setVideoListView(isRefresh: Boolean, data: List<VideoEntity>)

        /**
         * 设置红包进度数据
         */
        fun updateRedpacketView(data: ProgressTypeNumEntity)

        /**
         * 更新点赞反对数据
         */
        fun updatePraiesView(data: VideoPraiesEntity)

        /**
         * 更新评论数据
         */
        fun updateCommentView(data: List<CommentInfo>, isRefresh: Boolean)

        /**
         * 添加评论成功后再评论列表中插入评论数据
         */
        fun addCommentReplyData(data: List<CommentInfo>, entity: CommentInfo, position: Int)

        /**
         * 更新进度
         */
        fun updateProgress(data: VideoDetailsInfo)

        /**
         * 更新营收推广类型和奖励
         */
        fun updataDialogAds(type: Int, coinsEntity: CoinEntity?, result: NewsEntity?)

        /**
         * 广告奖励失败再添加一次
         */
        fun addFail()

        /**
         * Hands the view a coin count as an Int.
         */
        fun addCoins(coins: Int)

    }

    /**
     * VideoListFragment calls getVideoList with (true, 0) to refresh and (false, -1) to append.
     */
    interface Presenter {

        /**
         * 获取视频列表
         */
        fun getVideoList(isRefresh: Boolean, position: Int)

        /**
         * 获取视频点赞反对数据
         */
        fun getVideoPraies(pk: String, pks: String)

        /**
         * 获取视频评论数据
         */
        fun getVideoCommentList(rowkey: String, isRefresh: Boolean)

        /**
         * 获取视频评论更多数据
         */
        fun getVideoReply(rowkey: String, data: CommentInfo?, position: Int)

        /**
         * 点赞or反对
         */
        fun setVideoPraies(pk: String, pks: String, isLike: Int)

        /**
         * Takes no arguments; updateProgress is the View callback that accepts a VideoDetailsInfo.
         */
        fun getDetailsInfo()

        fun storeVideoCoin()

        /**
         * 获取广告类型奖励数据
         */
        fun getTypeAwardData()

        /**
         * 再次添加广告奖励
         */
        fun addAdAward(url: String, entity: NewsEntity?)
    }
}
