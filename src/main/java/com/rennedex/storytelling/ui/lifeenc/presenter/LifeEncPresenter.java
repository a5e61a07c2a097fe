/*
 * Loads one page of StoryItemBean entries over HTTP with OkGo and passes the outcome to the
 * attached view. The request is tagged with this presenter. Its callback reports either the list
 * through showLifeEncList or a message through showErrorInfo.
 */
package com.rennedex.storytelling.ui.lifeenc.presenter;

import com.rennedex.storytelling.base.BasePresenter;
import com.rennedex.storytelling.callback.GsonCallback;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.response.DataListAryResponse;
import com.rennedex.storytelling.ui.lifeenc.contract.LifeEncContract;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import javax.inject.Inject;

public class LifeEncPresenter extends BasePresenter<LifeEncContract.View> implements LifeEncContract.Presenter {

    @Inject
    public LifeEncPresenter() {

    }

    @Override
    public void loadLifeEncList(long timeStamp, int page) {
        // The URL joins the base path, the page and the fixed row count with slashes, e.g. page 2
        // gives URL_LIFE_BK + "/2/" + ROWS.
        OkGo.<DataListAryResponse<StoryItemBean>>get(UrlUtils.URL_LIFE_BK + "/" + page + "/" + UrlUtils.ROWS).tag(this).execute(new GsonCallback<DataListAryResponse<StoryItemBean>>() {
            @Override
            public void onSuccess(Response<DataListAryResponse<StoryItemBean>> response) {
                // The view may have been detached while the request was in flight, so a null view
                // drops the result silently.
                if (mView == null) return;
                if (response == null) {
                    mView.showErrorInfo("加载错误！");
                } else {
                    // A non-zero server status counts as an error and its msg is shown as is; only
                    // status 0 goes on to read the payload.
                    if (response.body().getStatus() != 0) {
                        mView.showErrorInfo(response.body().getMsg());
                    } else {
                        // Status 0 still needs a non-null data object and list before the view
                        // gets the list; otherwise the HTTP response message is shown instead.
                        if (response != null && response.body() != null && response.body().getData() != null && response.body().getData().getList() != null) {
                            mView.showLifeEncList(response.body().getData().getList());
                        } else {
                            mView.showErrorInfo(response.message());
                        }
                    }

                }
            }
        });
    }
}
