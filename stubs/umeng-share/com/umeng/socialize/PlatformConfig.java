// Stand-in for Umeng share's com.umeng.socialize.PlatformConfig (not served by any registry).
package com.umeng.socialize;

public class PlatformConfig {
    /** The stand-in talks to no platform, so the WeChat app id and key are not used. */
    public static void setWeixin(String appId, String appKey) {
    }
}
