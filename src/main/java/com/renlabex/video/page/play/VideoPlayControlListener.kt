/*
 * Player commands: toggle play/pause, seek, go back, full screen.
 */
package com.renlabex.video.page.play

interface VideoPlayControlListener {

    fun  startOrPause()

    fun  seekTo(progress:Long)

    fun  onBack()

    fun  fullScreen()
}
