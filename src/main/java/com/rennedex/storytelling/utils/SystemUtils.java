package com.rennedex.storytelling.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import com.blankj.utilcode.util.Utils;

/**
 * 系统版本和悬浮窗权限
 */
public class SystemUtils {

    public static boolean isJellyBeanMR1() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
    }

    public static boolean isLollipop() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP;
    }

    /**
     * Whether the app may draw over other apps. Before Android 6.0 the permission is granted at
     * install time.
     */
    public static boolean isOpenFloatWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            return Settings.canDrawOverlays(Utils.getApp());
        }
        return true;
    }

    /**
     * Opens the system page where the user grants the overlay permission to this app.
     */
    public static void applySystemWindow() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Context context = Utils.getApp();
            Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                    Uri.parse("package:" + context.getPackageName()));
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
