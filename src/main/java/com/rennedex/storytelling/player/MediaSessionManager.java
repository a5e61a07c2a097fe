/*
 * Owns one MediaSessionCompat, active from construction until release. The service pushes its
 * state out through updatePlaybackState and updateMetaData. Session commands come in on the given
 * handler and are routed through the stub back to the service, so both directions reach the same
 * service object. The stub holds the service weakly, so each path reads it afresh with getService.
 */
package com.rennedex.storytelling.player;

import android.content.Context;
import android.os.Handler;
import android.support.v4.media.MediaMetadataCompat;
import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

import com.rennedex.storytelling.bean.Story;

/**
 * The media session of the player: it shows the current story and playback state to the system
 * (notification, lock screen, headset buttons) and passes their commands to the service on the
 * given handler's thread.
 */
public class MediaSessionManager {

    private static final String TAG = "StoryMediaSession";
    /**
     * The advertised actions are fixed, so controllers offer play, pause, skip, stop and seek
     * whatever the current state.
     */
    private static final long MEDIA_SESSION_ACTIONS = PlaybackStateCompat.ACTION_PLAY
            | PlaybackStateCompat.ACTION_PAUSE
            | PlaybackStateCompat.ACTION_PLAY_PAUSE
            | PlaybackStateCompat.ACTION_SKIP_TO_NEXT
            | PlaybackStateCompat.ACTION_SKIP_TO_PREVIOUS
            | PlaybackStateCompat.ACTION_STOP
            | PlaybackStateCompat.ACTION_SEEK_TO;

    private final IStoryServiceStub control;
    private final MediaSessionCompat mMediaSession;

    public MediaSessionManager(IStoryServiceStub control, Context context, Handler handler) {
        this.control = control;
        mMediaSession = new MediaSessionCompat(context, TAG);
        // Passing the handler makes the session deliver commands on that handler's thread instead
        // of its own.
        mMediaSession.setCallback(callback, handler);
        // The session is activated at once; release is the only place it is deactivated.
        mMediaSession.setActive(true);
    }

    public void updatePlaybackState() {
        StoryPlayerService service = control.getService();
        // Only two states are ever reported: PLAYING when the service is playing, otherwise
        // PAUSED, even while loading or with no story.
        int state = service.isPlaying() ? PlaybackStateCompat.STATE_PLAYING : PlaybackStateCompat.STATE_PAUSED;
        // The position is stamped with speed 1, so controllers move the progress on by themselves
        // until the next update. Call this again after each seek and play/pause change.
        mMediaSession.setPlaybackState(new PlaybackStateCompat.Builder()
                .setActions(MEDIA_SESSION_ACTIONS)
                .setState(state, service.getCurrentPosition(), 1)
                .build());
    }

    public void updateMetaData(Story story) {
        // A null story, as after the queue is cleared, removes the metadata so the system stops
        // showing the old story.
        if (story == null) {
            mMediaSession.setMetadata(null);
            return;
        }
        // Only id, title, artist and cover URI are published; the cover goes as a URI string, not
        // a bitmap.
        mMediaSession.setMetadata(new MediaMetadataCompat.Builder()
                .putString(MediaMetadataCompat.METADATA_KEY_MEDIA_ID, story.getMid())
                .putString(MediaMetadataCompat.METADATA_KEY_TITLE, story.getTitle())
                .putString(MediaMetadataCompat.METADATA_KEY_ARTIST, story.getArtist())
                .putString(MediaMetadataCompat.METADATA_KEY_ALBUM_ART_URI, story.getCoverUri())
                .build());
    }

    /**
     * The session's token, for the notification's MediaStyle.
     */
    public MediaSessionCompat.Token getMediaSession() {
        return mMediaSession.getSessionToken();
    }

    public void release() {
        // The callback is detached before deactivating, so no command reaches the service during
        // shutdown. After release the session cannot be used again.
        mMediaSession.setCallback(null);
        mMediaSession.setActive(false);
        mMediaSession.release();
    }

    private final MediaSessionCompat.Callback callback = new MediaSessionCompat.Callback() {
        @Override
        public void onPlay() {
            control.getService().play();
        }

        @Override
        public void onPause() {
            control.getService().pause();
        }

        @Override
        public void onSkipToNext() {
            // Same call as PlayManager.next, so a headset skip behaves like the on-screen button.
            control.getService().next(false);
        }

        @Override
        public void onSkipToPrevious() {
            control.getService().prev();
        }

        @Override
        public void onStop() {
            control.getService().stop(true);
        }

        @Override
        public void onSeekTo(long pos) {
            // pos is in milliseconds, the unit PlayManager.seekTo also passes.
            control.getService().seekTo(pos, false);
        }
    };
}
