/*
 * Tests the player screen and the home's mini player, with each queue started through
 * playSleepLabel from the home. Assertions compare what the screen shows with PlayManager's static
 * state, and some tests call the backend through device.api first, to post comments. The static
 * helpers endProcess and playSleepLabel are shared with PlaybackServiceTest. endProcess clears,
 * through reflection, the static fields the player keeps between tests, and tearDown runs it
 * before stopping the device. The timer test swaps Rx's computation scheduler for a TestScheduler,
 * so time moves only when advanced.
 */
package com.rennedex.storytelling.player;

import static com.rennedex.storytelling.Device.setStatic;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.SeekBar;

import androidx.recyclerview.widget.RecyclerView;

import com.rennedex.storytelling.Device;
import com.rennedex.storytelling.ui.main.MainActivity;
import com.rennedex.storytelling.ui.player.PlayerActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The now-playing screen and the mini player: jobs 11, 12, 24-27 and 29-32, from the home screen
 * with queues from the sleep list's labels.
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerScreenTest {
    private final Device device = new Device();

    @After
    public void tearDown() {
        endProcess();
        device.stop();
    }

    @Test
    public void miniPlayerResumesAPausedStoryAndOpensThePlayer() {
        device.login();
        playSleepLabel(device, "晚安故事");
        // Just after play all the mini player has no play icon, since the story is playing; the
        // icon shows after a pause on the player screen.
        assertFalse(device.shown("iv_play"));
        device.tap("fl_play");
        device.tap("playPauseView");
        device.back();
        assertTrue(device.activity() instanceof MainActivity);
        assertTrue(device.shown("iv_play"));

        // Tapping fl_play while paused both resumes play and opens the player, as the asserts that
        // follow check.
        device.tap("fl_play");
        assertTrue(device.activity() instanceof PlayerActivity);
        device.see("tv_ti_name", "小红帽");
        assertTrue(PlayManager.isPlaying());
    }

    @Test
    public void theLastSessionComesBackPausedAtStart() {
        device.login();
        playSleepLabel(device, "晚安故事");
        device.tap("fl_play");
        device.tap("下一首");
        device.back();

        // endProcess and then launch start the app from cold. After cd_dl the saved queue of five
        // comes back with 丑小鸭 current, paused.
        endProcess();
        device.launch();
        device.tap("cd_dl");
        assertTrue(device.activity() instanceof MainActivity);
        assertEquals("丑小鸭", PlayManager.getPlayingStory().getTitle());
        assertFalse(PlayManager.isPlaying());
        assertTrue(device.shown("iv_play"));
        assertEquals(5, PlayManager.getPlayList().size());
        // The source is prepared again and sought to the saved position.
        device.until(() -> PlayManager.getCurrentPosition() > 0);

        device.tap("fl_play");
        device.see("tv_ti_name", "丑小鸭");
        assertTrue(PlayManager.isPlaying());
    }

    @Test
    public void playerShowsTheStoryDetailAndItsAlbum() {
        device.login();
        playSleepLabel(device, "晚安故事");
        device.tap("fl_play");
        device.see("tv_ti_name", "小红帽");
        // A fresh story has no favourites and no comments, and its album 格林童话 holds one story.
        device.see("tv_good", "0");
        device.see("tv_common", "评论(0)");
        device.see("tv_album_name", "格林童话");
        device.see("tv_album_count", "1个故事");

        // cd_album opens the album page, recognised by ctl, and back returns to the same story.
        device.tap("cd_album");
        device.find("ctl");
        device.back();
        device.see("tv_ti_name", "小红帽");
        device.tap("iv_back");
        assertTrue(device.activity() instanceof MainActivity);
    }

    @Test
    public void commentsComeTenAPageAndTheNextPageOnASwipe() {
        device.login();
        for (int i = 1; i <= 11; i++) {
            // Eleven comments on file 201 are posted straight to the backend, and each reply must
            // carry status 0.
            String body = device.api("addComment", "{\"content\":\"第" + i + "条\",\"fileId\":\"201\",\"type\":\"0\"}");
            assertTrue(body, body.contains("\"status\":0"));
        }
        playSleepLabel(device, "晚安故事");
        device.tap("fl_play");
        device.see("tv_common", "评论(11)");
        RecyclerView comments = (RecyclerView) device.find("rv_list");
        // Only ten load at first, and 第11条 is among them, so the newest comes first. The swipe
        // loads the eleventh, 第1条, which is reached by scrolling to index 10.
        assertEquals(10, comments.getAdapter().getItemCount());
        device.find("第11条");

        device.swipe("rv_list");
        assertEquals(11, comments.getAdapter().getItemCount());
        comments.scrollToPosition(10);
        device.settle();
        device.find("第1条");
    }

    @Test
    public void aCommentIsPostedAndShownButABlankOneIsNotSent() {
        device.login();
        playSleepLabel(device, "晚安故事");
        device.tap("fl_play");
        device.tap("et_comment");
        // Three spaces count as blank: the count stays at zero and neither result toast appears.
        device.type("et_comment", "   ");
        device.tap("发送");
        device.see("tv_common", "评论(0)");
        assertFalse("评论成功！".equals(device.toast()) || "评论失败！".equals(device.toast()));

        device.tap("et_comment");
        device.type("et_comment", "真好听");
        device.tap("发送");
        device.until(() -> "评论成功！".equals(device.toast()));
        device.see("tv_common", "评论(1)");
        device.find("真好听");
    }

    @Test
    public void favouritingAStoryCountsUpAndBackDown() {
        device.login();
        playSleepLabel(device, "晚安故事");
        device.tap("fl_play");
        // po_image toggles the favourite. Going to the next story and back reloads this one, and
        // the count of 1 must survive the reload.
        device.tap("po_image");
        device.until(() -> "收藏成功！".equals(device.toast()));
        device.see("tv_good", "1");
        device.tap("下一首");
        device.tap("上一首");
        device.see("tv_good", "1");

        device.tap("po_image");
        device.until(() -> "取消收藏成功！".equals(device.toast()));
        device.see("tv_good", "0");
    }

    @Test
    public void theSleepTimerCountsDownAndPausesAtTheEnd() {
        TestScheduler clock = new TestScheduler();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        device.login();
        playSleepLabel(device, "晚安故事");
        device.tap("fl_play");
        device.tap("tv_timing");
        // The timer's minutes are typed into et_comment. With 0, the label is back at 定时播放 after
        // one tick.
        device.type("et_comment", "0");
        device.tap("确定");
        clock.advanceTimeBy(1, TimeUnit.SECONDS);
        device.settle();
        device.see("tv_timing", "定时播放");

        device.tap("tv_timing");
        // With one minute, the label shows 00:40 after 20 s while play goes on, then 00:00 after
        // 40 s more, and play is paused.
        device.type("et_comment", "1");
        device.tap("确定");
        clock.advanceTimeBy(20, TimeUnit.SECONDS);
        device.settle();
        device.see("tv_timing", "00:40");
        assertTrue(PlayManager.isPlaying());
        clock.advanceTimeBy(40, TimeUnit.SECONDS);
        device.settle();
        device.see("tv_timing", "00:00");
        assertFalse(PlayManager.isPlaying());
    }

    @Test
    public void transportControlsPauseSkipAndSeek() {
        device.login();
        playSleepLabel(device, "晚安故事");
        device.tap("fl_play");
        device.tap("下一首");
        device.see("tv_ti_name", "丑小鸭");
        assertTrue(PlayManager.isPlaying());
        device.tap("上一首");
        device.see("tv_ti_name", "小红帽");
        // The bar learns the new story's length from the first progress tick while it plays.
        device.until(() -> ((SeekBar) device.find("seek_bar")).getMax() > 0);

        // Paused first, so that the clock doesn't move the position on from where the seek put it.
        device.tap("playPauseView");
        assertFalse(PlayManager.isPlaying());
        // The seek goes to 90000 ms of the 180000 ms story, and the position must land within 5000
        // ms of it.
        device.seek("seek_bar", 90_000);
        assertTrue(Math.abs(PlayManager.getCurrentPosition() - 90_000) < 5_000);
        long paused = PlayManager.getCurrentPosition();
        device.settle();
        // settle must not move the position while paused.
        assertEquals(paused, PlayManager.getCurrentPosition());
        device.tap("playPauseView");
        assertTrue(PlayManager.isPlaying());
    }

    @Test
    public void thePlayModeCyclesOrderSingleShuffle() {
        device.login();
        playSleepLabel(device, "晚安故事");
        device.tap("fl_play");
        // The drawable id is read after each tap: order, single, shuffle, then order again. The
        // next tap in single mode checks that 下一首 still moves on.
        int order = device.image("iv_order");
        device.tap("iv_order");
        int single = device.image("iv_order");
        device.tap("下一首");
        device.see("tv_ti_name", "丑小鸭");
        device.tap("iv_order");
        int shuffle = device.image("iv_order");
        device.tap("iv_order");
        assertEquals(order, device.image("iv_order"));
        assertTrue(order != single && single != shuffle && shuffle != order);
        assertEquals(com.rennedex.storytelling.R.drawable.audio_ic_order, order);
        assertEquals(com.rennedex.storytelling.R.drawable.audio_ic_single, single);
        assertEquals(com.rennedex.storytelling.R.drawable.audio_ic_random, shuffle);
    }

    @Test
    public void theQueuePopupPlaysTheTappedStoryOfAnotherSource() {
        device.login();
        playSleepLabel(device, "晚安故事");
        playSleepLabel(device, "摇篮曲");
        device.tap("fl_play");
        // The later label wins: the player shows 小星星, and tapping 两只老虎 in the list plays it while
        // the queue of four stays.
        device.see("tv_ti_name", "小星星");
        device.tap("列表");
        device.tap("两只老虎");
        assertEquals(4, PlayManager.getPlayList().size());
        assertEquals("两只老虎", PlayManager.getPlayingStory().getTitle());
        device.back();
        device.see("tv_ti_name", "两只老虎");
    }

    // ---- helpers, also used by PlaybackServiceTest ----

    /**
     * What the end of the app's process does to the player: the service is destroyed, and the
     * static binding, event bus, progress listeners and Rx schedulers start afresh.
     */
    static void endProcess() {
        // A live service is destroyed before its static handles are cleared.
        if (StoryPlayerService.getInstance() != null) {
            StoryPlayerService.getInstance().onDestroy();
        }
        setStatic(PlayManager.class, "mConnection", null);
        setStatic(PlayManager.class, "mService", null);
        // Once defaultInstance is null, EventBus.getDefault builds a new bus, so subscribers from
        // the ended test are dropped.
        setStatic(EventBus.class, "defaultInstance", null);
        setStatic(StoryPlayerService.class, "instance", null);
        ((List<?>) getStatic(StoryPlayerService.class, "listenerList")).clear();
        // This also removes the TestScheduler handler that some tests install.
        RxJavaPlugins.reset();
    }

    private static Object getStatic(Class<?> type, String name) {
        try {
            // getDeclaredField finds only fields declared on the class itself; a missing field or
            // denied access is rethrown as IllegalStateException.
            Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * From the home screen: the sleep list, a label's queue, "play all", and back home.
     */
    static void playSleepLabel(Device device, String label) {
        // The two backs undo the two screens the taps opened, ending on the home screen with the
        // label's queue playing.
        device.tap("睡前故事");
        device.tap(label);
        device.tap("播放全部");
        device.back();
        device.back();
    }
}
