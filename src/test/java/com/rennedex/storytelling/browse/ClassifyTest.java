/*
 * Opens the 分类 screen through Browse, picks a category, and checks its stories, its albums, the
 * age filter, empty replies and an empty category, counting list rows with browse.rows.
 */
package com.rennedex.storytelling.browse;

import static org.junit.Assert.assertEquals;

import com.rennedex.storytelling.Device;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 22: the categories, a category's stories and albums, and the age filter.
 */
@RunWith(RobolectricTestRunner.class)
public class ClassifyTest {
    private final Browse browse = new Browse();
    private final Device device = browse.device;

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void aCategoryShowsItsStoriesAndAlbums() {
        browse.home();
        device.tap("分类");
        device.find("选择类别");
        device.tap("科普");
        device.tap("三角龙");
        browse.assertPlaying("三角龙");
        device.back();
        device.tap("专辑");
        assertEquals(2, browse.rows("rv_list"));
        device.tap("宇宙探秘");
        assertEquals("宇宙探秘", device.text("tv_ti_name"));
    }

    @Test
    public void eachAgeFilterReplacesTheResultsAndPagesAnew() {
        browse.home();
        device.tap("分类");
        device.tap("科普");
        // One swipe to the end loads more: 科普 has 18 rows after it.
        browse.device.swipe("rv_list");
        assertEquals(18, browse.rows("rv_list"));
        device.tap("tv_age");
        device.tap("0-2岁");
        // Picking an age replaces the rows: 1 for 0-2岁 and 10 for 3-5岁. A swipe then pages within
        // that age, up to 14.
        assertEquals(1, browse.rows("rv_list"));
        device.find("大象的鼻子");
        device.tap("tv_age");
        device.tap("3-5岁");
        assertEquals(10, browse.rows("rv_list"));
        browse.device.swipe("rv_list");
        assertEquals(14, browse.rows("rv_list"));
    }

    @Test
    public void anEmptyReplyAddsNoRows() {
        browse.home();
        device.tap("分类");
        device.tap("科普");
        // The test expects the next reply to be empty, so the swipe must leave the first page's
        // ten rows.
        device.reply(null);
        browse.device.swipe("rv_list");
        assertEquals(10, browse.rows("rv_list"));
    }

    @Test
    public void aCategoryWithoutContentShowsAnEmptyList() {
        browse.home();
        device.tap("分类");
        device.tap("英语");
        // 英语 has nothing, so the list has zero rows and 没有更多数据了 shows.
        assertEquals(0, browse.rows("rv_list"));
        device.find("没有更多数据了");
    }
}
