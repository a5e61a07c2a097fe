package com.rennedex.storytelling.ui.mine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import com.rennedex.storytelling.Device;
import com.rennedex.storytelling.StoryApplication;
import com.rennedex.storytelling.ui.player.PlayerActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;


/**
 * My favourites and my play history, each with an album and a story tab, of a user signed in with
 * one tap whose favourites and plays the set-up sends to the API stand-in.
 */
@RunWith(RobolectricTestRunner.class)
public class FavouritesHistoryTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }

    @Test
    public void favouriteAlbumsOpenAndFavouriteStoriesPlay() {
        loginToMine();
        device.api("AddOrDelCollerct/31/1", null);
        device.api("AddOrDelCollerct/32/1", null);
        device.api("AddOrDelCollerct/201/0", null);
        device.api("AddOrDelCollerct/202/0", null);
        device.api("AddOrDelCollerct/203/0", null);
        device.tap("iv1");
        device.find("安徒生童话");
        device.tap("格林童话");
        assertEquals("格林童话", device.text("tv_ti_name"));
        device.back();
        device.tap("故事");
        device.find("青蛙王子");
        device.tap("白雪公主");
        untilPlaying("白雪公主");
    }

    @Test
    public void historyAlbumsOpenAndHistoryStoriesPlay() {
        historyOfThree();
        device.tap("iv3");
        device.find("格林童话");
        device.tap("安徒生童话");
        assertEquals("安徒生童话", device.text("tv_ti_name"));
        device.back();
        device.tap("故事");
        device.find("丑小鸭");
        device.tap("白雪公主");
        untilPlaying("白雪公主");
    }

    @Test
    public void aHistoryStoryPlaysTheTappedRowAfterTheListChanged() {
        historyOfThree();
        device.tap("iv3");
        device.tap("故事");
        device.tap("丑小鸭");
        untilPlaying("丑小鸭");
        device.back();
        // A story played from its album comes to the top of the history.
        device.tap("专辑");
        device.tap("安徒生童话");
        device.tap("卖火柴的小女孩");
        untilPlaying("卖火柴的小女孩");
        device.back();
        device.back();
        device.tap("故事");
        pull();
        device.scroll("rv_list", 2);
        device.tap("白雪公主");
        untilPlaying("白雪公主");
    }

    @Test
    public void aHistoryStoryPlaysTheTappedRowAfterARefreshReorderedTheList() {
        historyOfThree();
        device.tap("iv3");
        device.tap("故事");
        device.tap("白雪公主");
        untilPlaying("白雪公主");
        device.back();
        // The story played comes to the top of the history; the list keeps its length.
        pull();
        device.tap("丑小鸭");
        untilPlaying("丑小鸭");
    }

    @Test
    public void aFavouritesPageThatFailedComesWithTheNextSwipe() {
        twelveFavouriteStories();
        device.find("画蛇添足");
        String token = StoryApplication.getToken();
        StoryApplication.setToken(null);
        device.swipe("rv_list");
        StoryApplication.setToken(token);
        device.scroll("rv_list", 0);
        device.swipe("rv_list");
        device.scroll("rv_list", 11);
        device.find("小红帽");
    }

    @Test
    public void favouriteStoriesComeTenAtATime() {
        twelveFavouriteStories();
        device.tap("画蛇添足");
        untilPlaying("画蛇添足");
        device.back();
        assertFalse(device.shown("小红帽"));
        device.swipe("rv_list");
        device.scroll("rv_list", 11);
        // A story of the next page plays from the queue of the first.
        device.tap("小红帽");
        untilPlaying("小红帽");
    }

    @Test
    public void historyShowsTheServersRefusalWithARetry() {
        loginToMine();
        device.api("quitLogin", null);
        device.tap("iv3");
        device.until(() -> device.shown("请先登录\n点击重试"));
    }

    /** Logs in to Mine with three stories played, of albums 31 and 32. */
    private void historyOfThree() {
        loginToMine();
        device.api("submitHistory/31/201", null);
        device.api("submitHistory/31/202", null);
        device.api("submitHistory/32/204", null);
    }

    /** Logs in with twelve favourite stories, ten a page, and opens them. */
    private void twelveFavouriteStories() {
        loginToMine();
        for (int id = 201; id <= 212; id++) {
            device.api("AddOrDelCollerct/" + id + "/0", null);
        }
        device.tap("iv1");
        device.tap("故事");
    }

    /** Pulls the shown list down to refresh it. */
    private void pull() {
        ((SmartRefreshLayout) device.find("refreshLayout")).autoRefresh();
        device.settle();
    }

    private void untilPlaying(String title) {
        device.until(() -> device.activity() instanceof PlayerActivity && title.equals(device.text("tv_ti_name")));
    }

    private void loginToMine() {
        device.login();
        device.tap("tab_mine");
        assertNotNull(StoryApplication.getToken());
    }
}
