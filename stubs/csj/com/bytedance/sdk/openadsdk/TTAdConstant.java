// Stand-in for the CSJ ad SDK's TTAdConstant: the constants the app compares with or passes.
package com.bytedance.sdk.openadsdk;

public class TTAdConstant {
    public static final int INTERACTION_TYPE_DOWNLOAD = 4;
    public static final int VERTICAL = 1;

    // The placeholder ads open nothing and download nothing.
    static final int INTERACTION_TYPE_NONE = 0;
}
