/*
 * Splits the collect screen into a view, which shows an error message or a list of collected
 * stories or albums, and a presenter, which loads either list for a user and page.
 */
package com.rennedex.storytelling.ui.collect.contract;

import com.rennedex.storytelling.base.BaseContract;
import com.rennedex.storytelling.data.StoryItemBean;

import java.util.List;

public interface CollectContract {
    interface View extends BaseContract.BaseView {
        void showErrorInfo(String msg);

        void showCollectStory(List<StoryItemBean> list);

        void showCollectAlbum(List<StoryItemBean> list);
    }

    interface Presenter extends BaseContract.BasePresenter<CollectContract.View> {
        void loadCollectStory(long userId, int page);

        void loadCollectAlbum(long userId, int page);
    }
}
