package com.rennedex.storytelling.ui.search.contract;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rennedex.storytelling.base.BaseContract;

import java.util.List;

/**
 * MVP contract for the search screen: the view renders history and results, and the presenter
 * loads both.
 */
public interface SearchContract {

    interface View extends BaseContract.BaseView {
        void showSearchHis(List<MultiItemEntity> searchResult);
        void showSearchResult(List<MultiItemEntity> searchResult);
        void showErrorInfo(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadSearchHis(long pageIndex);
        /**
         * The title and page are placed directly into the request path, followed by a fixed 10.
         */
        void loadSearchResult(String title,int page);
    }
}
