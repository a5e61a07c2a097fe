/*
 * Shows a compact playback bar with the current story's title and cover, a play/pause control with
 * progress, and buttons that open the full player screen and the play queue. initViews registers
 * with EventBus, reads play mode and saved offset from SPUtils and copies PlayManager's play list.
 * loadData then asks the presenter to show the playing story, or else the story at the saved queue
 * position. EventBus handlers keep title, play state and the local queue copy in sync until
 * onDestroyView unregisters. When nothing is playing, a play tap starts the saved position and
 * seeks to the saved offset.
 */
package com.rennedex.storytelling.ui.control;

import android.content.Intent;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.rennedex.storytelling.utils.GlideLoader;
import com.rennedex.storytelling.utils.SPUtils;
import com.rennedex.storytelling.widget.PlayPauseView;
import com.lxj.xpopup.XPopup;
import com.lxj.xpopup.impl.LoadingPopupView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * [播放控制栏]<br>
 */

public class BaseControlFragment extends BaseFragment<PlayerPresenter> implements PlayerContract.View {

    @BindView(R.id.control_container)
    ConstraintLayout control_container;
    @BindView(R.id.iv_bg)
    ImageView iv_bg;
    @BindView(R.id.tv_name)
    TextView tv_name;
    @BindView(R.id.playPauseView)
    PlayPauseView ivPlayPause;

    private int loopModel;
    /**
     * Stays true until the first play/pause tap, so the saved position is applied only once.
     */
    private boolean isFirst = true;
    /**
     * Saved playback offset read in initViews and passed to seekTo, cast to int, on the first play
     * tap.
     */
    private long seek;
    /**
     * Local copy of PlayManager's play list, refilled in initViews and on a "queue" PlaylistEvent;
     * the queue popup and the bounds check in clickPlayPause both read it.
     */
    private List<Story> storyList = new ArrayList<>();
    /**
     * Created on the first queue tap, then reused with refreshed data on later taps.
     */
    private PlayQueuePop playQueuePop;

    @OnClick(R.id.control_container)
    void clickContent() {
        Intent intent = new Intent(_mActivity, PlayerActivity.class);
        // The player screen scales up from the centre of the bar; for a 1080×150 bar the origin is
        // (540, 75), starting at zero size.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeScaleUpAnimation(control_container, control_container.getWidth() / 2,
                control_container.getHeight() / 2, 0, 0);
        ActivityCompat.startActivity(_mActivity, intent, options.toBundle());
    }

    @OnClick(R.id.playPauseView)
    void clickPlayPause() {
        // With a story loaded, the tap toggles play/pause and seeks to the saved offset only on
        // the first tap.
        if(PlayManager.getPlayingStory() != null){
            PlayManager.playPause();
            if (isFirst) {
                PlayManager.seekTo((int) seek);
                isFirst = false;
            }
        }else {
            int playPosition = SPUtils.getPlayPosition();
            // A saved position of 3 needs at least 4 entries in storyList; a negative or
            // out-of-range position makes the tap do nothing.
            if(playPosition >=0 && playPosition < storyList.size()){
                PlayManager.play(playPosition);
                PlayManager.seekTo((int) seek);
                isFirst = false;
            }
        }
    }

    @OnClick(R.id.playQueueIv)
    void clickPlayQueue() {
        // The loading popup stays up while the queue popup is built or refreshed; the queue popup
        // opens once it is dismissed after a 100 ms delay.
        final LoadingPopupView loadingPopup = (LoadingPopupView) new XPopup.Builder(getContext())
                .hasShadowBg(false)
                .asLoading("正在加载中...")
                .show();
        if(playQueuePop == null) {
            playQueuePop = new PlayQueuePop(_mActivity,storyList);
        } else {
            playQueuePop.reFreshData(storyList);
        }
        loadingPopup.delayDismissWith(100, new Runnable() {
            @Override
            public void run() {
                new XPopup.Builder(_mActivity)
                        .moveUpToKeyboard(false)
                        .asCustom(playQueuePop)
                        .show();
            }
        });
    }

    @Override
    public int getLayoutId() {
        return R.layout.base_play_control;
    }

    @Override
    protected void initInjector() {
        mFragmentComponent.inject(this);
    }

    @Override
    protected void initViews() {
        // Paired with unregister in onDestroyView, so a re-created view subscribes again.
        EventBus.getDefault().register(this);
        // Registration happens before this check, so a fragment that is not added stays subscribed
        // until onDestroyView.
        if(!isAdded()) return;

        loopModel = SPUtils.getPlayMode();
        seek = SPUtils.getPosition();
        // Sets the play/pause icon from the current player state before any status event arrives.
        updatePlayStatus(PlayManager.isPlaying());

        // Clearing first keeps a re-created view from duplicating entries in the copy.
        storyList.clear();
        storyList.addAll(PlayManager.getPlayList());
    }

    @Override
    protected void loadData() {
        if(!isAdded()) return;

        // A live story comes first; otherwise the story at the saved queue position is shown
        // together with its saved progress.
        Story story = PlayManager.getPlayingStory();
        if (story != null) {
            mPresenter.updateNowPlaying(story, true);
        } else {
            List<Story> queue = PlayQueueLoader.INSTANCE.getPlayQueue();
            int position = SPUtils.getPlayPosition();
            // Nothing is shown when the saved position falls outside the persisted queue.
            if (queue.size() > position && position >= 0){
                Story savedStory = queue.get(position);
                // This local seek shadows the field; progress is saved offset over saved duration,
                // so 30000 of 120000 gives 0.25.
                long seek = SPUtils.getPosition();
                long duration = SPUtils.getDuration();
                ivPlayPause.setProgress(seek * 1.0F / duration);
                mPresenter.updateNowPlaying(savedStory, true);
            }
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void updatePlayStatus(boolean isPlaying) {
        if (isPlaying) {
            ivPlayPause.play();
        } else {
            ivPlayPause.pause();
        }
    }

    @Override
    public void updateProgress(long position, long duration) {
        // Progress is a float fraction, so position 45000 of duration 90000 gives 0.5.
        ivPlayPause.setProgress(position * 1.0F / duration);
    }

    @Override
    public void showNowPlaying(Story story) {
        // A null story clears the title but leaves the previous cover image in place.
        if (story != null) {
            tv_name.setText(story.getTitle());
            GlideLoader.loadImgUrl(_mActivity, story.getCoverUri(),iv_bg);
        } else {
            tv_name.setText("");
        }
    }

    @Override
    public void updatePlayMode() {
    }

    @Override
    public void showErrorInfo(String message) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayModeChangedEvent(PlayModeEvent event) {
        updatePlayMode();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMetaChangedEvent(MetaChangedEvent event) {
        // Each track change re-fetches the title and cover through the presenter.
        mPresenter.updateNowPlaying(event.getStory(), false);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onStatusChangedEvent(StatusChangedEvent event) {
        // The control shows loading until the player reports prepared, and the icon follows the
        // playing flag.
        ivPlayPause.setLoading(!event.isPrepared());
        updatePlayStatus(event.isPlaying());
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onPlayListChange(PlaylistEvent event) {
        // Only "queue" updates refresh the local copy; other playlist event types are ignored
        // here.
        if("queue".equals(event.getType())) {
            storyList.clear();
            storyList.addAll(PlayManager.getPlayList());
        }
    }
}
