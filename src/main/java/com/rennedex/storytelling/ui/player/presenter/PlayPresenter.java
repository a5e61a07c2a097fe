/*
 * Player presenter that fetches story detail and paged comments over HTTP with OkGo and hands the
 * results to the attached view. Both requests are tagged with the presenter itself, so detachView
 * can cancel everything it started with one call. Each callback returns at once if mView is null.
 * It then reports a missing response, a non-zero status (with the server's message) or a body
 * without data as an error, and otherwise passes the data to the view.
 */
package com.rennedex.storytelling.ui.player.presenter;

import com.rennedex.storytelling.base.BasePresenter;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.callback.GsonCallback;
import com.rennedex.storytelling.response.DataListAryResponse;
import com.rennedex.storytelling.response.DataObjectResponse;
import com.rennedex.storytelling.ui.player.bean.StoryDetail;
import com.rennedex.storytelling.ui.player.contract.PlayContract;
import com.rennedex.storytelling.ui.video.bean.CommonBean;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import javax.inject.Inject;

public class PlayPresenter extends BasePresenter<PlayContract.View> implements PlayContract.Presenter {
    @Inject
    public PlayPresenter() {
    }

    @Override
    public void updateNowPlaying(Story story) {
        // No network call; the story goes straight to the view, and there is no null check on
        // mView here, so a view must be attached.
        mView.showNowPlaying(story);
    }

    @Override
    public void loadStoryInfo(String id) {
        // The id is appended as one path segment, e.g. id 42 requests URL_GET_AUDIO_DTL + "/42".
        OkGo.<DataObjectResponse<StoryDetail>>get(UrlUtils.URL_GET_AUDIO_DTL + "/" + id)//
                .tag(this)//
                .execute(new GsonCallback<DataObjectResponse<StoryDetail>>() {
                    @Override
                    public void onSuccess(Response<DataObjectResponse<StoryDetail>> response) {
                        if (mView == null) return;
                        if (response == null) {
                            mView.showErrorInfo("加载错误！");
                            return;
                        }
                        // A non-zero status is a failure even when data is present; only status 0,
                        // or a null body, falls through to the data check.
                        if (response.body() != null && response.body().getStatus() != 0) {
                            mView.showErrorInfo(response.body().getMsg());
                            return;
                        }

                        if (response.body() != null && response.body().getData() != null) {
                            mView.showStoryDetail(response.body().getData());
                        } else {
                            // Either the body or its data is null here, so the HTTP response
                            // message is shown instead of a server message.
                            mView.showErrorInfo(response.message());
                        }
                    }
                });
    }

    @Override
    public void loadStoryComments(String id,int index) {
        // The path is id, a fixed 0, the page index and the page size ROWS; e.g. id 7 and page 2
        // give URL_GET_USER_COMMENT + "/7/0/2/" + ROWS.
        OkGo.<DataListAryResponse<CommonBean>>get(UrlUtils.URL_GET_USER_COMMENT + "/" + id+"/0/"+index+"/"+UrlUtils.ROWS)//
                .tag(this)//
                .execute(new GsonCallback<DataListAryResponse<CommonBean>>() {
                    @Override
                    public void onSuccess(Response<DataListAryResponse<CommonBean>> response) {
                        if (mView == null) return;
                        if (response == null) {
                            mView.showErrorInfo("加载错误！");
                            return;
                        }
                        if (response.body() != null && response.body().getStatus() != 0) {
                            mView.showErrorInfo(response.body().getMsg());
                            return;
                        }

                        // Body, data and list must all be non-null; the total comes from the same
                        // data object so the view can page.
                        if (response.body() != null && response.body().getData() != null&&response.body().getData().getList()!=null) {
                            mView.showStoryComments(response.body().getData().getList(),response.body().getData().getTotal());
                        } else {
                            mView.showErrorInfo(response.message());
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        super.detachView();
        // Cancels pending requests tagged with this presenter, so neither callback fires for a
        // view that has left.
        OkGo.getInstance().cancelTag(this);
    }
}
