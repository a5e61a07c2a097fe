/*
 * Opens the video list and the courses page by starting their fragments on top of MainFragment in
 * the signed-in main screen, then drives them. The video test follows the one player registered as
 * "pip" in VideoViewManager, together with PIPManager's playing position, as it moves between rows
 * and into a floating window, and it also posts comments through the comment popup. The
 * w360dp-h760dp qualifier sets the screen size for every test in the class.
 */
package com.rennedex.storytelling.ui.video;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.dueeeke.videoplayer.player.VideoViewManager;
import com.rennedex.storytelling.Device;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.ui.classes.ClassesFragment;
import com.rennedex.storytelling.ui.main.MainActivity;
import com.rennedex.storytelling.ui.main.MainFragment;
import com.rennedex.storytelling.utils.PIPManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowSettings;


import me.yokeyword.fragmentation.ISupportFragment;

/**
 * The video list and the courses page. Nothing in the app opens them, so each is started on the
 * main screen as code would, on a phone tall enough to show the comment popup whole.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp")
public class OtherScreensTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void videosPlayInTheirRowOrInASmallWindowAndTakeComments() {
        device.login();
        Bundle args = new Bundle();
        args.putString("text", "视频");
        open(VideoFragment.newInstance(args));
        RecyclerView list = (RecyclerView) device.find("rv_video");
        // getChildAt(0) is the first row laid out; the click goes to its player container.
        ViewGroup row = (ViewGroup) list.getChildAt(0).findViewById(R.id.player_container);
        row.performClick();
        device.settle();
        assertEquals(0, PIPManager.getInstance().getPlayingPosition());
        // assertSame checks that the shared player object itself now sits inside this row's
        // container.
        assertSame(row, VideoViewManager.instance().get("pip").getParent());
        assertTrue(VideoViewManager.instance().get("pip").isPlaying());

        list.getChildAt(0).findViewById(R.id.tv_common).performClick();
        device.settle();
        device.find("2012-01-00  0");
        device.tap("tv_temp");
        device.type("et_comment", "好看");
        device.tap("tv_confirm");
        device.until(() -> "评论成功！".equals(device.toast()));
        device.find("好看");
        // The text found before commenting must be gone once the new comment is listed.
        assertFalse(device.shown("2012-01-00  0"));
        // A box closed with nothing typed sends nothing.
        device.tap("tv_temp");
        device.tap("tv_confirm");
        device.settle();
        // No failure toast should appear, so the list of shown toasts is checked after settling
        // instead of waiting for one.
        assertFalse(device.toasts().contains("评论失败！"));
        device.back();
        assertFalse(device.shown("tv_temp"));

        // A second video takes the one player from the first row.
        ViewGroup second = (ViewGroup) list.getChildAt(1).findViewById(R.id.player_container);
        second.performClick();
        device.settle();
        assertEquals(1, PIPManager.getInstance().getPlayingPosition());
        // The same player object moved into the second row; no second player is made.
        assertSame(second, VideoViewManager.instance().get("pip").getParent());

        // The user lets the app draw over others; the playing row leaves the screen.
        ShadowSettings.setCanDrawOverlays(true);
        // Scrolling to item 10 moves the playing row off screen; the float window must then be on
        // and still playing, and scrolling back to 0 turns it off.
        device.scroll("rv_video", 10);
        assertTrue(PIPManager.getInstance().isStartFloatWindow());
        assertTrue(VideoViewManager.instance().get("pip").isPlaying());
        device.scroll("rv_video", 0);
        assertFalse(PIPManager.getInstance().isStartFloatWindow());
    }

    @Test
    public void coursesShowTheirBannerMenuAndCourses() {
        device.login();
        Bundle args = new Bundle();
        args.putString("text", "课程");
        open(ClassesFragment.newInstance(args));
        device.find("banner");
        device.find("睡前故事");
        device.find("超值体验课");
        // RecyclerView only builds views near the visible range, so the list is scrolled to item
        // 12 before the lower section can be found.
        device.scroll("rv_classes", 12);
        device.find("更多好课");
    }

    /**
     * Finds MainFragment in MainActivity and starts the fragment on top of it, then settles so the
     * transaction and first layout finish before any find.
     */
    private void open(ISupportFragment fragment) {
        ((MainActivity) device.activity()).findFragment(MainFragment.class).start(fragment);
        device.settle();
    }
}
