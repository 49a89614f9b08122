package com.renlabex.admodule

/**
 * Names which ad platform a request uses; the comments mark the two supported networks.
 */
enum class ADType{
    GDT_AD, // 广点通广告
    TT_AD   // 穿山甲广告
}
