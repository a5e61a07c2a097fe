/*
 * Holds one focus request, built in the constructor and reused, so abandonAudioFocus releases what
 * requestAudioFocus asked for. The request is for full focus with media usage and speech content.
 * The listener only forwards changes, so the service handles them on its handler's thread.
 */
package com.rennedex.storytelling.player;

import android.content.Context;
import android.media.AudioManager;
import android.os.Handler;

import androidx.media.AudioAttributesCompat;
import androidx.media.AudioFocusRequestCompat;
import androidx.media.AudioManagerCompat;

/**
 * Requests and abandons audio focus for playback. Each focus change goes to the service's handler
 * as AUDIO_FOCUS_CHANGE with the AudioManager.AUDIOFOCUS_* value in arg1.
 */
public class AudioAndFocusManager {

    private final AudioManager mAudioManager;
    private final AudioFocusRequestCompat mFocusRequest;

    public AudioAndFocusManager(Context context, Handler handler) {
        mAudioManager = (AudioManager) context.getSystemService(Context.AUDIO_SERVICE);
        // The same request object goes to both request and abandon, which lets the system pair the
        // two calls.
        mFocusRequest = new AudioFocusRequestCompat.Builder(AudioManagerCompat.AUDIOFOCUS_GAIN)
                .setAudioAttributes(new AudioAttributesCompat.Builder()
                        .setUsage(AudioAttributesCompat.USAGE_MEDIA)
                        .setContentType(AudioAttributesCompat.CONTENT_TYPE_SPEECH)
                        .build())
                .setOnAudioFocusChangeListener(focusChange ->
                        handler.obtainMessage(StoryPlayerService.AUDIO_FOCUS_CHANGE, focusChange, 0).sendToTarget())
                .build();
    }

    public void requestAudioFocus() {
        // The grant result is not checked here; losses and regains arrive later through the
        // handler.
        AudioManagerCompat.requestAudioFocus(mAudioManager, mFocusRequest);
    }

    public void abandonAudioFocus() {
        AudioManagerCompat.abandonAudioFocusRequest(mAudioManager, mFocusRequest);
    }
}
