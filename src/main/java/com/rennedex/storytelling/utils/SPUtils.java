/*
 * Every call opens the preferences file afresh through sp() from the app context, so no state
 * lives in this class. The generic pair getAnyByKey and putAnyCommit stores booleans as booleans
 * and everything else as strings. The typed getters pair with their setters under fixed keys, and
 * each getter supplies its own default.
 */
package com.rennedex.storytelling.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.rennedex.storytelling.StoryApplication;

/**
 * The app's settings and login state, in one SharedPreferences file. The play position, position,
 * duration and current song id, saved by the player's 500 ms tick, are applied (written to disk in
 * the background); putAnyCommit and the other setters commit (write synchronously).
 */
public class SPUtils {
    private static final String SP_NAME = "story_telling";
    private static final String PLAY_POSITION = "play_position";
    private static final String POSITION = "position";
    private static final String DURATION = "duration";
    private static final String CURRENT_SONG_ID = "current_song_id";
    private static final String PLAY_MODE = "play_mode";
    private static final String TURN_HY = "turn_hy";
    private static final String SHOW_PERMISSION = "show_permission";

    private static SharedPreferences sp() {
        return StoryApplication.getAppContext().getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    @SuppressWarnings("unchecked")
    public static <T> T getAnyByKey(String key, T def) {
        Object value = sp().getAll().get(key);
        // Reads the raw map so that any stored type can come back. For example, a key holding "5"
        // with def 0 gives 0, because a String is not an Integer. With def null, the stored value
        // is cast unchecked.
        return value == null || (def != null && !def.getClass().isInstance(value)) ? def : (T) value;
    }

    public static void putAnyCommit(String key, Object value) {
        SharedPreferences.Editor editor = sp().edit();
        if (value instanceof Boolean) {
            editor.putBoolean(key, (Boolean) value);
        } else {
            // Non-booleans become strings, so an int stored here reads back through getAnyByKey
            // only with a String default, not an Integer one. A null value removes the key.
            editor.putString(key, value == null ? null : String.valueOf(value));
        }
        editor.commit();
    }

    public static int getPlayPosition() {
        // Returns -1 when nothing has been saved.
        return sp().getInt(PLAY_POSITION, -1);
    }

    public static void setPlayPosition(int position) {
        sp().edit().putInt(PLAY_POSITION, position).apply();
    }

    public static long getPosition() {
        return sp().getLong(POSITION, 0);
    }

    public static void savePosition(long position) {
        sp().edit().putLong(POSITION, position).apply();
    }

    public static long getDuration() {
        return sp().getLong(DURATION, 0);
    }

    public static void saveDuration(long duration) {
        sp().edit().putLong(DURATION, duration).apply();
    }

    public static void saveCurrentSongId(String mid) {
        sp().edit().putString(CURRENT_SONG_ID, mid).apply();
    }

    public static int getPlayMode() {
        return sp().getInt(PLAY_MODE, 0);
    }

    public static void savePlayMode(int mode) {
        sp().edit().putInt(PLAY_MODE, mode).commit();
    }

    public static int getTurnHy() {
        // Defaults to 1 when unset.
        return sp().getInt(TURN_HY, 1);
    }

    public static void setTurnHy(int turnHy) {
        sp().edit().putInt(TURN_HY, turnHy).commit();
    }

    public static boolean IsShowPermission() {
        // Returns true until setIsShowPermission(false) has been saved.
        return sp().getBoolean(SHOW_PERMISSION, true);
    }

    public static void setIsShowPermission(boolean show) {
        sp().edit().putBoolean(SHOW_PERMISSION, show).commit();
    }
}
