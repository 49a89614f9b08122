/*
 * A plain mutable holder whose setters keep each argument as given, with no copy and no check.
 * getList returns the very list passed to setList, so a change made through either shows in both.
 */
package com.renlabex.work.model;

import java.util.List;

/**
 * 微信/QQ专清详情页的一行：类型、说明、大小和该类型的文件集合
 */
public class WchatDetailInfo {
    //类型
    private String type;
    //说明
    private String hint;
    //格式化后的大小
    private String sizeString;
    //该类型的文件集合
    private List<FileInfo> list;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getHint() {
        return hint;
    }

    public void setHint(String hint) {
        this.hint = hint;
    }

    public String getSizeString() {
        return sizeString;
    }

    /**
     * Nothing here recomputes this text when the list changes.
     */
    public void setSizeString(String sizeString) {
        this.sizeString = sizeString;
    }

    public List<FileInfo> getList() {
        return list;
    }

    public void setList(List<FileInfo> list) {
        this.list = list;
    }
}
