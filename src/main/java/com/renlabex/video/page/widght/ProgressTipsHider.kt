package com.renlabex.video.page.widght

import android.view.View

/**
 * A Runnable that sets the given DetailProgressView's tips layout to GONE when run, and does
 * nothing if that layout is null.
 */
internal class ProgressTipsHider(private val view: DetailProgressView) : Runnable {
    override fun run() {
        view.progressTipsLayout?.visibility = View.GONE
    }

}
