package com.renlabex.commen.base;

import android.app.Application;
import android.content.Context;

import com.renlabex.commen.AppContext;

/**
 * The application context under its older name; it is kept by {@link AppContext}, so both names
 * give the same context.
 */
public class AppliContext {

    /**
     * Appli sets up AppContext first, so this only sets it when nobody has yet.
     */
    public static void init(Application application) {
        // Skips when AppContext is already set, so an earlier init is never replaced.
        if (AppContext.mAppContext == null) {
            AppContext.init(application);
        }
    }

    public static Context get() {
        return AppContext.get();
    }
}
