/*
 * Contract between the player screen and its presenter: the presenter loads a story's detail and a
 * page of comments by id and relays the now-playing story, and the view gets each result or an
 * error text.
 */
package com.rennedex.storytelling.ui.player.contract;

import com.rennedex.storytelling.base.BaseContract;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.ui.player.bean.StoryDetail;
import com.rennedex.storytelling.ui.video.bean.CommonBean;

import java.util.List;

public interface PlayContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadStoryInfo(String id);

        /**
         * index is the page number that the presenter puts into the comment request path.
         */
        void loadStoryComments(String id,int index);

        void updateNowPlaying(Story story);
    }

    interface View extends BaseContract.BaseView {
        void showStoryDetail(StoryDetail data);

        void showStoryComments(List<CommonBean> list,int total);

        void showNowPlaying(Story playing);

        void showErrorInfo(String info);
    }
}
