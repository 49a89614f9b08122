/*
 * Mutable record for one media item with id, source, cover, album, play count and playing-state
 * fields. Only id is non-null; every other field is nullable and starts at "", 0 or false. Unlike
 * the config classes, it is not Serializable.
 */
package com.renlabex.commen.module

class CartoonEntity  {

    var id: String = ""
    var pid: String? = ""
    var restype: String? = ""
    var filesize: Int? = 0
    var duration: String? = ""
    var method: Int? = 0
    var url: String? = "" //视频播放地址
    var cover: String? = ""
    var channels //1游戏，2动漫，0其他
            : String? = ""
    var c_channel: String? = "" //频道
    var playcnt: Int? = 0 //播放次数
    var ismusic: Int? = 0
    var title: String? = "" //标题
    var titleOrder: String? = ""
    var albums //专辑
            : String? = ""
    var album: String? = ""
    var aid: Int? = 0
    var audio //音乐：1是，0为否
            : String? = ""
    var albumId: String? = ""
    var albumCover: String? = ""
    var lyric: String? = ""
    var pk: String? = ""
    var cateid: Int? = 0
    /**
     * Nullable, so callers must handle null separately from false.
     */
    var isPlay: Boolean? = false


}
