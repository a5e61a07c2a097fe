/*
 * Holds one category label of fixed view type 13 that fills a single grid cell. Name, id and
 * selection are fixed at construction because there are no setters.
 */
package com.rennedex.storytelling.ui.classify.bean;

import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;

/**
 * Category label, type 13, one cell of ClassifyFragment's three-column grid.
 */
public class ClassifyLabel extends BaseBean implements Serializable {

    private String name;
    private String id;
    /**
     * Chosen state as given to the constructor; it is only read through isSelect().
     */
    private boolean select;

    public ClassifyLabel(String name, String id, boolean select) {
        this.name = name;
        this.id = id;
        this.select = select;
    }

    public String getName() {
        return name;
    }

    public String getId() {
        return id;
    }

    public boolean isSelect() {
        return select;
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
