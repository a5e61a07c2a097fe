/*
 * SMS login entry screen: it validates the typed phone number, asks the server to send a code to
 * it, and on success opens LoginYZFragment with the number in a "phone" argument. Sending needs
 * the agreement box ticked, the back arrow pops this fragment, and the policy links open
 * WebViewFragment pages. A text watcher keeps spaces out of the phone field.
 */
package com.rennedex.storytelling.ui.login;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CheckBox;

import androidx.appcompat.widget.AppCompatEditText;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.google.android.material.textfield.TextInputLayout;
import com.gyf.immersionbar.ImmersionBar;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.ui.webview.WebViewFragment;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

public class LoginOtherFragment extends BaseFragment {

    @BindView(R.id.edit_sign_up_phone)
    AppCompatEditText etPhone;
    @BindView(R.id.tl_phone)
    TextInputLayout tlPhone;
    @BindView(R.id.cb_check)
    CheckBox checkBox;

    @OnClick(R.id.iv_back)
    void clickBack() {
        pop();
    }

    @OnClick(R.id.tv_yh)
    void clickYh() {
        start(WebViewFragment.newInstance(UrlUtils.URL_USER_XIEYI, "用户协议"));
    }

    @OnClick(R.id.tv_ys)
    void clickYs() {
        start(WebViewFragment.newInstance(UrlUtils.URL_USER_YINSI, "隐私政策"));
    }

    @OnClick(R.id.cd_dl)
    void clickDl() {
        // Consent gate: no code is sent while the box is unticked.
        if (checkBox.isChecked()) {
            // The loading popup is shown before validation, so the invalid-number branch has to
            // dismiss it itself.
            LoadingPopupView loadingPopup = (LoadingPopupView) new XPopup.Builder(getContext())
                    .hasShadowBg(false)
                    .asLoading("正在发送...")
                    .show();
            final String phone = etPhone.getText().toString();
            // Only emptiness and a minimum of 11 characters are checked; a longer entry such as 12
            // digits still reaches the server.
            if (TextUtils.isEmpty(phone) || phone.length() < 11) {
                loadingPopup.dismiss();
                tlPhone.setErrorEnabled(true);
                tlPhone.setError("请输入正确的手机号");
                return;
            }

            // The number goes in as the last path segment of the send-code URL; the request is
            // tagged with this fragment.
            OkGo.<String>get(UrlUtils.URL_SEND_DX + "/" + phone)
                    .tag(this)
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (loadingPopup != null){
                                loadingPopup.delayDismiss(100);
                            }
                            // A null body just closes the popup without a message.
                            if (response.body() == null) {
                            } else {
                                JSONObject jsonObject = JSON.parseObject(response.body());
                                if (jsonObject != null) {
                                    // Status 0 opens the code-entry screen with the number in a
                                    // bundle; any other status shows the server's msg and stays
                                    // here.
                                    if (jsonObject.getIntValue("status") == 0) {
                                        ToastUtils.showLong("获取验证码成功！");
                                        // 跳转验证码界面
                                        Bundle bundle = new Bundle();
                                        bundle.putString("phone", phone);
                                        start(LoginYZFragment.newInstance(bundle));

                                    } else {
                                        ToastUtils.showLong(jsonObject.getString("msg"));
                                    }
                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            if (loadingPopup != null){
                                loadingPopup.delayDismiss(100);
                            }
                            // The failure message is shown only when both the response and its
                            // message exist; the popup closes either way.
                            if (response != null && response.message() != null) ToastUtils.showLong(response.message());
                        }
                    });
        } else {
            ToastUtils.showLong("请勾选下方的“阅读并同意\n用户协议与隐私政策”");
        }

    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        if (!isAdded()) return;
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        etPhone.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int start, int before, int count) {
                // strip any spaces typed or pasted into the phone number
                if (charSequence.toString().contains(" ")) {
                    // Splitting on single spaces and joining the parts removes every space, e.g.
                    // "138 0000 1234" becomes "13800001234"; runs of spaces give empty parts that
                    // add nothing.
                    String[] arr = charSequence.toString().split(" ");
                    StringBuffer stringBuffer = new StringBuffer();
                    for (int j = 0; j < arr.length; j++) {
                        stringBuffer.append(arr[j]);
                    }
                    // setText fires this watcher again, but the new text has no spaces, so the
                    // repeat stops after one pass.
                    etPhone.setText(stringBuffer.toString());
                    // The caret returns to where the edit began, e.g. typing a space after "138"
                    // puts it at index 3, right after "138".
                    etPhone.setSelection(start);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_other;
    }
}
