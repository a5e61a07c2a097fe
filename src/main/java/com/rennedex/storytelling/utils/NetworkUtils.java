package com.rennedex.storytelling.utils;

import android.content.Context;

/**
 * 网络工具类
 */
public class NetworkUtils {

    /**
     * True when there is an active network that is connected.
     */
    public static boolean isNetworkAvailable(Context context) {
        return com.blankj.utilcode.util.NetworkUtils.isConnected();
    }
}
