package com.rennedex.storytelling.ui.lifeenc.bean;

import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;

/**
 * Text row of the life encyclopedia list, item type 22.
 */
public class LifeTimeBean extends BaseBean implements Serializable {

    private String time;

    public String getTime() {
        return time;
    }

    @Override
    public int getItemType() {
        return 22;
    }

    @Override
    protected int setSpanSize() {
        return 1;
    }
}
