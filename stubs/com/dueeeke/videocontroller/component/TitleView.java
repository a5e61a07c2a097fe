// Stand-in for DKVideoPlayer 3.x (com.dueeeke.videocontroller.component): the title bar, shown
// while a video plays or is paused.
package com.dueeeke.videocontroller.component;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.dueeeke.videoplayer.controller.IControlComponent;
import com.dueeeke.videoplayer.player.VideoView;

public class TitleView extends FrameLayout implements IControlComponent {
    private final TextView mTitle;

    public TitleView(Context context) {
        super(context);
        // This stub's bar holds only a bare text line, while DKVideoPlayer's title bar also
        // inflates a back button, a clock and a battery icon.
        mTitle = new TextView(context);
        addView(mTitle);
    }

    public void setTitle(String title) {
        mTitle.setText(title);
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
