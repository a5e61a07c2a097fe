package com.rennedex.storytelling.utils;

import android.content.Context;
import android.content.Intent;

import com.rennedex.storytelling.ui.player.PlayerActivity;

/**
 * 页面跳转
 */
public class NavigationHelper {

    public static final NavigationHelper INSTANCE = new NavigationHelper();

    private NavigationHelper() {
    }

    /**
     * Opens the now-playing screen. It is started from the notification, outside any task, so
     * it needs FLAG_ACTIVITY_NEW_TASK.
     */
    public Intent getNowPlayingIntent(Context context) {
        Intent intent = new Intent(context, PlayerActivity.class);
        intent.setAction("notification");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
