/*
 * Serializable data for the home-page activity popup; all five fields are non-null strings that
 * start empty.
 */
package com.renlabex.work.model

import java.io.Serializable

/**
 * 首页活动弹窗数据
 */
class ActivityEntity : Serializable {
    var title = ""
    var description = ""
    var url = ""
    var image_url = ""
    var icon_url = ""
}
