/*
 * Pairs the profile view, which shows user info or an error text, with a presenter that loads user
 * info for a given id.
 */
package com.rennedex.storytelling.ui.mine.contract;

import com.rennedex.storytelling.base.BaseContract;
import com.rennedex.storytelling.ui.mine.bean.MineBean;

public interface MineContract {
    interface View extends BaseContract.BaseView {
        void showErrorInfo(String errorInfo);
        void showUserInfo(MineBean mineBean);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {
        void loadUserInfo(long id);
    }
}
