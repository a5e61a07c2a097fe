/*
 * Pairs the album story list screen with its presenter, which turns StoryItemBean entries into the
 * BaseBean list passed to showAlbumItemList, or reports an error text.
 */
package com.rennedex.storytelling.ui.album.contract;

import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BaseContract;
import com.rennedex.storytelling.data.StoryItemBean;

import java.util.List;

public interface AlbumItemContract {

    interface View extends BaseContract.BaseView {

        void showAlbumItemList(List<BaseBean> beans);

        void showErrorInfo(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void loadAlbumItemList(List<StoryItemBean> items);
    }
}
