// Stand-in for DKVideoPlayer 3.x (com.dueeeke.videoplayer): the video view. It renders nothing:
// it keeps the URL and the play state and reports state changes to its controller.
package com.dueeeke.videoplayer.player;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class VideoView extends FrameLayout {
    // The numbers utils/Utils.playState2str logs.
    public static final int STATE_ERROR = -1;
    public static final int STATE_IDLE = 0;
    public static final int STATE_PREPARING = 1;
    public static final int STATE_PREPARED = 2;
    public static final int STATE_PLAYING = 3;
    public static final int STATE_PAUSED = 4;
    public static final int STATE_PLAYBACK_COMPLETED = 5;
    public static final int STATE_BUFFERING = 6;
    public static final int STATE_BUFFERED = 7;
    // The numbers utils/Utils.playerState2str logs.
    public static final int PLAYER_FULL_SCREEN = 11;
    public static final int PLAYER_TINY_SCREEN = 12;

    private String mUrl;
    private int mCurrentPlayState = STATE_IDLE;
    private BaseVideoController mVideoController;

    public VideoView(Context context) {
        super(context);
    }

    public void setUrl(String url) {
        mUrl = url;
    }

    public void setVideoController(BaseVideoController controller) {
        if (mVideoController != null) {
            removeView(mVideoController);
        }
        mVideoController = controller;
        if (controller != null) {
            if (controller.getParent() instanceof FrameLayout) {
                ((FrameLayout) controller.getParent()).removeView(controller);
            }
            addView(controller);
        }
    }

    /**
     * Plays the URL set last; without one the view reports an error.
     */
    public void start() {
        if (TextUtils.isEmpty(mUrl)) {
            setPlayState(STATE_ERROR);
            return;
        }
        setPlayState(STATE_PREPARING);
        setPlayState(STATE_PREPARED);
        setPlayState(STATE_PLAYING);
    }

    public void pause() {
        if (isPlaying()) {
            setPlayState(STATE_PAUSED);
        }
    }

    public void resume() {
        if (mCurrentPlayState == STATE_PAUSED) {
            setPlayState(STATE_PLAYING);
        }
    }

    public void release() {
        setPlayState(STATE_IDLE);
    }

    public boolean isPlaying() {
        return mCurrentPlayState == STATE_PLAYING;
    }

    public int getCurrentPlayState() {
        return mCurrentPlayState;
    }

    /** The view never goes full screen. */
    public boolean isFullScreen() {
        return false;
    }

    public void stopFullScreen() {
    }

    /**
     * Never in full screen, so the back press is not used up.
     */
    public boolean onBackPressed() {
        return false;
    }

    private void setPlayState(int playState) {
        mCurrentPlayState = playState;
        if (mVideoController != null) {
            mVideoController.setPlayState(playState);
        }
    }
}
