package com.renlabex.work.model;

import java.io.Serializable;

/**
 * The two jrtt keys default to empty so readers never get null when they are absent.
 */
public class SecCheckEntity implements Serializable {
    public String de;

    public String md5;

    public String jrttSdkKeySp = "";

    public String jrttSdkKeyZx="";
}
