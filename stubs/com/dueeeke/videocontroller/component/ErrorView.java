// Stand-in for DKVideoPlayer 3.x (com.dueeeke.videocontroller.component): shown when the video fails.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class ErrorView extends FrameLayout implements IControlComponent {

    /**
     * Unlike DKVideoPlayer's ErrorView, this stub inflates no message or retry button.
     */
    public ErrorView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_ERROR ? VISIBLE : GONE);
    }
}
