/*
 * Builds the profile from locally stored values rather than a network call and hands it straight
 * to the attached view.
 */
package com.rennedex.storytelling.ui.mine.presenter;

import com.rennedex.storytelling.base.BasePresenter;
import com.rennedex.storytelling.ui.mine.bean.MineBean;
import com.rennedex.storytelling.ui.mine.contract.MineContract;
import com.rennedex.storytelling.utils.SPUtils;

import javax.inject.Inject;

public class MinePresenter extends BasePresenter<MineContract.View> implements MineContract.Presenter {
    @Inject
    public MinePresenter() {
    }

    @Override
    public void loadUserInfo(long id) {
        // With no view attached, no result is produced.
        if (mView==null){
            return;
        }
        // Each key falls back to an empty string when no value is stored.
        String birth = SPUtils.getAnyByKey("user_birth", "");
        String name = SPUtils.getAnyByKey("username", "");
        String sex = SPUtils.getAnyByKey("user_sex", "");
        MineBean mineBean = new MineBean(); mineBean.setBirthday(birth); mineBean.setName(name); mineBean.setSex(sex);
        mView.showUserInfo(mineBean);
    }
}
