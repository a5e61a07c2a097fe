package com.rennedex.storytelling.base;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * Root of every list row. The grid span of a row comes from its setSpanSize hook.
 */
public abstract class BaseBean implements MultiItemEntity {

    protected abstract int setSpanSize();

    public int getSpan() {
        return setSpanSize();
    }
}
