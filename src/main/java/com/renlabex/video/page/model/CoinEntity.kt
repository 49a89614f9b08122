/*
 * Holds coin, cash and task-progress state as one mutable model, with a companion of integer type
 * codes. Every field starts at an empty string, zero or 0f, so a newly built instance holds no
 * nulls.
 */
package com.renlabex.video.page.model

class CoinEntity {
    companion object {
        /**
         * All twenty codes are distinct, so each matches by plain equality, but they are not in
         * numeric order: REWARD_DOUBLE is 261, yet SHORT_VIDEO_SMALL, listed later, is 262.
         */
        val NEWS_DETAIL_TYPE = 200
        val VIDEO_DETAIL_TYPE = 211
        val EXTERNAL_SDK_AD_TYPE = 201
        // --------------------------   0
        val SHORT_VIDEO = 256//砸蛋
        val SHORT_VIDEO_ = 258 //砸蛋

        val SHORT_VIDEO_SHORT = 263 // 脉冲式推送砸金蛋
        val ACHIEVEMENT = 267 // 成就任务
        val REWARD_BUBBLES_3 = 268 //三气泡奖励
        // --------------------------    2
        val REWARD_BUBBLES = 264 //两个气泡奖励
        val REWARD_EXCHANGE = 265
        val REWARD_DOUBLE = 261 //双倍奖励
        val NATIVE_TASK = 266//本地任务
        val NEW_USER = 269//新手指引
        // --------------------------    4
        val SHORT_VIDEO_SMALL = 262 // 脉冲式推送砸金蛋
        // --------------------------    3
        val DRINK_WATER_REWARD = 282  // 喝水点击弹框 领取奖励
        val WATER_REPAIR = 278
        //三个刮刮乐
        val SCRAPING_CARD = 281
        val SCRAPING_CARD_REWARD = 280
        //广告直接奖励
        val ADD_REWARD = 292
        //获取幸运卡后广告点击直接弹奖励的接口

        val ADD_LUCKY_CARD = 293
        // --------------------------   1
    }
    var token: String? = ""
    var id: String? = ""
    var leftAward: String? = ""
    var progress: Int = 0
    var status: Int = 0
    var seconds: Int = 0
    var coins: Int = 0
    var todayCoins: Int = 0
    var availableCoins: Int = 0
    /**
     * cash and redPacket are Float, so a value such as 0.1 is stored approximately.
     */
    var cash: Float = 0f
    var isStop: Int = 0
    var redPacket: Float = 0f
    var redPacketNum: String? = ""
    var invite_code: String? = ""

    var sessionId: String? = ""
    var showCoinSwitch: Int = 0

    /**
     * These start at 0 but still accept null, so readers must handle both.
     */
    var isExtAward: Int? = 0
    var extCoins: Int? = 0
    var continueNum: Int? = 0

    var coinMultiple: Int? = 0
    var coinMultipleStr: String? = ""

    /**
     * 连续阅读任务
     */
    var isShowContinueTask: String? = ""
    var continueTaskDayNum: Int? = 0
    var continueTaskCash: String? = ""
}
