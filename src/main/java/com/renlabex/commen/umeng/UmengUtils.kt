/*
 * Single init entry point taking a Context, whose body runs no statements.
 */
package com.renlabex.commen.umeng

import android.content.Context

object UmengUtils {
    fun init(context: Context) {
    }
}
