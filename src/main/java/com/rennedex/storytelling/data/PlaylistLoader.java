package com.rennedex.storytelling.data;

import com.rennedex.storytelling.data.db.DaoLitepal;

/**
 * The stored playlists.
 */
public class PlaylistLoader {

    public static final PlaylistLoader INSTANCE = new PlaylistLoader();

    private PlaylistLoader() {
    }

    /**
     * Creates a built-in playlist; one that already exists is kept as it is.
     */
    public void createDefaultPlaylist(String pid, String name) {
        DaoLitepal.INSTANCE.createPlaylist(pid, name);
    }
}
