package com.renlabex.cleaning;

/**
 * Hand-written permission holder under the app package, separate from the platform's own Manifest
 * class.
 */
public final class Manifest {
    /**
     * Kept as a nested class named like the platform's so references read the same way.
     */
    public static final class permission {
        /**
         * CHINESE: 允许程序删除包。 ENGLISH: Allows an application to delete packages.
         *
         * <p class="note">不保护第三方应用 意味着不应该依赖这个许可的第三方应用程序。</p>
         */
        public static final java.lang.String DELETE_PACKAGES = "android.permission.DELETE_PACKAGES";
    }
}
