/*
 * Share parameters; the two numeric types default to -1 and the strings to empty.
 */
package com.renlabex.commen.module

class ShareEntity {
    var share_media = -1
    var title = ""
    var desc = ""
    var img = ""
    var icon = ""
    var url = ""
    var share_type = -1
}
