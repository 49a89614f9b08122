package com.renlabex.work.model;

import java.util.List;

/**
 * One titled group of the High tab and its functions; each function has a name and an icon
 * resource.
 */
public class FunctionEntity {
    private String title;
    private List<FunctionDetail> list;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Null until setList is called, so callers must handle that.
     */
    public List<FunctionDetail> getList() {
        return list;
    }

    public void setList(List<FunctionDetail> list) {
        this.list = list;
    }

    /**
     * This is an inner class, not a static one, so each detail needs an enclosing FunctionEntity,
     * as in entity.new FunctionDetail() from Java.
     */
    public class FunctionDetail {
        private String name;
        private int photo;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getPhoto() {
            return photo;
        }

        public void setPhoto(int photo) {
            this.photo = photo;
        }
    }
}
