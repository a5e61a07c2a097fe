package com.rennedex.storytelling.player.playback;

import android.media.MediaPlayer;

/**
 * 说明：播放监听
 */
public interface PlaybackListener {
    /**
     * 下一首
     */
    void onCompletionNext();

    /**
     * 播放结束监听
     */
    void onCompletionEnd();

    /**
     * 准备完成
     */
    void onPrepared();

    /**
     * 加载进度
     */
    void onBufferingUpdate(MediaPlayer mp, int percent);

    /**
     * 播放错误
     */
    void onError();


}
