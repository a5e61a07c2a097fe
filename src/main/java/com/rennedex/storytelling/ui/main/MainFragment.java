/*
 * A two-tab container that switches between HomeFragment and MineFragment by showing one and
 * hiding the other, with a mini player above the tabs. The mini player shows a spinning cover
 * image, a circular progress ring fed by StoryPlayerService, and a play icon shown only while
 * paused. Cover, spin state and tab changes arrive as EventBus events on the main thread.
 * initViews registers the progress listener and the EventBus subscription, and onDestroyView
 * removes both, so the two must stay paired.
 */
package com.rennedex.storytelling.ui.main;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.AppUtils;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.gyf.immersionbar.ImmersionBar;
import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.data.PlayQueueLoader;
import com.rennedex.storytelling.event.MetaChangedEvent;
import com.rennedex.storytelling.event.StatusChangedEvent;
import com.rennedex.storytelling.event.TabEvent;
import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.player.StoryPlayerService;
import com.rennedex.storytelling.player.playback.PlayProgressListener;
import com.rennedex.storytelling.ui.home.HomeFragment;
import com.rennedex.storytelling.ui.mine.MineFragment;
import com.rennedex.storytelling.ui.player.PlayerActivity;
import com.rennedex.storytelling.utils.GlideLoader;
import com.rennedex.storytelling.utils.SPUtils;
import com.rennedex.storytelling.widget.BottomNavigationViewEx;
import com.rennedex.storytelling.widget.CircularProgressView;
import com.orhanobut.logger.Logger;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.List;

import me.yokeyword.fragmentation.SupportFragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MainFragment extends BaseFragment implements BottomNavigationView.OnNavigationItemSelectedListener, PlayProgressListener {
    /**
     * Indices into mFragments, also used as tab positions in mCurrentIndex and TabEvent.
     */
    public static final int FIRST = 0;
    public static final int SECOND = 1;
    /**
     * Static, so every instance shares it. initViews sets it to the page shown: home, or mine
     * when a restore brings mine back shown.
     */
    public static int mCurrentIndex;
    @BindView(R.id.nav_view)
    BottomNavigationViewEx bottomNavigationView;
    @BindView(R.id.cv_img)
    CircleImageView cv_img;
    @BindView(R.id.fl_play)
    FrameLayout frameLayout;
    @BindView(R.id.pro_play)
    CircularProgressView progressBar;
    @BindView(R.id.iv_play)
    ImageView iv_play;


    /**
     * Holds the home page at FIRST and the mine page at SECOND, either newly created or found
     * again after a restore.
     */
    private SupportFragment[] mFragments = new SupportFragment[2];
    private ObjectAnimator animator;
    private int pro = 0;

    @OnClick(R.id.fl_play)
    void clickPlayImg() {
        // If a story is paused, tapping resumes it and opens the player. If a story is playing, it
        // only opens the player. With no story, it just logs.
        Story playingStory = PlayManager.getPlayingStory();
        if (playingStory != null && PlayManager.isPause()) {
            PlayManager.playPause();
            startActivity(new Intent(_mActivity, PlayerActivity.class));
        } else if (playingStory == null) {
            Logger.d("无需播放,story,null");
        } else {
            startActivity(new Intent(_mActivity, PlayerActivity.class));
        }
    }

    @Override
    protected void initViews() {
        StoryPlayerService.addProgressListener(this);
        EventBus.getDefault().register(this);
        bottomNavigationView.setOnNavigationItemSelectedListener(this);
        bottomNavigationView.setIconSize(42f, 28f);
        Bundle homeBundle = new Bundle();
        Bundle mineBundle = new Bundle();
        // After a restore the child fragments already exist, so they are found again rather than
        // created twice.
        SupportFragment firstFragment = findChildFragment(HomeFragment.class);
        if (firstFragment == null) {
            mFragments[FIRST] = HomeFragment.newInstance(homeBundle);
            mFragments[SECOND] = MineFragment.newInstance(mineBundle);
            loadMultipleRootFragment(R.id.main_container, FIRST,
                    mFragments[FIRST],
                    mFragments[SECOND]);
        } else {
            mFragments[FIRST] = firstFragment;
            mFragments[SECOND] = findChildFragment(MineFragment.class);
        }
        mCurrentIndex = mFragments[FIRST].isHidden() ? SECOND : FIRST;

        // Built here but started only by a playing status event, so the cover stays still until
        // playback starts.
        animator = ObjectAnimator.ofFloat(cv_img, "rotation", 0f, 359f);//参数1.目标控件名 2.旋转3.初始角度0,4.结束角度359
        animator.setDuration(20000);//旋转执行的动画时间
        animator.setRepeatCount(ValueAnimator.INFINITE);//动画的重复次数
        animator.setRepeatMode(ValueAnimator.RESTART);//动画的重复模式
        animator.setInterpolator(new LinearInterpolator());//差值器，根据时间流逝的百分比计算出当前属性值
        initPlayStory();
    }

    private void initPlayStory() {
        progressBar.setProgColor(R.color.app_org);
        List<Story> queue = PlayQueueLoader.INSTANCE.getPlayQueue();
        // The saved position is used only if it lies in the queue. With 3 stories, positions 0 to
        // 2 pass, while 3 or -1 skip the cover and the reload.
        int playPosition = SPUtils.getPlayPosition();
        if (queue.size() > playPosition && playPosition >= 0) {
            Story song = queue.get(playPosition);
            GlideLoader.loadImgUrl(_mActivity, song.getCoverUri(), cv_img);
            // After 500 ms, the player reloads the saved queue. If it is then playing, it is
            // toggled to pause, so the restored story waits paused.
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    PlayManager.reloadPlayQueue();
                    if (PlayManager.isPlaying()) {
                        PlayManager.playPause();
                    }
                }
            }, 500);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMetaChangedEvent(MetaChangedEvent event) {
        // Events without a story are ignored, which leaves the current cover in place.
        if (event == null || event.getStory() == null) return;
        GlideLoader.loadImgUrl(_mActivity, event.getStory().getCoverUri(), cv_img);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChangedEvent(StatusChangedEvent event) {
        if (event.isPlaying()) {
            animator.start();
            iv_play.setVisibility(View.INVISIBLE);
        } else {
            // Cancel stops the spin at its current angle. The next start begins again from 0
            // degrees, because the animator has a fixed start value.
            animator.cancel();
            iv_play.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onProgressUpdate(long progress, long total) {
        // The null check skips updates after the views are unbound, and total > 0 avoids dividing
        // by zero.
        if (progressBar != null && total > 0) {
            // The multiplication is done in long before dividing, so the result is not truncated
            // early. For example, 45000 of 180000 ms gives 4500000 / 180000 = 25%.
            progressBar.setProgress((int) ((progress * 100) / total));
        }
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {
        int position = FIRST;
        switch (menuItem.getItemId()) {
            case R.id.tab_mine:
                position = SECOND;
                break;
            // Returning false leaves the play item unselected and switches no page.
            case R.id.tab_play:
                return false;
            // Any item other than mine or play maps to the home page.
            default:
                break;
        }
        // The status bar is reset and the pages swapped only when the tab actually changes, so
        // reselecting the current tab does nothing.
        if (mCurrentIndex != position) {
            ImmersionBar.with(this).statusBarDarkFont(true).init();
            showHideFragment(mFragments[position], mFragments[mCurrentIndex]);
            mCurrentIndex = position;
        }
        return true;
    }

    /**
     * 处理 TabEvent 事件
     * 注意，这里有 @Subscribe 注解
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDefaultEvent(TabEvent event) {
        int position = event.getPosition();
        if (mCurrentIndex != position) {
            // Position 0 checks menu item 0 and position 1 checks item 2. Here the fragments are
            // switched directly, in the same way as in onNavigationItemSelected.
            if (position == 1) {
                // 第二个页面对应菜单中的第三项
                bottomNavigationView.getMenu().getItem(2).setChecked(true);
            } else {
                bottomNavigationView.getMenu().getItem(position).setChecked(true);
            }
            showHideFragment(mFragments[position], mFragments[mCurrentIndex]);
            mCurrentIndex = position;
        }

        // If the app is in the background, MainActivity is started with NEW_TASK so the switched
        // tab comes to the front.
        if (!AppUtils.isAppForeground()) {
            Intent intent = new Intent(_mActivity, MainActivity.class);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            _mActivity.startActivity(intent);
        }

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Undoes the registrations from initViews. Otherwise the service and EventBus would keep
        // calling this fragment after its views are gone.
        StoryPlayerService.removeProgressListener(this);
        EventBus.getDefault().unregister(this);
        animator.cancel();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main;
    }

    @Override
    protected void initInjector() {
    }

}
