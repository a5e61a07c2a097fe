package com.rennedex.storytelling.data;

import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.data.db.DaoLitepal;

/**
 * The local play history, the playlist "history".
 */
public class PlayHistoryLoader {

    public static final PlayHistoryLoader INSTANCE = new PlayHistoryLoader();

    private PlayHistoryLoader() {
    }

    /**
     * Records a played story as the latest entry.
     */
    public void addSongToHistory(Story story) {
        DaoLitepal.INSTANCE.addSong("history", story);
    }
}
