package com.renlabex.work.model

/**
 * 文件信息类
 */

class FileInfo {

    var icon: Int = 0//文件图标

    var name: String? = ""//文件名称

    /**
     * Nullable with default 0, so size may read null only when a null is assigned explicitly.
     */
    var size: Long? = 0//文件大小

    var formatSize: String? = ""//文件格式化后的大小

    var time: String? = ""//文件时间

    var path: String? = ""//文件绝对路径

    /**
     * -1 is the default before any type is assigned.
     */
    var type = -1//文件类型

    var isSelect: Boolean? = false//是否选中
}
