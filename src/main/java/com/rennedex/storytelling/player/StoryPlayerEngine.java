package com.rennedex.storytelling.player;

import android.media.MediaPlayer;
import android.os.Handler;

import com.orhanobut.logger.Logger;

import java.lang.ref.WeakReference;

/**
 * Plays one source at a time on a MediaPlayer and reports to the service's handler: the buffered
 * percent (PREPARE_ASYNC_UPDATE), PLAYER_PREPARED and RELEASE_WAKELOCK once prepared (and started,
 * unless paused while preparing), TRACK_PLAY_ENDED at the end, and TRACK_PLAY_ERROR.
 */
public class StoryPlayerEngine implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnBufferingUpdateListener {

    private final WeakReference<StoryPlayerService> mService;
    private final MediaPlayer mMediaPlayer = new MediaPlayer();
    private Handler mHandler;
    /**
     * A source is set; it is prepared asynchronously.
     */
    private boolean mIsInitialized = false;
    private boolean mIsPrepared = false;
    /**
     * A seek asked for while preparing, applied once prepared; -1 for none.
     */
    private long mPendingSeek = -1;
    /**
     * Whether playback starts once the source is prepared; a pause while preparing clears it.
     */
    private boolean mStartOnPrepared = true;

    public StoryPlayerEngine(StoryPlayerService service) {
        mService = new WeakReference<>(service);
        mMediaPlayer.setOnPreparedListener(this);
        mMediaPlayer.setOnCompletionListener(this);
        mMediaPlayer.setOnErrorListener(this);
        mMediaPlayer.setOnBufferingUpdateListener(this);
    }

    public void setHandler(Handler handler) {
        mHandler = handler;
    }

    /**
     * Loads a source and prepares it; playback starts once it is prepared.
     */
    public void setDataSource(String path) {
        mIsPrepared = false;
        mPendingSeek = -1;
        mStartOnPrepared = true;
        try {
            mMediaPlayer.reset();
            mMediaPlayer.setDataSource(path);
            mMediaPlayer.prepareAsync();
            mIsInitialized = true;
        } catch (Exception e) {
            Logger.e("setDataSource failed: " + path + " " + e);
            mMediaPlayer.reset();
            mIsInitialized = false;
            mHandler.sendEmptyMessage(StoryPlayerService.TRACK_PLAY_ERROR);
        }
    }

    public boolean isInitialized() {
        return mIsInitialized;
    }

    public boolean isPrepared() {
        return mIsPrepared;
    }

    public void start() {
        if (mIsPrepared) {
            mMediaPlayer.start();
        } else {
            mStartOnPrepared = true;
        }
    }

    public void pause() {
        if (mIsPrepared && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
        } else {
            mStartOnPrepared = false;
        }
    }

    public boolean isPlaying() {
        return mIsPrepared && mMediaPlayer.isPlaying();
    }

    public void stop() {
        mMediaPlayer.reset();
        mIsInitialized = false;
        mIsPrepared = false;
        mPendingSeek = -1;
    }

    public void release() {
        stop();
        mMediaPlayer.release();
    }

    public long seek(long position) {
        if (mIsPrepared) {
            mMediaPlayer.seekTo((int) position);
        } else if (mIsInitialized) {
            mPendingSeek = position;
        }
        return position;
    }

    public long position() {
        return mIsPrepared ? mMediaPlayer.getCurrentPosition() : 0;
    }

    public long duration() {
        return mIsPrepared ? mMediaPlayer.getDuration() : 0;
    }

    public int getAudioSessionId() {
        return mMediaPlayer.getAudioSessionId();
    }

    public void setVolume(float volume) {
        mMediaPlayer.setVolume(volume, volume);
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        mIsPrepared = true;
        if (mPendingSeek >= 0) {
            mp.seekTo((int) mPendingSeek);
            mPendingSeek = -1;
        }
        if (mStartOnPrepared) {
            mp.start();
        }
        mHandler.sendEmptyMessage(StoryPlayerService.PLAYER_PREPARED);
        mHandler.sendEmptyMessage(StoryPlayerService.RELEASE_WAKELOCK);
    }

    @Override
    public void onBufferingUpdate(MediaPlayer mp, int percent) {
        mHandler.obtainMessage(StoryPlayerService.PREPARE_ASYNC_UPDATE, percent).sendToTarget();
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        // The wake lock keeps the CPU up until the next story is prepared, or for 30 s at most.
        StoryPlayerService service = mService.get();
        if (service != null) {
            service.mWakeLock.acquire(30000);
        }
        mHandler.sendEmptyMessage(StoryPlayerService.TRACK_PLAY_ENDED);
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        Logger.e("MediaPlayer error " + what + ", " + extra);
        stop();
        mHandler.sendEmptyMessage(StoryPlayerService.TRACK_PLAY_ERROR);
        return true;
    }
}
