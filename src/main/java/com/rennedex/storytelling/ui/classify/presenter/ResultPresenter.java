/*
 * Builds a JSON filter body from the given type, age, sort and page values, posts it to the
 * sort-result URL, and passes the parsed story list or an error message to the view. The request
 * is tagged with this presenter object, and replies that arrive after the view is gone are
 * dropped.
 */
package com.rennedex.storytelling.ui.classify.presenter;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.rennedex.storytelling.base.BasePresenter;
import com.rennedex.storytelling.callback.GsonCallback;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.response.DataListAryResponse;
import com.rennedex.storytelling.ui.classify.contract.ResultContract;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import javax.inject.Inject;

public class ResultPresenter extends BasePresenter<ResultContract.View> implements ResultContract.Presenter {
    @Inject
    public ResultPresenter() {
    }

    @Override
    public void loadResultItem(String type, String ageAbove, String minAge, String maxAge, String sortId,int index) {
        String url = UrlUtils.URL_SORT_RESULT;
        JSONObject data = new JSONObject();
        // An empty or null ageAbove is left out of the body rather than sent as an empty value.
        if (!TextUtils.isEmpty(ageAbove)) {
            data.put("ageAbove", ageAbove);
        }
        // The age range depends on minAge alone. When minAge is present, maxAge is put as given,
        // even if it is empty. When minAge is absent, neither key is put.
        if (!TextUtils.isEmpty(minAge)) {
            data.put("minAge", minAge);
            data.put("maxAge", maxAge);
        }
        // The page is sent as a number, while limit is sent as the string form of UrlUtils.ROWS.
        data.put("page", index);
        data.put("limit", String.valueOf(UrlUtils.ROWS));
        data.put("sortId", sortId);
        data.put("type", type);

        OkGo.<DataListAryResponse<StoryItemBean>>post(url)
                .tag(this)
                .upJson(data.toJSONString())
                .execute(new GsonCallback<DataListAryResponse<StoryItemBean>>() {
                    @Override
                    public void onSuccess(Response<DataListAryResponse<StoryItemBean>> response) {
                        if (mView == null) {
                            return;
                        }
                        // A missing response or body shows a fixed load-error text.
                        if (response == null || response.body() == null) {
                            mView.showErrorInfo("加载错误！");
                            return;
                        }
                        // A nonzero status is a server-side error and shows its msg. Status 0 with
                        // a missing data or list falls through to the HTTP response message.
                        if (response.body().getStatus() != 0) {
                            mView.showErrorInfo(response.body().getMsg());
                        } else if (response.body() != null && response.body().getData() != null && response.body().getData().getList() != null) {
                            mView.showResultItem(response.body().getData().getList());
                        } else {
                            mView.showErrorInfo(response.message());
                        }
                    }
                });

    }
}
