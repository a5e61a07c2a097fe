/*
 * Prefixes an album's story items with an HTitleBean header row and hands the combined list to the
 * view synchronously, with no network request.
 */
package com.rennedex.storytelling.ui.album.presenter;

import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BasePresenter;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.ui.album.contract.AlbumItemContract;
import com.rennedex.storytelling.ui.home.bean.HTitleBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class AlbumItemPresenter extends BasePresenter<AlbumItemContract.View>
        implements AlbumItemContract.Presenter {


    @Inject
    public AlbumItemPresenter() {

    }

    @Override
    public void loadAlbumItemList(List<StoryItemBean> items) {

        // A null list sends nothing to the view, unlike the image presenter; an empty list still
        // shows the header row alone.
        if (mView == null || items == null) {
            return;
        }

        List<BaseBean> list = new ArrayList<>();
        list.add(new HTitleBean());
        list.addAll(items);

        mView.showAlbumItemList(list);
    }

}
