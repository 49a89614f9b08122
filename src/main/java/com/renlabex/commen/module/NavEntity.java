/*
 * Serializable record of one navigation item: id, show flag, title, icon URL and target URL, plus
 * static tab-kind codes 1 to 4.
 */
package com.renlabex.commen.module;

import java.io.Serializable;

public class NavEntity implements Serializable {
    public static final int NEWS = 1;
    public static final int TASK = 2;
    public static final int VIDEO = 3;
    public static final int USER = 4;
    /**
     * Static and mutable, so one value is shared by all instances.
     */
    public static boolean isTaskCenter = true;

    public int id;
    public int isShow;
    public String title;
    public String icon_url;
    public String url;
}
