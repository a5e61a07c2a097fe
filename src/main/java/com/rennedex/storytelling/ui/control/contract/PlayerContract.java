/*
 * Defines the two sides of the player controls: a presenter that is told which story is now
 * playing, and a view that shows errors, the current story, progress, play status and play mode.
 */
package com.rennedex.storytelling.ui.control.contract;

import com.rennedex.storytelling.base.BaseContract;
import com.rennedex.storytelling.bean.Story;

/**
 * description ： 播放控制器契约
 */

public interface PlayerContract {

    interface Presenter extends BaseContract.BasePresenter<View> {

        void updateNowPlaying(Story story, boolean isPlaying);

    }

    interface View extends BaseContract.BaseView {

        void showErrorInfo(String info);

        void showNowPlaying(Story song);

        void updateProgress(long position, long duration);

        void updatePlayStatus(boolean isPlaying);

        void updatePlayMode();

    }

}
