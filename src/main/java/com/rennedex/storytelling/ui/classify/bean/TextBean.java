package com.rennedex.storytelling.ui.classify.bean;

import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;

/**
 * Header text row, type 12, filling the whole row of the three-column grid.
 */
public class TextBean extends BaseBean implements Serializable {

    private String text;

    public TextBean(String text) {
        this.text = text;
    }

    public String getText() {
        return text;
    }

    @Override
    public int getItemType() {
        return 12;
    }

    @Override
    protected int setSpanSize() {
        return 3;
    }
}
