package com.renlabex.commen.router

import android.content.Intent

/**
 * 跳转相关api
 */
interface RounterApi {

    @RounterUri(value = "clearing://main")
    fun getIntentActivityMain(): Intent

    @RounterUri(value = "clearing://web")
    fun getIntentActivityWeb(@RounterParam(value = "title") title: String,
                           @RounterParam(value = "url") url: String): Intent

    /**
     * Takes url first, then title; swapping the arguments here puts the URL under the title key.
     */
    @RounterUri(value = "clearing://web")
    fun getIntentWeb(@RounterParam(value = "url") url: String,
                           @RounterParam(value = "title") title: String): Intent


    @RounterUri(value = "clearing://withdraw")
    fun getIntentActivityWithdraw(): Intent

    @RounterUri(value = "clearing://new_user_withdraw")
    fun getIntentActivityNewUserWithdraw(): Intent

    @RounterUri(value = "clearing://invite_code")
    fun getIntentActivityInviteCode(): Intent

    @RounterUri(value = "clearing://news_history") // 阅读历史
    fun getIntentActivityNewsHistory(): Intent

    @RounterUri(value = "clearing://history") // 历史 看 听 读
    fun getIntentActivityHistory(): Intent

    @RounterUri(value = "clearing://collect") // 收藏
    fun getIntentActivityCollect(): Intent

    @RounterUri(value = "clearing://feedback")
    fun getIntentActivityFeedBack(): Intent

    @RounterUri(value = "clearing://choice_city")
    fun getIntentActivityChoiceCity(): Intent

    @RounterUri(value = "clearing://local_login") // 快捷登录
    fun getIntentActivityLocalLogin(): Intent

    @RounterUri(value = "clearing://setting") // 设置
    fun getIntentActivitySetting(): Intent

    @RounterUri(value = "clearing://login") //登录
    fun getIntentActivityLogin(): Intent

    @RounterUri(value = "clearing://splash") // 闪屏
    fun getIntentActivitySplash(): Intent

    /**
     * Uses the key cChannel in lower camel case, while starlist and gather use CChannel, so a
     * receiver shared with those screens would read different keys.
     */
    @RounterUri(value = "clearing://videoplay")
    fun getIntentActivityVideoPlay(
            @RounterParam(value = "url") url: String,
            @RounterParam(value = "albumId") albumId: String,
            @RounterParam(value = "id") id: String,
            @RounterParam(value = "title") title: String,
            @RounterParam(value = "pid") pid: String,
            @RounterParam(value = "cChannel") cChannel: String): Intent

    /**
     * Same six keys in the same order as videoplay, plus jumpTag at the end.
     */
    @RounterUri(value = "clearing://audioplay")
    fun getIntentActivityAudioPlay(
            @RounterParam(value = "url") url: String,
            @RounterParam(value = "albumId") albumId: String,
            @RounterParam(value = "id") id: String,
            @RounterParam(value = "title") title: String,
            @RounterParam(value = "pid") pid: String,
            @RounterParam(value = "cChannel") cChannel: String,
            @RounterParam(value = "jumpTag") jumpTag: String): Intent

    /**
     * Uses CChannel with a capital C and takes channel, pid and albumId before name.
     */
    @RounterUri(value = "clearing://starlist")
    fun getIntentActivityStarList(@RounterParam(value = "CChannel") cChannel: String,
                                  @RounterParam(value = "pid") pid: String,
                                  @RounterParam(value = "albumId") albumId: String,
                                  @RounterParam(value = "name") name: String
    ): Intent

    @RounterUri(value = "clearing://message")
    fun getIntentActivityMessage(): Intent

    /**
     * topVisibleFlag is the one Boolean argument; every other value is a String, including
     * numeric-looking ones such as score, tvYear and playCnt.
     */
    @RounterUri(value = "clearing://gather")
    fun getIntentActivityGather(
            @RounterParam(value = "CChannel") cChannel: String,
            @RounterParam(value = "pid") pid: String,
            @RounterParam(value = "albumId") albumId: String,
            @RounterParam(value = "description") description: String,
            @RounterParam(value = "area") area: String,
            @RounterParam(value = "tvYear") tvYear: String,
            @RounterParam(value = "score") score: String,
            @RounterParam(value = "contentType") contentType: String,
            @RounterParam(value = "name") name: String,
            @RounterParam(value = "image") image: String,
            @RounterParam(value = "topVisibleFlag") topVisibleFlag: Boolean,
            @RounterParam(value = "availableMediaNum") availableMediaNum: String,
            @RounterParam(value = "playCnt") playCnt: String
    ): Intent

    /**
     * isV2 is declared as a String, not a Boolean, so callers pass its text form.
     */
    @RounterUri(value = "clearing://video_detail")
    fun getIntentActivityVideoDatail(@RounterParam(value = "videoId") videoId: String,
                                     @RounterParam(value = "url") url: String,
                                     @RounterParam(value = "isV2") isV2: String,
                                     @RounterParam(value = "image") image: String,
                                     @RounterParam(value = "from") from: String
    ): Intent

    @RounterUri(value = "clearing://news_detail")
    fun getIntentActivityNewsDatail(@RounterParam(value = "title") title: String,
                                    @RounterParam(value = "url") url: String,
                                    @RounterParam(value = "shareUrl") shareUrl: String,
                                    @RounterParam(value = "images") images: String,
                                    @RounterParam(value = "tabid") tabid: String
    ): Intent

    @RounterUri(value = "clearing://adshare")
    fun getIntentActivityAdShare(@RounterParam(value = "data") data: String): Intent

    @RounterUri(value = "clearing://wechat_share")
    fun getIntentActivityAdShareList(): Intent

    @RounterUri(value = "clearing://search")
    fun getIntentActivitySearch(): Intent

    /**
     * Both this method and getIntentActivityTaskNav below pass one value under the key type, but
     * to different URIs.
     */
    @RounterUri(value = "clearing://read_and_timer")
    fun getIntentActivityRead(@RounterParam(value = "type") type: String): Intent

    @RounterUri(value = "clearing://click_ad")
    fun getIntentActivityTaskNav(@RounterParam(value = "type") type: String): Intent
}
