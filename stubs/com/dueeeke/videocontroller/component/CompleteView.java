// Stand-in for DKVideoPlayer 3.x (com.dueeeke.videocontroller.component): shown when playback has completed.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class CompleteView extends FrameLayout implements IControlComponent {

    /**
     * Unlike DKVideoPlayer's CompleteView, this stub inflates no replay button, so it shows an
     * empty box.
     */
    public CompleteView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_PLAYBACK_COMPLETED ? VISIBLE : GONE);
    }
}
