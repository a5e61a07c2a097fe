/*
 * Pairs a view that shows a list of BaseBean items or an error message with a presenter whose
 * loadClassesItemList feeds that view through showClassesItemList.
 */
package com.rennedex.storytelling.ui.classes.contract;

import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BaseContract;

import java.util.List;

public interface ClassItemContract {

    interface View extends BaseContract.BaseView{
        void showClassesItemList(List<BaseBean> beanList);

        void showErrorInfo(String msg);
    }

    interface Presenter extends BaseContract.BasePresenter<View>{
        void loadClassesItemList();
    }
}
