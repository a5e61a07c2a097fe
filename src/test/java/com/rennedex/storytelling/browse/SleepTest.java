/*
 * Opens 睡前故事 and checks four things. A label's stories come up in a popup with 播放全部. A tap plays
 * with that label's stories as the queue. Switching labels swaps the queue. A failed label leaves
 * no loading box, and an empty one shows the toast 暂无播放列表.
 */
package com.rennedex.storytelling.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.rennedex.storytelling.Device;
import com.rennedex.storytelling.player.PlayManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 19: the sleep labels, a label's stories in the queue popup, a tap plays.
 */
@RunWith(RobolectricTestRunner.class)
public class SleepTest {
    private final Browse browse = new Browse();
    private final Device device = browse.device;

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void aLabelsStoriesPopUpAndATapPlays() {
        browse.home();
        device.tap("睡前故事");
        device.find("摇篮曲");
        device.tap("晚安故事");
        device.find("播放全部");
        device.tap("丑小鸭");
        assertEquals("丑小鸭", PlayManager.getPlayingStory().getTitle());
        assertEquals("丑小鸭", device.text("tv_ti_name"));
        // The queue is the five stories under 晚安故事.
        assertEquals(5, PlayManager.getPlayList().size());
    }

    @Test
    public void anotherLabelsStoryPlaysFromThatLabelsQueue() {
        browse.home();
        device.tap("睡前故事");
        device.tap("晚安故事");
        device.tap("丑小鸭");
        device.tap("摇篮曲");
        device.find("小星星");
        device.tap("月亮船");
        assertEquals("月亮船", PlayManager.getPlayingStory().getTitle());
        // The queue is now the four stories of 摇篮曲, replacing the five of 晚安故事.
        assertEquals(4, PlayManager.getPlayList().size());
    }

    @Test
    public void aLabelWhoseStoriesCannotBeFetchedLeavesTheScreenFree() {
        browse.home();
        device.tap("睡前故事");
        // The test expects the label's request to get no reply after stop, and the 正在加载中... box
        // must not stay up.
        device.stop();
        device.tap("晚安故事");
        assertFalse(device.shown("正在加载中..."));
    }

    @Test
    public void aLabelWithoutStoriesSaysSo() {
        browse.home();
        device.tap("睡前故事");
        device.tap("白噪音");
        assertEquals("暂无播放列表", device.toast());
    }
}
