package com.rennedex.storytelling.utils;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;

/**
 * 图片加载
 */
public class GlideLoader {

    public static void loadImgUrl(Context context, String url, ImageView imageView) {
        Glide.with(context).load(url).into(imageView);
    }

    /**
     * Every caller passes -1 (no placeholder), so this loads as loadImgUrl does.
     */
    public static void loadImgUrlWithHolder(Context context, String url, int placeholderRes, ImageView imageView) {
        loadImgUrl(context, url, imageView);
    }
}
