/*
 * Serializable data for one picture in an album image list, holding its image path, id, name,
 * lisenCount and span size. It reports the fixed view type 15, which AlbumAdapter binds with the
 * item_img layout. The span size reaches BaseBean through the protected setSpanSize override.
 */
package com.rennedex.storytelling.ui.album.bean;

import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;

public class AlbumImg extends BaseBean implements Serializable {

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
     * Not a setter despite its name: this override returns the stored spanSize, and the public
     * setSpanSize(int) above is what stores it. It returns 0 until that is called.
     */
    @Override
    protected int setSpanSize() {
        return spanSize;
    }

    /**
     * Constant, so every instance takes the image row layout whatever its fields hold.
     */
    @Override
    public int getItemType() {
        return 15;
    }
}
