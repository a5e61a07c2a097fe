/*
 * Logs in to the home feed and taps its banner, section stories, row stories and albums, promotion
 * images and advert. For each it checks what opens: the player with a given mid, pid and queue
 * size, an album page named in tv_ti_name, or a WebView page with its title and URL. tapBanner
 * holds the carousel still and clicks the page view directly, because the banner turns on its own.
 * The scroll targets are adapter indexes into rv_list, chosen to bring a section on screen before
 * the tap.
 */
package com.rennedex.storytelling.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.storytelling.Device;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.ui.main.MainActivity;
import com.rennedex.storytelling.ui.player.PlayerActivity;
import com.youth.banner.Banner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * Jobs 14 to 17: a label's feed, and what a tap on its banner, items, promotions and advert opens.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeFeedTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        device.stop();
    }


    /** Waits for the view with this id to show this text, as pages fill in when their reply comes. */
    /** Taps banner page n (0-based) as it shows, once the carousel has turned to it. */
    private void tapBanner(int n) {
        Banner banner = (Banner) device.find("banner");
        // Stops the banner from turning, so the page set below is still the current one when it is
        // clicked.
        banner.stop();
        // Adapter items run one ahead of page numbers: page 0 is item 1, and page 2 is item 3.
        banner.setCurrentItem(n + 1, false);
        device.settle();
        // ViewPager2 holds its pages in an inner RecyclerView, its first child, so the view of the
        // current item is looked up there.
        RecyclerView pages = (RecyclerView) banner.getViewPager2().getChildAt(0);
        pages.getLayoutManager().findViewByPosition(banner.getCurrentItem()).performClick();
        device.settle();
    }

    private void assertPlaying(String mid, String pid, int queueSize) {
        device.until(() -> device.activity() instanceof PlayerActivity);
        Story story = PlayManager.getPlayingStory();
        assertEquals(mid, story.getMid());
        assertEquals(pid, story.getPid());
        assertEquals(queueSize, PlayManager.getPlayList().size());
    }

    private String webUrl() {
        return shadowOf((WebView) device.activity().findViewById(R.id.webview)).getLastLoadedUrl();
    }

    @Test
    public void feedShowsEverySectionOfTheLabel() {
        device.login();
        device.find("banner");
        device.see("tv3", "生活百科");
        device.scroll("rv_list", 24);
        device.find("阿里巴巴");
        device.find("iv_bg");
        device.scroll("rv_list", 5);
        device.find("今日推荐");
        device.tap("儿歌");
        device.find("儿歌专辑");
    }

    @Test
    public void bannerOpensItsStoryAlbumOrPage() {
        device.login();
        tapBanner(0);
        // Banner page 0 plays story 201 on its own, so the queue holds one story.
        assertPlaying("201", "201", 1);
        device.see("tv_ti_name", "小红帽");
        device.back();
        // The banner's story is already playing, so a second tap only opens the player.
        tapBanner(0);
        assertPlaying("201", "201", 1);
        device.back();
        tapBanner(1);
        device.see("tv_ti_name", "格林童话");
        device.back();
        tapBanner(2);
        device.see("tv_title", "亲子共读活动");
        assertEquals("https://h5.tales.example/activity", webUrl());
    }

    @Test
    public void sectionStoryPlaysItsSectionAndAlbumOpens() {
        device.login();
        device.scroll("rv_list", 8);
        device.tap("龟兔赛跑");
        // The section's four stories become the queue, under pid 1005.
        assertPlaying("207", "1005", 4);
        device.back();
        // Another story of the queued section moves within the same queue.
        device.scroll("rv_list", 9);
        device.tap("静夜思");
        assertPlaying("213", "1005", 4);
        // 静夜思 is the last of the four, at zero-based position 3.
        assertEquals(3, PlayManager.position());
        device.back();
        device.scroll("rv_list", 12);
        device.tap("成语故事");
        // The album opens inside MainActivity rather than in a new activity.
        assertTrue(device.activity() instanceof MainActivity);
        device.see("tv_ti_name", "成语故事");
    }

    @Test
    public void rowStoryQueuesTheWholeRowInOrder() {
        device.login();
        device.tap("iv_tab");
        device.scroll("rv_list", 8);
        device.tap("三角龙");
        assertPlaying("223", "1017", 3);
        List<Story> queue = PlayManager.getPlayList();
        for (int i = 0; i < queue.size(); i++) {
            // The queued ids are 0, 1, 2, matching their places, so the row was queued in order.
            assertEquals(i, queue.get(i).getId());
        }
        device.back();
        device.tap("翼龙");
        assertPlaying("224", "1017", 3);
        // 翼龙 is third in the same queue of three, at position 2.
        assertEquals(2, PlayManager.position());
    }

    @Test
    public void rowAlbumOpensAlbumDetail() {
        device.login();
        device.scroll("rv_list", 3);
        device.tap("安徒生童话");
        device.see("tv_ti_name", "安徒生童话");
    }

    @Test
    public void promotionsAndAdvertOpenStoryAlbumOrPage() {
        device.login();
        device.scroll("rv_list", 10);
        device.tap("iv_bg");
        assertPlaying("202", "9001", 1);
        device.see("tv_ti_name", "白雪公主");
        device.back();
        // A second tap on the same promotion keeps the one-story queue.
        device.tap("iv_bg");
        assertPlaying("202", "9001", 1);
        device.back();
        device.scroll("rv_list", 24);
        device.tap("iv_bg");
        device.see("tv_ti_name", "中国神话");
        device.back();
        device.scroll("rv_list", 4);
        device.tap("advert_image");
        device.see("tv_title", "会员活动");
        assertEquals("https://h5.tales.example/vip", webUrl());
        device.back();
        // On the 儿歌 label, the promotion at index 8 opens a web page instead.
        device.tap("儿歌");
        device.scroll("rv_list", 8);
        device.tap("iv_bg");
        device.see("tv_title", "儿歌大赛");
        assertEquals("https://h5.tales.example/songs", webUrl());
    }

    @Test
    public void aFailedPromotionRequestClosesItsLoadingBox() {
        device.login();
        device.scroll("rv_list", 10);
        // The test expects the promotion request to get no reply after stop, and its 正在加载中... box
        // must not be left showing.
        device.stop();
        device.tap("iv_bg");
        assertFalse(device.shown("正在加载中..."));
    }
}
