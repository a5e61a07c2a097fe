/*
 * Pairs the ranking screen's presenter and view. The presenter requests a page of ranked stories
 * or albums, and the view receives either the parsed list or an error message.
 */
package com.rennedex.storytelling.ui.Ranking.contract;

import com.rennedex.storytelling.base.BaseContract;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.ui.album.bean.AlbumBean;

import java.util.List;

public interface RankContract {
    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadRankStory(long categoryId, int page);
        void loadRankAlbum(long categoryId, int page);
    }

    interface View extends BaseContract.BaseView {
        void showRankStory(List<StoryItemBean> list);
        void showRankAlbum(List<AlbumBean> list);
        void showErrorInfo(String msg);
    }
}
