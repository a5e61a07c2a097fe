/*
 * Starts the app process and holds its shared state. attachBaseContext installs MultiDex and
 * Tinker first; then onCreate stores the instance, starts activity tracking, configures Bugly
 * upgrades and hotfixes, builds the Dagger component and sets up the other libraries. Two static
 * blocks run at class load, before any of that, and set app-wide defaults for vector drawables and
 * SmartRefreshLayout. Static fields hold the open activities, the started and created counts, the
 * login token and the user id. The video cache proxy is built lazily on first request and then
 * reused.
 */
package com.rennedex.storytelling;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatDelegate;
import androidx.multidex.MultiDex;

import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.bumptech.glide.Glide;
import com.danikula.videocache.HttpProxyCacheServer;
import com.dueeeke.videoplayer.exo.ExoMediaPlayerFactory;
import com.dueeeke.videoplayer.player.VideoViewConfig;
import com.dueeeke.videoplayer.player.VideoViewManager;
import com.rennedex.storytelling.data.PlaylistLoader;
import com.rennedex.storytelling.di.component.ApplicationComponent;
import com.rennedex.storytelling.di.component.DaggerApplicationComponent;
import com.rennedex.storytelling.di.module.ApplicationModule;
import com.rennedex.storytelling.player.cache.CacheFileNameGenerator;
import com.rennedex.storytelling.utils.FileUtils;
import com.orhanobut.logger.AndroidLogAdapter;
import com.orhanobut.logger.Logger;
import com.scwang.smart.refresh.footer.ClassicsFooter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshFooterCreator;
import com.scwang.smart.refresh.layout.listener.DefaultRefreshInitializer;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import me.yokeyword.fragmentation.Fragmentation;
import me.yokeyword.fragmentation.helper.ExceptionHandler;

import org.litepal.LitePal;

public class StoryApplication extends Application {
    /**
     * Assigned in onCreate; until then getInstance returns null, and getAppContext and getProxy
     * throw a NullPointerException.
     */
    private static StoryApplication sInstance;
    private ApplicationComponent mApplicationComponent;
    private HttpProxyCacheServer proxy;
    public static Context mContext;
    /**
     * Holds the activities that have been created and not yet destroyed, in creation order.
     */
    public static List<Activity> activities = new ArrayList<Activity>();
    /**
     * Started minus stopped activities. For example, A starts (1), B starts (2), A stops (1); a
     * value above zero means some activity is between onStart and onStop.
     */
    public static int count = 0;
    /**
     * Created minus destroyed activities, changed in the same callbacks as activities, so it stays
     * equal to activities.size().
     */
    public static int ActivityCount = 0;

    public static synchronized StoryApplication getInstance() {
        return sInstance;
    }

    public static Context getAppContext() {
        return StoryApplication.getInstance().getApplicationContext();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set before the init steps below, so the static accessors already work while they run.
        sInstance = this;
        this.mContext = this;

        // Registered first so that the first activity's onActivityCreated is recorded.
        registerListener();
        initBugly();
        initApplicationComponent();
        initSDK();
    }

    private void initSDK() {
        // LitePal is initialized before initDB starts the playlist thread.
        LitePal.initialize(this);
        Utils.init(this);
        initDB();
        initFragment();
        initVideo();
        Logger.addLogAdapter(new AndroidLogAdapter());
        //设置 Toast 居中
        ToastUtils.getDefaultMaker().setGravity(Gravity.CENTER, 0, 0);
    }

    private void initVideo() {
        // Video views use the ExoPlayer backend with logging off; the config is global, so it must
        // be set before any video view is created.
        VideoViewConfig config = VideoViewConfig.newBuilder()
                .setLogEnabled(false)
                .setPlayerFactory(ExoMediaPlayerFactory.create())
                .build();
        VideoViewManager.setConfig(config);
    }

    private void initFragment() {
        // No stack view is shown, and exceptions Fragmentation reports go to a handler with an
        // empty body.
        Fragmentation.builder()
                .stackViewMode(Fragmentation.NONE)
                .debug(false)
                .handleException(new ExceptionHandler() {
                    @Override
                    public void onException(Exception e) {
                    }
                })
                .install();
    }

    private void initBugly() {
        // The first upgrade check waits 3000 ms, and checks repeat no more often than every 60000
        // ms.
        Beta.initDelay = 3 * 1000;
        Beta.autoCheckUpgrade = true;
        Beta.upgradeCheckPeriod = 60 * 1000;
        // Patches are downloaded and applied automatically, and the user is not asked to restart.
        Beta.enableHotfix = true;
        Beta.canAutoDownloadPatch = true;
        Beta.canAutoPatch = true;
        Beta.canNotifyUserRestart = false;
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String patchFileUrl) {
                Log.d("StoryApplication", "补丁下载地址" + patchFileUrl);
            }

            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
                // Logs the percentage as savedLength*100/totalLength, with 0 when the total is 0.
                // For example, 512 of 2048 bytes gives 25%.
                Log.d("StoryApplication", String.format(Locale.getDefault(), "%s %d%%",
                        Beta.strNotificationDownloading,
                        (int) (totalLength == 0 ? 0 : savedLength * 100 / totalLength)));
            }

            @Override
            public void onDownloadSuccess(String msg) {
                Log.d("StoryApplication", "补丁下载成功");
            }

            @Override
            public void onDownloadFailure(String msg) {
                Log.d("StoryApplication", "补丁下载失败");
            }

            @Override
            public void onApplySuccess(String msg) {
                Log.d("StoryApplication", "补丁应用成功");
            }

            @Override
            public void onApplyFailure(String msg) {
                Log.d("StoryApplication", "补丁应用失败");
            }

            @Override
            public void onPatchRollback() {

            }
        };
        // The Beta fields above are assigned before this call so they are in place when Bugly
        // starts.
        Bugly.init(this, "YOUR_BUGLY_APP_ID", false);
    }


    private void initApplicationComponent() {
        // The component is bound to this Application through ApplicationModule;
        // getApplicationComponent returns null before onCreate reaches this line.
        mApplicationComponent = DaggerApplicationComponent.builder()
                .applicationModule(new ApplicationModule(this))
                .build();
    }

    private void initDB(){
        // Creates three default playlists, keyed "queue", "history" and "love", with localized
        // names. onCreate does not wait for this thread, so code that runs right after startup may
        // find the playlists not yet there.
        new Thread(() -> {
            PlaylistLoader.INSTANCE.createDefaultPlaylist(  "queue",getString(R.string.playlist_queue));
            PlaylistLoader.INSTANCE.createDefaultPlaylist(  "history",getString(R.string.item_history));
            PlaylistLoader.INSTANCE.createDefaultPlaylist(  "love",getString(R.string.item_favorite));

        }).start();

    }

    private void registerListener() {
        Application.ActivityLifecycleCallbacks callbacks = new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
                activities.add(activity);
                ActivityCount++;
            }

            @Override
            public void onActivityStarted(Activity activity) {
                count++;
            }

            @Override
            public void onActivityResumed(Activity activity) {
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                count--;
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                ActivityCount--;
                activities.remove(activity);
            }
        };
        // Registered before any activity is created, so every activity passes through these
        // counters.
        registerActivityLifecycleCallbacks(callbacks);
    }

    public ApplicationComponent getApplicationComponent() {
        return mApplicationComponent;
    }

    public static HttpProxyCacheServer getProxy() {
        // Builds the proxy on the first call, then returns the same instance each time after.
        return StoryApplication.getInstance().proxy == null ? (StoryApplication.getInstance().proxy = StoryApplication.getInstance().newProxy()) : StoryApplication.getInstance().proxy;
    }

    static {
        //在 vector 下，用 VectorDrawableCompat 替代
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true);
    }

    static {
        // Runs when the class loads, so these settings apply to every SmartRefreshLayout the app
        // creates.
        SmartRefreshLayout.setDefaultRefreshInitializer(new DefaultRefreshInitializer() {
            @Override
            public void initialize(@NonNull Context context, @NonNull RefreshLayout layout) {
                //开启越界回弹功能（越界拖动）
                layout.setEnableAutoLoadMore(true);
                layout.setEnableOverScrollDrag(true);
                layout.setEnableOverScrollBounce(true);
                layout.setEnableFooterFollowWhenNoMoreData(true);
                // A list shorter than the screen does not trigger load-more, even though auto
                // load-more is on.
                layout.setEnableLoadMoreWhenContentNotFull(false);
                layout.setEnableScrollContentWhenRefreshed(true);
                layout.setPrimaryColorsId(R.color.app_base_color, android.R.color.white);//全局设置主题颜色
            }
        });

        // Each layout that gets no footer of its own gets a ClassicsFooter, and the content moves
        // with the footer as it is pulled.
        SmartRefreshLayout.setDefaultRefreshFooterCreator(new DefaultRefreshFooterCreator() {
            @NonNull
            @Override
            public RefreshFooter createRefreshFooter(@NonNull Context context, @NonNull RefreshLayout layout) {
                layout.setEnableFooterTranslationContent(true);
                return new ClassicsFooter(context);
            }
        });
    }

    /**
     * Cached media goes in the story cache directory, with file names from CacheFileNameGenerator.
     */
    private HttpProxyCacheServer newProxy() {
        return new HttpProxyCacheServer.Builder(this)
                .cacheDirectory(new File(FileUtils.getStoryCacheDir()))
                .fileNameGenerator(new CacheFileNameGenerator())
                .build();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs before onCreate; MultiDex is installed before Tinker so classes from secondary dex
        // files can load.
        MultiDex.install(base);
        Beta.installTinker();
    }

    public void registerActivityLifecycleCallback(ActivityLifecycleCallbacks callbacks) {
        this.registerActivityLifecycleCallbacks(callbacks);
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
        Beta.unInit();
        Glide.get(this).clearMemory();
    }

    /**
     * Null until setToken is called; it is read and written without synchronization.
     */
    public static String token;

    public static String getToken() {
        return token;
    }

    public static void setToken(String token) {
        StoryApplication.token = token;
    }


    public static String userId;

    /**
     * Returns the value stored by setUserId, or null if it was never set.
     */
    public static String getUserId_2() {
        return userId;
    }

    public static void setUserId(String userId) {
        StoryApplication.userId = userId;
    }


}
