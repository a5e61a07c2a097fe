// Stand-in for DKVideoPlayer 3.x (com.dueeeke.videocontroller.component): the play controls, shown while a video plays or is paused; it draws nothing here.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class VodControlView extends FrameLayout implements IControlComponent {

    public VodControlView(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public void onPlayStateChanged(int playState) {
        setVisibility(playState == VideoView.STATE_PLAYING || playState == VideoView.STATE_PAUSED ? VISIBLE : GONE);
    }
}
