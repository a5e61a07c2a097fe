/*
 * Fetches one page of a user's collected stories or albums over HTTP and passes the result to the
 * attached view. Both loaders build the URL from UrlUtils.URL_GET_USER_COLLECT, a type segment (0
 * in loadCollectStory, 1 in loadCollectAlbum), the page and UrlUtils.ROWS. Each request is tagged
 * with this presenter and parsed through GsonCallback. Each success callback reads mView from
 * BasePresenter, so a detached view ends the callback silently.
 */
package com.rennedex.storytelling.ui.collect.presenter;

import com.rennedex.storytelling.base.BasePresenter;
import com.rennedex.storytelling.callback.GsonCallback;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.response.DataListAryResponse;
import com.rennedex.storytelling.ui.collect.contract.CollectContract;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import javax.inject.Inject;

public class CollectPresenter extends BasePresenter<CollectContract.View> implements CollectContract.Presenter {

    @Inject
    public CollectPresenter() {
    }

    @Override
    public void loadCollectStory(long userId, int page) {
        // userId is not used in the URL; for page 2 the path ends in "/0/2/" followed by ROWS.
        OkGo.<DataListAryResponse<StoryItemBean>>get(UrlUtils.URL_GET_USER_COLLECT + "/0/" + page + "/" + UrlUtils.ROWS)
                .tag(this)
                .execute(new GsonCallback<DataListAryResponse<StoryItemBean>>() {
                    @Override
                    public void onSuccess(Response<DataListAryResponse<StoryItemBean>> response) {
                        // Returns early when no view is attached, so a response that arrives after
                        // detachment is dropped.
                        if (mView == null) return;
                        if (response == null) {
                            mView.showErrorInfo("加载错误！");
                            return;
                        }
                        // A missing body or a status of 0 goes on to the list check; any other
                        // status shows the server's msg.
                        if (response.body() == null || response.body().getStatus() == 0) {
                            // The list is shown only when body, data and list are all non-null;
                            // otherwise the error shown is response.message() from the HTTP
                            // response.
                            if (response.body() != null && response.body().getData() != null && response.body().getData().getList() != null) {
                                mView.showCollectStory(response.body().getData().getList());
                            } else {
                                mView.showErrorInfo(response.message());
                            }
                        } else {
                            mView.showErrorInfo(response.body().getMsg());
                        }
                    }
                });

    }

    @Override
    public void loadCollectAlbum(long userId, int page) {
        // Handled the same way as loadCollectStory, but with type segment 1 and results sent to
        // showCollectAlbum.
        OkGo.<DataListAryResponse<StoryItemBean>>get(UrlUtils.URL_GET_USER_COLLECT + "/1/" + page + "/" + UrlUtils.ROWS)
                .tag(this)
                .execute(new GsonCallback<DataListAryResponse<StoryItemBean>>() {
                    @Override
                    public void onSuccess(Response<DataListAryResponse<StoryItemBean>> response) {
                        if (mView == null) return;
                        if (response == null) {
                            mView.showErrorInfo("加载错误！");
                            return;
                        }
                        if (response.body() == null || response.body().getStatus() == 0) {
                            if (response.body() != null && response.body().getData() != null && response.body().getData().getList() != null) {
                                mView.showCollectAlbum(response.body().getData().getList());
                            } else {
                                mView.showErrorInfo(response.message());
                            }
                        } else {
                            mView.showErrorInfo(response.body().getMsg());
                        }
                    }
                });
    }
}
