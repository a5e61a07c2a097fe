/*
 * Defines the LifeEnc screen's view and presenter pair: the presenter's loadLifeEncList requests a
 * page of StoryItemBean items, and the view receives either that list or an error message.
 */
package com.rennedex.storytelling.ui.lifeenc.contract;

import com.rennedex.storytelling.base.BaseContract;
import com.rennedex.storytelling.data.StoryItemBean;

import java.util.List;

public interface LifeEncContract {

    interface View extends BaseContract.BaseView {
        void showLifeEncList(List<StoryItemBean> list);

        void showErrorInfo(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadLifeEncList(long timeStamp, int page);
    }
}
