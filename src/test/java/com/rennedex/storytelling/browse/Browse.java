package com.rennedex.storytelling.browse;

import static org.junit.Assert.assertEquals;

import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.storytelling.Device;
import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.ui.main.MainFragment;
import com.rennedex.storytelling.ui.player.PlayerActivity;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * The browse tests' hands on the Device: log in to the home screen, swipe a list to its end (which
 * a user does to load more), count a list's rows, and open a screen as the main screen does.
 */
class Browse {
    final Device device = new Device();


    Browse home() {
        device.login();
        device.until(() -> device.shown("tv1"));
        return this;
    }



    int rows(String list) {
        return ((RecyclerView) device.find(list)).getAdapter().getItemCount();
    }

    /** Starts a screen from the main screen, as its menus do. */
    void start(ISupportFragment fragment) {
        ((SupportActivity) device.activity()).findFragment(MainFragment.class).start(fragment);
        device.settle();
    }

    /** The player screen is open and plays this story. */
    void assertPlaying(String title) {
        device.until(() -> device.activity() instanceof PlayerActivity);
        assertEquals(title, PlayManager.getPlayingStory().getTitle());
        device.find(title);
    }
}
