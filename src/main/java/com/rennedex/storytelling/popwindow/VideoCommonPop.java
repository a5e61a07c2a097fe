/*
 * Bottom sheet that lists the comments on one item, identified by queryId and type, and lets the
 * user add one. A tap on the prompt view opens a CustomEditTextBottomPopup. When that popup
 * closes, any non-blank text is posted with the id and type. A success reply triggers reloadData,
 * which fetches the comment list again and replaces the adapter's rows. The list fetch is tagged
 * with this popup, so onDismiss cancels it.
 */
package com.rennedex.storytelling.popwindow;

import android.content.Context;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.callback.GsonCallback;
import com.rennedex.storytelling.callback.JsonCallback;
import com.rennedex.storytelling.response.DataListResponse;
import com.rennedex.storytelling.ui.video.bean.CommonBean;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.core.BottomPopupView;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lxj.xpopup.util.XPopupUtils;
import com.lxj.xpopup.widget.VerticalRecyclerView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

public class VideoCommonPop extends BottomPopupView {
    private List<CommonBean> data;
    VerticalRecyclerView recyclerView;
    private CommonAdapter commonAdapter;
    /**
     * Sent as "fileId" with new comments and used as a path segment of the reload URL; type is
     * used the same way.
     */
    private String queryId;
    private int type;

    public VideoCommonPop(Context context, List<CommonBean> data, String queryId, int type) {
        super(context);
        this.data = data;
        this.queryId = queryId;
        this.type = type;
    }

    @Override
    protected void onCreate() {
        super.onCreate();
        recyclerView = findViewById(R.id.recyclerView);
        //实例化数据适配器
        commonAdapter = new CommonAdapter(data);
        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(commonAdapter);
        findViewById(R.id.tv_temp).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new edit popup is built on each tap, so no text carries over from an earlier
                // comment.
                CustomEditTextBottomPopup textBottomPopup = new CustomEditTextBottomPopup(getContext());
                new XPopup.Builder(getContext())
                        .autoOpenSoftInput(true)
                        .setPopupCallback(new SimpleCallback() {
                            @Override
                            public void onShow() {

                            }

                            @Override
                            public void onDismiss() {
                                // Posting happens from this dismiss callback, so closing the edit
                                // popup in any way while it holds text sends the comment.
                                String comment = textBottomPopup.getComment();
                                // Closed with nothing typed: no comment to send.
                                if (comment.trim().isEmpty()) return;
                                JSONObject jsonObject = new JSONObject();
                                // Content is sent untrimmed; only the blank check above uses the
                                // trimmed text.
                                jsonObject.put("content", comment);
                                jsonObject.put("fileId", queryId);
                                jsonObject.put("type", type);
                                //用户评论
                                OkGo.<String>post(UrlUtils.URL_ADD_COMMENT)
                                        .upJson(jsonObject.toJSONString())
                                        .execute(new JsonCallback() {
                                            @Override
                                            public void onSuccess(Response<String> response) {
                                                if (response.body() != null) {
                                                    JSONObject jsonObject = JSON.parseObject(response.body());
                                                    // Only status 0 counts as success and reloads the
                                                    // list; a reply without a status field also reads as
                                                    // 0 through getIntValue.
                                                    if (jsonObject.getIntValue("status") == 0) {
                                                        ToastUtils.showLong("评论成功！");
                                                        reloadData();
                                                    } else {
                                                        ToastUtils.showLong("评论失败！");
                                                    }
                                                } else {
                                                    ToastUtils.showLong("评论失败！");
                                                }
                                            }
                                        });
                            }
                        }).asCustom(textBottomPopup).show();
            }
        });
    }

    private void reloadData() {
        // The path joins the comment URL, queryId and type with slashes; for example, queryId "42"
        // and type 1 give URL_GET_USER_COMMENT + "/42/1".
        OkGo.<DataListResponse<CommonBean>>get(UrlUtils.URL_GET_USER_COMMENT + "/" + queryId + "/" + type)
                .tag(this)
                .execute(new GsonCallback<DataListResponse<CommonBean>>() {
                     @Override
                     public void onSuccess(Response<DataListResponse<CommonBean>> response) {
                         // A reply without data leaves the current rows in place.
                         if (response == null || response.body().getData() == null) {
                             return;
                         } else {
                             // setList swaps in the fetched list whole rather than appending to
                             // it.
                             commonAdapter.setList(response.body().getData());
                         }
                     }
                 }
                );
    }


    @Override
    protected void onShow() {
        super.onShow();
    }

    @Override
    protected void onDismiss() {
        // Cancels a list fetch still in flight, since that fetch was tagged with this popup.
        OkGo.getInstance().cancelTag(this);
    }

    // 返回弹窗的最大高度
    @Override
    protected int getMaxHeight() {
        // Capped at 85% of window height.
        return (int) (XPopupUtils.getWindowHeight(getContext()) * .85f);
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.custom_bottom_popup;
    }
}
