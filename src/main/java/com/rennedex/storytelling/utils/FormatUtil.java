package com.rennedex.storytelling.utils;

import java.util.Locale;

/**
 * 时间格式化
 */
public class FormatUtil {

    public static final FormatUtil INSTANCE = new FormatUtil();

    private FormatUtil() {
    }

    /**
     * Takes milliseconds and gives "mm:ss", or "h:mm:ss" from one hour on: 90000 gives "01:30",
     * 3725000 gives "1:02:05". Negative values count as 0.
     */
    public String formatTime(long millis) {
        long totalSeconds = Math.max(millis, 0) / 1000;
        long hours = totalSeconds / 3600;
        long minutes = totalSeconds / 60 % 60;
        long seconds = totalSeconds % 60;
        if (hours > 0) {
            return String.format(Locale.getDefault(), "%d:%02d:%02d", hours, minutes, seconds);
        }
        return String.format(Locale.getDefault(), "%02d:%02d", minutes, seconds);
    }
}
