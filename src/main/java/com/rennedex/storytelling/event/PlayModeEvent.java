package com.rennedex.storytelling.event;

/**
 * Posted when the play mode changes; subscribers read the new mode from SPUtils.getPlayMode().
 */
public class PlayModeEvent {
}
