/*
 * Serializable holder for four strings, the last two starting empty instead of null.
 */
package com.renlabex.commen.module;

import java.io.Serializable;

public class SecCheckEntity implements Serializable {
    public String de;
    public String md5;
    public String jrttSdkKeySp = "";
    public String jrttSdkKeyZx = "";
}
