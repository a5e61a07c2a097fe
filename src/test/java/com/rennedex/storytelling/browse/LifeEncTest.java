/*
 * Opens 生活百科 from the home screen and checks its paging: ten entries at first, twelve after one
 * swipe, and the end marker after another. It also checks that tapping an entry or tv_play_all
 * plays.
 */
package com.rennedex.storytelling.browse;

import static org.junit.Assert.assertEquals;

import com.rennedex.storytelling.Device;
import com.rennedex.storytelling.player.PlayManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 21: the life encyclopedia, ten entries a page; a tap or play-all plays.
 */
@RunWith(RobolectricTestRunner.class)
public class LifeEncTest {
    private final Browse browse = new Browse();
    private final Device device = browse.device;

    @After
    public void tearDown() {
        device.stop();
    }

    private void open() {
        browse.home();
        device.tap("生活百科");
    }

    @Test
    public void entriesPageAndATapPlays() {
        open();
        assertEquals(10, browse.rows("rv_list"));
        device.tap("小蚂蚁搬家");
        browse.assertPlaying("小蚂蚁搬家");
        device.back();
        browse.device.swipe("rv_list");
        assertEquals(12, browse.rows("rv_list"));
        browse.device.swipe("rv_list");
        device.find("没有更多数据了");
        // Scrolls to the last of the twelve rows, index 11, so that 睡眠的秘密 is on screen to tap.
        device.scroll("rv_list", 11);
        device.tap("睡眠的秘密");
        browse.assertPlaying("睡眠的秘密");
    }

    @Test
    public void playAllPlaysTheListFromItsFirstEntry() {
        open();
        device.tap("蜜蜂怎样酿蜜");
        device.back();
        // Play-all starts from the list's first entry, 为什么天是蓝的, even though another entry was
        // played before. The queue holds the ten loaded entries.
        device.tap("tv_play_all");
        browse.assertPlaying("为什么天是蓝的");
        assertEquals(10, PlayManager.getPlayList().size());
    }
}
