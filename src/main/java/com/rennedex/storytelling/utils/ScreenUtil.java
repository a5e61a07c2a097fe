/*
 * Reads the current screen width in pixels from the context's display metrics.
 */
package com.rennedex.storytelling.utils;

import android.content.Context;

/**
 * 屏幕工具类
 */
public class ScreenUtil {

    /**
     * Screen width in pixels.
     */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
