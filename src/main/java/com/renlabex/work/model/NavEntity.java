/*
 * Serializable navigation entry with four id constants and a flag.
 */
package com.renlabex.work.model;

import java.io.Serializable;

public class NavEntity implements Serializable {
    public static final int NEWS = 1;
    public static final int TASK= 2;
    public static final int VIDEO=3;
    public static final int USER=4;

    public String icon_url;
    public String url;
    public int isShow;
    public String title;
    public int id;
    /**
     * Static, so all instances share it, and Java serialization skips it.
     */
    public static boolean isTaskCenter=true;
}
