/*
 * Loads search history from the local database and search results over the network, handing each
 * to the attached view as a MultiItemEntity list. History is read synchronously and shown at once,
 * while results arrive through an OkGo callback tagged with this presenter, and detachView cancels
 * requests with that tag.
 */
package com.rennedex.storytelling.ui.search.presenter;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.rennedex.storytelling.base.BasePresenter;
import com.rennedex.storytelling.bean.SearchHistoryBean;
import com.rennedex.storytelling.callback.GsonCallback;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.data.db.DaoLitepal;
import com.rennedex.storytelling.response.DataListAryResponse;
import com.rennedex.storytelling.ui.search.contract.SearchContract;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SearchPresenter extends BasePresenter<SearchContract.View> implements SearchContract.Presenter {
    @Inject
    public SearchPresenter() {

    }

    @Override
    public void loadSearchHis(long pageIndex) {
        // Without an attached view there is nowhere to show history, so the database read is
        // skipped.
        if (mView == null) {
            return;
        }
        List<SearchHistoryBean> result = DaoLitepal.INSTANCE.getAllSearchInfo(null);
        // Copies into a list typed for the view; SearchHistoryBean has to be a MultiItemEntity
        // subtype for this addAll to compile.
        List<MultiItemEntity> historyList = new ArrayList<>();
        historyList.addAll(result);
        mView.showSearchHis(historyList);
    }

    @Override
    public void loadSearchResult(String title,int page) {
        // The path is the base URL, title, page and UrlUtils.ROWS joined by slashes; for title
        // "cat" and page 2 the request goes to URL_SEARCH_LIST + "/cat/2/" + ROWS.
        OkGo.<DataListAryResponse<StoryItemBean>>get(UrlUtils.URL_SEARCH_LIST + "/"+title+"/"+page+"/"+UrlUtils.ROWS)
                .tag(this)
                .execute(new GsonCallback<DataListAryResponse<StoryItemBean>>() {
                    @Override
                    public void onSuccess(Response<DataListAryResponse<StoryItemBean>> response) {
                        // No response, or no body (an empty reply), is a load error.
                        if (response == null || response.body() == null) {
                            mView.showErrorInfo("加载错误！");
                        } else {
                            // A nonzero status is a server-side failure, and the server's own
                            // message is shown instead of a result list.
                            if (response.body().getStatus() != 0) {
                                mView.showErrorInfo(response.body().getMsg());
                            } else {
                                if (response.body() != null && response.body().getData() != null && response.body().getData().getList() != null) {
                                    List<MultiItemEntity> searchResult = new ArrayList<>();
                                    searchResult.addAll(response.body().getData().getList());
                                    mView.showSearchResult(searchResult);
                                } else {
                                    // Status 0 with a missing data object or list is still treated
                                    // as an error, reported with the HTTP response message.
                                    mView.showErrorInfo(response.message());
                                }
                            }
                        }
                    }
                });
    }

    @Override
    public void detachView() {
        // Cancels the requests tagged with this presenter first, so pending searches stop before
        // the base class releases the view.
        OkGo.getInstance().cancelTag(this);
        super.detachView();
    }
}
