/*
 * Runs Runnables on the main thread through one lazily created shared Handler bound to the main
 * Looper, so callers on any thread can post UI work at once or after a delay.
 */
package com.renlabex.commen.utils

import android.os.Handler
import android.os.Looper

/**
 * 主线程执行类。
 */
class MainLooper private constructor() {
    private val mHandler = Handler(Looper.getMainLooper())

    companion object {
        @Volatile
        private var instance: MainLooper? = null

        fun get(): MainLooper? {
            if (instance == null) {
                synchronized(MainLooper::class.java) {
                    if (instance == null) {
                        instance = MainLooper()
                    }
                }
            }
            return instance
        }
    }

    fun post(runnable: Runnable) {
        mHandler.post(runnable)
    }

    /**
     * delay is in milliseconds.
     */
    fun postDelayed(runnable: Runnable, delay: Long) {
        mHandler.postDelayed(runnable, delay)
    }

}
