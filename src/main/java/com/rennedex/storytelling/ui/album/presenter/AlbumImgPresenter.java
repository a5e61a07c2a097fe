/*
 * Builds the list for the album image screen by placing an AlbumText title row ahead of the given
 * AlbumImg items. It hands the result to the view in one call. No request is made; the work runs
 * synchronously on the caller's thread.
 */
package com.rennedex.storytelling.ui.album.presenter;

import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BasePresenter;
import com.rennedex.storytelling.ui.album.bean.AlbumImg;
import com.rennedex.storytelling.ui.album.bean.AlbumText;
import com.rennedex.storytelling.ui.album.contract.AlbumImgContract;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AlbumImgPresenter extends BasePresenter<AlbumImgContract.View>
        implements AlbumImgContract.Presenter {

    @Inject
    public AlbumImgPresenter() {
    }


    @Override
    public void loadAlbumImgList(String title, List<AlbumImg> items) {

        // Without an attached view the list is not built at all.
        if (mView == null) {
            return;
        }
        List<BaseBean> list = new ArrayList<>();
        AlbumText albumText = new AlbumText();
        albumText.setName(title);
        list.add(albumText);
        // A null items list still yields the title row alone, so an attached view always receives
        // at least one entry.
        if (items != null) {
            list.addAll(items);
        }
        mView.showAlbumImgList(list);
    }

}
