package com.rennedex.storytelling.utils;

import android.content.Context;
import android.graphics.PixelFormat;
import android.os.Build;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoView;
import com.dueeeke.videoplayer.player.VideoViewManager;

/**
 * 悬浮窗播放
 * Owns the one VideoView that the video list and the float window share; it is registered in
 * VideoViewManager under "pip". The float window is an overlay of half the screen width (16:9)
 * at the bottom right; while it shows, the video keeps playing when its page pauses or goes.
 */
public class PIPManager {

    private static PIPManager instance;

    private final VideoView mVideoView;
    private final WindowManager mWindowManager;
    private final FrameLayout mFloatView;
    private final WindowManager.LayoutParams mParams;
    private boolean mIsShowing;
    /**
     * -1 means nothing is playing.
     */
    private int mPlayingPosition = -1;

    private PIPManager() {
        Context context = com.blankj.utilcode.util.Utils.getApp();
        mVideoView = new VideoView(context);
        VideoViewManager.instance().add(mVideoView, "pip");
        mWindowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        mFloatView = new FrameLayout(context);
        int width = context.getResources().getDisplayMetrics().widthPixels / 2;
        int type = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O
                ? WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY : WindowManager.LayoutParams.TYPE_PHONE;
        mParams = new WindowManager.LayoutParams(width, width * 9 / 16, type,
                WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE, PixelFormat.TRANSLUCENT);
        mParams.gravity = Gravity.END | Gravity.BOTTOM;
    }

    public static synchronized PIPManager getInstance() {
        if (instance == null) {
            instance = new PIPManager();
        }
        return instance;
    }

    /**
     * Moves the video from wherever it is into the float window.
     */
    public void startFloatWindow() {
        if (mIsShowing) return;
        Utils.removeViewFormParent(mVideoView);
        mFloatView.addView(mVideoView);
        mWindowManager.addView(mFloatView, mParams);
        mIsShowing = true;
    }

    /**
     * Closes the float window; the caller puts the video back where it belongs.
     */
    public void stopFloatWindow() {
        if (!mIsShowing) return;
        mWindowManager.removeView(mFloatView);
        Utils.removeViewFormParent(mVideoView);
        mIsShowing = false;
    }

    public boolean isStartFloatWindow() {
        return mIsShowing;
    }

    public void setPlayingPosition(int position) {
        mPlayingPosition = position;
    }

    public int getPlayingPosition() {
        return mPlayingPosition;
    }

    public void pause() {
        if (mIsShowing) return;
        mVideoView.pause();
    }

    public void resume() {
        if (mIsShowing) return;
        mVideoView.resume();
    }

    /**
     * True when back was used up, to leave full screen; never while the float window shows.
     */
    public boolean onBackPress() {
        return !mIsShowing && mVideoView.onBackPressed();
    }

    /**
     * The page is gone: unless the float window still plays it, the video is released and
     * forgotten.
     */
    public void reset() {
        if (mIsShowing) return;
        Utils.removeViewFormParent(mVideoView);
        mVideoView.release();
        mVideoView.setVideoController(null);
        mPlayingPosition = -1;
    }

    /**
     * The page that plays the video; nothing here needs it.
     */
    public void setActClass(Class<?> cls) {
    }

    /**
     * The list whose item at the playing position holds the video; nothing here needs it.
     */
    public void setRecycleView(RecyclerView recyclerView) {
    }
}
