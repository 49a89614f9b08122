// Stand-in for Umeng share's com.umeng.socialize.utils.ContextUtil (not served by any registry).
package com.umeng.socialize.utils;

import android.app.ActivityThread;

public class ContextUtil {
    /** The running application's package name. */
    public static String getPackageName() {
        return ActivityThread.currentApplication().getPackageName();
    }
}
