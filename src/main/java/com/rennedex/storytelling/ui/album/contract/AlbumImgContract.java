/*
 * Pairs the album image screen with its presenter: loadAlbumImgList takes a title and its images
 * and answers with one combined BaseBean list, or with an error message.
 */
package com.rennedex.storytelling.ui.album.contract;

import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BaseContract;
import com.rennedex.storytelling.ui.album.bean.AlbumImg;

import java.util.List;

public interface AlbumImgContract {

    interface View extends BaseContract.BaseView {

        void showAlbumImgList(List<BaseBean> beans);

        void showErrorInfo(String msg );
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void loadAlbumImgList(String name,List<AlbumImg> items);
    }
}
