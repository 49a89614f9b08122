/*
 * Carries one feedback message and its contact method, copied from non-null constructor arguments.
 */
package com.renlabex.commen.module

class FeedBackEntity(content: String, contact: String) {
    /**
     * 反馈内容
     */
    var content = ""
    /**
     * 联系方法
     */
    var contact = ""

    init {
        this.content = content
        this.contact = contact
    }
}
