/*
 * Exercises the search screen opened from the home's search icon: queries, the history list, the
 * result list and what a tapped result opens. The search helper types into et_search, taps 搜索 and
 * waits until an expected view is shown, so later steps run only once the reply is on screen.
 * history reads the tv_text of each child of rv_hot in order, so it returns the entries as listed.
 * Playback checks read PlayManager's static state: the playing story, its index and the queue.
 */
package com.rennedex.storytelling.home;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import com.rennedex.storytelling.Device;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.ui.player.PlayerActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Job 18: search with its history, results, and what a result opens.
 */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }


    /** Searches for text and waits until the reply shows the expected view. */
    private void search(String text, String expected) {
        device.type("et_search", text);
        device.tap("搜索");
        // Waiting on a view instead of a fixed delay keeps the check apart from how long the reply
        // takes. A query with no results waits on the empty-state text.
        device.until(() -> device.shown(expected));
    }

    /** The history entries as listed. */
    private List<String> history() {
        ViewGroup list = (ViewGroup) device.find("rv_hot");
        List<String> titles = new ArrayList<>();
        // The loop reads the children attached to rv_hot, so an empty list returns an empty list,
        // which is what the fresh and cleared checks compare against.
        for (int i = 0; i < list.getChildCount(); i++) {
            titles.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_text)).getText().toString());
        }
        return titles;
    }

    @Test
    public void searchedStoryPlaysWithTheResultsQueued() {
        device.login();
        device.tap("iv_search");
        // Right after login the history is empty.
        assertEquals(new ArrayList<>(), history());
        search("小", "小红帽");
        device.tap("小红帽");
        device.until(() -> device.activity() instanceof PlayerActivity);
        Story story = PlayManager.getPlayingStory();
        assertEquals("201", story.getMid());
        // The pid is "search" followed by the query, which ties the queue to this search.
        assertEquals("search小", story.getPid());
        // The queue is the first page of results: ten of the eleven that match.
        assertEquals(10, PlayManager.getPlayList().size());
        device.back();
        // Another result of the same search moves within the queue.
        device.tap("丑小鸭");
        // 丑小鸭 plays at index 3 of the same ten-story queue, so picking another result moves within
        // the queue and does not rebuild it.
        assertEquals("204", PlayManager.getPlayingStory().getMid());
        assertEquals(3, PlayManager.position());
        assertEquals(10, PlayManager.getPlayList().size());
        device.back();
        // The next page takes the list's place, and its story plays from that page.
        device.swipe("rv_result");
        device.tap("心脏怎样跳动");
        assertEquals("心脏怎样跳动", PlayManager.getPlayingStory().getTitle());
    }

    @Test
    public void searchedAlbumOpensAndHistoryIsKeptNewestFirstUntilCleared() {
        device.login();
        device.tap("iv_search");
        search("小", "小红帽");
        search("童话", "格林童话");
        device.tap("格林童话");
        // The album page is recognised by tv_ti_name holding the album's title. The two backs then
        // return to the home.
        device.until(() -> device.shown("tv_ti_name") && "格林童话".equals(device.text("tv_ti_name")));
        device.back();
        device.back();
        device.tap("iv_search");
        // The newest query comes first: 童话 was searched after 小.
        assertEquals(Arrays.asList("童话", "小"), history());
        // Searching 小 again from the history leaves the list as 童话, 小, so a repeated query is
        // neither added twice nor moved to the front.
        device.tap("小");
        device.until(() -> device.shown("小红帽"));
        device.back();
        device.tap("iv_search");
        assertEquals(Arrays.asList("童话", "小"), history());
        device.tap("清空");
        assertEquals(new ArrayList<>(), history());
    }

    @Test
    public void searchWithoutResultsSaysSoAndAnEmptyBoxCloses() {
        device.login();
        device.tap("iv_search");
        // A query that matches nothing shows the empty-state text with its retry line.
        search("恐龙飞船", "暂无数据\n点击重试");
        // With the box emptied, 取消 closes the search and the home's search icon is found again.
        device.type("et_search", "");
        device.tap("取消");
        device.find("iv_search");
    }
}
