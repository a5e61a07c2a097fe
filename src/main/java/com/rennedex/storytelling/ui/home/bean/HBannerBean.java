package com.rennedex.storytelling.ui.home.bean;

import com.rennedex.storytelling.base.BaseBean;

import java.io.Serializable;
import java.util.List;

/**
 * 轮播图. One row holding all banners of a section; fixed item type 0 and span 2.
 */
public class HBannerBean extends BaseBean implements Serializable {

    private List<BannerBean> bannerBeans;

    public List<BannerBean> getBannerBeans() {
        return bannerBeans;
    }

    public void setBannerBeans(List<BannerBean> bannerBeans) {
        this.bannerBeans = bannerBeans;
    }

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    protected int setSpanSize() {
        return 2;
    }
}
