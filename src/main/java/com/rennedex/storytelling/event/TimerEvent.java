package com.rennedex.storytelling.event;

/**
 * Sleep timer tick. allTimer is the whole time in seconds and timer the seconds gone; start is
 * false when the timer was cancelled and finish true on the last tick.
 */
public class TimerEvent {

    private long allTimer;
    private long timer;
    private boolean start;
    private boolean finish;

    public TimerEvent(long allTimer, long timer, boolean start, boolean finish) {
        this.allTimer = allTimer;
        this.timer = timer;
        this.start = start;
        this.finish = finish;
    }

    public long getAllTimer() {
        return allTimer;
    }

    public long getTimer() {
        return timer;
    }

    public boolean isStart() {
        return start;
    }

    public boolean isFinish() {
        return finish;
    }
}
