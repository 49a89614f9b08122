// Stand-in for the CSJ ad SDK's TTFeedAd: the feed ad type a video item can hold.
package com.bytedance.sdk.openadsdk;

public class TTFeedAd {

    TTFeedAd() {
    }
}
