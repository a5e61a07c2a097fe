package com.rennedex.storytelling.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;

/**
 * 图片加载
 */
public class GlideLoader {

    public static void loadImgUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * placeholderRes is shown while loading and on error; -1 means none.
     */
    public static void loadImgUrlWithHolder(Context context, String url, int placeholderRes, ImageView imageView) {
        RequestOptions options = new RequestOptions();
        if (placeholderRes != -1) {
            options = options.placeholder(placeholderRes).error(placeholderRes);
        }
        Glide.with(context).load(url).apply(options).into(imageView);
    }
}
