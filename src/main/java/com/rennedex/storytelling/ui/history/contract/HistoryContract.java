/*
 * Declares the MVP pair for the history screen: the presenter loads stories or albums for a user
 * and page, and the view receives either list or an error text.
 */
package com.rennedex.storytelling.ui.history.contract;

import com.rennedex.storytelling.base.BaseContract;
import com.rennedex.storytelling.data.StoryItemBean;

import java.util.List;

public interface HistoryContract {
    interface View extends BaseContract.BaseView {
        void showErrorInfo(String errorInfo);
        void showHistoryStory(List<StoryItemBean> data);
        void showHistoryAlbum(List<StoryItemBean> data);

    }

    interface Presenter extends BaseContract.BasePresenter<HistoryContract.View> {
        void loadHistoryStory(long userId,int page);

        void loadHistoryAlbum(long userId,int page);
    }
}
