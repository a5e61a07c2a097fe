// Stand-in for DKVideoPlayer 3.x (com.dueeeke.videoplayer): a part of a video controller.
package com.dueeeke.videoplayer.controller;

import android.view.View;

public interface IControlComponent {
    View getView();

    void onPlayStateChanged(int playState);
}
