package com.rennedex.storytelling.utils;

import android.text.TextUtils;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * 文件工具类
 */
public class FileUtils {

    /**
     * The audio cache directory under the app's cache dir. StoryApplication has set up utilcode's
     * Utils before anything asks for it.
     */
    public static String getStoryCacheDir() {
        File dir = new File(Utils.getApp().getCacheDir(), "story");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath();
    }

    /**
     * True when the path names a file that exists; a null or empty path gives false.
     */
    public static boolean exists(String path) {
        return !TextUtils.isEmpty(path) && new File(path).exists();
    }
}
