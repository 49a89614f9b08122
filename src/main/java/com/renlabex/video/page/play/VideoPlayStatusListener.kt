/*
 * Player reports start, progress, and completion with end time and row key.
 */
package com.renlabex.video.page.play

/**
 *    播放过程接口
 */
interface VideoPlayStatusListener {

    // 播放完成
    fun onCompletion(et: Long, rowkey: String)

    fun  onVideoStart()

    fun updateProgress(progress: Long)
}
