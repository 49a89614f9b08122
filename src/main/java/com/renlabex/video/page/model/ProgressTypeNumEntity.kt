package com.renlabex.video.page.model

/**
 * awardNum is the current count and awardLimit the cap; a limit of 0 leaves no room for progress.
 */
class ProgressTypeNumEntity {
    var awardNum: Int = 0
    var awardLimit: Int = 0
}
