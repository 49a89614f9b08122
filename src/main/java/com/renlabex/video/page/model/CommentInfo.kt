/*
 * One comment type serves top-level rows, reply rows and footer rows. Replies nest through
 * replyList.
 */
package com.renlabex.video.page.model

class CommentInfo {

    var id: String = ""
    var pid: String = ""
    var uname: String = ""
    var avatar: String = ""
    var content: String = ""
    var createTimeTimestamp: String = ""
    var createTimeText: String = ""
    var replyCount: Int = 0

    /**
     * The default of 0 makes a new item a top-level row.
     */
    var viewType: Int = 0//0：顶级item，1：回复列表item,2：回复列表底部查看更多item
    var replyList: List<CommentInfo>? = null//回复列表
    var rowKey: String = ""
}
