package com.renlabex.admodule

/**
 * 广告尺寸
 */
data class ZXADModelConfig(
    var width: Int,
    var height: Int
)
