package com.rennedex.storytelling.widget.player;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Registered by the player service for its own state broadcasts (those marked ACTION_IS_WIDGET).
 * The app has no widget view for it to update, so it keeps nothing.
 */
public class StandardWidget extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
    }
}
