/*
 * Serializable hobby record whose id and name are nullable and default to empty.
 */
package com.renlabex.commen.module

import java.io.Serializable

class HobbyEntity : Serializable{
    var id: String? = ""
    var name: String? = ""
}
