/*
 * Compact playback bar that copies the player state from PlayManager and the values saved in
 * SPUtils onto a seek bar, two time labels, a play/pause icon and a loop-mode icon, and turns taps
 * into PlayManager calls. initViews restores the saved loop mode and position, takes a snapshot of
 * the play list and registers for EventBus events. loadData then fills the bar from the loaded
 * story or, when nothing is loaded, from the story at the saved index in the persisted queue. The
 * main-thread subscribers keep the icons, progress and list snapshot current until onDestroyView
 * unregisters. Tapping the bar itself opens the full player screen.
 */
package com.rennedex.storytelling.ui.control;

import android.content.Intent;
import android.os.Build;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSeekBar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.app.ActivityCompat;
import androidx.core.app.ActivityOptionsCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.rennedex.storytelling.R;
import com.rennedex.storytelling.base.BaseFragment;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.data.PlayQueueLoader;
import com.rennedex.storytelling.event.MetaChangedEvent;
import com.rennedex.storytelling.event.PlayModeEvent;
import com.rennedex.storytelling.event.PlaylistEvent;
import com.rennedex.storytelling.event.StatusChangedEvent;
import com.rennedex.storytelling.player.PlayManager;
import com.rennedex.storytelling.popwindow.PlayQueuePop;
import com.rennedex.storytelling.ui.control.contract.PlayerContract;
import com.rennedex.storytelling.ui.control.presenter.PlayerPresenter;
import com.rennedex.storytelling.ui.player.PlayerActivity;
import com.rennedex.storytelling.utils.FormatUtil;
import com.rennedex.storytelling.utils.SPUtils;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 音频播放控制器
 */

public class PlayControlFragment extends BaseFragment<PlayerPresenter> implements
        SeekBar.OnSeekBarChangeListener, PlayerContract.View {

    @BindView(R.id.control_container)
    ConstraintLayout control_container;
    @BindView(R.id.seek_bar)
    AppCompatSeekBar seekBar;
    @BindView(R.id.tv_dur_end)
    TextView durationTv;
    @BindView(R.id.tv_dur_start)
    TextView progressTv;
    @BindView(R.id.playPauseView)
    ImageView ivPlayPause;
    @BindView(R.id.iv_order)
    ImageView iv_order;


    /**
     * Created on the first queue tap and reused afterwards, refreshed with storyList each time it
     * is shown again.
     */
    private PlayQueuePop playQueuePop;
    /**
     * Loop mode 0, 1 or 2, shown as the order, single and random icons; loaded from SPUtils and
     * cycled by clickModel.
     */
    private int loopModel;
    /**
     * Saved playback position read in initViews; applied to the player once, on the first
     * play/pause tap.
     */
    private long seek;
    /**
     * Turns false once the saved position has been applied, so later play/pause taps do not jump
     * back to it.
     */
    private boolean isFirst = true;

    /**
     * Local snapshot of PlayManager's play list, refilled in place in initViews and on a queue
     * PlaylistEvent; this same instance is handed to the queue popup.
     */
    private List<Story> storyList = new ArrayList<>();

    @OnClick(R.id.control_container)
    void clickContent() {
        Intent intent = new Intent(_mActivity,
                PlayerActivity.class);

        // The player screen scales up from the centre of the bar, starting from a zero-sized
        // rectangle.
        ActivityOptionsCompat compat = ActivityOptionsCompat
                .makeScaleUpAnimation(control_container, control_container
                                .getWidth() / 2,
                        control_container.getHeight() / 2, 0, 0);
        ActivityCompat.startActivity(_mActivity, intent, compat
                .toBundle());
    }


    @OnClick(R.id.iv_pre)
    void clickPre() {
        // Previous and next do nothing until some story is loaded in the player.
        if (PlayManager.getPlayingStory() != null) {
            PlayManager.prev();
        }
    }

    @OnClick(R.id.playPauseView)
    void clickPlayPause() {
        if (PlayManager.getPlayingStory() != null) {
            PlayManager.playPause();
            // With a story already loaded, the first toggle also restores the position saved from
            // an earlier session.
            if (isFirst) {
                PlayManager.seekTo((int) seek);
                isFirst = false;
            }
        } else {
            // Nothing loaded yet: start the story at the saved index, then jump to the saved
            // position. The index must lie inside storyList; for example, index 3 with 2 stories
            // does nothing.
            int position = SPUtils.getPlayPosition();
            if (position >= 0 && position < storyList.size()) {
                PlayManager.play(position);
                PlayManager.seekTo((int) seek);
                isFirst = false;
            }
        }
    }

    @OnClick(R.id.iv_next)
    void clickNext() {
        if (PlayManager.getPlayingStory() != null) {
            PlayManager.next();
        }
    }

    @OnClick(R.id.iv_order)
    void clickModel() {
        // Cycles 0 → 1 → 2 → 0; from 2, 2 + 1 > 2 resets to 0. This method does not change
        // iv_order; that icon is set in initViews and updatePlayMode.
        if (loopModel + 1 > 2) {
            loopModel = 0;
        } else {
            loopModel++;
        }
        PlayManager.setLoopMode(loopModel);
    }


    @OnClick(R.id.iv_list)
    void clickPlayQueue() {

        LoadingPopupView loading = new XPopup.Builder(getContext()).hasShadowBg(false).
                asLoading("正在加载中...");

        // The popup is prepared while the loading indicator is visible, and it is shown after the
        // indicator is dismissed 100 ms later.
        loading.show();

        if (null == playQueuePop) {
            playQueuePop = new PlayQueuePop(_mActivity, storyList);
        } else {
            playQueuePop.reFreshData(storyList);
        }

        loading.delayDismissWith(100, new Runnable() {
            @Override
            public void run() {
                new XPopup.Builder(_mActivity)
                        .moveUpToKeyboard(false)
                        .asCustom(playQueuePop).show();
            }
        });

    }

    @Override
    public int getLayoutId() {
        return R.layout.play_control_view;
    }

    @Override
    protected void initViews() {
        // Paired with unregister in onDestroyView, so a re-created view subscribes again.
        EventBus.getDefault().register(this);

        // Returns before touching views or state when the fragment is not attached.
        if (!isAdded()) return;

        loopModel = SPUtils.getPlayMode();
        seek = SPUtils.getPosition();
        updatePlayStatus(PlayManager.isPlaying());

        storyList.clear();
        storyList.addAll(PlayManager.getPlayList());

        seekBar.setOnSeekBarChangeListener(this);

        // Same mode-to-icon mapping as updatePlayMode; any value other than 1 or 2 falls back to
        // the order icon.
        if (loopModel == 2) {
            iv_order.setImageResource(R.drawable.audio_ic_random);
        } else if (loopModel == 1) {
            iv_order.setImageResource(R.drawable.audio_ic_single);
        } else {
            iv_order.setImageResource(R.drawable.audio_ic_order);
        }

    }

    @Override
    protected void loadData() {
        if (!isAdded()) return;
        Story story = PlayManager.getPlayingStory();
        // A loaded story takes its bar range from the saved duration and its progress from the
        // saved position.
        if (story != null) {
            long duration = SPUtils.getDuration();
            mPresenter.updateNowPlaying(story, true);
            seekBar.setMax((int) duration);
            seekBar.setProgress((int) seek);
        } else {

            List<Story> stories = PlayQueueLoader.INSTANCE.getPlayQueue();

            //  播放队列不为空
            int playPosition = SPUtils.getPlayPosition();

            // Without a loaded story, the saved index picks a story from the persisted queue; an
            // index outside the queue leaves the bar and labels untouched.
            if (stories.size() > playPosition && playPosition >= 0) {
                Story saveStory = stories.get(playPosition);
                long position = SPUtils.getPosition();
                long duration = SPUtils.getDuration();
                seekBar.setMax((int) duration);
                seekBar.setProgress((int) position);

                progressTv.setText(FormatUtil.INSTANCE.formatTime(position));
                durationTv.setText(FormatUtil.INSTANCE.formatTime(duration));

                mPresenter.updateNowPlaying(saveStory, true);
            }
        }

    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    public void showErrorInfo(String errorMessage) {

    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        // With neither active nor paused playback there is nothing to seek, so the thumb snaps
        // back to 0; otherwise the released position is sent to the player.
        if (!PlayManager.isPlaying() && !PlayManager.isPause()) {
            seekBar.setProgress(0);
        } else {
            PlayManager.seekTo(seekBar.getProgress());
        }
    }

    @Override
    public void showNowPlaying(Story nowPlaying) {

    }

    @Override
    public void updatePlayStatus(boolean isPlaying) {
        // The stop icon is shown while playing and the play icon otherwise.
        if (isPlaying) {
            ivPlayPause
                    .setImageDrawable(_mActivity.getResources().getDrawable(R.drawable.audio_ic_stop));
        } else {
            ivPlayPause
                    .setImageDrawable(_mActivity.getResources().getDrawable(R.drawable.audio_ic_play));
        }
    }

    @Override
    public void updatePlayMode() {
        loopModel = SPUtils.getPlayMode();
        if (loopModel == 2) {
            iv_order.setImageResource(R.drawable.audio_ic_random);
        } else if (loopModel == 1) {
            iv_order.setImageResource(R.drawable.audio_ic_single);
        } else {
            iv_order.setImageResource(R.drawable.audio_ic_order);
        }
    }


    /**
     * 更新进度
     */
    @Override
    public void updateProgress(long position, long total) {

        seekBar.setProgress((int) position);
        seekBar.setMax((int) total);
        progressTv.setText(FormatUtil.INSTANCE.formatTime(position));
        durationTv.setText(FormatUtil.INSTANCE.formatTime(total));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayModeChangedEvent(PlayModeEvent event) {
        updatePlayMode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMetaChangedEvent(MetaChangedEvent event) {
        mPresenter.updateNowPlaying(event.getStory(), false);
        // The animated setProgress overload exists only from API 24 (N); older devices jump to the
        // new position without animation.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            seekBar.setProgress(PlayManager.getCurrentPosition(), true);
        } else {
            seekBar.setProgress(PlayManager.getCurrentPosition());
        }
        seekBar.setMax(PlayManager.getDuration());
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChangedEvent(StatusChangedEvent event) {
        updatePlayStatus(event.isPlaying());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayListChange(PlaylistEvent event) {
        // Only events of type "queue" refill storyList; all other types are ignored.
        if ("queue".equals(event.getType())) {
            storyList.clear();
            storyList.addAll(PlayManager.getPlayList());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }
}
