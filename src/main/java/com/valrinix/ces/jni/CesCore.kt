/*
 * Wraps the native library native-lib, which is loaded whenever an instance is constructed, behind
 * a lazily created singleton. init must run before SmData, since it stores the context that
 * sm_work receives, and setData records whether the native SetData call returned true.
 */
package com.valrinix.ces.jni

import android.content.Context
import android.util.Log

class CesCore {
    var isInit = false
    lateinit var mContext: Context

    fun init(context: Context) {
        mContext = context
        native_init(mContext)

    }

    private external fun native_init(context: Context)

    private external fun sm_work(context: Context): String

    fun SmData(): String {
        // Throws UninitializedPropertyAccessException if init has not yet set mContext.
        return sm_work(mContext)
    }

    external fun Dowork( src: String, client_no:String): String
    external fun Dework( src: String, client_no:String): String
    external fun Sgwork( src: String): String
    external fun Ckwork( client_no: String): String
    external fun SetData( strSource: String): Boolean
	external fun Version():String

    fun setData(strS: String) {
        isInit = SetData(strS)

        Log.d("splash","isInit:$isInit")
    }

    fun getIsInit(): Boolean {
        return isInit
    }

    companion object {
        @Volatile
        var mCesCore: CesCore? = null
        val instance: CesCore
            get() {
                // Double-checked locking on the volatile field makes only one instance get created
                // across threads.
                if (mCesCore == null) {
                    synchronized(CesCore::class.java) {
                        if (mCesCore == null) {
                            mCesCore = CesCore()
                        }
                    }
                }
                return mCesCore!!
            }
    }

    init {
        System.loadLibrary("native-lib")
    }
}
