/*
 * Pairs the home screen's view and presenter. loadHomeList fetches the labels, and the presenter
 * then answers with showHomeList carrying the beans or with showErrorInfo carrying a message.
 */
package com.rennedex.storytelling.ui.home.contract;

import com.rennedex.storytelling.base.BaseContract;
import com.rennedex.storytelling.ui.home.bean.HomeBean;

import java.util.List;

public interface HomeContract {

    interface View extends BaseContract.BaseView {

        void showHomeList(List<HomeBean> list);

        void showErrorInfo(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void loadHomeList();
    }
}
