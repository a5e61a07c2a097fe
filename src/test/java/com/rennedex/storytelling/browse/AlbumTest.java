/*
 * Opens album pages through the Browse helper and checks the story list, the details tab, playing
 * from a row or from the header, favouring, and an album id that does not exist. Most tests use
 * 经典儿歌, reached from the album ranking. One test feeds a list straight into the AlbumListFragment
 * to check that stories arriving later still show. Each test logs in with browse.home() first, and
 * tearDown stops the shared Device.
 */
package com.rennedex.storytelling.browse;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.os.Bundle;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rennedex.storytelling.Device;
import com.rennedex.storytelling.data.StoryItemBean;
import com.rennedex.storytelling.ui.album.AlbumDetailFragment;
import com.rennedex.storytelling.ui.album.AlbumListFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import me.yokeyword.fragmentation.SupportActivity;

/**
 * Jobs 23 and 28: an album's page with its stories and details, playing from it, and favouring it.
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumTest {
    private final Browse browse = new Browse();
    /**
     * This is the same Device that Browse drives, so taps here and in Browse act on one app.
     */
    private final Device device = browse.device;

    @After
    public void tearDown() {
        device.stop();
    }

    /** 经典儿歌: 两只老虎, 小兔子乖乖, 拔萝卜; opened from the album ranking. */
    private void openSongs() {
        device.tap("排行榜");
        device.tap("专辑榜");
        device.tap("经典儿歌");
    }

    @Test
    public void anAlbumShowsItsStoriesAndDetailsAndAStoryPlays() {
        browse.home();
        openSongs();
        device.find("儿歌");
        device.find("0-3岁");
        device.find("    故事（3）");
        // rows counts adapter items: four here, while 故事（3） names three stories.
        assertEquals(4, browse.rows("rv_list"));
        device.find("播放全部");
        device.tap("详情");
        device.find("朗朗上口的经典儿歌。");
        device.tap("    故事（3）");
        device.tap("小兔子乖乖");
        browse.assertPlaying("小兔子乖乖");
    }

    @Test
    public void rowsAndHeaderPlayTheirStoryWhenTheAlbumIsPlaying() {
        browse.home();
        openSongs();
        // Playing 两只老虎 first makes this album the one playing, so the next row tap and the 继续播放
        // header both refer to it.
        device.tap("两只老虎");
        device.back();
        device.tap("小兔子乖乖");
        browse.assertPlaying("小兔子乖乖");
        device.back();
        device.back();
        device.tap("经典儿歌");
        // The header names the story played last, 小兔子乖乖.
        device.tap("继续播放 小兔子乖乖");
        browse.assertPlaying("小兔子乖乖");
    }

    @Test
    public void aStoryOfAnotherAlbumPlaysFromThatAlbum() {
        browse.home();
        openSongs();
        device.tap("两只老虎");
        device.back();
        device.back();
        // After two back steps, 西游记 is another album's entry; its story must play from that album.
        device.tap("西游记");
        device.tap("大闹天宫");
        browse.assertPlaying("大闹天宫");
    }

    @Test
    public void storiesArrivingAfterTheListShowsFillIt() {
        browse.home();
        openSongs();
        // One story in the JSON shape the app reads, with id 216 and duration 120.
        List<StoryItemBean> later = new Gson().fromJson("[{\"id\":\"216\",\"name\":\"小星星\",\"duration\":\"120\"}]",
                new TypeToken<List<StoryItemBean>>() { }.getType());
        ((SupportActivity) device.activity()).findFragment(AlbumDetailFragment.class)
                .findChildFragment(AlbumListFragment.class).loadList(later, "");
        device.settle();
        // loadList replaces the list rather than adding to it: one story gives two rows, just as
        // three stories gave four.
        assertEquals(2, browse.rows("rv_list"));
        device.find("小星星");
    }

    @Test
    public void favouringTogglesAndTheAlbumShowsItWithoutAskingAgain() {
        browse.home();
        openSongs();
        device.tap("po_image");
        assertEquals("收藏成功！", device.toast());
        device.back();
        // The toast count is taken first, so the test can check that reopening the album adds no
        // toast.
        int toasts = device.toasts().size();
        device.tap("经典儿歌");
        assertEquals(toasts, device.toasts().size());
        device.tap("po_image");
        assertEquals("取消收藏成功！", device.toast());
    }

    @Test
    public void anAlbumThatIsGoneSaysSoAndCloses() {
        browse.home();
        Bundle args = new Bundle();
        // An album id with no album behind it. The page shows the toast 专辑不存在 and closes back to
        // the home screen, where tv1 shows.
        args.putString("albumId", "99");
        browse.start(AlbumDetailFragment.newInstance(args));
        assertEquals("专辑不存在", device.toast());
        assertFalse(browse.device.shown("tabs"));
        device.find("tv1");
    }
}
