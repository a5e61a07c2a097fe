package com.rennedex.storytelling.player;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.rennedex.storytelling.bean.Story;

import java.util.ArrayList;
import java.util.List;

/**
 * The screens' access to StoryPlayerService. bind starts and binds the service once for the
 * application. Until the service is connected every call does nothing and every query answers as
 * for an empty player: "" for ids, false, 0, null for the story and an empty list.
 */
public class PlayManager {

    private static StoryPlayerService mService;
    private static ServiceConnection mConnection;

    private PlayManager() {
    }

    /**
     * Starts StoryPlayerService and binds it to the application context; later calls do nothing.
     */
    public static void bind(Context context) {
        if (mConnection != null) {
            return;
        }
        Context appContext = context.getApplicationContext();
        Intent intent = new Intent(appContext, StoryPlayerService.class);
        appContext.startService(intent);
        mConnection = new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                if (service instanceof IStoryServiceStub) {
                    mService = ((IStoryServiceStub) service).getService();
                }
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                mService = null;
            }
        };
        appContext.bindService(intent, mConnection, Context.BIND_AUTO_CREATE);
    }

    public static void clearQueue() {
        if (mService != null) {
            mService.clearQueue();
        }
    }

    /**
     * Plays list from index position, replacing the queue unless it already holds that list.
     */
    public static void play(int position, List<Story> list, String playlistId) {
        if (mService != null) {
            mService.play(list, position, playlistId);
        }
    }

    /**
     * Plays index position of the current queue.
     */
    public static void play(int position) {
        if (mService != null) {
            mService.playStory(position);
        }
    }

    /**
     * Plays a single story in place of the current one.
     */
    public static void playOnline(Story story) {
        if (mService != null) {
            mService.play(story);
        }
    }

    public static void playPause() {
        if (mService != null) {
            mService.playPause();
        }
    }

    public static void next() {
        if (mService != null) {
            mService.next(false);
        }
    }

    public static void prev() {
        if (mService != null) {
            mService.prev();
        }
    }

    public static void seekTo(int msec) {
        if (mService != null) {
            mService.seekTo(msec, false);
        }
    }

    /**
     * 0 in order, 1 repeat one, 2 shuffle.
     */
    public static void setLoopMode(int loopMode) {
        if (mService != null) {
            mService.setLoopMode(loopMode);
        }
    }

    /**
     * Starts the sleep timer for the given seconds.
     */
    public static void disposeTime(long seconds) {
        if (mService != null) {
            mService.disposeTime(seconds);
        }
    }

    /**
     * Restores the queue and story saved at the last exit, paused at the saved position.
     */
    public static void reloadPlayQueue() {
        if (mService != null) {
            mService.reloadPlayQueue();
        }
    }

    public static Story getPlayingStory() {
        return mService != null ? mService.getPlayingStory() : null;
    }

    /**
     * The mid of the current story, or "".
     */
    public static String getPlayingId() {
        String id = mService != null ? mService.getAudioId() : null;
        return id != null ? id : "";
    }

    /**
     * The pid (source tag) of the current story, or "".
     */
    public static String getPlayingPId() {
        Story story = getPlayingStory();
        return story != null && story.getPid() != null ? story.getPid() : "";
    }

    public static boolean isPlaying() {
        return mService != null && mService.isPlaying();
    }

    /**
     * A story is loaded and prepared but not playing.
     */
    public static boolean isPause() {
        return mService != null && mService.getPlayingStory() != null && mService.isPrepared() && !mService.isPlaying();
    }

    public static int getCurrentPosition() {
        return mService != null ? (int) mService.getCurrentPosition() : 0;
    }

    public static int getDuration() {
        return mService != null ? (int) mService.getDuration() : 0;
    }

    /**
     * The index of the current story in the queue, 0 when there is none.
     */
    public static int position() {
        return mService != null ? mService.getPlayPosition() : 0;
    }

    public static List<Story> getPlayList() {
        return mService != null ? mService.getPlayQueue() : new ArrayList<>();
    }
}
