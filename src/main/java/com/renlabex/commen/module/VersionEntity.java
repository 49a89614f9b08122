/*
 * Update-check result with private fields behind getters and setters, plus public description,
 * type and title; title starts empty, not null.
 */
package com.renlabex.commen.module;

/**
 * Unlike the other entities it is not Serializable, so it cannot be passed as a Serializable
 * extra.
 */
public class VersionEntity {
    public String description;//更新描述
    private String dl_url;//下载地址
    private int vc;
    private String vn;
    public int type;// 0 建议更新  1 强制更新
    private String pkg;
    public String title = "";

    public String getPkg() {
        return pkg;
    }

    public void setPkg(String pkg) {
        this.pkg = pkg;
    }

    public int getVc() {
        return vc;
    }

    public void setVc(int vc) {
        this.vc = vc;
    }

    public String getVn() {
        return vn;
    }

    public void setVn(String vn) {
        this.vn = vn;
    }

    public String getDl_url() {
        return dl_url;
    }

    public void setDl_url(String dl_url) {
        this.dl_url = dl_url;
    }

    public String getDescription() {
        return description;
    }

    public void setDescription(String description) {
        this.description = description;
    }
}
