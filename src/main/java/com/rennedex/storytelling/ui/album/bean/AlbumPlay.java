/*
 * Serializable data with an image path, id, name, lisenCount and span size, built like the other
 * album beans but reporting view type 16. The span size is handed to BaseBean through the
 * protected setSpanSize override.
 */
package com.rennedex.storytelling.ui.album.bean;

import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;

public class AlbumPlay extends BaseBean implements Serializable {

    private String imgUrl;
    private long id;
    private int spanSize;
    private String lisenCount;
    private String name;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public long getId() {
        return id;
    }

    public void setId(long id) {
        this.id = id;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public String getLisenCount() {
        return lisenCount;
    }

    public void setLisenCount(String lisenCount) {
        this.lisenCount = lisenCount;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Returns the stored spanSize rather than setting it; the public setSpanSize(int) above stores
     * it, and 0 comes back until that is called.
     */
    @Override
    protected int setSpanSize() {
        return spanSize;
    }

    /**
     * Fixed type 16 for every instance, independent of its fields.
     */
    @Override
    public int getItemType() {
        return 16;
    }
}
