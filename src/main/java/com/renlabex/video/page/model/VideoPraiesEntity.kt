/*
 * Like state and counts answered by the praise calls; commentCount starts at 0.
 */
package com.renlabex.video.page.model

class VideoPraiesEntity(var isLike                    : Int,
                        var likeCount                 : Int) { // 喜欢的数量
    var commentCount              : Int = 0
}
