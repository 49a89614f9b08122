/*
 * Describes one tab, and is Serializable so it can travel through Java serialization.
 */
package com.renlabex.video.page.model

import java.io.Serializable

class TabEntity : Serializable {


    var title: String
    var id: Int = 0
    var name: String? = null
    var rowKey: String? = null
    var channel: String? = null
    var type: String? = null

    /**
     * The four-argument constructor delegates here and then sets id, name and tabType. rowKey,
     * channel and type stay null.
     */
    constructor(title: String) {
        this.title = title
    }

    /**
     * tabType 0 news 1 short video 2 video 3 network sdk  4 外嵌sdk
     *
     */
    var tabType: Int = 0

    /**
     * This starts at an empty string rather than null.
     */
    var mediaType: String? = ""

    constructor(title: String, id: Int, name: String, tabType: Int) : this(title) {
        this.id = id
        this.name = name
        this.tabType = tabType
    }

}
