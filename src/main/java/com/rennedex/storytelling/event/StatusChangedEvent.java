/*
 * Immutable snapshot of the player's state, built once per post.
 */
package com.rennedex.storytelling.event;

/**
 * Posted when playback starts, pauses or its loading state changes.
 */
public class StatusChangedEvent {

    private boolean isPrepared;
    private boolean isPlaying;
    /**
     * percent has no getter, so subscribers can read only the two flags.
     */
    private long percent;

    public StatusChangedEvent(boolean isPrepared, boolean isPlaying, long percent) {
        this.isPrepared = isPrepared;
        this.isPlaying = isPlaying;
        this.percent = percent;
    }

    public boolean isPrepared() {
        return isPrepared;
    }

    public boolean isPlaying() {
        return isPlaying;
    }
}
