package com.rennedex.storytelling.player.playqueue;

import com.rennedex.storytelling.event.PlayModeEvent;
import com.rennedex.storytelling.utils.SPUtils;

import org.greenrobot.eventbus.EventBus;

import java.util.Random;

/**
 * The play mode, 0 in order, 1 repeat one, 2 shuffle, kept in SPUtils, and the queue index the
 * mode gives for the next and the previous story.
 */
public class PlayQueueManager {

    public static final PlayQueueManager INSTANCE = new PlayQueueManager();

    private final Random random = new Random();

    private PlayQueueManager() {
    }

    public int getPlayModeId() {
        return SPUtils.getPlayMode();
    }

    /**
     * Stores the mode and tells the screens, which read it back from SPUtils.
     */
    public void updatePlayMode(int playMode) {
        SPUtils.savePlayMode(playMode);
        EventBus.getDefault().post(new PlayModeEvent());
    }

    /**
     * -1 for an empty queue. Repeat-one keeps the current index on an automatic advance, shuffle
     * picks any index, otherwise the index moves on and wraps: with 5 items, 4 goes to 0. An index
     * outside the queue, such as -1, goes to 0.
     */
    public int getNextPosition(boolean isAutoNext, int total, int currentPosition) {
        if (total <= 0) {
            return -1;
        }
        boolean inQueue = currentPosition >= 0 && currentPosition < total;
        int playMode = getPlayModeId();
        if (playMode == 1 && isAutoNext) {
            return inQueue ? currentPosition : 0;
        } else if (playMode == 2) {
            return random.nextInt(total);
        }
        return inQueue && currentPosition < total - 1 ? currentPosition + 1 : 0;
    }

    /**
     * -1 for an empty queue. Repeat-one keeps the current index, shuffle picks any index, otherwise
     * the index moves back and wraps: with 5 items, 0 goes to 4.
     */
    public int getPreviousPosition(int total, int currentPosition) {
        if (total <= 0) {
            return -1;
        }
        boolean inQueue = currentPosition >= 0 && currentPosition < total;
        int playMode = getPlayModeId();
        if (playMode == 1) {
            return inQueue ? currentPosition : 0;
        } else if (playMode == 2) {
            return random.nextInt(total);
        }
        return inQueue && currentPosition > 0 ? currentPosition - 1 : total - 1;
    }
}
