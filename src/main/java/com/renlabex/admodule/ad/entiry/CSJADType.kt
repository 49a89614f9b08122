/*
 * Enumerates ad formats; declaration order fixes each constant's ordinal.
 */
package com.renlabex.admodule.ad.entiry

enum class CSJADType {
    CSJ_SPLASH,
    CSH_BANNER,
    CSJ_CHAPING,
    CSJ_VIDEO,
    CSJ_SCREEN_VIDEO,
    CSJ_DRAW_VIDEO
}
