/*
 * Groups the child items under one title into a single list entry. Unlike the fixed-value beans,
 * its item type and span value come from fields the caller sets. HomeItemPresenter sets the type
 * to 3 and the span to 2 before adding it.
 */
package com.rennedex.storytelling.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 标题下的子项集合
 */
public class HSubOneBean extends BaseBean implements Serializable, MultiItemEntity {

    private int spanSize;
    private int type;
    private String id;
    private List<HSubBean> datas; //子集

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public List<HSubBean> getDatas() {
        return datas;
    }

    public void setDatas(List<HSubBean> datas) {
        this.datas = datas;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    /**
     * Stays 0 until setType is called.
     */
    @Override
    public int getItemType() {
        return type;
    }

    /**
     * Returns the value stored by setSpanSize(int), which stays 0 until that setter has run.
     */
    @Override
    protected int setSpanSize() {
        return spanSize;
    }
}
