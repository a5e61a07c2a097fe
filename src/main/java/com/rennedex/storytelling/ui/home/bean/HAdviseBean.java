/*
 * Holds one advert row, filled through setters. Its view type and span are constants, so the
 * server's type string never changes how the list lays it out.
 */
package com.rennedex.storytelling.ui.home.bean;

import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;

/**
 * 广告语. Fixed item type 2 and span 2; type is the server's jump type ("0" opens jumpUrl), not
 * the view type.
 */
public class HAdviseBean extends BaseBean implements Serializable {

    private String url;         //图片地址
    private String jumpUrl;
    private String describe;
    /**
     * The jump type is kept as the raw string from the server; compare it as text, for example
     * equals("0"), not as a number.
     */
    private String type;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getDescribe() {
        return describe;
    }

    public void setDescribe(String describe) {
        this.describe = describe;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    @Override
    public int getItemType() {
        return 2;
    }

    @Override
    protected int setSpanSize() {
        return 2;
    }
}
