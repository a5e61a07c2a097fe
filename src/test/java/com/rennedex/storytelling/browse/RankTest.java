/*
 * Checks the story and album rankings reached from 排行榜. It covers row counts as the list is
 * swiped, the end marker, playing a story, opening an album, playing a story from a page loaded
 * after playback began, and binding an album without labels into a row that is reused.
 */
package com.rennedex.storytelling.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.google.gson.Gson;
import com.rennedex.storytelling.Device;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.ui.Ranking.adapter.RankAdapter;
import com.rennedex.storytelling.ui.album.bean.AlbumBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 20: the story and album rankings, ten a page, most listened first; a story plays, an album opens.
 */
@RunWith(RobolectricTestRunner.class)
public class RankTest {
    private final Browse browse = new Browse();
    private final Device device = browse.device;

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void storyRankingPagesAndAStoryPlays() {
        browse.home();
        device.tap("排行榜");
        assertEquals(10, browse.rows("rv_list"));
        browse.device.swipe("rv_list");
        assertEquals(20, browse.rows("rv_list"));
        // Scrolls back to the top so the first row, 两只老虎, is on screen.
        device.scroll("rv_list", 0);
        device.tap("两只老虎");
        browse.assertPlaying("两只老虎");
    }

    @Test
    public void albumRankingEndsWithItsLastPageAndAnAlbumOpens() {
        browse.home();
        device.tap("排行榜");
        device.tap("专辑榜");
        browse.device.swipe("rv_list");
        browse.device.swipe("rv_list");
        // Twelve albums in all: ten, then two. The second swipe adds none but brings up 没有更多数据了.
        assertEquals(12, browse.rows("rv_list"));
        device.find("没有更多数据了");
        device.scroll("rv_list", 0);
        device.tap("经典儿歌");
        assertEquals("经典儿歌", device.text("tv_ti_name"));
        device.find("两只老虎");
    }

    @Test
    public void aStoryOfAPageLoadedAfterPlayingStartedPlays() {
        browse.home();
        device.tap("排行榜");
        // Playback starts before the second page loads, so 咏鹅 at index 12 comes from a page loaded
        // after playing began.
        device.tap("两只老虎");
        device.back();
        browse.device.swipe("rv_list");
        device.scroll("rv_list", 12);
        device.tap("咏鹅");
        browse.assertPlaying("咏鹅");
    }

    @Test
    public void anEmptyReplyAddsNoRows() {
        browse.home();
        device.tap("排行榜");
        device.reply(null);
        browse.device.swipe("rv_list");
        assertEquals(10, browse.rows("rv_list"));
        device.tap("专辑榜");
        // Zero rows: the album ranking's first load is also expected to get an empty reply.
        assertEquals(0, browse.rows("rv_list"));
    }

    @Test
    public void anAlbumWithoutLabelsShowsNoneInARecycledRow() {
        browse.home();
        device.tap("排行榜");
        device.tap("专辑榜");
        RecyclerView list = (RecyclerView) device.find("rv_list");
        RankAdapter adapter = (RankAdapter) list.getAdapter();
        AlbumBean album = new Gson().fromJson("{\"name\":\"无标签\"}", AlbumBean.class);
        album.setType(21);
        adapter.addData(album);
        // The first row, which shows its album's labels, is bound to the new album as a recycled row is.
        BaseViewHolder row = (BaseViewHolder) list.findViewHolderForAdapterPosition(0);
        // getItemCount() - 1 is the index of the album just added.
        adapter.onBindViewHolder(row, adapter.getItemCount() - 1);
        assertFalse(row.getView(R.id.tv_label_1).isShown());
    }
}
