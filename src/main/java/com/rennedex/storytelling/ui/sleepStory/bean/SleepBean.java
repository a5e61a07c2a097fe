/*
 * Holds one sleep label of fixed view type 19 that fills one grid cell. Name and id can be set and
 * read, while imgUrl can only be set here.
 */
package com.rennedex.storytelling.ui.sleepStory.bean;

import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;

/**
 * Sleep label, item type 19; its id selects the stories of sqStoryAudio.
 */
public class SleepBean extends BaseBean implements Serializable {

    /**
     * Set through setId and null until then.
     */
    private String id;
    private String name;
    private String imgUrl;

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

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    public int getItemType() {
        return 19;
    }

    @Override
    protected int setSpanSize() {
        return 1;
    }
}
