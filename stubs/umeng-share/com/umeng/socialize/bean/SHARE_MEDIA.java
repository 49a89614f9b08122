// Stand-in for Umeng share's com.umeng.socialize.bean.SHARE_MEDIA (not served by any registry).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    /**
     * This stub has four platforms only; Umeng's enum has many more, such as SINA.
     */
    QQ, QZONE, WEIXIN, WEIXIN_CIRCLE
}
