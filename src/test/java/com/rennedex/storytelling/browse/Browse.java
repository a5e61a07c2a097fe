package com.rennedex.storytelling.browse;

import static org.junit.Assert.assertEquals;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.storytelling.Device;
import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.ui.main.MainActivity;
import com.rennedex.storytelling.ui.main.MainFragment;
import com.rennedex.storytelling.ui.player.PlayerActivity;

import java.lang.reflect.Field;

import me.yokeyword.fragmentation.ISupportFragment;
import me.yokeyword.fragmentation.SupportActivity;

/**
 * The browse tests' hands on the Device: log in to the home screen, swipe a list to its end (which
 * a user does to load more), count a list's rows, and open a screen as the main screen does.
 */
class Browse {
    final Device device = new Device();

    Browse() {
        // PlayManager keeps its binding for a run of tests; each test's app binds its own service.
        for (String field : new String[]{"mService", "mConnection"}) {
            try {
                Field binding = PlayManager.class.getDeclaredField(field);
                binding.setAccessible(true);
                binding.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
        }
    }

    Browse home() {
        device.launch();
        device.tap("btn_conform");
        device.tap("cd_dl");
        device.until(() -> device.activity() instanceof MainActivity && shown("tv1"));
        return this;
    }

    boolean shown(String name) {
        try {
            device.find(name);
            return true;
        } catch (AssertionError e) {
            return false;
        }
    }

    /** Swipes the list up as far as it goes, so that its end comes into view. */
    void swipeToEnd(String list) {
        ((RecyclerView) device.find(list)).scrollBy(0, 100000);
        device.settle();
    }

    String textOf(String name) {
        return ((TextView) device.find(name)).getText().toString();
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
