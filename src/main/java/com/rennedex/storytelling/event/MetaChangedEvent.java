package com.rennedex.storytelling.event;

import com.rennedex.storytelling.bean.Story;

/**
 * Posted when the current story changes. The story is null once the queue is cleared.
 */
public class MetaChangedEvent {

    private Story story;

    public MetaChangedEvent(Story story) {
        this.story = story;
    }

    public Story getStory() {
        return story;
    }
}
