package com.rennedex.storytelling.event;

import com.rennedex.storytelling.bean.Story;

import java.util.List;

/**
 * Posted when a playlist changes. type names the playlist, "queue" for the play queue.
 */
public class PlaylistEvent {

    private String type;
    private List<Story> stories;

    public PlaylistEvent(String type, List<Story> stories) {
        this.type = type;
        this.stories = stories;
    }

    public String getType() {
        return type;
    }
}
