package com.rennedex.storytelling.widget;

import android.view.ViewGroup;
import android.widget.ImageView;

import com.rennedex.storytelling.adapter.ImageHolder;
import com.rennedex.storytelling.ui.home.bean.BannerBean;
import com.rennedex.storytelling.utils.GlideLoader;
import com.rennedex.storytelling.utils.UrlUtils;
import com.youth.banner.adapter.BannerAdapter;

import java.util.List;

/**
 * Banner pages: one ImageView per banner, loaded from the media host plus the banner's relative
 * image path. Clicks are handled by the banner's OnBannerListener.
 */
public class NetWorkImageHolderView extends BannerAdapter<BannerBean, ImageHolder> {

    public NetWorkImageHolderView(List<BannerBean> datas) {
        super(datas);
    }

    @Override
    public ImageHolder onCreateHolder(ViewGroup parent, int viewType) {
        ImageView imageView = new ImageView(parent.getContext());
        // The banner's pager needs pages that fill it.
        imageView.setLayoutParams(new ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ImageHolder(imageView);
    }

    @Override
    public void onBindView(ImageHolder holder, BannerBean data, int position, int size) {
        GlideLoader.loadImgUrl(holder.itemView.getContext(), UrlUtils.IMG_URL + data.getImgUrl(), holder.imageView);
    }
}
