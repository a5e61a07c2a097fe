/*
 * Centered popup for sending feedback text: the submit view posts the trimmed text as JSON under
 * "content" to the feedback URL, and the popup closes only when the reply's status is 0. The click
 * handler is attached in onShow, so it is set again on every show and replaces the previous one.
 */
package com.rennedex.storytelling.popwindow;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.callback.JsonCallback;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lxj.xpopup.core.CenterPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

public class FeedbackEditTextPop extends CenterPopupView {
    public FeedbackEditTextPop(Context context) {
        super(context);
    }

    @Override
    protected void onCreate() {
        super.onCreate();
    }

    @Override
    protected void onShow() {
        super.onShow();

        final EditText et = findViewById(R.id.et_comment);
        findViewById(R.id.cd_tx).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String comment = et.getText().toString().trim();
                // Input that is empty after trimming gets an inline error and sends nothing.
                if (TextUtils.isEmpty(comment)) {
                    et.setError("请输入内容");
                } else {
                    // Clearing the error first removes any message left from an earlier empty
                    // attempt.
                    et.setError(null);
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("content", comment);
                    //提交反馈意见
                    OkGo.<String>post(UrlUtils.URL_SUBMIT_OPTION)
                            .tag(this)
                            .upJson(jsonObject.toJSONString())
                            .execute(new JsonCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    // A null body and a nonzero status show the same retry message
                                    // and leave the popup open with the text kept.
                                    if (response.body() != null) {
                                        JSONObject jsonObject = JSON.parseObject(response.body());
                                        // getIntValue returns 0 when "status" is absent, so a
                                        // reply without that field also counts as success.
                                        if (jsonObject.getIntValue("status") == 0) {
                                            ToastUtils.showLong("提交成功，我们已经收到您的意见了！");
                                            dismiss();
                                        } else {
                                            ToastUtils.showLong("网络连接中断，请重试！");
                                        }
                                    } else {
                                        ToastUtils.showLong("网络连接中断，请重试！");
                                    }
                                }
                            });
                }
            }
        });

    }

    @Override
    protected void onDismiss() {
        super.onDismiss();
    }

    @Override
    protected int getImplLayoutId() {
        return R.layout.feedback_edittext_popup;
    }

    /**
     * Returns the field's current text untrimmed, unlike the value that submit sends.
     */
    public String getComment() {
        EditText et = findViewById(R.id.et_comment);
        return et.getText().toString();
    }
}
