/*
 * Serializable data for the text title row of an album list. It reports view type 14, so
 * AlbumAdapter lays it out with item_text and shows only its name. AlbumImgPresenter sets just
 * that name when it puts one at the top of the image list.
 */
package com.rennedex.storytelling.ui.album.bean;

import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;

public class AlbumText extends BaseBean implements Serializable {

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
     * Returns the stored spanSize rather than setting it; the public setSpanSize(int) stores it,
     * and it is 0 until then.
     */
    @Override
    protected int setSpanSize() {
        return spanSize;
    }

    /**
     * Fixed type 14, so every instance renders as a title row.
     */
    @Override
    public int getItemType() {
        return 14;
    }
}
