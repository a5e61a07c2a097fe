/*
 * Fetches a user's play history from the server with OkGo GET requests and hands the parsed list
 * to the attached view. Both loaders build the URL as base + "/type/page/rows", with type 0 for
 * stories and 1 for albums, and tag the request with the presenter. Both callbacks run the same
 * chain of checks before calling the matching view method, so either an error text or a list
 * reaches the view, never both.
 */
package com.rennedex.storytelling.ui.history.presenter;

import com.rennedex.storytelling.base.BasePresenter;
import com.rennedex.storytelling.callback.GsonCallback;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.response.DataListAryResponse;
import com.rennedex.storytelling.ui.history.contract.HistoryContract;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import javax.inject.Inject;

public class HistoryPresenter extends BasePresenter<HistoryContract.View> implements HistoryContract.Presenter {

    @Inject
    public HistoryPresenter() {
    }

    @Override
    public void loadHistoryStory(long userId,int page) {
        // Example: page 2 gives URL_GET_USER_HISTORY + "/0/2/" + ROWS.
        OkGo.<DataListAryResponse<StoryItemBean>>get(UrlUtils.URL_GET_USER_HISTORY + "/0/"+page+"/"+UrlUtils.ROWS)
                .tag(this)
                .execute(new GsonCallback<DataListAryResponse<StoryItemBean>>() {
                    @Override
                    public void onSuccess(Response<DataListAryResponse<StoryItemBean>> response) {
                        // With no view attached, the result is dropped.
                        if (mView==null) return ;
                        if (response==null){
                            mView.showErrorInfo("加载错误！");
                            return;
                        }
                        // A non-zero status is a server-side failure; its own message is shown in
                        // place of data.
                        if(response.body()!=null && response.body().getStatus()!=0){
                            mView.showErrorInfo(response.body().getMsg());
                            return;
                        }
                        // A missing body, data or list at any level falls back to the HTTP
                        // response message.
                        if (response.body()==null || response.body().getData()==null || response.body().getData().getList()==null){
                            mView.showErrorInfo(response.message());
                            return;
                        }

                        mView.showHistoryStory(response.body().getData().getList());
                    }
                });
    }
    @Override
    public void loadHistoryAlbum(long userId,int page) {
        // Same flow as loadHistoryStory, but with path segment 1, and the list goes to
        // showHistoryAlbum.
        OkGo.<DataListAryResponse<StoryItemBean>>get(UrlUtils.URL_GET_USER_HISTORY + "/1/"+page+"/"+UrlUtils.ROWS)
                .tag(this)
                .execute(new GsonCallback<DataListAryResponse<StoryItemBean>>() {
                    @Override
                    public void onSuccess(Response<DataListAryResponse<StoryItemBean>> response) {
                        if (mView==null) return ;
                        if (response==null){
                            mView.showErrorInfo("加载错误！");
                            return;
                        }
                        if(response.body()!=null && response.body().getStatus()!=0){
                            mView.showErrorInfo(response.body().getMsg());
                            return;
                        }
                        if (response.body()==null || response.body().getData()==null || response.body().getData().getList()==null){
                            mView.showErrorInfo(response.message());
                            return;
                        }
                        mView.showHistoryAlbum(response.body().getData().getList());
                    }
                });
    }
}
