/*
 * Serializable holder for a low and a high temperature, both kept as strings behind plain getters
 * and setters.
 */
package com.renlabex.cms.ad.upload.model;

import java.io.Serializable;

public class WeatherEntity implements Serializable{
    private String lowTpr;// 最低温
    private String highTpr;// 最高温
    public String getLowTpr() {
        return lowTpr;
    }
    public void setLowTpr(String lowTpr) {
        this.lowTpr = lowTpr;
    }
    public String getHighTpr() {
        return highTpr;
    }
    public void setHighTpr(String highTpr) {
        this.highTpr = highTpr;
    }
}
