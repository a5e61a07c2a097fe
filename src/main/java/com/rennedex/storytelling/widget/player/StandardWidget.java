package com.rennedex.storytelling.widget.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.player.StoryPlayerService;

/**
 * Receives the player service's own state broadcasts (those marked ACTION_IS_WIDGET) and keeps
 * the last play state and, from META_CHANGED, the last story.
 */
public class StandardWidget extends BroadcastReceiver {

    private boolean isPlaying;
    private Story story;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!intent.getBooleanExtra(StoryPlayerService.ACTION_IS_WIDGET, false)) {
            return;
        }
        isPlaying = intent.getBooleanExtra("play_status", false);
        if (StoryPlayerService.META_CHANGED.equals(intent.getAction())) {
            story = (Story) intent.getExtras().get("song");
        }
    }
}
