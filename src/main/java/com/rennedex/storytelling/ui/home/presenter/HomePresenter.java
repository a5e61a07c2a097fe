/*
 * Fetches the list of home labels and hands it to the view as HomeBean entries. loadHomeList sends
 * one request, and the callback maps each label to a bean, choosing text or image display by
 * nameType. It then reports either the full list or the server's message.
 */
package com.rennedex.storytelling.ui.home.presenter;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.rennedex.storytelling.base.BasePresenter;
import com.rennedex.storytelling.callback.JsonCallback;
import com.rennedex.storytelling.ui.home.bean.HomeBean;
import com.rennedex.storytelling.ui.home.contract.HomeContract;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class HomePresenter extends BasePresenter<HomeContract.View> implements HomeContract.Presenter {

    @Inject
    public HomePresenter() {
    }

    @Override
    public void loadHomeList() {
        // The path is URL_QUERY_LABEL with "/0" appended. Tagging the request with this presenter
        // lets OkGo cancel it by tag.
        OkGo.<String>get(UrlUtils.URL_QUERY_LABEL + "/0")
                .tag(this)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // Skips parsing when no view is attached by the time the response arrives.
                        if (mView == null) {
                            return;
                        }
                        List<HomeBean> list = new ArrayList<>();
                        JSONObject object = JSON.parseObject(response.body());
                        // A missing data array sends the server's msg field to showErrorInfo. An
                        // empty array instead yields an empty list through showHomeList.
                        JSONArray data = object.getJSONArray("data");
                        if (data != null) {
                            int size = data.size();
                            for (int i = 0; i < size; i++) {
                                JSONObject object1 = data.getJSONObject(i);
                                // nameType "0" puts the name in the title slot with no image. Any
                                // other value, null included, puts the name in the imgUrl slot and
                                // leaves title null. For example, nameType "1" with name "x.png"
                                // gives a bean whose getImgUrl returns "x.png".
                                if ("0".equals(object1.getString("nameType"))) {
                                    list.add(new HomeBean(object1.getString("name"), null,
                                            object1.getString("backdrop"),
                                            object1.getString("fontColor"),
                                            object1.getString("id")));
                                } else {
                                    list.add(new HomeBean(null, object1.getString("name"),
                                            object1.getString("backdrop"),
                                            object1.getString("fontColor"),
                                            object1.getString("id")));
                                }
                            }
                            mView.showHomeList(list);
                        } else {
                            mView.showErrorInfo(object.getString("msg"));
                        }
                    }
                });
    }
}
