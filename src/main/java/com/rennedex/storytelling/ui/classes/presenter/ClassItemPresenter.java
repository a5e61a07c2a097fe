/*
 * Builds a fixed list for the class screen and pushes it to the attached view in one call: a
 * banner holding four entries, a menu bean, then three titled sections of four CClassesBean each,
 * seventeen items in all. No data source is consulted, so every call yields the same list.
 */
package com.rennedex.storytelling.ui.classes.presenter;

import com.rennedex.storytelling.base.BaseBean;
import com.rennedex.storytelling.base.BasePresenter;
import com.rennedex.storytelling.ui.classes.bean.CClassesBean;
import com.rennedex.storytelling.ui.classes.contract.ClassItemContract;
import com.rennedex.storytelling.ui.home.bean.BannerBean;
import com.rennedex.storytelling.ui.home.bean.HBannerBean;
import com.rennedex.storytelling.ui.home.bean.HMenuBean;
import com.rennedex.storytelling.ui.home.bean.HTitleBean;

import java.util.ArrayList;
import java.util.List;

import javax.inject.Inject;

public class ClassItemPresenter extends BasePresenter<ClassItemContract.View> implements ClassItemContract.Presenter {
    @Inject
    public ClassItemPresenter() {

    }

    @Override
    public void loadClassesItemList() {
        // With no view attached the list is not built at all, so nothing is delivered and no error
        // is reported.
        if (mView==null){
            return;
        }

        List<BaseBean> items = new ArrayList<>();
        HBannerBean hBannerBean = new HBannerBean();
        List<BannerBean> bannerList = new ArrayList<>();
        bannerList.add(new BannerBean("1","0","1","",""));
        bannerList.add(new BannerBean("2","1","2","",""));
        bannerList.add(new BannerBean("3","0","3","",""));
        bannerList.add(new BannerBean("4","1","4","",""));
        hBannerBean.setBannerBeans(bannerList);
        items.add(hBannerBean);
        items.add(new HMenuBean());
        items.add(new HTitleBean("超值体验课","0",true));
        // The first two sections use span size 2 and type 8, the third span 1 and type 9. Name and
        // count are string joins of the loop index: for i = 2 the name is "222" and the listen
        // count "2002".
        for (int i = 0; i < 4; i++) {
            CClassesBean classesBean = new CClassesBean();
            classesBean.setSpanSize(2);
            classesBean.setType(8);
            classesBean.setLisenCount(i + "00" + i);
            classesBean.setName("" + i+i+i);
            // The leading i+i+i is integer addition done before the first string is met, so i = 2
            // gives "6描述描述222", not three repeated digits at the front.
            classesBean.setDescribe(i+i+i+"描述描述"+i+i+i);
            classesBean.setImgUrl("");
            classesBean.setId(i+"");
            items.add(classesBean);
        }
        items.add(new HTitleBean("人气好课","1",true));
        for (int i = 0; i < 4; i++) {
            CClassesBean classesBean = new CClassesBean();
            classesBean.setSpanSize(2);
            classesBean.setType(8);
            classesBean.setLisenCount(i + "00" + i);
            classesBean.setName("" + i+i+i);
            classesBean.setDescribe(i+i+i+"描述描述"+i+i+i);
            classesBean.setImgUrl("");
            // Ids restart at "0" in each section, so the same ids appear in all three sections.
            classesBean.setId(i+"");
            items.add(classesBean);
        }
        items.add(new HTitleBean("更多好课","2",true));
        for (int i = 0; i < 4; i++) {
            CClassesBean classesBean = new CClassesBean();
            classesBean.setSpanSize(1);
            classesBean.setType(9);
            classesBean.setLisenCount(i + "00" + i);
            classesBean.setName("" + i+i+i);
            // Same arithmetic as above without the middle text: i = 2 gives "6222".
            classesBean.setDescribe(i+i+i+""+i+i+i);
            classesBean.setImgUrl("");
            classesBean.setId(i+"");
            items.add(classesBean);
        }
        mView.showClassesItemList(items);
    }
}
