/*
 * Serializable holder for a single string ID, read and written through its getter and setter, null
 * until set.
 */
package com.renlabex.admodule.ad.entiry;

import java.io.Serializable;

public class CsjAdvID implements Serializable {
    private String csj_appID;

    public String getCsj_appID() {
        return csj_appID;
    }

    public void setCsj_appID(String csj_appID) {
        this.csj_appID = csj_appID;
    }
}
