/*
 * Starts Umeng social shares to QQ, Qzone, WeChat and WeChat Moments from an Activity. The
 * ShareEntity overload maps the entity's media code to a SHARE_MEDIA, checks that the app is
 * installed, and shares an image or a web link with the caller's listener. The eight-argument
 * overload validates its inputs, records the share kind, id and channel codes in static fields,
 * then shares with the shared callback, which reads those fields back when Umeng reports the
 * outcome. Both overloads register WeChat credentials in PlatformConfig first, each with its own
 * key pair.
 */
package com.renlabex.commen.umeng;

import android.Manifest;
import android.app.Activity;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.renlabex.cms.Constant;
import com.renlabex.commen.module.ShareEntity;
import com.renlabex.commen.umeng.callback.UmengShareCallback;
import com.renlabex.commen.utils.EventUtils;
import com.renlabex.commen.utils.RxBus;
import com.renlabex.commen.utils.SettingPreference;
import com.renlabex.commen.utils.Utils;
import com.renlabex.commen.utils.cache.UserCacheUtils;

public class UmengShareUtils {

    public static final int NEWS_SHARE = 1;
    public static final int IMAGE_SHARE = 2;
    public static final int URL_SHARE = 3;

    /**
     * AWAKE_SHARE equals URL_SHARE (3) and INVITE_SHARE equals IMAGE_SHARE (2), so a value's
     * meaning depends on which overload reads it: the ShareEntity one tests IMAGE_SHARE and
     * URL_SHARE, the eight-argument one tests NEWS_SHARE, INVITE_SHARE and AD_SHARE.
     */
    public static final int AWAKE_SHARE = 3;

    public static final int INVITE_SHARE = 2;

    public static final int AD_SHARE = 4;        // 广告分享

    /**
     * Media codes read from ShareEntity.getShare_media(); any other value leaves the platform null
     * when the ShareAction is built.
     */
    public static final int TYPE_QQ = 1;
    public static final int TYPE_WX = 2;
    public static final int TYPE_PYQ = 3;
    public static final int TYPE_QZONE = 4;

    /**
     * Static state written by the eight-argument toShare and read back by callback, so when shares
     * overlap it holds the latest call's values.
     */
    public static int mShareType;

    public static String sid;
    /**
     * Starts empty, so saveTask returns at once until a share has set a channel code.
     */
    public static String type = "";
    public static String uid;


    public static void toNewsShare(Activity activity) {
    }


    /**
     * Passes an empty content, which is only used as the description of AD_SHARE links.
     */
    public static void toShare(Activity activity, int shareType, SHARE_MEDIA type, String url, String title, String id, String img) {
        toShare(activity, shareType, type, url, title, id, img, "");
    }


    public static void toShare(Activity activity, ShareEntity shareEntity, UmengShareCallback umengShareCallback) {
        EventUtils.INSTANCE.onEvent("share");
        // Registers the login WeChat key pair; the eight-argument overload registers the share
        // pair instead, so each call sets the pair it needs.
        PlatformConfig.setWeixin(Constant.Key.WX_LOGIN_APP_ID, Constant.Key.WX_LOGIN_KEY);
        SHARE_MEDIA type = null;
        int shareMedia = shareEntity.getShare_media();
        int shareType = shareEntity.getShare_type();
        if (shareMedia == TYPE_QQ) {
            // Any exception from the permission or install check is ignored, and the platform is
            // still selected.
            try {
                //sd卡权限判断
                if (shareType == IMAGE_SHARE) {
                    checkPermission(activity);
                }
                if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                    Utils.showToast(activity, "未安装QQ");
                    return;
                }
            } catch (Exception e) {
            }
            type = SHARE_MEDIA.QQ;
        } else if (shareMedia == TYPE_QZONE) {
            try {
                if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                    Utils.showToast(activity, "未安装QQ");
                    return;
                }
            } catch (Exception e) {
            }
            type = SHARE_MEDIA.QZONE;
        } else if (shareMedia == TYPE_WX) {
            try {
                if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    Utils.showToast(activity, "未安装微信");
                    return;
                }
            } catch (Exception e) {
            }
            type = SHARE_MEDIA.WEIXIN;
        } else if (shareMedia == TYPE_PYQ) {
            try {
                if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                    Utils.showToast(activity, "未安装微信");
                    return;
                }
            } catch (Exception e) {
            }
            type = SHARE_MEDIA.WEIXIN_CIRCLE;
        }

        ShareAction shareAction = new ShareAction(activity).setPlatform(type);

        // Image shares need a non-empty img; with an empty one neither branch runs and nothing is
        // shared. The icon becomes the thumbnail.
        if ((shareType == IMAGE_SHARE) && !TextUtils.isEmpty(shareEntity.getImg())) {
            UMImage image = new UMImage(activity, shareEntity.getImg());
            UMImage thumb = new UMImage(activity, shareEntity.getIcon());
            image.setThumb(thumb);
            shareAction.withMedia(image);
            if (umengShareCallback != null) {
                shareAction.setCallback(umengShareCallback);
            }
            shareAction.share();
        } else if (shareType == URL_SHARE) {
            //url链接
            UMImage thumb = new UMImage(activity, shareEntity.getIcon());

            UMWeb web = new UMWeb(shareEntity.getUrl());
            // Moments links get only a title; other platforms also get the description.
            if (shareMedia == TYPE_PYQ) {
                web.setTitle(shareEntity.getTitle());
            } else {
                web.setTitle(shareEntity.getTitle());
                web.setDescription(shareEntity.getDesc());
            }
            web.setThumb(thumb);
            shareAction.withMedia(web);
            if (umengShareCallback != null) {
                shareAction.setCallback(umengShareCallback);
            }
            shareAction.share();
        }
    }

    public static void toShare(Activity activity, int shareType, SHARE_MEDIA type, String url, String title, String id, String img, String content) {
        PlatformConfig.setWeixin(Constant.Key.WX_SHARE_APP_ID, Constant.Key.WX_SHARE_KEY);
        // A missing platform, url or title shows a wait toast and posts true on the
        // update_sharedata RxBus event for subscribers, then returns without sharing.
        if (type == null || TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
            Toast.makeText(activity, "请稍后，正在准备分享素材;", Toast.LENGTH_SHORT).show();
            RxBus.get().post("update_sharedata", true);
            return;
        }
        // Recorded before the install checks, so a share that stops at a check still leaves these
        // values for callback.
        mShareType = shareType;
        uid = id;
        if (type == SHARE_MEDIA.QQ) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                Utils.showToast(activity, "未安装QQ");
                return;
            }
            if (TextUtils.isEmpty(Constant.Key.QQ_SHARE_APP_ID)) {
                Utils.showToast(activity, "暂不支持qq分享");
                return;
            }
            sid = "275";
            // Qualified because the parameter named type hides the static field.
            UmengShareUtils.type = "6";
        } else if (type == SHARE_MEDIA.QZONE) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.QQ)) {
                Utils.showToast(activity, "未安装QQ");
                return;
            }
            if (TextUtils.isEmpty(Constant.Key.QQ_SHARE_APP_ID)) {
                Utils.showToast(activity, "暂不支持qq分享");
                return;
            }
            sid = "276";
            UmengShareUtils.type = "5";
        } else if (type == SHARE_MEDIA.WEIXIN_CIRCLE) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                Utils.showToast(activity, "未安装微信");
                return;
            }
            sid = "274";
            UmengShareUtils.type = "4";
        } else if (type == SHARE_MEDIA.WEIXIN) {
            if (!UMShareAPI.get(activity).isInstall(activity, SHARE_MEDIA.WEIXIN)) {
                Utils.showToast(activity, "未安装微信");
                return;
            }
            sid = "277";
            UmengShareUtils.type = "7";
        }
        ShareAction shareAction = new ShareAction(activity)
                .setPlatform(type);

        // The cached mini-program URL only gates this branch; the image sent is img, as a plain
        // image without a link. Invite shares instead send the cached invite image itself.
        if ((shareType == UmengShareUtils.NEWS_SHARE) && !TextUtils.isEmpty(UserCacheUtils.getMiniProgramImageUrl())) {
            shareAction.withMedia(new UMImage(activity, img))
                    .setCallback(callback).share();
        } else if ((shareType == INVITE_SHARE) && !TextUtils.isEmpty(UserCacheUtils.getInviteImageUrl())) {
            shareAction.withMedia(new UMImage(activity, UserCacheUtils.getInviteImageUrl()))
                    .setCallback(callback).share();
        } else {
            // Fallback web link with img as its thumbnail; for example, AD_SHARE to WEIXIN gets
            // content as its description, while NEWS_SHARE with no cached mini-program image to QQ
            // gets SettingPreference.getShareTitle().
            UMImage image = new UMImage(activity, img);
            UMWeb web = new UMWeb(url);
            if (type == SHARE_MEDIA.WEIXIN_CIRCLE) {
                web.setTitle(title);
            } else {
                web.setTitle(title);
                if (shareType == UmengShareUtils.AD_SHARE) {
                    web.setDescription(content);
                } else {
                    web.setDescription(SettingPreference.getShareTitle());
                }
            }
            web.setThumb(image);
            shareAction.withMedia(web)
                    .setCallback(callback).share();
        }
    }

    public static void saveTask() {
        // Returns early when no channel code is set or when the id passed to toShare is "4".
        if (TextUtils.isEmpty(type)) return;
        if (TextUtils.equals("4", uid)) return;
    }


    public static void checkPermission(Activity activity) {
        // Runtime permission requests apply from Android 6.0 (API 23); earlier versions grant
        // storage access at install.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Utils.needPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Shared listener for the eight-argument toShare. Success and cancel are handled the same for
     * invite shares, apart from the WeChat exclusion in onCancel.
     */
    public static UmengShareCallback callback = new UmengShareCallback() {

        @Override
        public void onSuccess(SHARE_MEDIA share_media) {
            // mShareType is the value stored by the last eight-argument toShare.
            if (mShareType == INVITE_SHARE) {
                saveTask();
            }
        }

        @Override
        public void onFailure() {

        }

        @Override
        public void onCancel() {
            //朋友圈和微信分享取消时不保存任务
            if (TextUtils.equals(type, "4") || TextUtils.equals(type, "7")) return;
            if (mShareType == INVITE_SHARE) {
                saveTask();
            }
        }
    };
}
