package com.renlabex.cleaning;

import com.renlabex.commen.AppContext;

import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;

/**
 * Each test starts the app anew, as Android does in a new process; Robolectric keeps one class loader for all
 * tests, so the context that AppContext allows to be set only once is cleared before Appli starts again.
 */
public class NewProcess implements TestEnvironmentLifecyclePlugin {
    @Override
    public void onSetupApplicationState() {
        // Runs before each test's Appli is created, so its onCreate can set the context again.
        AppContext.mAppContext = null;
    }
}
