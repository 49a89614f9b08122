/*
 * Navigation data: a nullable list of tabs, each with a name, a numeric id and icon strings.
 */
package com.renlabex.commen.module

class  NavigationEntity {

    var tagList: List<Tab>? = null

    class Tab {
        /**
         * 标签名称
         */
        var name: String = ""
        /**
         * 标签id
         */
        var id: Int = 0

        var icon: List<String>? = null
    }

}
