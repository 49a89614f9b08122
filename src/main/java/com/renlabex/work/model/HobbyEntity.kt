/*
 * Serializable hobby entry whose id and name may be null, both starting empty.
 */
package com.renlabex.work.model

import java.io.Serializable

/**

 * 用户爱好

 */

class HobbyEntity : Serializable {

    var id: String? = ""//爱好id
    var name: String? = ""//爱好名称

}
