/*
 * Shows the user's profile screen and handles its taps. On load it restores the day/night flag
 * from SPUtils and asks MinePresenter for user info, which comes back through showUserInfo. Later
 * edits arrive as UserInfoEvent on the main thread through EventBus, which is registered in
 * initViews and unregistered in onDestroyView. Taps open a collect, history, user-info, feedback
 * or settings screen through MainFragment, toggle night mode, or call the logout endpoint and
 * return to LoginActivity.
 */
package com.rennedex.storytelling.ui.mine;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.callback.JsonCallback;
import com.rennedex.storytelling.event.UserInfoEvent;
import com.rennedex.storytelling.ui.collect.CollectFragment;
import com.rennedex.storytelling.ui.feedback.FeedbackFragment;
import com.rennedex.storytelling.ui.history.HistoryFragment;
import com.rennedex.storytelling.ui.login.LoginActivity;
import com.rennedex.storytelling.ui.main.MainActivity;
import com.rennedex.storytelling.ui.main.MainFragment;
import com.rennedex.storytelling.ui.mine.bean.MineBean;
import com.rennedex.storytelling.ui.mine.contract.MineContract;
import com.rennedex.storytelling.ui.mine.presenter.MinePresenter;
import com.rennedex.storytelling.ui.setting.SettingFragment;
import com.rennedex.storytelling.ui.setting.UserInfoFragment;
import com.rennedex.storytelling.utils.SPUtils;
import com.rennedex.storytelling.utils.UrlUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import de.hdodenhof.circleimageview.CircleImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BaseFragment<MinePresenter> implements MineContract.View {
    @BindView(R.id.civ_avatar)
    CircleImageView civ_avatar;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.tv_birth)
    TextView tv_birth;
    /**
     * True while night mode is on. It stays in step with the stored value, where 0 means night and
     * 1 means day, and loadData reads it back.
     */
    private boolean turnHy;

    /**
     * Attaches the given bundle to the new fragment as its arguments.
     */
    public static MineFragment newInstance(Bundle bundle) {
        MineFragment fragment = new MineFragment();
        // 扩展信息
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Finds an existing CollectFragment in the activity, or creates one if none is found, and
     * starts it through MainFragment. The tv1 handler below does the same, and the other
     * navigation handlers use the same find-or-create pattern.
     */
    @OnClick(R.id.iv1)
    void clickCollect(){
        MainFragment mainFragment = _mActivity.findFragment(MainFragment.class);
        CollectFragment collectFragment = _mActivity.findFragment(CollectFragment.class);
        mainFragment.start(collectFragment!=null?collectFragment: new CollectFragment());
    }

    @OnClick(R.id.tv1)
    void clickCollect2(){
        MainFragment mainFragment = _mActivity.findFragment(MainFragment.class);
        CollectFragment collectFragment = _mActivity.findFragment(CollectFragment.class);
        mainFragment.start(collectFragment!=null?collectFragment: new CollectFragment());
    }
    @OnClick(R.id.iv3)
    void clickHistory(){
        MainFragment mainFragment = _mActivity.findFragment(MainFragment.class);
        HistoryFragment historyFragment = _mActivity.findFragment(HistoryFragment.class);
        mainFragment.start(historyFragment!=null?historyFragment: new HistoryFragment());
    }
    @OnClick(R.id.tv3)
    void clickHistory2(){
        MainFragment mainFragment = _mActivity.findFragment(MainFragment.class);
        HistoryFragment historyFragment = _mActivity.findFragment(HistoryFragment.class);
        mainFragment.start(historyFragment!=null?historyFragment: new HistoryFragment());
    }

    /**
     * Despite the name, this opens UserInfoFragment; clickTvSetting is what opens SettingFragment.
     */
    @OnClick(R.id.iv_setting)
    void clickSetting(){
        MainFragment mainFragment = _mActivity.findFragment(MainFragment.class);
        UserInfoFragment userInfoFragment = _mActivity.findFragment(UserInfoFragment.class);
        mainFragment.start(userInfoFragment!=null?userInfoFragment: new UserInfoFragment());
    }
    @OnClick(R.id.tv_item1)
    void clickFeedback(){
        MainFragment mainFragment = _mActivity.findFragment(MainFragment.class);
        FeedbackFragment feedbackFragment = _mActivity.findFragment(FeedbackFragment.class);
        mainFragment.start(feedbackFragment!=null?feedbackFragment: new FeedbackFragment());
    }
    @OnClick(R.id.tv_item2)
    void clickTvSetting(){
        MainFragment mainFragment = _mActivity.findFragment(MainFragment.class);
        SettingFragment settingFragment = _mActivity.findFragment(SettingFragment.class);
        mainFragment.start(settingFragment!=null?settingFragment: new SettingFragment());
    }

    /**
     * Flips the flag first, then stores and applies the new mode. For example, from day (false) a
     * tap sets true, saves 0 and calls changeToNight. The cast requires the host to be
     * MainActivity.
     */
    @OnClick(R.id.tv_item3)
    void clickHY(){
        turnHy = !turnHy;
        if (turnHy){
            SPUtils.setTurnHy(0);
            ((MainActivity)_mActivity).changeToNight();
        }else {
            SPUtils.setTurnHy(1);
            ((MainActivity)_mActivity).changeToDay();
        }
    }

    /**
     * Success and error end the same way: the activity is finished, login_status is committed as
     * false and LoginActivity is started. The user is therefore signed out locally even when the
     * server call fails.
     */
    @OnClick(R.id.tv_logout)
    void clickLogout(){
        OkGo.get(UrlUtils.URL_QUITE_LOGIN)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        _mActivity.finish();
                        SPUtils.putAnyCommit("login_status",false);
                        startActivity(new Intent(_mActivity, LoginActivity.class));
                    }

                    @Override
                    public void onError(Response<String> response) {
                        super.onError(response);
                        _mActivity.finish();
                        SPUtils.putAnyCommit("login_status",false);
                        startActivity(new Intent(_mActivity, LoginActivity.class));
                    }
                });
    }

    @Override
    protected void initViews() {
        // Paired with unregister in onDestroyView, so a re-created view subscribes again.
        EventBus.getDefault().register(this);
    }

    /**
     * Returns early when the fragment is not attached. A stored 0 sets night to true and a 1 sets
     * it to false. Any other value leaves the field as it is, which is false for a new fragment.
     * The presenter then calls showUserInfo directly before this method returns.
     */
    @Override
    protected void loadData() {
        if (!isAdded()){
            return;
        }
        int turnHy = SPUtils.getTurnHy();
        if (turnHy==0){
            this.turnHy = true;
        }else if (turnHy==1){
            this.turnHy = false;
        }
        if (mPresenter!=null){
            mPresenter.loadUserInfo(0);
        }
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void showErrorInfo(String errorInfo) {

    }

    /**
     * Fills in name, birthday and avatar. A sex of "1" picks the girl image, and anything else
     * picks the boy image, including the empty string the presenter uses when nothing is stored.
     */
    @Override
    public void showUserInfo(MineBean mineBean) {
        tv_birth.setText(mineBean.getBirthday());
        tv_name.setText(mineBean.getName());
        if ("1".equals(mineBean.getSex())){
            civ_avatar.setImageResource(R.drawable.img_girl);
        }else {
            civ_avatar.setImageResource(R.drawable.img_boy);
        }
    }
    /**
     * Applies only the non-null fields, so a partial event leaves the other views untouched. Here
     * "0" picks the boy image, and any other non-null value, such as "1", picks the girl image.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onUserInfoChange(UserInfoEvent userInfoEvent) {
        if (userInfoEvent.getBirthday()!=null){
            tv_birth.setText(userInfoEvent.getBirthday());
        }
        if (userInfoEvent.getNickName()!=null){
            tv_name.setText(userInfoEvent.getNickName());
        }
        if (userInfoEvent.getSex()!=null){
            if ("0".equals(userInfoEvent.getSex())){
                civ_avatar.setImageResource(R.drawable.img_boy);
            }else {
                civ_avatar.setImageResource(R.drawable.img_girl);
            }
        }
    }

    /**
     * After unregistering, events posted once the view is gone no longer reach onUserInfoChange.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_mine;
    }
}
