/*
 * Fetches the category list with a GET request and turns the JSON reply into a header text bean
 * followed by one label bean per category, which it passes to the view. A reply with no data array
 * goes to the view's error path instead. The request is tagged with this presenter object.
 */
package com.rennedex.storytelling.ui.classify.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BasePresenter;
import com.rennedex.storytelling.callback.JsonCallback;
import com.rennedex.storytelling.ui.classify.bean.ClassifyLabel;
import com.rennedex.storytelling.ui.classify.bean.TextBean;
import com.rennedex.storytelling.ui.classify.contract.ClassifyContract;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ClassifyPresenter extends BasePresenter<ClassifyContract.View> implements ClassifyContract.Presenter {
    @Inject
    public ClassifyPresenter() {
    }

    @Override
    public void loadClassifyItem(long itemId) {
        String url = UrlUtils.URL_SORT_LIST + "/0";

        OkGo.<String>get(url)
                .tag(this)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // The view may be detached by the time the reply arrives, and a null mView
                        // means the reply is dropped.
                        if (mView==null) {
                            return;
                        }
                        List<BaseBean> dataList = new ArrayList<>();
                        JSONObject object = JSON.parseObject(response.body());
                        JSONArray jsonArray = object.getJSONArray("data");
                        // A reply without the data array, e.g. an error reply, shows its msg.
                        if (jsonArray == null) {
                            mView.showErrorInfo(object.getString("msg"));
                            return;
                        }
                        // The header comes first, so category k sits at index k+1 of the list
                        // given to the view. With an empty data array, the view gets only the
                        // header.
                        dataList.add(new TextBean("选择类别"));
                        int size = jsonArray.size();
                        for (int i = 0; i < size; i++) {
                            JSONObject category = jsonArray.getJSONObject(i);
                            // Each label takes the category's name and id as strings and starts
                            // unselected.
                            dataList.add(new ClassifyLabel(category.getString("name"), category.getString("id"), false));
                        }
                        mView.showClassifyItem(dataList);
                    }
                });
    }
}
