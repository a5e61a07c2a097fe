/*
 * Describes a section title row: its text, the section id and whether the server flagged more
 * content. Item type 12 and span value 2 are fixed, so every title reports the same row kind
 * whatever its content.
 */
package com.rennedex.storytelling.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;

public class HTitleBean extends BaseBean implements Serializable, MultiItemEntity {

    private String titleId;
    private String title;
    private boolean hasMore;

    public HTitleBean() {
    }

    /**
     * The arguments run title, then titleId. HomeItemPresenter passes hasMore as true only when
     * the server's isMore field equals "1".
     */
    public HTitleBean(String title, String titleId,boolean hasMore) {
        this.title = title;
        this.titleId = titleId;
        this.hasMore = hasMore;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setTitleId(String titleId) {
        this.titleId = titleId;
    }

    public void setHasMore(boolean hasMore) {
        this.hasMore = hasMore;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleId() {
        return titleId;
    }

    public boolean isHasMore() {
        return hasMore;
    }

    @Override
    public int getItemType() {
        return 12;
    }

    @Override
    protected int setSpanSize() {
        return 2;
    }
}
