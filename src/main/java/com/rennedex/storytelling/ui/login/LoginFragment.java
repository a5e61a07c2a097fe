/*
 * One-tap login screen: once the user ticks the agreement box, the login button either reuses a
 * stored session or runs SecVerify operator verification. A stored phone and token are checked
 * against the refresh-token endpoint, and when that reply yields a usable token the flow enters
 * MainActivity. Otherwise a fresh SecVerify result is posted to the quick-login endpoint, and its
 * reply fills SPUtils storage and the StoryApplication token and user id. initViews submits the
 * privacy grant, pre-verifies, and shows the consent popup while consent is still pending. The
 * back arrow ends the process, and the other links open the SMS login or policy pages.
 */
package com.rennedex.storytelling.ui.login;

import android.content.Intent;
import android.text.TextUtils;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.DeviceUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.gyf.immersionbar.ImmersionBar;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.StoryApplication;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.callback.JsonCallback;
import com.rennedex.storytelling.ui.login.pop.CheckPermissionPopup;
import com.rennedex.storytelling.ui.login.pop.ISubmitListener;
import com.rennedex.storytelling.ui.main.MainActivity;
import com.rennedex.storytelling.ui.webview.WebViewFragment;
import com.rennedex.storytelling.utils.SPUtils;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.mob.MobSDK;
import com.mob.OperationCallback;
import com.mob.secverify.SecVerify;
import com.mob.secverify.VerifyCallback;
import com.mob.secverify.common.exception.VerifyException;
import com.mob.secverify.datatype.VerifyResult;
import com.mob.secverify.ui.component.CommonProgressDialog;

public class LoginFragment extends BaseFragment {

    /**
     * Agreement box; login refuses to start while it is unchecked, and initViews sets it from the
     * stored consent flag.
     */
    @BindView(R.id.cb_check)
    CheckBox checkBox;
    /**
     * Shows the saved phone number, masked by loadData; it keeps its layout text when no number is
     * stored.
     */
    @BindView(R.id.tv_phone)
    TextView tvPhone;

    /**
     * System.exit ends the whole process rather than popping the fragment or finishing only this
     * activity.
     */
    @OnClick(R.id.iv_back)
    void clickBack() {
        System.exit(0);
    }

    @OnClick(R.id.tv_other)
    void clickOther() {
        start(new LoginOtherFragment());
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
    void clickCddl() {
        // Consent gate: every login path below runs only when the box is ticked.
        if (checkBox.isChecked()) {
            // No saved phone means no earlier login, so the flow goes straight to operator
            // verification.
            if (TextUtils.isEmpty(SPUtils.getAnyByKey("user_phone", ""))) {
                loginQueck();
            } else {
                // The saved session is restored into StoryApplication before the network call, so
                // the stored token is already active if the refresh call returns status 0.
                String androidId = DeviceUtils.getAndroidID();
                String token = SPUtils.getAnyByKey("token", "");
                String user_id = SPUtils.getAnyByKey("user_id", "");
                StoryApplication.setToken(token);
                StoryApplication.setUserId(user_id);

                // An empty token leaves nothing to refresh, so the flow falls back to operator
                // verification.
                if (!TextUtils.isEmpty(token)) {
                    // The refresh call is keyed by the Android ID and tagged with this fragment.
                    OkGo.<String>get(UrlUtils.URL_REFRESH_TOKEN + "/" + androidId)
                            .tag(this)
                            .execute(new JsonCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    JSONObject jsonObject = JSON.parseObject(response.body());
                                    // Status 0 keeps the stored token; only login_status is
                                    // written before MainActivity opens with a fade and this
                                    // activity finishes.
                                    if (jsonObject.getIntValue("status") == 0) {
                                        SPUtils.putAnyCommit("login_status", true);
                                        Intent it = new Intent(_mActivity, MainActivity.class);
                                        startActivity(it);
                                        // 更新UI
                                        _mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                        _mActivity.finish();
                                    } else {
                                        // A non-zero status with a data object carries a
                                        // replacement Authorization, which replaces the token in
                                        // memory and in storage before the app opens; without data
                                        // the user goes through operator verification.
                                        JSONObject dataObject = jsonObject.getJSONObject("data");
                                        if (dataObject == null) {
                                            loginQueck();
                                        } else {
                                            String authorization = dataObject.getString("Authorization");
                                            StoryApplication.setToken(authorization);
                                            StoryApplication.setUserId(user_id);
                                            SPUtils.putAnyCommit("token", authorization);

                                            Intent it = new Intent(_mActivity, MainActivity.class);
                                            startActivity(it);
                                            // 更新UI
                                            _mActivity.overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
                                            _mActivity.finish();
                                        }
                                    }
                                }
                            });
                } else {
                    loginQueck();
                }
            }
        } else {
            ToastUtils.showLong("请勾选下方的“阅读并同意\n用户协议与隐私政策”");
        }
    }

    /**
     * Runs SecVerify's verification page and, on success, exchanges its tokens for an app session;
     * each callback dismisses CommonProgressDialog.
     */
    private void loginQueck() {
        SecVerify.verify(new VerifyCallback() {

            @Override
            public void onOtherLogin() {
                SecVerify.finishOAuthPage();
                CommonProgressDialog.dismissProgressDialog();
            }

            @Override
            public void onUserCanceled() {
                CommonProgressDialog.dismissProgressDialog();
            }

            @Override
            public void onComplete(VerifyResult data) {
                // The loading popup is shown before the auth page closes, so progress stays
                // visible during the server exchange; it is dismissed on success, on error and on
                // a null result.
                LoadingPopupView loadingPopup = (LoadingPopupView) new XPopup.Builder(getContext())
                        .hasShadowBg(false)
                        .asLoading("正在登录...")
                        .show();
                SecVerify.finishOAuthPage();

                CommonProgressDialog.dismissProgressDialog();
                if (data != null) {
                    // Shown again after the dismiss above so it covers the quick-login request;
                    // both request callbacks dismiss it.
                    CommonProgressDialog.showProgressDialog(_mActivity);
                    String mToken = data.getToken();
                    String mOpToken = data.getOpToken();
                    String mOpName = data.getOperator();
                    // Request body: the Android ID as deviceNum, the three SecVerify values, and
                    // source fixed to "2".
                    JSONObject jsonObject = new JSONObject();
                    jsonObject.put("deviceNum", DeviceUtils.getAndroidID());
                    jsonObject.put("opToken", mOpToken);
                    jsonObject.put("operator", mOpName);
                    jsonObject.put("token", mToken);
                    jsonObject.put("source", "2");

                    OkGo.<String>post(UrlUtils.URL_LOGIN_QUECK)
                            .upJson(jsonObject.toJSONString())
                            .execute(new StringCallback() {
                                @Override
                                public void onSuccess(Response<String> response) {
                                    if (loadingPopup != null) {
                                        loadingPopup.delayDismiss(200);
                                    }
                                    CommonProgressDialog.dismissProgressDialog();
                                    // A null body only closes the popup and dialog; the user stays
                                    // on this screen without a message.
                                    if (response.body() == null) {

                                    } else {
                                        JSONObject jsonObject = JSON.parseObject(response.body());
                                        if (jsonObject != null) {
                                            // Status 0 copies the data object's fields into
                                            // SPUtils and StoryApplication; the stored user_phone
                                            // is what later makes the login button try the refresh
                                            // path instead of verification.
                                            if (jsonObject.getIntValue("status") == 0) {
                                                ToastUtils.showLong("登录成功！");
                                                SPUtils.putAnyCommit("login_status", true);
                                                // 存储用户个人信息
                                                JSONObject dataObject = jsonObject.getJSONObject("data");
                                                String token = dataObject.getString("Authorization");
                                                StoryApplication.setToken(token);
                                                StoryApplication.setUserId(dataObject.getString("Id"));
                                                SPUtils.putAnyCommit("user_info", dataObject.toJSONString());
                                                SPUtils.putAnyCommit("user_phone", dataObject.getString("phone"));
                                                SPUtils.putAnyCommit("user_id", dataObject.getString("Id"));
                                                SPUtils.putAnyCommit("username", dataObject.getString("nickName"));
                                                SPUtils.putAnyCommit("user_sex", dataObject.getString("sex"));
                                                SPUtils.putAnyCommit("wx_id", dataObject.getString("weixin"));
                                                SPUtils.putAnyCommit("user_birth", dataObject.getString("birthday"));
                                                SPUtils.putAnyCommit("token", token);
                                                Intent intent = new Intent(_mActivity, MainActivity.class);
                                                startActivity(intent);
                                                _mActivity.finish();
                                            } else {
                                                // Any other status shows the server's msg and leaves
                                                // the screen open for another try.
                                                ToastUtils.showLong("登录失败：" + jsonObject.getString("msg"));
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onError(Response<String> response) {
                                    // Request failures only close the popup and the dialog; this
                                    // override shows no message of its own.
                                    super.onError(response);
                                    loadingPopup.delayDismiss(200);
                                    CommonProgressDialog.dismissProgressDialog();
                                }
                            });

                } else {
                    // A null verification result just closes the loading popup.
                    loadingPopup.dismiss();
                }
            }

            @Override
            public void onFailure(VerifyException e) {
                // A verification failure shows a network hint, then closes the auth page and the
                // dialog.
                ToastUtils.showLong("运营商信息获取错误，请切换网络再试试吧！");
                SecVerify.finishOAuthPage();

                CommonProgressDialog.dismissProgressDialog();
            }

        });
    }

    @Override
    protected void initViews() {
        // Setup is skipped when the fragment is not attached, since the status bar and views need
        // its host.
        if (!isAdded()) return;
        ImmersionBar.with(this).statusBarDarkFont(true).init();

        // Reports consent as granted to MobSDK, and SecVerify.preVerify runs only from that call's
        // success callback; the results of both are ignored.
        MobSDK.submitPolicyGrantResult(true, new OperationCallback<Void>() {
            @Override
            public void onComplete(Void aVoid) {
                SecVerify.preVerify(new com.mob.secverify.OperationCallback() {
                    @Override
                    public void onComplete(Object object) {

                    }

                    @Override
                    public void onFailure(VerifyException e) {

                    }
                });
            }

            @Override
            public void onFailure(Throwable throwable) {

            }
        });

        // While consent is pending the box starts unchecked and the consent popup appears; once
        // consent is recorded the box starts ticked.
        checkBox.setChecked(!SPUtils.IsShowPermission());
        if (SPUtils.IsShowPermission()) {
            showCheckDialog();
        }
    }

    /**
     * Shows a consent popup that can't be closed by touching outside or pressing back; key "0"
     * finishes the activity, key "1" records consent and ticks the box, and any other key does
     * nothing.
     */
    private void showCheckDialog() {
        new XPopup.Builder(_mActivity)
                .dismissOnTouchOutside(false)
                .dismissOnBackPressed(false)
                // 设置弹窗显示的内容，
                .asCustom(new CheckPermissionPopup(_mActivity, this, new ISubmitListener() {
                    @Override
                    public void clickSubmit(String keyId, String msg) {
                        if ("0".equals(keyId)) {
                            // 跳出程序
                            _mActivity.finish();
                        } else if ("1".equals(keyId)) {
                            // 同意用户协议
                            SPUtils.setIsShowPermission(false);
                            checkBox.setChecked(true);
                        }

                    }
                }))
                .show();
    }

    @Override
    protected void loadData() {
        // Masks the saved number to its first three and last four characters, e.g. 13800001234
        // becomes 138****1234; the substrings need at least seven characters.
        String user_phone = SPUtils.getAnyByKey("user_phone", "");
        if (!TextUtils.isEmpty(user_phone)) {
            int length = user_phone.length();
            tvPhone.setText(user_phone.substring(0, 3) + "****" + user_phone.substring(length - 4, length));
        }
    }

    @Override
    protected void initInjector() {

    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_login;
    }

}
