/*
 * Static helpers for the video player and for date handling. One method reaches the player
 * library's configured factory through reflection, one detaches a view from its parent, and two
 * turn player state codes into readable log strings. A private parse chain turns a "yyyy-MM-dd"
 * text into year, month and day numbers, which BirthdayToAge compares with today's date to give
 * whole years.
 */
package com.rennedex.storytelling.utils;

import android.util.Log;
import android.view.View;
import android.view.ViewParent;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;

import java.lang.reflect.Field;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 工具类
 */

public final class Utils {

    private Utils() {
    }

    /**
     * Reads the private "mPlayerFactory" field of the global VideoViewConfig, since the config
     * exposes no getter for it; if the field is missing or cannot be read, the stack trace is
     * printed and null is returned.
     */
    public static Object getCurrentPlayerFactory() {
        Object playerFactory = null;
        VideoViewConfig config = VideoViewManager.getConfig();
        try {
            Field playerFactoryField = config.getClass().getDeclaredField("mPlayerFactory");
            playerFactoryField.setAccessible(true);
            playerFactory = playerFactoryField.get(config);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return playerFactory;
    }

    /**
     * Only a FrameLayout parent detaches the view; a view under any other parent type stays
     * attached, and a null view is ignored.
     */
    public static void removeViewFormParent(View v) {
        if (v == null) return;
        ViewParent parent = v.getParent();
        if (parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(v);
        }
    }

    public static String playState2str(int playState) {
        String result;
        switch (playState) {
            case VideoView.STATE_ERROR:
                result = "error";
                break;
            case VideoView.STATE_IDLE:
                result = "idle";
                break;
            case VideoView.STATE_PLAYING:
                result = "playing";
                break;
            case VideoView.STATE_PAUSED:
                result = "pause";
                break;
            case VideoView.STATE_PREPARED:
                result = "prepared";
                break;
            case VideoView.STATE_BUFFERED:
                result = "buffered";
                break;
            case VideoView.STATE_BUFFERING:
                result = "buffering";
                break;
            case VideoView.STATE_PREPARING:
                result = "preparing";
                break;
            case VideoView.STATE_PLAYBACK_COMPLETED:
                result = "playback completed";
                break;
            // Unknown codes are reported as "idle", so they cannot be told apart from STATE_IDLE
            // in the log.
            default:
                result = "idle";
                break;
        }
        return String.format("playState: %s", result);
    }

    public static String playerState2str(int playerState) {
        String result;
        switch (playerState) {
            case VideoView.PLAYER_FULL_SCREEN:
                result = "full screen";
                break;
            case VideoView.PLAYER_TINY_SCREEN:
                result = "tiny screen";
                break;
            // Any code other than full screen or tiny screen is shown as "normal".
            default:
                result = "normal";
                break;
        }
        return String.format("playerState: %s", result);
    }

    // String转换为int[年，月，日]
    private static int[] stringToInt(String date, String format) {
        try {
            int[] time = new int[3];
            Calendar calendar = Calendar.getInstance();
            Date parsedDate = stringToDate(date, format);
            // If parsing failed, parsedDate is null and setTime throws first, so the catch block
            // below is what returns null for unparsable text.
            calendar.setTime(parsedDate);
            if (parsedDate == null) {
                return null;
            } else {
                time[0] = calendar.get(Calendar.YEAR);
                // Calendar.MONTH counts from zero, so one is added to give months 1 to 12.
                time[1] = calendar.get(Calendar.MONTH) + 1;
                time[2] = calendar.get(Calendar.DAY_OF_MONTH);
                return time;
            }
        } catch (Exception e) {
            Log.d("Exception：", e.toString());
            return null;
        }
    }

    // String转换为Date
    private static Date stringToDate(String date, String format) {
        try {
            // A new formatter is made on each call; it is lenient by default, so an out-of-range
            // month or day rolls into the next month or year instead of failing. Null or
            // unparsable text returns null.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat(format);
            return simpleDateFormat.parse(date);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns 0 when the text does not parse as "yyyy-MM-dd".
     */
    public static int BirthdayToAge(String date) {
        int age = 0;
        int[] time = stringToInt(date, "yyyy-MM-dd");
        if (time != null) {
            Calendar cal = Calendar.getInstance();
            int yearNow = cal.get(Calendar.YEAR);  //当前年份
            int monthNow = cal.get(Calendar.MONTH) + 1;  //当前月份
            int dayNow = cal.get(Calendar.DAY_OF_MONTH); //当前日期
            int yearBirth = time[0];
            int monthBirth = time[1];
            int dayBirth = time[2];
            // Whole years are counted only when the birth year is before the current year;
            // otherwise age stays 0 before the adjustment below.
            if (yearNow - yearBirth > 0) {
                age = yearNow - yearBirth;   //计算整岁数
            }
            // One year is taken off while this year's birthday is still ahead, checking the month
            // first and the day only when the months match; for example, with a 24-year gap,
            // current month 3 and birth month 5, the age is 24 - 1 = 23.
            if (monthNow - monthBirth < 0) age--;//当前日期在生日之前，年龄减一
            else if (monthNow - monthBirth == 0) {
                if (dayNow - dayBirth < 0) age--;//如果前日期在生日之前，年龄减一
            }
        }
        return age;
    }

}
