/*
 * Carries two award counters, both starting at zero.
 */
package com.renlabex.video.page.model

class VideoDetailsInfo {
    var awardNum: Int = 0
    var awardLimit: Int = 0
}
