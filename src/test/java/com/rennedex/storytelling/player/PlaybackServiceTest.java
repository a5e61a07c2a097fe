/*
 * Checks the story player service together with PlayManager, mostly with the sleep list's
 * five-story 晚安故事 queue started by PlayerScreenTest.playSleepLabel. The tests reach the service as
 * the system would: the notification's pending intents, onStartCommand with a command extra,
 * broadcasts for the headset, Bluetooth, shutdown and service commands, the telephony call state
 * and the audio focus listener. Time moves through the main looper's idleFor, or through a
 * TestScheduler put in place of Rx's computation scheduler, so story ends, progress ticks and
 * debounces run without real waiting. ShadowMediaPlayer is made to fail some audio sources to test
 * skipping. tearDown calls endProcess before stopping the device, so static player state does not
 * carry into the next test.
 */
package com.rennedex.storytelling.player;

import static com.rennedex.storytelling.player.PlayerScreenTest.endProcess;
import static com.rennedex.storytelling.player.PlayerScreenTest.playSleepLabel;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothHeadset;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.rennedex.storytelling.Device;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.utils.FormatUtil;
import com.rennedex.storytelling.utils.NavigationHelper;
import com.rennedex.storytelling.utils.SPUtils;
import com.rennedex.storytelling.utils.UrlUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

/**
 * The player service behind the screens: jobs 33-39, and the rules of play modes, the ends of
 * the queue and error counts, with the sleep list's "晚安故事" queue: 小红帽, 丑小鸭, 海的女儿,
 * 月亮船, 阿里巴巴.
 */
@RunWith(RobolectricTestRunner.class)
public class PlaybackServiceTest {
    /**
     * The tests look up both the notification and its pending intents with this id as the request
     * code, so it has to equal the id the service uses.
     */
    private static final int NOTIFICATION_ID = 0x1234;
    private final Device device = new Device();
    /**
     * Robolectric's application, used for broadcasts, system services and the shadow that records
     * started activities and sent broadcasts.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void tearDown() {
        // Clears the player's process-wide state first, in the same order as PlayerScreenTest's
        // tearDown.
        endProcess();
        device.stop();
    }

    @Test
    public void notificationShowsTheStoryAndItsButtonsControlPlayback() throws Exception {
        device.login();
        playSleepLabel(device, "晚安故事");
        assertEquals("小红帽", notificationTitle());

        // Two play/pause taps in a row check both directions of the toggle.
        tapNotification(StoryPlayerService.ACTION_PLAY_PAUSE);
        assertFalse(PlayManager.isPlaying());
        tapNotification(StoryPlayerService.ACTION_PLAY_PAUSE);
        assertTrue(PlayManager.isPlaying());
        // Next and then previous land back on 小红帽, the first story in the queue.
        tapNotification(StoryPlayerService.ACTION_NEXT);
        assertEquals("丑小鸭", notificationTitle());
        tapNotification(StoryPlayerService.ACTION_PREV);
        assertEquals("小红帽", notificationTitle());

        // FLAG_NO_CREATE returns only an existing PendingIntent, so if the service never made the
        // now-playing one, getActivity returns null and send throws. Otherwise the started
        // activity must be PlayerActivity.
        PendingIntent.getActivity(app, NOTIFICATION_ID, NavigationHelper.INSTANCE.getNowPlayingIntent(app), PendingIntent.FLAG_NO_CREATE).send();
        assertEquals("com.rennedex.storytelling.ui.player.PlayerActivity", shadowOf(app).getNextStartedActivity().getComponent().getClassName());

        // Close both pauses playback and removes the notification.
        tapNotification(StoryPlayerService.ACTION_CLOSE);
        assertFalse(PlayManager.isPlaying());
        assertNull(notifications().getNotification(NOTIFICATION_ID));
    }

    @Test
    public void theEndOfAStoryPlaysTheNextAndBadAddressesSkipOnceThenPause() {
        // Two audio addresses are made to throw an IOException when they are set as the data
        // source.
        ShadowMediaPlayer.addException(DataSource.toDataSource(UrlUtils.IMG_URL + "audio/206.mp3"), new IOException("404"));
        ShadowMediaPlayer.addException(DataSource.toDataSource(UrlUtils.IMG_URL + "audio/217.mp3"), new IOException("404"));
        device.login();
        playSleepLabel(device, "晚安故事");
        endOfStory();
        assertEquals("丑小鸭", PlayManager.getPlayingStory().getTitle());
        assertTrue(PlayManager.isPlaying());

        // After the end of 丑小鸭, play ends paused on 月亮船 with the address-error toast: one skip,
        // then a stop instead of a second skip.
        endOfStory();
        device.until(() -> "歌曲播放地址异常，请切换其他歌曲".equals(device.toast()));
        assertEquals("月亮船", PlayManager.getPlayingStory().getTitle());
        assertFalse(PlayManager.isPlaying());
    }

    @Test
    public void missingLocalFilesSkipTwiceThenPause() {
        device.login();
        // The four stories point at files under the app's files directory that this test never
        // writes.
        List<Story> files = new ArrayList<>();
        for (String name : new String[]{"a", "b", "c", "d"}) {
            Story story = new Story();
            story.setMid(name);
            story.setTitle(name);
            story.setUri(app.getFilesDir() + "/" + name + ".mp3");
            files.add(story);
        }
        // Starting at index 0, a and b are skipped and play stops paused on c, so missing local
        // files get two skips before the pause.
        PlayManager.play(0, files, "queue");
        device.settle();
        device.until(() -> "播放地址异常，自动切换下一首".equals(device.toast()));
        assertEquals("c", PlayManager.getPlayingStory().getTitle());
        assertFalse(PlayManager.isPlaying());
    }

    @Test
    public void headsetBluetoothCallsAndFocusLossPause() {
        device.login();
        playSleepLabel(device, "晚安故事");
        // The second label replaces the queue with 摇篮曲's stories before the interruptions are
        // tried.
        playSleepLabel(device, "摇篮曲");
        // Each interruption is followed by resume(), which restarts play from the mini player and
        // returns home, so each pause checked comes from that one event alone.
        app.sendBroadcast(new Intent(AudioManager.ACTION_AUDIO_BECOMING_NOISY));
        device.settle();
        assertFalse(PlayManager.isPlaying());

        resume();
        app.sendBroadcast(new Intent(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED));
        device.settle();
        assertFalse(PlayManager.isPlaying());

        resume();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
        device.settle();
        assertFalse(PlayManager.isPlaying());

        resume();
        // The listener is taken from the service's last focus request, so focus changes can be
        // delivered to it directly.
        AudioManager.OnAudioFocusChangeListener focus = shadowOf((AudioManager) app.getSystemService(Context.AUDIO_SERVICE)).getLastAudioFocusRequest().listener;
        // A transient loss pauses and the next gain resumes. A full loss pauses for good, so a
        // gain after it leaves play stopped.
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
        device.settle();
        assertFalse(PlayManager.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        device.settle();
        assertTrue(PlayManager.isPlaying());
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
        device.settle();
        focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
        device.settle();
        assertFalse(PlayManager.isPlaying());
    }

    @Test
    public void playTappedAgainRightAfterPauseKeepsPlaying() {
        device.login();
        playSleepLabel(device, "晚安故事");
        device.tap("fl_play");
        device.find("playPauseView").performClick();
        // Only what is due now runs (the tap's debounce ends), no time passes.
        shadowOf(Looper.getMainLooper()).idle();
        device.find("playPauseView").performClick();
        device.settle();
        // The position is taken after the second click, and one second of looper time must move it
        // on, so the player is really running and not only marked as playing.
        long at = PlayManager.getCurrentPosition();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(PlayManager.isPlaying() && PlayManager.getCurrentPosition() > at);
    }

    @Test
    public void aCallAfterTheServiceEndsIsIgnored() {
        device.launch();
        // The service is gone when the ringing call arrives; the check is that this step
        // completes.
        endProcess();
        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING);
    }

    @Test
    public void progressMovesTheBarAndIsSaved() {
        TestScheduler clock = new TestScheduler();
        // Every Rx computation scheduler becomes this TestScheduler, so the progress interval
        // ticks only on advanceTimeBy; endProcess resets the plugins afterwards.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> clock);
        device.login();
        playSleepLabel(device, "晚安故事");
        device.tap("fl_play");
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        device.settle();
        clock.advanceTimeBy(500, TimeUnit.MILLISECONDS);
        shadowOf(Looper.getMainLooper()).idle();
        long saved = SPUtils.getPosition();
        // The saved position must be above zero and within 1000 ms of the live one, and
        // tv_dur_start shows it formatted by FormatUtil.
        assertTrue(saved > 0 && Math.abs(PlayManager.getCurrentPosition() - saved) < 1000);
        assertEquals(FormatUtil.INSTANCE.formatTime(saved), device.text("tv_dur_start"));
        // Each test story lasts 180000 ms, shown as 03:00 and saved as the duration.
        device.see("tv_dur_end", "03:00");
        assertEquals(180_000, SPUtils.getDuration());
    }

    @Test
    public void eachStoryPlayedIsSubmittedToTheHistory() {
        device.login();
        playSleepLabel(device, "晚安故事");
        device.tap("fl_play");
        device.tap("下一首");
        // Type 0 of the history holds stories and type 1 holds albums, as the titles checked show.
        // The newer 丑小鸭 must be listed before 小红帽.
        device.until(() -> device.api("queryHistory/0/1/10", null).contains("丑小鸭"));
        String history = device.api("queryHistory/0/1/10", null);
        assertTrue(history, history.indexOf("丑小鸭") < history.indexOf("小红帽") && history.contains("小红帽"));
        String albums = device.api("queryHistory/1/1/10", null);
        assertTrue(albums, albums.contains("格林童话") && albums.contains("安徒生童话"));
    }

    @Test
    public void serviceCommandsByIntentAndBroadcast() {
        device.login();
        playSleepLabel(device, "晚安故事");
        StoryPlayerService service = StoryPlayerService.getInstance();
        // onStartCommand is called directly with a CMD_NAME extra; startIds 1 and 2 only need to
        // differ.
        service.onStartCommand(command(StoryPlayerService.SERVICE_CMD, StoryPlayerService.CMD_NEXT), 0, 1);
        device.settle();
        assertEquals("丑小鸭", PlayManager.getPlayingStory().getTitle());
        service.onStartCommand(command(StoryPlayerService.SERVICE_CMD, StoryPlayerService.CMD_TOGGLE_PAUSE), 0, 2);
        device.settle();
        assertFalse(PlayManager.isPlaying());
        // The same commands also arrive as ACTION_SERVICE broadcasts.
        app.sendBroadcast(command(StoryPlayerService.ACTION_SERVICE, StoryPlayerService.CMD_PLAY));
        device.settle();
        assertTrue(PlayManager.isPlaying());
        app.sendBroadcast(command(StoryPlayerService.ACTION_SERVICE, StoryPlayerService.CMD_PREVIOUS));
        device.settle();
        assertEquals("小红帽", PlayManager.getPlayingStory().getTitle());

        // A shutdown while playing keeps the notification; after a pause, a second shutdown
        // removes it.
        app.sendBroadcast(new Intent(StoryPlayerService.SHUTDOWN));
        device.settle();
        assertTrue(notifications().getNotification(NOTIFICATION_ID) != null);
        app.sendBroadcast(command(StoryPlayerService.ACTION_SERVICE, StoryPlayerService.CMD_PAUSE));
        app.sendBroadcast(new Intent(StoryPlayerService.SHUTDOWN));
        device.settle();
        assertNull(notifications().getNotification(NOTIFICATION_ID));
    }

    @Test
    public void stateBroadcastsCarryTheStoryAndThePlayState() {
        device.login();
        playSleepLabel(device, "晚安故事");
        // The last META_CHANGED carries the widget flag and, under "song", the story now playing.
        Intent meta = last(StoryPlayerService.META_CHANGED);
        assertTrue(meta.getBooleanExtra(StoryPlayerService.ACTION_IS_WIDGET, false));
        assertEquals("小红帽", ((Story) meta.getSerializableExtra("song")).getTitle());
        assertTrue(last(StoryPlayerService.ACTION_PLAY_PAUSE).getBooleanExtra("play_status", false));
        // Playing opens an audio effect session, and the pause below closes one.
        assertTrue(last(AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION) != null);

        device.tap("fl_play");
        device.tap("playPauseView");
        // The default here is true and false above, so a missing extra fails either check.
        assertFalse(last(StoryPlayerService.ACTION_PLAY_PAUSE).getBooleanExtra("play_status", true));
        assertTrue(last(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION) != null);
        assertTrue(PlayManager.isPause());
    }

    @Test
    public void nextAndPreviousWrapAtTheEndsOfTheQueue() {
        device.login();
        playSleepLabel(device, "晚安故事");
        device.tap("fl_play");
        // Previous from the first story wraps to the last, 阿里巴巴, and next from there wraps back to
        // 小红帽.
        device.tap("上一首");
        device.see("tv_ti_name", "阿里巴巴");
        device.tap("下一首");
        device.see("tv_ti_name", "小红帽");
    }

    @Test
    public void repeatOneReplaysAtTheEndAndShuffleStaysInTheQueue() {
        device.login();
        playSleepLabel(device, "晚安故事");
        device.tap("fl_play");
        // One tap switches to single repeat, as the mode-cycle test shows. The end of the story
        // replays 小红帽, yet 下一首 still moves on to 丑小鸭.
        device.tap("iv_order");
        endOfStory();
        assertEquals("小红帽", PlayManager.getPlayingStory().getTitle());
        assertTrue(PlayManager.isPlaying());
        device.tap("下一首");
        assertEquals("丑小鸭", PlayManager.getPlayingStory().getTitle());

        // A second tap selects shuffle: each of five next taps must stay within the queue's titles
        // and keep playing.
        device.tap("iv_order");
        List<String> titles = new ArrayList<>();
        for (Story story : PlayManager.getPlayList()) titles.add(story.getTitle());
        for (int i = 0; i < 5; i++) {
            device.tap("下一首");
            assertTrue(titles.contains(PlayManager.getPlayingStory().getTitle()));
            assertTrue(PlayManager.isPlaying());
        }
    }

    // ---- helpers ----
    /**
     * The clock runs on to the end of the playing story (three minutes each).
     */
    private void endOfStory() {
        // Idles the looper for what remains of the 180000 ms story; for example, at 40000 ms it
        // advances 140000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(180_000 - PlayManager.getCurrentPosition()));
        device.settle();
    }

    /**
     * Pauses and resumes through the mini player, from the home screen.
     */
    private void resume() {
        // The paused mini player must be showing its play icon; the tap on fl_play resumes play,
        // as asserted, and back returns home.
        assertTrue(device.shown("iv_play"));
        device.tap("fl_play");
        assertTrue(PlayManager.isPlaying());
        device.back();
    }

    private NotificationManager notificationManager() {
        return (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
    }

    private org.robolectric.shadows.ShadowNotificationManager notifications() {
        return shadowOf(notificationManager());
    }

    private String notificationTitle() {
        Notification notification = notifications().getNotification(NOTIFICATION_ID);
        // The notification's RemoteViews are inflated into a throwaway parent, so the story name
        // is read as the notification shows it.
        FrameLayout parent = new FrameLayout(app);
        return ((TextView) notification.contentView.apply(app, parent).findViewById(R.id.notificationSongName)).getText().toString();
    }

    /**
     * A tap on a button of the notification sends the broadcast that it holds.
     */
    private void tapNotification(String action) throws PendingIntent.CanceledException {
        // FLAG_NO_CREATE with the same request code and action matches the PendingIntent the
        // notification holds; if there is none, getBroadcast returns null and send throws.
        PendingIntent.getBroadcast(app, NOTIFICATION_ID, new Intent(action), PendingIntent.FLAG_NO_CREATE).send();
        device.settle();
    }

    private static Intent command(String action, String name) {
        return new Intent(action).putExtra(StoryPlayerService.CMD_NAME, name);
    }

    /**
     * Scans every broadcast the shadow recorded and keeps the last one with this action, or
     * returns null if none was sent.
     */
    private Intent last(String action) {
        Intent found = null;
        for (Intent intent : shadowOf(app).getBroadcastIntents()) {
            if (action.equals(intent.getAction())) found = intent;
        }
        return found;
    }
}
