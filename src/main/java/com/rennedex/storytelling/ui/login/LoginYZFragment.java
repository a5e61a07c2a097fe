/*
 * Runs a verification-code login screen. It reads a phone number from its arguments, lets the user
 * request an SMS code and type it into a pin field, and posts phone, code and device id to the
 * login endpoint. initViews must run before the click handlers, because it sets phone and creates
 * the TimeCount that clickYz restarts. A text watcher keeps the login card disabled until six
 * characters are entered. A successful login stores the returned user data in SPUtils and
 * StoryApplication and then switches to MainActivity.
 */
package com.rennedex.storytelling.ui.login;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alimuzaffar.lib.pin.PinEntryEditText;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.StoryApplication;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.ui.main.MainActivity;
import com.rennedex.storytelling.ui.webview.WebViewFragment;
import com.rennedex.storytelling.utils.SPUtils;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;

public class LoginYZFragment extends BaseFragment {


    @BindView(R.id.et_code)
    PinEntryEditText pinEntry;

    @BindView(R.id.tv_commit)
    TextView tv_commit;

    @BindView(R.id.tv_yzm)
    TextView tv_yzm;

    @BindView(R.id.cd_dl)
    CardView cd_dl;

    @BindView(R.id.cb_check)
    CheckBox checkBox;

    private TimeCount mTimeCount;

    /**
     * Taken from the "phone" argument in initViews and sent both as the path suffix of the code
     * request and in the login body.
     */
    private String phone;

    /**
     * The bundle is set as the fragment's arguments and should carry the "phone" string that
     * initViews reads.
     */
    @NonNull
    public static LoginYZFragment newInstance(@Nullable Bundle bundle) {
        LoginYZFragment fragment = new LoginYZFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login_yz;
    }


    @Override
    protected void initInjector() {

    }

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
        // The agreement checkbox gates the request: when it is unchecked, only a toast is shown
        // and nothing is sent.
        if (checkBox.isChecked()) {

            // The loading popup is shown before the request and dismissed 100 ms after either
            // callback fires.
            LoadingPopupView loadingPopup = (LoadingPopupView) new XPopup.Builder(getContext())
                    .hasShadowBg(false)
                    .asLoading("正在登录...")
                    .show();

            // The login card is enabled only when the pin field holds six characters, so this code
            // is normally six long by the time the card can be clicked.
            String code = pinEntry.getText().toString();

            JSONObject jsonObject = new JSONObject();
            jsonObject.put("deviceNum", DeviceUtils.getAndroidID());
            jsonObject.put("msgCode", code);
            jsonObject.put("phone", phone);
            jsonObject.put("source", "2");
            OkGo.<String>post(UrlUtils.URL_LOGIN)
                    .tag(this)
                    .upJson(jsonObject.toJSONString())
                    .execute(new StringCallback() {
                        @Override
                        public void onSuccess(Response<String> response) {
                            if (loadingPopup != null) {
                                loadingPopup.delayDismiss(100);
                            }
                            if (response.body() != null) {

                                JSONObject jsonObject = JSON.parseObject(response.body());
                                if (jsonObject != null) {

                                    // A status of 0 means success; any other status shows the
                                    // server's msg field and leaves the user on this screen.
                                    if (jsonObject.getIntValue("status") == 0) {
                                        ToastUtils.showLong("登录成功！");

                                        // The login flag, the full user JSON and the individual
                                        // profile fields are all written through SPUtils, and the
                                        // token and user id are also set on StoryApplication,
                                        // before MainActivity is started.
                                        SPUtils.putAnyCommit("login_status", true);

                                        JSONObject userInfo = jsonObject.getJSONObject("data");

                                        String token = userInfo.getString("Authorization");

                                        StoryApplication.setToken(token);

                                        StoryApplication.setUserId(userInfo.getString("Id"));

                                        SPUtils.putAnyCommit("user_info", userInfo.toJSONString());
                                        SPUtils.putAnyCommit("user_phone", userInfo.getString("phone"));
                                        SPUtils.putAnyCommit("user_id", userInfo.getString("Id"));
                                        SPUtils.putAnyCommit("username", userInfo.getString("nickName"));
                                        SPUtils.putAnyCommit("user_sex", userInfo.getString("sex"));
                                        SPUtils.putAnyCommit("wx_id", userInfo.getString("weixin"));
                                        SPUtils.putAnyCommit("user_birth", userInfo.getString("birthday"));
                                        SPUtils.putAnyCommit("token", token);

                                        Intent intent =
                                                new Intent(_mActivity, MainActivity.class);
                                        startActivity(intent);
                                        // Finishing the hosting activity after starting
                                        // MainActivity removes it from the back stack, so pressing
                                        // back in MainActivity does not return here.
                                        _mActivity.finish();

                                    } else {
                                        ToastUtils.showLong(jsonObject.getString("msg"));
                                    }


                                }
                            }
                        }

                        @Override
                        public void onError(Response<String> response) {
                            // On a network or HTTP failure the popup is dismissed the same way,
                            // and the response message is shown as a toast if there is one.
                            if (loadingPopup != null) {
                                loadingPopup.delayDismiss(100);
                            }
                            if (response != null && response.message() != null) {
                                ToastUtils.showLong(response.message());
                            }
                        }
                    });

        } else {
            ToastUtils.showLong("请勾选下方的“阅读并同意\n用户协议与隐私政策”");
        }

    }

    @OnClick(R.id.tv_yzm)
    void clickYz() {
        // The phone number becomes the last path segment, so for phone "123" the request goes to
        // URL_SEND_DX + "/123".
        OkGo.<String>get(UrlUtils.URL_SEND_DX + "/" + phone)
                .tag(this)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {

                        if (response.body() != null) {

                            JSONObject jsonObject = JSON.parseObject(response.body());
                            if (jsonObject != null) {

                                if (jsonObject.getIntValue("status") == 0) {
                                    ToastUtils.showLong("获取验证码成功！");
                                    // Restarting the timer after a successful send locks the
                                    // resend label again for a fresh 60 seconds.
                                    mTimeCount.start();
                                } else {
                                    ToastUtils.showLong(jsonObject.getString("msg"));
                                }


                            }
                        }
                    }

                    @Override
                    public void onError(Response<String> response) {
                        if (response != null && response.message() != null) {
                            ToastUtils.showLong(response.message());
                        }
                    }
                });
    }

    @Override
    protected void loadData() {

    }

    @Override
    protected void initViews() {

        // Returns early if the fragment is not attached, which leaves phone and mTimeCount unset.
        if (!isAdded()) return;

        showSoftInput(pinEntry);

        ImmersionBar.with(this)
                .statusBarDarkFont(true)
                .init();

        phone = getArguments().getString("phone");

        WeakReference<LoginYZFragment> reference = new WeakReference<>(this);
        // A 60000 ms total with a 1000 ms interval gives about sixty ticks. The timer starts at
        // once, so the resend label is already locked when the screen opens.
        mTimeCount = new TimeCount(reference, 60000, 1000);
        mTimeCount.start();

        // The card starts grey and disabled, the same state the watcher sets for any length other
        // than six.
        cd_dl.setCardBackgroundColor(_mActivity.getResources().getColor(R.color.c_base_eeeeee));
        tv_commit.setTextColor(_mActivity.getResources().getColor(R.color.c_base_bbbbbb));
        cd_dl.setEnabled(false);

        // The login button is enabled only once a full six-digit code is entered
        pinEntry.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String code = s.toString();
                // For example, "12345" keeps the grey disabled card, and typing a sixth digit
                // switches it to app_org with white text. Deleting a digit turns it grey again.
                if (TextUtils.isEmpty(code) || code.length() != 6) {
                    cd_dl.setCardBackgroundColor(_mActivity.getResources().getColor(R.color.c_base_eeeeee));
                    tv_commit.setTextColor(_mActivity.getResources().getColor(R.color.c_base_bbbbbb));
                    cd_dl.setEnabled(false);
                } else {
                    cd_dl.setCardBackgroundColor(_mActivity.getResources().getColor(R.color.app_org));
                    tv_commit.setTextColor(_mActivity.getResources().getColor(R.color.white));
                    cd_dl.setEnabled(true);
                }
            }
        });


    }

    // Countdown shown on the resend-code button
    private static class TimeCount extends CountDownTimer {
        /**
         * The class is static and holds the fragment only weakly, so a running timer does not keep
         * the fragment reachable.
         */
        WeakReference<LoginYZFragment> reference;

        TimeCount(WeakReference<LoginYZFragment> reference, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.reference = reference;
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onTick(long millisUntilFinished) {

            // Each tick makes the label unclickable and grey and shows the whole seconds left by
            // integer division; for example, 42300 ms shows 42.
            reference.get().tv_yzm.setClickable(false);

            reference.get().tv_yzm.setTextColor(reference.get().getResources().getColor(R.color.c_base_999999));
            reference.get().tv_yzm.setText(millisUntilFinished / 1000 + "秒后重新获取");

        }

        @Override
        public void onFinish() {

            // When the countdown ends, the label becomes clickable again in the app colour, so
            // clickYz can be triggered again.
            reference.get().tv_yzm.setClickable(true);

            reference.get().tv_yzm.setTextColor(reference.get().getResources().getColor(R.color.app_org));
            reference.get().tv_yzm.setText("获取验证码");

        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Cancelling stops further onTick and onFinish calls, which would otherwise update tv_yzm
        // after the view is gone. The null check covers the case where initViews returned early.
        if (mTimeCount != null) {
            mTimeCount.cancel();
            mTimeCount = null;
        }
    }
}
