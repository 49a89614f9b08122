/*
 * Holds one batch of comments, with a string total and a nullable list.
 */
package com.renlabex.video.page.model

class CommentEntity {
    var commentCount: String = ""
    var list: List<CommentInfo>? = null
}
