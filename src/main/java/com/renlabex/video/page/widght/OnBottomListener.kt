/*
 * Declares a single callback, onBottom, for a scroll reaching its end.
 */
package com.renlabex.video.page.widght

/**
 * 滚动到底部的监听
 */
interface OnBottomListener {
    fun onBottom()// 到达底部

}
