/*
 * Defines both sides of the sleep-label screen: the presenter loads labels, and the view receives
 * them through showSleepLabel or an error message through showErrorInfo.
 */
package com.rennedex.storytelling.ui.sleepStory.contract;

import com.rennedex.storytelling.base.BaseContract;
import com.rennedex.storytelling.ui.sleepStory.bean.SleepBean;

import java.util.List;

public interface SleepContract {

    interface View extends BaseContract.BaseView {
        void showSleepLabel(List<SleepBean> sleepBeanList);

        void showErrorInfo(String message);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadSleepLabel(long timeStamp);
    }
}
