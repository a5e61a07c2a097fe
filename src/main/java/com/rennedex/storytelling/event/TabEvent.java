package com.rennedex.storytelling.event;

/**
 * Asks the main page to switch to tab 0 (home) or 1 (mine).
 */
public class TabEvent {

    private int position;

    public TabEvent(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
