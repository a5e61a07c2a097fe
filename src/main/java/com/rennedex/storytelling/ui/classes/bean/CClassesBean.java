/*
 * Holds one course row for a grid list, filled through setters rather than parsed. The builder
 * picks both its view type and how many columns it spans, and the BaseBean overrides hand those
 * two values back to the list. Only name, image URL and listen count can be read back here.
 */
package com.rennedex.storytelling.ui.classes.bean;

import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;

/**
 * Course row built by ClassItemPresenter: type 8 with span 2, or type 9 with span 1.
 */
public class CClassesBean extends BaseBean implements Serializable {

    /**
     * Returned by the setSpanSize() override below; as an int it stays 0 until setSpanSize(int)
     * runs, so a row built without it reports span 0.
     */
    private int spanSize;
    private int type;
    private String id;
    private String name;
    private String describe;
    private String imgUrl;
    private String lisenCount;

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getLisenCount() {
        return lisenCount;
    }

    public void setLisenCount(String lisenCount) {
        this.lisenCount = lisenCount;
    }

    @Override
    public int getItemType() {
        return type;
    }

    @Override
    protected int setSpanSize() {
        return spanSize;
    }
}
