/*
 * Marks the menu row in a home item list. It carries no data of its own and always reports item
 * type 1 and span value 2.
 */
package com.rennedex.storytelling.ui.home.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;

/**
 * 菜单
 */
public class HMenuBean extends BaseBean implements Serializable, MultiItemEntity {

    @Override
    public int getItemType() {
        return 1;
    }

    @Override
    protected int setSpanSize() {
        return 2;
    }
}
