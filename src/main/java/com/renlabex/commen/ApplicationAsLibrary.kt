/*
 * Lets a module receive its host Application's create, low-memory and trim-memory events when it
 * runs as a library.
 */
package com.renlabex.commen

import android.app.Application

interface ApplicationAsLibrary{
    fun onCreateAsLibrary(application: Application)

    fun onLowMemoryAsLibrary(application: Application)

    fun onTrimMemoryAsLibrary(application: Application, level: Int)
}
