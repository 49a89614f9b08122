/*
 * Generic API envelope holding status and message strings plus a nested result whose data carries
 * the payload.
 */
package com.renlabex.cms.ad.upload.model

import java.io.Serializable

class Response<T> {
     var status: String? = ""
     var msg: String? = ""
     var result: Result<T>? = null
    /**
     * Because it is inner, each Result needs a Response instance, and its T is separate from
     * Response's T.
     */
    inner class Result<T> : Serializable {
        var data: T? = null
        constructor() {}
    }
}
