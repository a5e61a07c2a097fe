/*
 * Pairs the album detail screen with its presenter: the presenter loads one album by id and
 * answers through showAlbumDetail or showErrorInfo.
 */
package com.rennedex.storytelling.ui.album.contract;

import com.rennedex.storytelling.base.BaseContract;
import com.rennedex.storytelling.ui.album.bean.AlbumDetail;

public interface AlbumDetailContract {

    interface View extends BaseContract.BaseView {

        void showAlbumDetail(AlbumDetail albumDetail);

        void showErrorInfo(String msg, int status);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void loadAlbumDetail(String id);


    }
}
