package com.rennedex.storytelling.data;

import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.data.db.DaoLitepal;

import java.util.List;

/**
 * The stored play queue, the playlist "queue", kept across app starts.
 */
public class PlayQueueLoader {

    public static final PlayQueueLoader INSTANCE = new PlayQueueLoader();

    private PlayQueueLoader() {
    }

    /**
     * A new list each call, empty when nothing is stored.
     */
    public List<Story> getPlayQueue() {
        return DaoLitepal.INSTANCE.getSongs("queue");
    }

    public void updateQueue(List<Story> stories) {
        DaoLitepal.INSTANCE.saveSongs("queue", stories);
    }
}
