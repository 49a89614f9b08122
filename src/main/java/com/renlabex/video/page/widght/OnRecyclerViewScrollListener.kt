package com.renlabex.video.page.widght

import androidx.recyclerview.widget.RecyclerView

/**
 * 列表滚动监听：滚动停在最后一条item时回调onBottom
 */
open class OnRecyclerViewScrollListener : RecyclerView.OnScrollListener(), OnBottomListener {

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        // Checked once the scroll settles, so one scroll to the end gives one call.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            val manager = recyclerView.layoutManager ?: return
            // The last attached child. With no children, getChildAt(-1) gives null and nothing is
            // reported.
            val lastChild = manager.getChildAt(manager.childCount - 1) ?: return
            if (manager.getPosition(lastChild) == manager.itemCount - 1) {
                onBottom()
            }
        }
    }

    /**
     * Does nothing here; subclasses override it.
     */
    override fun onBottom() {
    }
}
