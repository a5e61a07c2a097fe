package com.rennedex.storytelling.player.playback;

/**
 * 说明： 播放进度回调
 */
public interface PlayProgressListener {
    /**
     * 进度更新
     */
    void onProgressUpdate(long position, long duration);
}
