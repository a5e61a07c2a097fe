/*
 * Pairs one home tab's view and presenter. loadHomeItemList(id) fetches that tab's content and
 * answers through showHomeItemList with mixed row beans, or through showErrorInfo.
 */
package com.rennedex.storytelling.ui.home.contract;

import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BaseContract;

import java.util.List;

public interface HomeItemContract {

    interface View extends BaseContract.BaseView {

        void showHomeItemList(List<BaseBean> list);

        void showErrorInfo(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View> {

        void loadHomeItemList(String id);

    }
}
