/*
 * Holds one video category label of fixed view type 13 in one grid cell. Name and id are fixed at
 * construction, while select can be flipped later through setSelect.
 */
package com.rennedex.storytelling.ui.video.bean;

import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;

/**
 * Video category label, item type 13; VideoFragment flips select on a tap.
 */
public class VideoLabel extends BaseBean implements Serializable {

    private String name;
    /**
     * A numeric long id with no getter, unlike ClassifyLabel's String id.
     */
    private long id;
    private boolean select;

    public VideoLabel(String name, long id, boolean select) {
        this.name = name;
        this.id = id;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    @Override
    public int getItemType() {
        return 13;
    }

    @Override
    protected int setSpanSize() {
        return 1;
    }
}
