/*
 * Plays a queue of stories as an Android service that is both started and bound, keeping a
 * foreground media notification, a media session, app widgets and EventBus subscribers in step
 * with playback. Commands come in through onStartCommand, the registered broadcast receivers and
 * the bind stub, and end in play, pause, next, prev or playCurrentAndNext, which pick mPlayingPos
 * in mPlayQueue and give that story's URI to StoryPlayerEngine. Engine and audio-focus events
 * arrive on StoryPlayerHandler's work thread, which fades the volume and posts play, pause and
 * next back to the main thread. The queue, the position and the playing flag are shared across
 * these paths and saved through PlayQueueLoader and SPUtils so that reloadPlayQueue can restore
 * them. A 500 ms ticker sends progress to static listeners while a prepared story plays.
 */
package com.rennedex.storytelling.player;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothHeadset;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.audiofx.AudioEffect;
import android.os.Build;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.NotificationCompat;

import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.GlideApp;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.callback.JsonCallback;
import com.rennedex.storytelling.data.PlayHistoryLoader;
import com.rennedex.storytelling.data.PlayQueueLoader;
import com.rennedex.storytelling.event.MetaChangedEvent;
import com.rennedex.storytelling.event.PlaylistEvent;
import com.rennedex.storytelling.event.StatusChangedEvent;
import com.rennedex.storytelling.event.TimerEvent;
import com.rennedex.storytelling.player.playback.PlayProgressListener;
import com.rennedex.storytelling.player.playqueue.PlayQueueManager;
import com.rennedex.storytelling.ui.player.PlayerActivity;
import com.rennedex.storytelling.utils.FileUtils;
import com.rennedex.storytelling.utils.NavigationHelper;
import com.rennedex.storytelling.utils.NetworkUtils;
import com.rennedex.storytelling.utils.SPUtils;
import com.rennedex.storytelling.utils.SystemUtils;
import com.rennedex.storytelling.utils.UrlUtils;
import com.rennedex.storytelling.widget.player.StandardWidget;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.orhanobut.logger.Logger;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

public class StoryPlayerService extends Service {
    private static final String TAG = "StoryPlayerService";
    /**
     * Turns on the debug logging in pause and in the headset-plug receiver.
     */
    private static final boolean DEBUG = true;
    public static final String SERVICE_CMD = "cmd_service";
    /**
     * Broadcasts and start intents with this action carry a command name in the CMD_NAME extra,
     * which handleCommandIntent matches against the CMD_ constants.
     */
    public static final String ACTION_SERVICE = "com.rennedex.story_telling.service";//总指令广播
    public static final String SHUTDOWN = "com.rennedex.story_telling.shutdown";
    public static final String PLAY_QUEUE_CHANGE = "com.rennedex.story_telling.play_queue_change";
    public static final String PLAY_QUEUE_CLEAR = "com.rennedex.story_telling.play_queue_clear";
    public static final String PLAY_STATE_CHANGED = "com.rennedex.story_telling.play_state";//播放状态改变的监听
    public static final String PLAY_STATE_LOADING_CHANGED = "com.rennedex.story_telling.play_state_loading";
    public static final String META_CHANGED = "com.rennedex.story_telling.metachanged";//歌曲信息改变的监听
    public static final String REFRESH = "com.rennedex.story_telling.refresh";
    public static final String DURATION_CHANGED = "com.rennedex.story_telling.duration";
    public static final String SCHEDULE_CHANGED = "com.rennedex.story_telling.schedule";
    public static final String TRACK_ERROR = "com.rennedex.story_telling.error";
    /**
     * Extra key that holds the command for SERVICE_CMD and ACTION_SERVICE intents.
     */
    public static final String CMD_NAME = "name";
    public static final String CMD_PAUSE = "pause";
    public static final String CMD_PLAY = "play";
    public static final String CMD_TOGGLE_PAUSE = "toggle_pause";
    public static final String CMD_STOP = "stop";
    public static final String CMD_NEXT = "next";
    public static final String CMD_PREVIOUS = "previous";
    public static final String CMD_FORWARD = "forward";
    public static final String CMD_REWIND = "reward";
    public static final String FROM_MEDIA_BUTTON = "media";//媒体按键广播
    public static final String UNLOCK_DESKTOP_LYRIC = "unlock_lyric";
    /**
     * 单例对象
     */
    private static StoryPlayerService instance = null;

    /**
     * 通知栏当前播放跳转
     */
    public static final String ACTION_CLOSE = "com.rennedex.story_telling.notify.close";
    public static final String ACTION_LYRIC = "com.rennedex.story_telling.notify.lyric";
    public static final String ACTION_NEXT = "com.rennedex.story_telling.notify.next";
    public static final String ACTION_PREV = "com.rennedex.story_telling.notify.prev";
    /**
     * Notification play/pause button action, also sent by updateWidget as the play-state
     * broadcast, with ACTION_IS_WIDGET set so that ServiceReceiver does not treat it as a command.
     */
    public static final String ACTION_PLAY_PAUSE = "com.rennedex.story_telling.notify.play_state";//通知栏播放状态改变广播

    /**
     * Message codes for StoryPlayerHandler; the engine and AudioAndFocusManager are given
     * mHandler, so the handler's switch is where each code takes effect.
     */
    public static final int TRACK_PLAY_ENDED = 4;
    public static final int TRACK_PLAY_ERROR = 5;
    public static final int AUDIO_FOCUS_CHANGE = 12;
    public static final int VOLUME_FADE_DOWN = 13;
    public static final int VOLUME_FADE_UP = 14;

    public static final int PLAYER_PREPARED = 8;

    public static final int TRACK_WENT_TO_NEXT = 2;
    public static final int RELEASE_WAKELOCK = 3;
    public static final int PREPARE_ASYNC_UPDATE = 7;

    /**
     * Static, so registrations outlive any one service instance; each listener stays until
     * removeProgressListener is called with the same object.
     */
    private static List<PlayProgressListener> listenerList = new ArrayList<>();
    /**
     * 播放进度监听
     */
    private Disposable disposable = Observable.interval(500, TimeUnit.MILLISECONDS)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(aLong -> {
                // The subscription is made at field initialisation, so ticks start when the
                // service object is built and run on the main thread every 500 ms; ticks while
                // paused or still preparing are skipped, so listeners hear nothing then.
                if (this.isStoryPlaying && isPrepared()) {
                    for (int i = 0; i < listenerList.size(); i++) {
                        listenerList.get(i).onProgressUpdate(getCurrentPosition(), getDuration());
                        saveProgress();
                    }
                }
            });

    /**
     * Sleep-timer subscription; disposeTime replaces it and closeDisposeTime or onDestroy disposes
     * it.
     */
    private Disposable timeDisposable;//定时关闭

    /**
     * 获取单例
     */
    public static StoryPlayerService getInstance() {
        // Null until the first onCreate sets it; callers must check before use.
        return instance;
    }

    public static void addProgressListener(PlayProgressListener listener) {
        listenerList.add(listener);
    }

    public static void removeProgressListener(PlayProgressListener listener) {
        listenerList.remove(listener);
    }

    /**
     * Serves both as the notification id and as the request code of every notification
     * PendingIntent.
     */
    private final int NOTIFICATION_ID = 0x1234;

    private long mNotificationPostTime = 0;

    /**
     * Consecutive playback failures, counted by checkPlayErrorTimes and TRACK_PLAY_ERROR and reset
     * to 0 when a story is prepared.
     */
    private int playErrorTimes = 0;
    private int MAX_ERROR_TIMES = 1;

    @Override
    public void onCreate() {
        super.onCreate();
        // The order matters: initConfig creates mHandler and mediaSessionManager, initNotify reads
        // mediaSessionManager's session for the media style, and initMediaPlayer hands mHandler to
        // the engine, so neither may move above initConfig.
        instance = this;
        initReceiver();
        initConfig();
        initTelephony();
        initNotify();
        initMediaPlayer();
    }

    /**
     * 初始化通知栏
     */
    private RemoteViews bigNotRemoteView;
    /**
     * Collapsed and expanded notification layouts; updateNotification writes title, cover and play
     * icon into both before rebuilding the notification.
     */
    private RemoteViews notRemoteView;

    /**
     * The work thread must be started before its Looper is taken for StoryPlayerHandler, otherwise
     * getLooper would block or return null. The wake lock is only created here; RELEASE_WAKELOCK
     * and onDestroy release it when held.
     */
    private void initConfig() {
        mMainHandler = new Handler(Looper.getMainLooper());
        PlayQueueManager.INSTANCE.getPlayModeId();
        mWorkThread = new HandlerThread("StoryPlayerThread");
        mWorkThread.start();
        mHandler = new StoryPlayerHandler(this, mWorkThread.getLooper());
        powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
        mWakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, "PlayerWakelockTag");
        // mBindStub is a field initialised with the object, so it is already set when the media
        // session manager is built.
        mediaSessionManager = new MediaSessionManager(mBindStub, this, mMainHandler);
        audioAndFocusManager = new AudioAndFocusManager(this, mHandler);

    }

    /**
     * 播放线程
     */
    private HandlerThread mWorkThread;
    /**
     * Runs on mWorkThread's looper; posts that must touch playback state go through mMainHandler
     * instead.
     */
    private StoryPlayerHandler mHandler;
    private Handler mMainHandler;
    private PowerManager powerManager;

    public static final String ACTION_IS_WIDGET = "ACTION_IS_WIDGET";

    /**
     * Toggled by each ACTION_LYRIC broadcast while the float-window check passes.
     */
    private boolean showLyric;

    /**
     * 停止播放并关闭服务
     */
    private void releaseServiceUiAndStop() {
        // A pending TRACK_PLAY_ENDED means the next story is about to start, so the service stays
        // up while it waits. stopSelf with the last start id only stops if no newer start request
        // has arrived, and it is skipped while a client is bound or started.
        if (isPlaying()
                || mHandler.hasMessages(TRACK_PLAY_ENDED)) {
            return;
        }

        Logger.d("Nothing is playing anymore, releasing notification");
        cancelNotification();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mediaSessionManager.release();
        }

        if (!mServiceInUse) {
            stopSelf(mServiceStartId);
        }
    }

    /**
     * Unlike setPlayQueue, this adopts the caller's list object as the queue after saving it, so
     * later changes to either side show in both.
     */
    public void setPlayList(List<Story> finalListInfos) {
        mPlayQueue.clear();
        mHistoryPos.clear();
        PlayQueueLoader.INSTANCE.updateQueue(finalListInfos);
        mPlayQueue = finalListInfos;
        notifyChange(PLAY_QUEUE_CHANGE);
    }

    /**
     * 加载上次退出的播放列表
     */
    public void reloadPlayQueue() {
        // A saved position outside the restored queue leaves mPlayingStory as it was and only
        // reports the new queue. Otherwise seekTo with isInitialization set loads the story if the
        // engine has no source yet and leaves it paused at the saved offset, ready to resume.
        mPlayQueue.clear();
        mHistoryPos.clear();
        mPlayQueue = PlayQueueLoader.INSTANCE.getPlayQueue();
        mPlayingPos = SPUtils.getPlayPosition();
        if (mPlayingPos >= 0 && mPlayingPos < mPlayQueue.size()) {
            mPlayingStory = mPlayQueue.get(mPlayingPos);
            seekTo(SPUtils.getPosition(), true);
            updateNotification(true);
            notifyChange(META_CHANGED);
        }

        notifyChange(PLAY_QUEUE_CHANGE);
    }

    /**
     * 初始化电话监听
     */
    private void initTelephony() {
        // Calls that ring or go off-hook pause playback through ServicePhoneStateListener;
        // onDestroy unregisters it with LISTEN_NONE.
        TelephonyManager telephonyManager = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        phoneStateListener = new ServicePhoneStateListener();
        telephonyManager.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
    }

    private ServicePhoneStateListener phoneStateListener;

    private StoryPlayerEngine mPlayer = null;
    /**
     * Kept equal to mPlayQueue.get(mPlayingPos) by playCurrentAndNext; null after clearQueue.
     */
    public Story mPlayingStory = null; // 当前在播歌曲信息
    private List<Story> mPlayQueue = new ArrayList<>(); // 当前播放列表
    /**
     * Appended once per story started and cleared whenever the queue is replaced or cleared.
     */
    private List<Integer> mHistoryPos = new ArrayList<>(); // 记录播放历史的播放位置

    /**
     * -1 means no story selected; getPlayPosition reports it as 0.
     */
    private int mPlayingPos = -1; // 当前播放索引位置
    private int mNextPlayPos = -1; // 下一曲歌曲索引
    /**
     * Id of the list the queue came from; play(list, position, playlistId) compares against it to
     * decide whether to replace the queue.
     */
    private String mPlaylistId = "queue";

    /**
     * 初始化播放器
     */
    private void initMediaPlayer() {
        // The engine reports to mHandler, so its callbacks are handled on the work thread. Only
        // the queue is loaded here; the position and offset are restored by reloadPlayQueue.
        mPlayer = new StoryPlayerEngine(this);
        mPlayer.setHandler(mHandler);
        mPlayQueue = PlayQueueLoader.INSTANCE.getPlayQueue();
    }

    IntentFilter intentFilter;
    ServiceReceiver mServiceReceiver;
    HeadsetReceiver mHeadsetReceiver;
    StandardWidget mStandardWidget;
    HeadsetPlugInReceiver mHeadsetPlugInReceiver;
    /**
     * 初始化广播
     */
    private void initReceiver() {
        // One filter object is shared by all four receivers. The HeadsetReceiver and
        // HeadsetPlugInReceiver constructors add their own actions to it, so they must run before
        // the registerReceiver calls, and every receiver then hears every action in the filter.
        intentFilter = new IntentFilter(ACTION_SERVICE);
        mServiceReceiver = new ServiceReceiver();
        mHeadsetReceiver = new HeadsetReceiver();
        mStandardWidget = new StandardWidget();
        mHeadsetPlugInReceiver = new HeadsetPlugInReceiver();
        intentFilter.addAction(ACTION_NEXT);
        intentFilter.addAction(ACTION_PREV);
        intentFilter.addAction(META_CHANGED);
        intentFilter.addAction(SHUTDOWN);
        intentFilter.addAction(ACTION_PLAY_PAUSE);
        intentFilter.addAction(ACTION_CLOSE);

        registerReceiver(mServiceReceiver, intentFilter);
        registerReceiver(mHeadsetReceiver, intentFilter);
        registerReceiver(mHeadsetPlugInReceiver, intentFilter);
        registerReceiver(mStandardWidget, intentFilter);
    }

    /**
     * 服务ID
     */
    private int mServiceStartId = -1;
    /**
     * 唤醒锁
     */
    public PowerManager.WakeLock mWakeLock;
    /**
     * Set by every onStartCommand and cleared by SHUTDOWN or onUnbind; releaseServiceUiAndStop
     * only calls stopSelf while it is false.
     */
    boolean mServiceInUse = false;


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // START_NOT_STICKY means the system does not recreate the service after killing it, so the
        // saved queue is only restored through reloadPlayQueue.
        mServiceStartId = startId;
        mServiceInUse = true;
        if (intent != null) {
            String action = intent.getAction();
            if (SHUTDOWN.equals(action)) {
                mServiceInUse = false;
                releaseServiceUiAndStop();
                return Service.START_NOT_STICKY;
            }
            handleCommandIntent(intent);
        }

        return Service.START_NOT_STICKY;
    }

    /**
     * Returned to every binder client, which drives the service through it.
     */
    private IStoryServiceStub mBindStub = new IStoryServiceStub(this);

    /**
     * 绑定服务
     */
    @Override
    public IBinder onBind(Intent intent) {
        return mBindStub; // 只返回Stub对象
    }

    /**
     * Only assigns the position; loading is left to playCurrentAndNext.
     */
    private void setAndRecordPlayPos(int nextPos) {
        mPlayingPos = nextPos;
    }

    private boolean isRunningForeground = false;
    /**
     * isPlaying reads this flag; only play() on resume and the PLAYER_PREPARED handler set it
     * true, the latter to the engine's own state.
     */
    private boolean isStoryPlaying = false;

    /**
     * 播放下一首
     */
    public void next(Boolean isAutoNext) {
        // isAutoNext is true for track-end and error skips and false for user skips, which
        // PlayQueueManager can treat differently, for instance in single-loop mode. stop(false)
        // halts the engine but keeps the notification up during the switch.
        synchronized (this) {
            setAndRecordPlayPos(PlayQueueManager.INSTANCE.getNextPosition(isAutoNext, mPlayQueue.size(), mPlayingPos));
            stop(false);
            playCurrentAndNext();
        }
    }

    /**
     * 播放上一首
     */
    public void prev() {
        // The previous position comes from PlayQueueManager, then the same stop-and-load path as
        // next runs.
        synchronized (this) {
            setAndRecordPlayPos(PlayQueueManager.INSTANCE.getPreviousPosition(mPlayQueue.size(), mPlayingPos));
            stop(false);
            playCurrentAndNext();
        }
    }

    /**
     * 播放当前索引位置的歌曲
     */
    private void playCurrentAndNext() {
        // An out-of-range position returns with nothing changed, which covers an empty queue where
        // the position is -1.
        synchronized (this) {
            if (mPlayingPos >= mPlayQueue.size() || mPlayingPos < 0) {
                return;
            }
            mPlayingStory = mPlayQueue.get(mPlayingPos);
            // Cancels a pending delayed pause so a pause issued just before this switch cannot
            // silence the new story.
            mMainHandler.removeCallbacks(mPauseTask);
            notifyChange(META_CHANGED);
            updateNotification(true);
            // The story is marked not playing until the engine reports PLAYER_PREPARED, so
            // listeners and the notification show a stopped state while it loads.
            isStoryPlaying = false;
            notifyChange(PLAY_STATE_CHANGED);
            updateNotification(false);
            // The warning only shows when there is no network and the story is not a plain local
            // file; for example a story of type "local" with a path URI plays offline without a
            // toast, while a streamed one still tries to load after the toast.
            if ((mPlayingStory.getUri() == null ||
                    !Objects.equals(mPlayingStory.getType(), "local") ||
                    mPlayingStory.getUri().equals("") ||
                    mPlayingStory.getUri().equals("null")) &&
                    !NetworkUtils.isNetworkAvailable(StoryPlayerService.this)) {
                ToastUtils.showLong("网络不可用，请检查网络连接");
            }
            // Reports the play to the server and records history and position before loading, so
            // these happen even if loading later fails.
            updatePlayCount();
            saveHistory();//每播放一首记录一次播放列表
            mHistoryPos.add(mPlayingPos);
            if (mPlayingStory.getUri() != null) {
                // A URI starting with http or naming an existing file is loaded; anything else
                // counts as an error and may skip to the next story through checkPlayErrorTimes,
                // which re-enters this synchronized method on the same thread.
                if (mPlayingStory.getUri().startsWith("http") || FileUtils.exists(mPlayingStory.getUri())) {
                    mPlayer.setDataSource(mPlayingStory.getUri());
                } else {
                    checkPlayErrorTimes();
                }
            }
            mediaSessionManager.updateMetaData(mPlayingStory);
            audioAndFocusManager.requestAudioFocus();

            // Opens an effect control session for this audio session id so equaliser apps can
            // attach; the matching close is sent by the pause task and onDestroy.
            Intent audioEffectsIntent = new Intent(
                    AudioEffect.ACTION_OPEN_AUDIO_EFFECT_CONTROL_SESSION);
            audioEffectsIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
            audioEffectsIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
            sendBroadcast(audioEffectsIntent);
            // When the engine already has a source, a running fade-down is cancelled and the
            // volume ramps back up.
            if (mPlayer.isInitialized()) {
                mHandler.removeMessages(VOLUME_FADE_DOWN);
                mHandler.sendEmptyMessage(VOLUME_FADE_UP);
            }
        }
    }


    /**
     * Sends a fire-and-forget GET whose response is ignored; an empty album id becomes -1, so
     * album "" and story "42" give URL_SUBMIT_RECORD + "/-1/42".
     */
    private void updatePlayCount() {
        String storyId = mPlayingStory.getMid();
        String albumId = mPlayingStory.getAlbumId();
        OkGo.<String>get(UrlUtils.URL_SUBMIT_RECORD + "/" + (TextUtils.isEmpty(albumId) ? "-1" : albumId) + "/" + storyId)
                .execute(new JsonCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                    }
                });
    }


    private void checkPlayErrorTimes() {
        // With MAX_ERROR_TIMES = 1, a missing file skips ahead while the counter is 0 or 1 (it
        // becomes 1, then 2). The third miss in a row pauses. A prepared story resets the counter
        // to 0.
        if (playErrorTimes > MAX_ERROR_TIMES) {
            pause();
        } else {
            playErrorTimes++;
            ToastUtils.showLong("播放地址异常，自动切换下一首");
            next(false);
        }
    }

    /**
     * 定时关闭
     *
     * @param timer 定时秒数
     */
    public void disposeTime(long timer) {
        // Any running timer is cancelled first, so only one countdown is active.
        if (timeDisposable != null) {
            timeDisposable.dispose();
        }
        // intervalRange emits the values 0 to timer-1, the first at once and then one per second,
        // so a timer of 3 posts ticks 0, 1 and 2 over two seconds, then the completion event. A
        // timer of 0 completes at once and a negative one throws. These events are all that this
        // method sends.
        timeDisposable = Flowable
                .intervalRange(0, timer, 0, 1, TimeUnit.SECONDS) /* 每秒发送一次 Rx事件流 ,发送timer次，并延迟0执行，启动时间：time s */
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnNext(number -> EventBus.getDefault().post(new TimerEvent(timer, number, true, false)))
                .doOnComplete(() -> EventBus.getDefault().post(new TimerEvent(0, 0, true, true)))
                .subscribe();
    }

    /**
     * Posts the cancelled event even when no timer is running, so listeners can reset their
     * display.
     */
    public void closeDisposeTime() {
        EventBus.getDefault().post(new TimerEvent(0, 0, false, false));
        if (timeDisposable != null) {
            timeDisposable.dispose();
        }
    }

    /**
     * 停止播放
     *
     * @param goToIdle 是否回到空闲状态
     */
    public void stop(boolean goToIdle) {
        // goToIdle true also drops the notification and foreground state and clears the playing
        // flag; false, as used between stories, leaves both.
        if (mPlayer != null && mPlayer.isInitialized()) {
            mPlayer.stop();
        }
        if (goToIdle) {
            cancelNotification();
        }
        if (goToIdle) {
            isStoryPlaying = false;
        }
    }

    /**
     * 播放列表索引
     */
    private int getNextPosition(Boolean isAutoNext) {
        // Single-loop mode (1) repeats the current story on automatic advance, random mode (2)
        // picks any index, and other modes step forward and wrap, so with 5 stories position 4
        // gives 0. A single-story queue gives 0 and an empty or null queue gives -1.
        int playModeId = PlayQueueManager.INSTANCE.getPlayModeId();
        if (mPlayQueue != null && !mPlayQueue.isEmpty()) {
            if (mPlayQueue.size() == 1) {
                return 0;
            }
            if (playModeId == 1 && isAutoNext) {
                if (mPlayingPos < 0) {
                    return 0;
                }
                return mPlayingPos;// 单曲循环时，如果是自动播放下一首则获取当前播放歌曲的索引
            } else if (playModeId == 2) {
                return new Random().nextInt(mPlayQueue.size());
            } else {
                if (mPlayingPos == mPlayQueue.size() - 1) {
                    return 0;
                } else if (mPlayingPos < mPlayQueue.size() - 1) {
                    return mPlayingPos + 1;
                }

                return mPlayingPos;
            }
        }
        return -1;
    }

    /**
     * Outside random mode this steps backward and wraps, so position 0 in a queue of 5 gives 4;
     * single-loop mode keeps the current position, or 0 when none is set.
     */
    private int getPreviousPosition() {
        int playModeId = PlayQueueManager.INSTANCE.getPlayModeId();
        if (mPlayQueue != null && !mPlayQueue.isEmpty()) {
            if (mPlayQueue.size() == 1) {
                return 0;
            }

            if (playModeId == 1) {
                if (mPlayingPos < 0) {
                    return 0;
                }
            } else if (playModeId == 2) {
                mPlayingPos = new Random().nextInt(mPlayQueue.size());
                return new Random().nextInt(mPlayQueue.size());
            } else {
                if (mPlayingPos == 0) {
                    return mPlayQueue.size() - 1;
                } else if (mPlayingPos > 0) {
                    return mPlayingPos - 1;
                }
            }

            return mPlayingPos;
        }
        return -1;
    }

    /**
     * 从头开始播放
     *
     * @param pos 播放索引
     */
    public void playStory(int pos) {
        // 索引位置超出播放队列
        if (pos >= mPlayQueue.size() || pos == -1) { // play next
            // An index past the end, as after removing the last story, or -1 lets PlayQueueManager
            // choose as for an automatic advance; a result of -1 means nothing can play.
            mPlayingPos = PlayQueueManager.INSTANCE.getNextPosition(true, mPlayQueue.size(), pos);
        } else {
            mPlayingPos = pos;
        }
        if (mPlayingPos == -1) {
            return;
        }

        playCurrentAndNext(); // start associate operations
    }

    /**
     * Resuming sets the playing flag at once, unlike a fresh load, which waits for
     * PLAYER_PREPARED; without a loaded source it falls back to loading the current position.
     */
    public void play() {
        if (mPlayer.isInitialized()) { // resume playback if paused
            mMainHandler.removeCallbacks(mPauseTask);
            mPlayer.start();
            isStoryPlaying = true;
            notifyChange(PLAY_STATE_CHANGED);
            audioAndFocusManager.requestAudioFocus();

            mHandler.removeMessages(VOLUME_FADE_DOWN);
            mHandler.sendEmptyMessage(VOLUME_FADE_UP);
            updateNotification(false);
        } else {
            playCurrentAndNext();
        }
    }

    /**
     * Locked so the engine is not read while a synchronized play or skip path is changing it.
     */
    public int getAudioSessionId() {
        synchronized (this) {
            return mPlayer.getAudioSessionId();
        }
    }

    /**
     * 设置循环模式
     *
     * @param loopMode 循环模式
     */
    public void setLoopMode(int loopMode) {
        // The mode is stored by PlayQueueManager and read there by the next and previous position
        // lookups.
        PlayQueueManager.INSTANCE.updatePlayMode(loopMode);
    }

    /**
     * 播放选中的歌曲,并替换掉当前播放的歌曲
     *
     * @param item 选中的歌曲
     */
    public void play(Story item) {
        // The new story goes in at the current index, pushing the current one right, so
        // playCurrentAndNext then plays it: [A, B, C] at position 1 becomes [A, X, B, C], still at
        // 1, playing X. With no position or an empty queue it is appended and becomes the current
        // story.
        if (item == null)
            return;
        if (mPlayingPos == -1 || mPlayQueue.size() == 0) {
            mPlayQueue.add(item);
            mPlayingPos = mPlayQueue.size() - 1;
        } else {
            if (mPlayingPos < mPlayQueue.size()) {
                mPlayQueue.add(mPlayingPos, item);
            } else {
                mPlayQueue.add(mPlayQueue.size(), item);
            }

        }
        notifyChange(PLAY_QUEUE_CHANGE);
        mPlayingStory = item;
        playCurrentAndNext();
    }

    /**
     * 插入选中的歌曲在正在播放的下一首
     *
     * @param item 选中的歌曲
     */
    public void nextPlay(Story item) {
        // Inserts after the current story without playing it; with position -1 it goes to the
        // front, and an empty queue plays it at once.
        if (mPlayQueue.size() == 0) {
            play(item);
            return;
        }
        if (mPlayingPos < mPlayQueue.size()) {
            mPlayQueue.add(mPlayingPos + 1, item);
            notifyChange(PLAY_QUEUE_CHANGE);
        }
    }

    /**
     * 播放传入的整个播放列表，根据是否播放相同的列表，决策是否更换
     *
     * @param list       播放列表
     * @param position   播放索引
     * @param playlistId 播放列表ID
     */
    public void play(List<Story> list, int position, String playlistId) {
        // Selecting the story that is already current in the same list does nothing, not even
        // resuming. The queue is replaced only when the list id differs or the sizes differ, so
        // the same id and size keep the existing queue and position then indexes it.
        if (list.size() <= position)
            return;
        if (mPlaylistId.equals(playlistId) && mPlayingStory != null && mPlayingStory.getMid().equals(list.get(position).getMid())) {
            return;
        }
        if (!mPlaylistId.equals(playlistId) || (mPlayQueue.size() == 0 || mPlayQueue.size() != list.size())) {
            setPlayQueue(list);
            mPlaylistId = playlistId;
        }
        mPlayingPos = position;
        playCurrentAndNext();
    }

    /**
     * 播放或者暂停
     */
    public void playPause() {
        // Three cases: pause when playing, resume when a source is loaded, otherwise load the
        // current position.
        if (mPlayer == null)
            return;
        if (isPlaying()) {
            pause();
        } else if (mPlayer.isInitialized()) {
            play();
        } else {
            playCurrentAndNext();
        }
    }

    /**
     * Set when focus is lost for a short time while playing, so regaining focus resumes. The user
     * pause commands clear it so that regained focus cannot restart a story the user paused.
     */
    private boolean mPausedByTransientLossOfFocus = false;
    private Runnable mPauseTask;

    /**
     * 暂停
     */
    public void pause() {
        // Every call starts a fade-down, even when nothing is playing.
        if (DEBUG)
            Logger.d("Pausing playback");
        synchronized (this) {
            mHandler.removeMessages(VOLUME_FADE_UP);
            mHandler.sendEmptyMessage(VOLUME_FADE_DOWN);
            // The flag is cleared at once, but the player keeps running until the delayed pause
            // runs. For those 200 ms isPlaying() is false while audio is still audible.
            if (isPlaying()) {
                isStoryPlaying = false;
                notifyChange(PLAY_STATE_CHANGED);
                updateNotification(false);
                // Kept in a field so play and playCurrentAndNext can cancel it while it waits.
                mPauseTask = new Runnable() {
                    public void run() {
                        Intent audioEffectsIntent = new Intent(
                                AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
                        audioEffectsIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION,
                                getAudioSessionId());
                        audioEffectsIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME,
                                getPackageName());
                        sendBroadcast(audioEffectsIntent);
                        mPlayer.pause();
                    }
                };
                // The fade started above goes from 1.0 down to 0.2 in steps of 0.05 every 10 ms,
                // which is 16 steps or about 160 ms. Waiting 200 ms lets the fade finish before
                // the player is actually paused, unless playback starts again first.
                mMainHandler.postDelayed(mPauseTask, 200);// time这个时间再执行
            } else {
                // Not yet marked playing, as while preparing: the engine pauses, or stays paused
                // once prepared.
                mPlayer.pause();
            }
        }
    }

    /**
     * 是否正在播放
     */
    public boolean isPlaying() {
        // Reflects the service flag rather than the engine, which can differ for the 200 ms of a
        // delayed pause and while a story is preparing.
        return isStoryPlaying;
    }

    /**
     * With a loaded source this is a plain seek. With isInitialization set and no source, it loads
     * the current story, fades down and after 100 ms seeks and pauses. new Handler() binds to the
     * calling thread's Looper, so that path must be called from a thread that has one.
     */
    public void seekTo(long pos, boolean isInitialization) {
        if (mPlayer != null && mPlayer.isInitialized() && mPlayingStory != null) {
            mPlayer.seek(pos);
        } else {
            if (isInitialization && mPlayer != null && mPlayingStory != null) {
                mPlayer.setDataSource(mPlayingStory.getUri());
                mHandler.removeMessages(VOLUME_FADE_UP);
                mHandler.sendEmptyMessage(VOLUME_FADE_DOWN);
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        mPlayer.seek(pos);
                        pause();
                    }
                }, 100);
            }
        }
    }

    /**
     * Returning true makes the system call onRebind on later binds. Only the current story and
     * offset are saved here, not the whole queue.
     */
    @Override
    public boolean onUnbind(Intent intent) {
        mServiceInUse = false;
        savePlayQueue(false);
        releaseServiceUiAndStop();
        return true;
    }

    /**
     * 存储当前歌曲信息
     *
     * @param full 是否同时保存整个播放列表
     */
    private void savePlayQueue(boolean full) {
        // Save the play queue
        if (full) {
            // Only the full save writes the queue; the story id, index and offset are saved only
            // while a story is current.
            PlayQueueLoader.INSTANCE.updateQueue(mPlayQueue);
        }
        if (mPlayingStory != null) {
            SPUtils.saveCurrentSongId(mPlayingStory.getMid());
            SPUtils.setPlayPosition(mPlayingPos);
            saveProgress();
        }
    }

    /**
     * Both values are 0 while the engine has no source, and the duration is also 0 until it is
     * prepared.
     */
    private void saveProgress() {
        SPUtils.savePosition(getCurrentPosition());
        SPUtils.saveDuration(getDuration());
    }

    /**
     * 记录开始播放歌曲信息的列表
     */
    private void saveHistory() {
        // Runs at every story start, so the history and the saved index follow each switch.
        PlayHistoryLoader.INSTANCE.addSongToHistory(mPlayingStory);
        savePlayQueue(false);
    }

    /**
     * 从播发列表中删除指定位置的歌曲
     *
     * @param index 指定位置
     */
    public void removeFromQueue(int index) {
        // Removing the current story plays whatever moves into its slot, or asks PlayQueueManager
        // when it was the last one; removing an earlier one shifts the position down so it still
        // names the same story, for example 3 becomes 2 after removing index 1. An invalid index
        // throws inside the try, so nothing changes and no event is posted.
        try {
            if (index == mPlayingPos) {
                mPlayQueue.remove(index);
                if (mPlayQueue.size() == 0) {
                    clearQueue();
                } else {
                    playStory(index);
                }
            } else if (index > mPlayingPos) {
                mPlayQueue.remove(index);
            } else if (index < mPlayingPos) {
                mPlayQueue.remove(index);
                mPlayingPos--;
            }
            notifyChange(PLAY_QUEUE_CLEAR);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 清空播放列表
     */
    public void clearQueue() {
        // State is reset before saving, so the empty queue is written and, with no current story,
        // no position is saved.
        mPlayingStory = null;
        isStoryPlaying = false;
        mPlayingPos = -1;
        mPlayQueue.clear();
        mHistoryPos.clear();
        savePlayQueue(true);
        stop(true);
        notifyChange(META_CHANGED);
        notifyChange(PLAY_STATE_CHANGED);
        notifyChange(PLAY_QUEUE_CLEAR);
    }

    public long getCurrentPosition() {
        if (mPlayer != null && mPlayer.isInitialized()) {
            return mPlayer.position();
        }
        return 0;
    }

    public long getDuration() {
        if (mPlayer != null && mPlayer.isInitialized() && mPlayer.isPrepared()) {
            return mPlayer.duration();
        }
        return 0;
    }

    public boolean isPrepared() {
        if (mPlayer != null) {
            return mPlayer.isPrepared();
        }
        return false;
    }

    /**
     * Last buffering percent from PREPARE_ASYNC_UPDATE; StatusChangedEvent receives it multiplied
     * by the duration.
     */
    private int percent = 0;

    /**
     * Maps one change to its outputs: widget broadcast, media session and EventBus. Queue change
     * and queue clear post the same playlist event, and any other action does nothing.
     */
    private void notifyChange(String action) {
        switch (action) {
            case META_CHANGED://歌曲信息改变的监听
                updateWidget(META_CHANGED);
                EventBus.getDefault().post(new MetaChangedEvent(mPlayingStory));
                break;
            case PLAY_STATE_CHANGED://播放状态改变的监听
                updateWidget(ACTION_PLAY_PAUSE);
                mediaSessionManager.updatePlaybackState();
                EventBus.getDefault().post(new StatusChangedEvent(isPrepared(), isPlaying(), percent * getDuration()));
                break;
            case PLAY_STATE_LOADING_CHANGED:
                EventBus.getDefault().post(new StatusChangedEvent(isPrepared(), isPlaying(), percent * getDuration()));
                break;
            case PLAY_QUEUE_CLEAR:
                EventBus.getDefault().post(new PlaylistEvent("queue", null));
                break;
            case PLAY_QUEUE_CHANGE:
                EventBus.getDefault().post(new PlaylistEvent("queue", null));
                break;
            default:
                break;
        }
    }

    /**
     * 更新widget
     * @param action 广播动作
     */
    private void updateWidget(String action) {
        // Marked with ACTION_IS_WIDGET so that ServiceReceiver, which hears META_CHANGED and
        // ACTION_PLAY_PAUSE through the shared filter, does not toggle playback on the service's
        // own broadcasts. Only META_CHANGED carries the story.
        Intent intent = new Intent(action);
        intent.putExtra(ACTION_IS_WIDGET, true);
        intent.putExtra("play_status", isPlaying());
        if (action.equals(META_CHANGED)) {
            intent.putExtra("song", mPlayingStory);
        }
        sendBroadcast(intent);
    }

    public String getTitle() {
        return mPlayingStory != null ? mPlayingStory.getTitle() : null;
    }

    public String getArtistName() {
        return mPlayingStory != null ? mPlayingStory.getArtist() : null;
    }

    private String getAlbumName() {
        return mPlayingStory != null ? mPlayingStory.getArtist() : null;
    }

    public Story getPlayingStory() {
        return mPlayingStory != null ? mPlayingStory : null;
    }

    /**
     * Copies the given stories into the existing list and then saves the whole queue, so the
     * caller's list stays separate.
     */
    public void setPlayQueue(List<Story> queue) {
        mPlayQueue.clear();
        mHistoryPos.clear();
        mPlayQueue.addAll(queue);
        notifyChange(PLAY_QUEUE_CHANGE);
        savePlayQueue(true);
    }

    /**
     * 返回播放列表
     */
    public List<Story> getPlayQueue() {
        // Returns the live list, so changes made by a caller change the queue itself.
        if (mPlayQueue.size() > 0) {
            return mPlayQueue;
        } else {
            return mPlayQueue;
        }
    }

    /**
     * 返回加载列表的位置
     */
    public int getPlayPosition() {
        return mPlayingPos >= 0 ? mPlayingPos : 0;
    }


    /**
     * Reused by every updateNotification, which sets the RemoteViews and calls build again.
     */
    private NotificationCompat.Builder mNotificationBuilder;
    /**
     * 通知栏通道
     */
    private NotificationManager mNotificationManager;

    private Notification mNotification;

    /**
     * Supplies the media session for the notification style and gets metadata and playback state
     * from playCurrentAndNext and notifyChange.
     */
    private MediaSessionManager mediaSessionManager;

    /**
     * 设置通知栏
     *
     * @param remoteViews 通知栏视图
     */
    private void setupNotification(RemoteViews remoteViews) {
        // All buttons share one request code, but their intents differ by action, so each
        // PendingIntent stays distinct. The broadcasts match actions in intentFilter, so
        // ServiceReceiver turns them into commands: rewind goes to previous and forward to next.
        remoteViews.setTextViewText(R.id.notificationSongName, "");
        remoteViews.setOnClickPendingIntent(R.id.notificationPlayPause, PendingIntent.getBroadcast(this, NOTIFICATION_ID, new Intent(ACTION_PLAY_PAUSE), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.notificationStop, PendingIntent.getBroadcast(this, NOTIFICATION_ID, new Intent(ACTION_CLOSE), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.notificationContent, PendingIntent.getActivity(this, NOTIFICATION_ID,
                NavigationHelper.INSTANCE.getNowPlayingIntent(this), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.notificationFRewind, PendingIntent.getBroadcast(this, NOTIFICATION_ID, new Intent(ACTION_PREV), PendingIntent.FLAG_UPDATE_CURRENT));
        remoteViews.setOnClickPendingIntent(R.id.notificationFForward, PendingIntent.getBroadcast(this, NOTIFICATION_ID, new Intent(ACTION_NEXT), PendingIntent.FLAG_UPDATE_CURRENT));

    }

    /**
     * The notification is only built here; updateNotification posts it once a story is current.
     */
    private void initNotify() {
        mNotificationManager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        notRemoteView = new RemoteViews("com.rennedex.storytelling", R.layout.player_notification);
        bigNotRemoteView = new RemoteViews("com.rennedex.storytelling", R.layout.player_notification_expanded);
        setupNotification(notRemoteView);
        setupNotification(bigNotRemoteView);
        Intent nowPlayingIntent = new Intent(this, PlayerActivity.class);
        nowPlayingIntent.setAction("notification");
        if (mNotificationPostTime == 0) {
            mNotificationPostTime = System.currentTimeMillis();
        }
        mNotificationBuilder = new NotificationCompat.Builder(this, initChannelId())
                .setSmallIcon(R.drawable.ic_music)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setCustomContentView(notRemoteView)
                .setCustomBigContentView(bigNotRemoteView).setPriority(NotificationCompat.PRIORITY_MAX);
        if (SystemUtils.isJellyBeanMR1()) {
            mNotificationBuilder.setShowWhen(false);
        }
        if (SystemUtils.isLollipop()) {
            isRunningForeground = true;
            mNotificationBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
            androidx.media.app.NotificationCompat.MediaStyle mediaStyle = new androidx.media.app.NotificationCompat.MediaStyle()
                    .setMediaSession(mediaSessionManager.getMediaSession());
            mNotificationBuilder.setStyle(mediaStyle);
        }
        mNotification = mNotificationBuilder.build();
    }

    /**
     * Creating the channel again with the same id is allowed and only updates its name and
     * description; low importance keeps it silent on Android 8 and later.
     */
    private String initChannelId() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int importance = NotificationManager.IMPORTANCE_LOW;
            NotificationChannel mChannel = new NotificationChannel("story_telling_01", "睡前听书", importance);
            mChannel.setDescription("通知栏播放控制");
            mChannel.enableLights(false);
            mChannel.enableVibration(false);
            mNotificationManager.createNotificationChannel(mChannel);
        }
        return "story_telling_01";
    }

    /**
     * Targets this service explicitly, so the action arrives in onStartCommand and then
     * handleCommandIntent.
     */
    private PendingIntent retrievePlaybackAction(final String action) {
        final ComponentName serviceName = new ComponentName(this, StoryPlayerService.class);
        Intent intent = new Intent(action);
        intent.setComponent(serviceName);
        return PendingIntent.getService(this, 0, intent, 0);
    }

    /* @header get audio_id(AudioInfo) @desc returns audio_id */
    public String getAudioId() {
        if (mPlayingStory != null) {
            return mPlayingStory.getMid();
        }
        return null;
    }

    /**
     * Covers load asynchronously at 40 dp for the collapsed view and 110 dp for the expanded one,
     * and only when isModifyCover is set, as on story changes. Title and play icon are written
     * every time.
     */
    private void updateNotification(boolean isModifyCover) {
        if (mPlayingStory != null && isModifyCover) {
            if (notRemoteView != null) {
                GlideApp.with(this)
                        .asBitmap()
                        .load(mPlayingStory.getCoverUri())
                        .centerCrop()
                        .override(SizeUtils.dp2px(40), SizeUtils.dp2px(40))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                notRemoteView.setImageViewBitmap(R.id.notificationCover1, resource);
                            }
                        });
            }
            if (bigNotRemoteView != null) {
                GlideApp.with(this)
                        .asBitmap()
                        .load(mPlayingStory.getCoverUri())
                        .centerCrop()
                        .override(SizeUtils.dp2px(110), SizeUtils.dp2px(110))
                        .into(new SimpleTarget<Bitmap>() {
                            @Override
                            public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                                bigNotRemoteView.setImageViewBitmap(R.id.notificationCover2, resource);
                            }
                        });
            }
        }

        if (mPlayingStory != null && !TextUtils.isEmpty(mPlayingStory.getTitle())) {
            if (notRemoteView != null) {
                notRemoteView.setTextViewText(R.id.notificationSongName, mPlayingStory.getTitle());
            }
            if (bigNotRemoteView != null) {
                bigNotRemoteView.setTextViewText(R.id.notificationSongName, mPlayingStory.getTitle());
            }

        }
        if (isPlaying()) {
            if (notRemoteView != null) {
                notRemoteView.setImageViewResource(R.id.notificationPlayPause, R.drawable.notice_ic_suspended02);
            }
            if (bigNotRemoteView != null) {
                bigNotRemoteView.setImageViewResource(R.id.notificationPlayPause, R.drawable.notice_ic_suspended02);
            }
        } else {
            if (notRemoteView != null) {
                notRemoteView.setImageViewResource(R.id.notificationPlayPause, R.drawable.notice_ic_play02);
            }
            if (bigNotRemoteView != null) {
                bigNotRemoteView.setImageViewResource(R.id.notificationPlayPause, R.drawable.notice_ic_play02);
            }
        }
        mNotification = mNotificationBuilder.build();

        // Foreground is entered only once a story is current, so an empty player posts no
        // notification.
        if (mPlayingStory != null) {
            startForeground(NOTIFICATION_ID, mNotification);
            isRunningForeground = true;
            mNotificationManager.notify(NOTIFICATION_ID, mNotification);

        }
    }

    /**
     * stopForeground(true) also removes the notification, and clearing the flag makes
     * HeadsetReceiver ignore disconnects.
     */
    private void cancelNotification() {
        stopForeground(true);
        mNotificationManager.cancel(NOTIFICATION_ID);
        isRunningForeground = false;
    }

    /**
     * SHUTDOWN here only releases the UI and service; from onStartCommand it is handled before
     * this method is reached.
     */
    private void handleCommandIntent(Intent intent) {
        String action = intent.getAction();
        // Command names are read from SERVICE_CMD and ACTION_SERVICE intents. Other actions are
        // matched directly.
        final String command = SERVICE_CMD.equals(action) || ACTION_SERVICE.equals(action) ? intent.getStringExtra(CMD_NAME) : null;
        if (SHUTDOWN.equals(action)) {
            releaseServiceUiAndStop();
        } else if (CMD_NEXT.equals(command) || ACTION_NEXT.equals(action)) {
            next(false);
        } else if (CMD_PREVIOUS.equals(command) || ACTION_PREV.equals(action)) {
            prev();
        } else if (CMD_TOGGLE_PAUSE.equals(command) || ACTION_PLAY_PAUSE.equals(action)
                || PLAY_STATE_CHANGED.equals(action)) {
            if (isPlaying()) {
                pause();
                mPausedByTransientLossOfFocus = false;
            } else {
                play();
            }
        } else if (UNLOCK_DESKTOP_LYRIC.equals(command)) {// 解锁
        } else if (CMD_PAUSE.equals(command)) {
            pause();
            mPausedByTransientLossOfFocus = false;
        } else if (CMD_PLAY.equals(command)) {
            play();
        } else if (CMD_STOP.equals(command)) {
            // Stop pauses, rewinds to 0 and may end the service if nothing keeps it playing or
            // bound.
            pause();
            mPausedByTransientLossOfFocus = false;
            seekTo(0, false);
            releaseServiceUiAndStop();
        } else if (ACTION_LYRIC.equals(action)) {
            // Without the float-window permission the lyric toggle only opens the system
            // permission request.
            if (SystemUtils.isOpenFloatWindow()) {
                showLyric = !showLyric;
                SPUtils.putAnyCommit("float_lyric_lock", false);
                showDesktopLyric(showLyric);
            } else {
                SystemUtils.applySystemWindow();
            }
        } else if (ACTION_CLOSE.equals(action)) {
            // Close pauses and drops the notification but leaves the service and queue in place.
            pause();
            mPausedByTransientLossOfFocus = false;
            stop(true);// 停止
        }

    }

    public void showDesktopLyric(boolean show) {

    }

    /**
     * Built in initConfig with mHandler, so focus changes arrive as AUDIO_FOCUS_CHANGE on the work
     * thread.
     */
    private AudioAndFocusManager audioAndFocusManager;

    /**
     * Pauses when audio would move to the speaker: wired headphones unplugged or a Bluetooth
     * headset disconnected.
     */
    private class HeadsetReceiver extends BroadcastReceiver {
        final BluetoothAdapter bluetoothAdapter; // 蓝牙监听服务
        /**
         * Equal to BluetoothProfile.STATE_DISCONNECTED, which is 0.
         */
        final private int BLUETOOTH_HEADSET_DISCONNECTED_STATE = 0;

        @Override
        public void onReceive(Context context, Intent intent) {
            // isRunningForeground is set in initNotify on Lollipop and newer and whenever the
            // notification is posted, and cleared by cancelNotification. While it is false,
            // disconnect events are ignored.
            if (!isRunningForeground)// 前台服务才能断开
                return;
            String action = intent.getAction();
            switch (action) {
                case BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED:// 蓝牙耳机连接改变
                    // On devices without Bluetooth the adapter is null and Bluetooth events are
                    // ignored.
                    if (bluetoothAdapter != null && bluetoothAdapter.getProfileConnectionState(BluetoothHeadset.HEADSET) == BLUETOOTH_HEADSET_DISCONNECTED_STATE) {
                        // 耳机被拔出
                        if (isPlaying()) {
                            pause();
                        }
                    }
                    break;
                case AudioManager.ACTION_AUDIO_BECOMING_NOISY: // 耳机被拔出
                    if (isPlaying()) {
                        pause();
                    }
                    break;
                default:
                    break;
            }
        }

        /**
         * Adds its actions to the shared filter, which only works because initReceiver builds this
         * receiver before registering any of them.
         */
        public HeadsetReceiver() {
            super();
            intentFilter.addAction(AudioManager.ACTION_AUDIO_BECOMING_NOISY); // 耳机被拔出
            intentFilter.addAction(BluetoothHeadset.ACTION_CONNECTION_STATE_CHANGED); // 蓝牙耳机断开连接
            bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
        }
    }

    /**
     * 电话服务状态监听
     */
    private class ServicePhoneStateListener extends PhoneStateListener {
        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            // Ringing or an active call pauses; returning to idle does not resume.
            switch (state) {
                case TelephonyManager.CALL_STATE_RINGING:
                case TelephonyManager.CALL_STATE_OFFHOOK:
                    pause();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * 服务广播接收者
     */
    private class ServiceReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Handles notification buttons and command broadcasts, skipping the service's own
            // widget broadcasts.
            if (!intent.getBooleanExtra("ACTION_IS_WIDGET", false)) {
                handleCommandIntent(intent);
            }
        }
    }

    /**
     * Adds the headset-plug action to the shared filter and only logs the plug state.
     */
    public class HeadsetPlugInReceiver extends BroadcastReceiver {

        public HeadsetPlugInReceiver() {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                intentFilter.addAction(Intent.ACTION_HEADSET_PLUG);
            } else {
                intentFilter.addAction(AudioManager.ACTION_HEADSET_PLUG);
            }
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent != null) {
                if (intent.hasExtra("state")) {
                    if (DEBUG) {
                        Logger.e("耳机插入状态 ：" + (intent.getExtras().getInt("state") == 1));                //如果等于1，说明插入了耳机
                    }
                }
            }
        }
    }

    /**
     * Order matters: the effect-session close and savePlayQueue read the engine, so they run
     * before it is released and nulled. Handlers are cleared before the thread quits, and the
     * telephony listener and receivers are unregistered so that nothing calls into the destroyed
     * service.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        Logger.e("onDestroy");
        disposable.dispose();//销毁定时器
        closeDisposeTime();
        // 释放音频的效果
        Intent audioEffectsIntent = new Intent(AudioEffect.ACTION_CLOSE_AUDIO_EFFECT_CONTROL_SESSION);
        audioEffectsIntent.putExtra(AudioEffect.EXTRA_AUDIO_SESSION, getAudioSessionId());
        audioEffectsIntent.putExtra(AudioEffect.EXTRA_PACKAGE_NAME, getPackageName());
        sendBroadcast(audioEffectsIntent);
        savePlayQueue(false);
        if (mPlayer != null) {
            mPlayer.stop();
            isStoryPlaying = false;
            mPlayer.release();
            mPlayer = null;
        }
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
            mHandler = null;
        }
        // So are the work thread's posts to the main thread.
        mMainHandler.removeCallbacksAndMessages(null);
        // quitSafely lets messages already due finish before the looper stops.
        if (mWorkThread != null && mWorkThread.isAlive()) {
            mWorkThread.quitSafely();
            mWorkThread.interrupt();
            mWorkThread = null;
        }

        audioAndFocusManager.abandonAudioFocus();
        cancelNotification();
        ((TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE)).listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
        unregisterReceiver(mServiceReceiver);
        unregisterReceiver(mHeadsetReceiver);
        unregisterReceiver(mHeadsetPlugInReceiver);
        unregisterReceiver(mStandardWidget);
        if (mWakeLock.isHeld()) {
            mWakeLock.release();
        }

    }

    /**
     * Handles engine and focus messages on the work thread; any call that changes playback is
     * posted to the main thread.
     */
    public class StoryPlayerHandler extends Handler {
        private final WeakReference<StoryPlayerService> mService;
        /**
         * Carries the volume between fade steps, so a fade-up continues from wherever the last
         * fade-down stopped.
         */
        private float mCurrentVolume = 1.0f;

        public StoryPlayerHandler(final StoryPlayerService service, final Looper looper) {
            super(looper);
            mService = new WeakReference<>(service);
        }

        @Override
        public void handleMessage(final Message msg) {
            super.handleMessage(msg);
            StoryPlayerService service = mService.get();
            synchronized (mService) {
                switch (msg.what) {
                    // Steps of 0.05 every 10 ms down to a floor of 0.2, never silence.
                    case VOLUME_FADE_DOWN:
                        mCurrentVolume -= .05f;
                        if (mCurrentVolume > .2f) {
                            sendEmptyMessageDelayed(VOLUME_FADE_DOWN, 10);
                        } else {
                            mCurrentVolume = .2f;
                        }
                        service.mPlayer.setVolume(mCurrentVolume);
                        break;
                    // Steps of 0.01 every 10 ms, so going from 0.2 back to 1.0 takes 80 steps,
                    // about 800 ms.
                    case VOLUME_FADE_UP:
                        mCurrentVolume += .01f;
                        if (mCurrentVolume < 1.0f) {
                            sendEmptyMessageDelayed(VOLUME_FADE_UP, 10);
                        } else {
                            mCurrentVolume = 1.0f;
                        }
                        service.mPlayer.setVolume(mCurrentVolume);
                        break;
                    case AUDIO_FOCUS_CHANGE:
                        switch (msg.arg1) {
                            // After a short loss the volume is set to 0 before play() starts its
                            // fade-up, so the story comes back in 100 steps, about one second; any
                            // other gain, as after ducking, simply fades up.
                            case AudioManager.AUDIOFOCUS_GAIN:
                                if (!service.isPlaying()
                                        && mPausedByTransientLossOfFocus) {
                                    mPausedByTransientLossOfFocus = false;
                                    mCurrentVolume = 0f;
                                    service.mPlayer.setVolume(mCurrentVolume);
                                    mMainHandler.post(service::play);
                                } else {
                                    removeMessages(VOLUME_FADE_DOWN);
                                    sendEmptyMessage(VOLUME_FADE_UP);
                                }
                                break;
                            // A lasting loss stores false and a short one stores true, but only if
                            // playing at that moment; in both cases playback pauses on the main
                            // thread.
                            case AudioManager.AUDIOFOCUS_LOSS:
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                                if (service.isPlaying()) {
                                    mPausedByTransientLossOfFocus = msg.arg1 == AudioManager.AUDIOFOCUS_LOSS_TRANSIENT;
                                }
                                mMainHandler.post(service::pause);
                                break;
                            // Ducking lowers the volume to the 0.2 floor and keeps playing.
                            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                                removeMessages(VOLUME_FADE_UP);
                                sendEmptyMessage(VOLUME_FADE_DOWN);
                                break;
                            default:
                                break;
                        }
                        break;
                    case RELEASE_WAKELOCK:
                        if (service.mWakeLock.isHeld()) {
                            service.mWakeLock.release();
                        }
                        break;
                    case TRACK_PLAY_ENDED:
                        // 单曲循环时从头重播，否则播放下一首
                        if (PlayQueueManager.INSTANCE.getPlayModeId() == 1) {
                            // Single-loop mode rewinds and resumes; seekTo is called with
                            // isInitialization false, so this work-thread call never creates a
                            // Handler.
                            service.seekTo(0, false);
                            mMainHandler.post(service::play);
                        } else {
                            mMainHandler.post(() -> service.next(true));
                        }
                        break;
                    case PLAYER_PREPARED:
                        // After a new source is loaded, this is where the playing flag becomes
                        // true, unless a pause came while preparing. playCurrentAndNext leaves it
                        // false until the engine reports that it is prepared. It runs on the main
                        // thread, in order with pause() and the events that it posts.
                        mMainHandler.post(() -> {
                            // Takes the engine's own state, so a pause that came while preparing
                            // leaves the flag false.
                            service.isStoryPlaying = service.mPlayer.isPlaying();
                            playErrorTimes = 0;
                            service.updateNotification(false);
                            service.notifyChange(PLAY_STATE_CHANGED);
                        });
                        break;
                    case PREPARE_ASYNC_UPDATE:
                        // msg.obj must be an Integer; the loading event is posted from the work
                        // thread.
                        service.percent = ((int) msg.obj);
                        service.notifyChange(PLAY_STATE_LOADING_CHANGED);
                        break;
                    case TRACK_WENT_TO_NEXT:
                        // Posted to the main thread so the skip runs in order with UI commands.
                        mMainHandler.post(() -> service.next(true));
                        break;
                    case TRACK_PLAY_ERROR:
                        ToastUtils.showLong("歌曲播放地址异常，请切换其他歌曲");
                        playErrorTimes++;
                        // This counter is shared with checkPlayErrorTimes and reset once a story
                        // is prepared. The first error in a row skips, the next one pauses.
                        if (playErrorTimes <= MAX_ERROR_TIMES) {
                            // Both branches post to the main thread, where next and pause normally
                            // run.
                            mMainHandler.post(() -> service.next(true));
                        } else {
                            mMainHandler.post(service::pause);
                        }
                        break;
                }
            }
        }
    }

}
