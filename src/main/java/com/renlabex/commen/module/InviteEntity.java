package com.renlabex.commen.module;

import java.io.Serializable;

/**
 * Every field is a public String with no default, so any key the server leaves out stays null.
 * Serializable lets the object be passed whole, for example in an Intent.
 */
public class InviteEntity implements Serializable {
    /**
     * awake_share_wx_user_desc : 唤醒用户：微信好友分享副文案.
     * share_title : 分享标题.
     * invite_share_qq_group_desc : 邀请码：QQ群分享副文案.
     * awake_share_qq_user_desc : 唤醒用户：QQ群分享副文案.
     * invite_share_wx_group_desc : 邀请码：微信朋友圈分享副文案.
     * invite_share_qq_user_desc : 邀请码：QQ好友分享副文案.
     * info_share_dlg_title : 资讯：分享弹框文案.
     * info_share_desc : 资讯：分享描述.
     * invite_share_wx_user_desc : 邀请码：微信好友分享副文案.
     * awake_share_qq_group_desc : 唤醒用户：QQ好友分享副文案.
     * market_url : android市场链接，在邀请码分享里面.
     * invite_sms_text : 邀请码：短信分享.
     * image_url : 分享的logo地址.
     * landing_url : 邀请码：landing_url.
     * invite_image_url : 邀请码分享图片.
     * icon_url : 分享的icon地址，一般为收藏和取消收藏使用.
     * awake_share_wx_group_desc : 唤醒用户：微信朋友圈分享副文案.
     * awake_sms_text : 唤醒用户：短信分享.
     */
    public String awake_share_wx_user_desc;
    public String share_title;
    public String invite_share_qq_group_desc;
    public String awake_share_qq_user_desc;
    public String invite_share_wx_group_desc;
    public String invite_share_qq_user_desc;
    public String info_share_dlg_title;
    public String info_share_desc;
    public String invite_share_wx_user_desc;
    public String awake_share_qq_group_desc;
    public String market_url;
    public String invite_sms_text;
    public String image_url;
    public String landing_url;
    public String invite_image_url;
    public String icon_url;
    public String awake_share_wx_group_desc;
    public String awake_sms_text;
}
