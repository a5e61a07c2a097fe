/*
 * Holds one promotion row filled through setters. The builder sets its view type and span, which
 * the BaseBean overrides return. spreadJumpType says how fileIdOrUrl is read when the row is used.
 * Describe and fileImgUrl can be set but not read back here.
 */
package com.rennedex.storytelling.ui.home.bean;

import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;

/**
 * 推广. spreadJumpType "0" plays the story fileIdOrUrl, "1" opens the album fileIdOrUrl and "3"
 * opens the web page fileIdOrUrl.
 */
public class TuiguangBean extends BaseBean implements Serializable {

    private int spanSize;
    private int type;
    private String id;
    private String name;
    private String describe;
    private String imgUrl;
    /**
     * A raw string code that decides whether fileIdOrUrl is an id or a URL, so these two fields go
     * together.
     */
    private String spreadJumpType;
    /**
     * A story id for code "0", an album id for "1" and a page URL for "3".
     */
    private String fileIdOrUrl;
    private String fileImgUrl;

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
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

    public String getSpreadJumpType() {
        return spreadJumpType;
    }

    public void setSpreadJumpType(String spreadJumpType) {
        this.spreadJumpType = spreadJumpType;
    }

    public String getFileIdOrUrl() {
        return fileIdOrUrl;
    }

    public void setFileIdOrUrl(String fileIdOrUrl) {
        this.fileIdOrUrl = fileIdOrUrl;
    }

    public void setFileImgUrl(String fileImgUrl) {
        this.fileImgUrl = fileImgUrl;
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
