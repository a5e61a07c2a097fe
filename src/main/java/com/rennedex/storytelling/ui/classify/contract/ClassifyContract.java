/*
 * Defines what a category screen and its presenter promise each other: the presenter loads
 * category items for an id, and the view receives either a list of beans or an error message.
 */
package com.rennedex.storytelling.ui.classify.contract;

import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BaseContract;

import java.util.List;

public interface ClassifyContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadClassifyItem(long itemId);
    }

    interface View extends BaseContract.BaseView {
        void showClassifyItem(List<BaseBean> itemList);

        void showErrorInfo(String s);
    }
}
