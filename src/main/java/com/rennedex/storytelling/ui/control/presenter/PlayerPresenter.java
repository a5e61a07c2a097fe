/*
 * Links a player view to playback progress. While a view is attached, the presenter is registered
 * with StoryPlayerService as a progress listener and passes each position and duration on to the
 * view. updateNowPlaying hands the story to the view. Calls that arrive while no view is attached
 * are dropped.
 */
package com.rennedex.storytelling.ui.control.presenter;

import com.rennedex.storytelling.base.BasePresenter;
import com.rennedex.storytelling.bean.Story;
import com.rennedex.storytelling.player.StoryPlayerService;
import com.rennedex.storytelling.player.playback.PlayProgressListener;
import com.rennedex.storytelling.ui.control.contract.PlayerContract;

import javax.inject.Inject;

/**
 * 播放控制台控制器
 */

public class PlayerPresenter extends BasePresenter<PlayerContract.View> implements PlayerContract.Presenter, PlayProgressListener {

    @Inject
    public PlayerPresenter() {

    }

    @Override
    public void onProgressUpdate(long position, long duration) {
        if (mView == null) {
            return;
        }
        mView.updateProgress(position, duration);
    }

    /**
     * Registration follows attach and detach, so progress is only pushed while a view is present
     * to receive it.
     */
    @Override
    public void attachView(PlayerContract.View view) {
        super.attachView(view);
        StoryPlayerService.addProgressListener(this);
    }

    @Override
    public void detachView() {
        super.detachView();
        StoryPlayerService.removeProgressListener(this);
    }

    @Override
    public void updateNowPlaying(Story story, boolean isPlaying) {
        if (mView == null) {
            return;
        }
        mView.showNowPlaying(story);

    }


}
