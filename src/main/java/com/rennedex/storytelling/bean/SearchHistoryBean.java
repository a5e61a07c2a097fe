package com.rennedex.storytelling.bean;

import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One stored search query, shown in the search history list as item type 23.
 */
public class SearchHistoryBean implements MultiItemEntity {

    private String title;

    public SearchHistoryBean(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    @Override
    public int getItemType() {
        return 23;
    }
}
