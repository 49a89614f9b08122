/*
 * Serializable holder of share and invite texts and image URLs, whose fields are read and written
 * directly and carry no logic. Because it is Serializable, an instance can be passed whole through
 * Intent extras or a Bundle.
 */
package com.renlabex.work.model;

import java.io.Serializable;

public class InviteEntity implements Serializable{

    public String share_title;

    public String info_share_dlg_title;

    public String icon_url;
    //资讯内容分享文本
    public String info_share_desc;
    //唤醒二维码邀请图片样式
    public String image_url;
    //唤醒微信群里分享文本
    public String awake_share_wx_group_desc;
    //唤醒微信私聊分享文本
    public String awake_share_wx_user_desc;
    //唤醒qq群里分享文本
    public String awake_share_qq_group_desc;
    //唤醒qq私聊分享文本
    public String awake_share_qq_user_desc;
    //邀请二维码分享图片样式
    public String invite_image_url;
    //邀请有奖微信群里分享文本
    public String invite_share_wx_group_desc;
    //邀请有奖微信私聊分享文本
    public String invite_share_wx_user_desc;
    //邀请有奖qq群里分享文本
    public String invite_share_qq_group_desc;
    //邀请有奖qq私聊分享文本
    public String invite_share_qq_user_desc;
    public String market_url;

    public String landing_url;

    //邀请分享短信文本
    public String invite_sms_text;
    //唤醒分享短信文本
    public String awake_sms_text;
}
