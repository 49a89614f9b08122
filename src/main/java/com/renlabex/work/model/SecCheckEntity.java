package com.renlabex.work.model;

/**
 * Keys default to empty so readers never get null when they are absent.
 */
public class SecCheckEntity {
    public String de;

    public String md5;

    public String jrttSdkKeySp = "";

    public String jrttSdkKeyZx="";
}
