/*
 * Fetches the sleep labels from the sort-list endpoint and passes them to the attached view. Each
 * entry of the response's data array becomes a SleepBean holding its name and id, with an empty
 * image URL, and the beans keep server order. If no view is attached when the response arrives,
 * the result is dropped.
 */
package com.rennedex.storytelling.ui.sleepStory.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennedex.storytelling.base.BasePresenter;
import com.rennedex.storytelling.callback.JsonCallback;
import com.rennedex.storytelling.ui.sleepStory.bean.SleepBean;
import com.rennedex.storytelling.ui.sleepStory.contract.SleepContract;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class SleepPresenter extends BasePresenter<SleepContract.View> implements SleepContract.Presenter {

    @Inject
    public SleepPresenter() {
    }

    @Override
    public void loadSleepLabel(long time) {
        // The path is the sort-list URL plus "/1". The request is tagged with the presenter, so
        // OkGo can look it up by that tag.
        OkGo.<String>get(UrlUtils.URL_SORT_LIST + "/1")
                .tag(this)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The view may already be detached when the response arrives.
                        if (mView == null) {
                            return;
                        }
                        List<SleepBean> beanList = new ArrayList<>();
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        JSONArray jsonArray = jsonObject.getJSONArray("data");
                        int size=jsonArray.size();
                        JSONObject labelJson;
                        for (int i = 0; i < size; i++) {
                            labelJson = jsonArray.getJSONObject(i);
                            final SleepBean bean = new SleepBean();
                            bean.setName(labelJson.getString("name"));
                            // The image URL is left blank for every label.
                            bean.setImgUrl("");
                            bean.setId(labelJson.getString("id"));
                            beanList.add(bean);
                        }
                        // An empty data array still reaches the view, as an empty list.
                        mView.showSleepLabel(beanList);
                    }
                });
    }
}
