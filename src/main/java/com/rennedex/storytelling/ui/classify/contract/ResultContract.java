/*
 * Pairs a presenter that fetches one page of story results for a set of filter strings and a page
 * index with a view that receives either the story list or an error text.
 */
package com.rennedex.storytelling.ui.classify.contract;

import com.rennedex.storytelling.base.BaseContract;
import com.rennedex.storytelling.data.StoryItemBean;

import java.util.List;

public interface ResultContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadResultItem(String type, String ageAbove, String minAge, String maxAge, String sortId,int index);
    }

    interface View extends BaseContract.BaseView {
        void showResultItem(List<StoryItemBean> itemList);

        void showErrorInfo(String s);
    }
}
