/*
 * Pairs the video screen with its presenter: the presenter loads video items and labels, and the
 * view receives them, or an error message, through its show methods.
 */
package com.rennedex.storytelling.ui.video.contract;

import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BaseContract;
import com.rennedex.storytelling.ui.video.bean.VideoLabel;

import java.util.List;

public interface VideoItemContract {
    interface Presenter extends BaseContract.BasePresenter<VideoItemContract.View> {
        void loadVideoItemList();

        void loadVideoLabel();
    }
    interface View extends BaseContract.BaseView{
        void showErrorInfo(String content);
        void showVideoItemList(List<BaseBean> list);
        void showVideoLabel(List<VideoLabel> list);
    }
}
