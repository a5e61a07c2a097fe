/*
 * Fetches ranking pages with OkGo and hands the parsed lists to the attached RankContract.View.
 * Both loaders build a GET path from four parts: URL_RANKING_LIST, a kind segment (0 for stories,
 * 1 for albums), the page and UrlUtils.ROWS. They parse the body through GsonCallback into a
 * DataListAryResponse. Each successful callback reaches at most one view method: the list when it
 * is present, otherwise an error message.
 */
package com.rennedex.storytelling.ui.Ranking.presenter;

import com.rennedex.storytelling.base.BasePresenter;
import com.rennedex.storytelling.callback.GsonCallback;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.response.DataListAryResponse;
import com.rennedex.storytelling.ui.Ranking.contract.RankContract;
import com.rennedex.storytelling.ui.album.bean.AlbumBean;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import javax.inject.Inject;

public class RankPresenter extends BasePresenter<RankContract.View> implements RankContract.Presenter {

    @Inject
    public RankPresenter() {

    }

    @Override
    public void loadRankStory(long categoryId, int page) {
        // For page 3 the path is URL_RANKING_LIST + "/0/3/" + ROWS. Tagging with this presenter
        // lets its pending requests be cancelled together through OkGo's tag cancelling.
        OkGo.<DataListAryResponse<StoryItemBean>>get(UrlUtils.URL_RANKING_LIST + "/0/" + page + "/" + UrlUtils.ROWS)
                .tag(this)
                .execute(new GsonCallback<DataListAryResponse<StoryItemBean>>() {
                    @Override
                    public void onSuccess(Response<DataListAryResponse<StoryItemBean>> response) {
                        // The view may have been detached while the request ran, in which case the
                        // result is dropped.
                        if (mView == null) {
                            return;
                        }
                        // The checks run in order. A missing body gives a fixed load-error text,
                        // and a nonzero status gives the server's msg. A present list is shown,
                        // and anything else reports the HTTP response message.
                        if (response == null || response.body() == null) {
                            mView.showErrorInfo("加载错误！");
                        } else if (response.body().getStatus() != 0) {
                            mView.showErrorInfo(response.body().getMsg());
                        } else if (response.body() != null && response.body().getData() != null && response.body().getData().getList() != null) {
                            mView.showRankStory(response.body().getData().getList());
                        } else {
                            mView.showErrorInfo(response.message());
                        }
                    }
                });
    }


    @Override
    public void loadRankAlbum(long categoryId, int page) {
        // Same request and checks as loadRankStory, but with kind segment 1 and the items parsed
        // as AlbumBean.
        OkGo.<DataListAryResponse<AlbumBean>>get(UrlUtils.URL_RANKING_LIST + "/1/" + page + "/" + UrlUtils.ROWS).tag(this)
                .execute(new GsonCallback<DataListAryResponse<AlbumBean>>() {
                    @Override
                    public void onSuccess(Response<DataListAryResponse<AlbumBean>> response) {
                        if (mView == null) {
                            return;
                        }
                        if (response == null || response.body() == null) {
                            mView.showErrorInfo("加载错误！");
                        } else if (response.body().getStatus() != 0) {
                            mView.showErrorInfo(response.body().getMsg());
                        } else if (response.body() != null && response.body().getData() != null && response.body().getData().getList() != null) {
                            List<AlbumBean> list = response.body().getData().getList();
                            // Each album is tagged with item type 21 so RankAdapter binds it with
                            // the album row layout and casts it to AlbumBean.
                            for (AlbumBean albumBean : list) {
                                albumBean.setType(21);
                            }
                            mView.showRankAlbum(list);
                        } else {
                            mView.showErrorInfo(response.message());
                        }
                    }
                });
    }
}
