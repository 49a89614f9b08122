/*
 * Item click callback that receives the clicked view, its position and a possibly null item.
 */
package com.renlabex.cms.listener

import android.view.View

interface OnRecycleItemClickListener<T> {
    /**
     * item 的点击
     */
    fun onItemClick(view: View, position: Int, t: T?)



}
