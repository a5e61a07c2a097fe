/*
 * Edit-profile screen: it fills nickname, sex and birthday from SPUtils, lets the user change them
 * through a text field, a sex popup and a date picker, and posts the non-empty values as JSON. On
 * a status 0 reply it stores those same values back into SPUtils, broadcasts them in a
 * UserInfoEvent and pops the screen; any other reply only shows a failure toast.
 */
package com.rennedex.storytelling.ui.setting;

import android.app.DatePickerDialog;
import android.text.TextUtils;
import android.widget.DatePicker;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.ToastUtils;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.callback.JsonCallback;
import com.rennedex.storytelling.event.UserInfoEvent;
import com.rennedex.storytelling.popwindow.SexCheckPop;
import com.rennedex.storytelling.utils.SPUtils;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.interfaces.SimpleCallback;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.Calendar;

import org.greenrobot.eventbus.EventBus;

public class UserInfoFragment extends BaseFragment {

    @BindView(R.id.et_nick)
    AppCompatEditText et_nick;
    @BindView(R.id.tv_sex)
    TextView tv_sex;
    @BindView(R.id.tv_birth)
    TextView tv_birth;
    @BindView(R.id.cl_contain)
    ConstraintLayout cl_contain;

    @OnClick(R.id.tv_sex)
    void clickSex() {
        // The popup instance is kept so onDismiss can read the chosen value from it.
        SexCheckPop checkPop = new SexCheckPop(_mActivity);
        new XPopup.Builder(getContext())
                .autoOpenSoftInput(true)
                .setPopupCallback(new SimpleCallback() {
                    @Override
                    public void onShow() {

                    }

                    @Override
                    public void onDismiss() {
                        // The sex field is set only here; "0" shows the male label and "1" the
                        // female label, while any other value leaves the label as it was but is
                        // still stored in the field.
                        sex = checkPop.getSex();
                        if ("0".equals(sex)) {
                            tv_sex.setText("男");
                        } else if ("1".equals(sex)) {
                            tv_sex.setText("女");
                        }
                    }
                })
                .asCustom(checkPop)
                .show();
    }

    @OnClick(R.id.tv_birth)
    void clickBirth() {
        // The picker opens on today's date.
        Calendar calendar = Calendar.getInstance();
        DatePickerDialog datePickerDialog = new DatePickerDialog(_mActivity, new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                // month arrives zero-based, so it is shifted by one and padded while below 9;
                // month 2 with day 5 gives "-03-05", and month 10 with day 12 gives "-11-12".
                String date = year + "-" + (month < 9 ? "0" + (month + 1) : (month + 1)) + "-" + (dayOfMonth > 9 ? dayOfMonth : "0" + dayOfMonth);
                tv_birth.setText(date);

            }
        }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        datePickerDialog.show();
    }

    @OnClick(R.id.tv_commit)
    void clickCommit() {
        // These values are captured before the request and reused by the callback, so edits made
        // while it runs do not change what is saved.
        String nickName = et_nick.getText().toString().trim();
        String birthday = tv_birth.getText().toString().trim();

        JSONObject jsonObject = new JSONObject();
        // Empty values are left out of the body, so the server only receives fields that hold
        // text.
        if (!TextUtils.isEmpty(birthday)) {
            jsonObject.put("birthday", birthday);
        }
        if (!TextUtils.isEmpty(nickName)) {
            jsonObject.put("nickName", nickName);
        }
        if (!TextUtils.isEmpty(sex)) {
            jsonObject.put("sex", sex);
        }
        OkGo.<String>post(UrlUtils.URL_USERINFO_CHANGE)
                .tag(this)
                .upJson(jsonObject.toJSONString())
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        // A null parse result is treated as a failure, the same as a nonzero
                        // status.
                        JSONObject jsonObject = JSON.parseObject(response.body());
                        if (jsonObject == null) {
                            ToastUtils.showLong("修改失败！");
                        } else {
                            if (jsonObject.getIntValue("status") == 0) {
                                UserInfoEvent userInfoEvent = new UserInfoEvent();
                                if (!TextUtils.isEmpty(birthday)) {
                                    // Local storage and the event are updated only after the
                                    // server accepts the change, and only for the fields that were
                                    // sent.
                                    SPUtils.putAnyCommit("user_birth", birthday);
                                    userInfoEvent.setBirthday(birthday);
                                }
                                if (!TextUtils.isEmpty(nickName)) {
                                    SPUtils.putAnyCommit("username", nickName);
                                    userInfoEvent.setNickName(nickName);
                                }
                                if (!TextUtils.isEmpty(sex)) {
                                    SPUtils.putAnyCommit("user_sex", sex);
                                    userInfoEvent.setSex(sex);
                                }
                                ToastUtils.showLong("修改成功！");
                                // The event is posted before pop, so subscribers receive the new
                                // values as this screen closes.
                                EventBus.getDefault().post(userInfoEvent);
                                pop();
                            } else {
                                ToastUtils.showLong("修改失败！");
                            }
                        }
                    }
                });

    }

    @OnClick(R.id.iv_back)
    void clickBack() {
        pop();
    }


    /**
     * Holds "0" or "1" only after the sex popup has been dismissed on this screen; initViews reads
     * the stored sex into a local variable, so without a new pick the commit body carries no sex
     * field.
     */
    private String sex;


    @Override
    public int getLayoutId() {
        return R.layout.fragment_userinfo;
    }

    @Override
    protected void initInjector() {

    }

    @Override
    protected void initViews() {
        et_nick.clearFocus();
        // Missing keys read as empty strings, so a first visit shows blank fields and no sex
        // label.
        String sex = SPUtils.getAnyByKey("user_sex", "");
        String username = SPUtils.getAnyByKey("username", "");
        String birth = SPUtils.getAnyByKey("user_birth", "");
        et_nick.setText(username);
        tv_birth.setText(birth);
        if ("0".equals(sex)) {
            tv_sex.setText("男");
        } else if ("1".equals(sex)) {
            tv_sex.setText("女");
        }

    }
}
