/*
 * Fetches one album's details over HTTP with OkGo and passes the parsed AlbumResponse to the
 * attached view, either as album data or as an error message with a status. The view is
 * BasePresenter's mView. It is checked when the reply arrives, because the request runs
 * asynchronously and the view may be gone by then.
 */
package com.rennedex.storytelling.ui.album.presenter;

import com.rennedex.storytelling.base.BasePresenter;
import com.rennedex.storytelling.callback.GsonCallback;
import com.rennedex.storytelling.response.AlbumResponse;
import com.rennedex.storytelling.ui.album.contract.AlbumDetailContract;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import javax.inject.Inject;

public class AlbumDetailPresenter extends BasePresenter<AlbumDetailContract.View>
        implements AlbumDetailContract.Presenter {

    @Inject
    public AlbumDetailPresenter() {
    }

    @Override
    public void loadAlbumDetail(String id) {

        // The GET URL is the detail endpoint plus a slash and the id, with no encoding of the id;
        // tag(this) links the request to this presenter instance.
        OkGo.<AlbumResponse>get(UrlUtils.URL_GET_ALBUM_DTL + "/" + id)
                .tag(this)
                .execute(new GsonCallback<AlbumResponse>() {

                    @Override
                    public void onSuccess(Response<AlbumResponse> response) {

                        if (mView == null) {
                            return;
                        }
                        // No response or no body (an empty reply) reports a generic error with
                        // status -1, and a nonzero status passes the server message through.
                        if (response == null || response.body() == null) {
                            mView.showErrorInfo("加载错误！", -1);
                        } else if (response.body().getStatus() != 0) {
                            mView.showErrorInfo(response.body().getMsg(), response.body()
                                    .getStatus());
                        } else {
                            // Status 0 with data shows the album; status 0 without data reports
                            // response.message() together with status 0.
                            if (response.body() != null && response.body().getData() != null) {
                                mView.showAlbumDetail(response.body().getData());
                            } else {
                                mView.showErrorInfo(response.message(), response.body().getStatus());
                            }
                        }
                    }

                });
    }

}
