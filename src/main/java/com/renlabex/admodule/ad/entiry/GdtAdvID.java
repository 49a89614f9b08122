/*
 * Holds the GDT app id that Gson fills from AdConfig's JSON by the field name gdt_appID.
 */
package com.renlabex.admodule.ad.entiry;

import java.io.Serializable;

public class GdtAdvID implements Serializable {
    private String gdt_appID;

    public String getGdt_appID() {
        return gdt_appID;
    }

    public void setGdt_appID(String gdt_appID) {
        this.gdt_appID = gdt_appID;
    }
}
