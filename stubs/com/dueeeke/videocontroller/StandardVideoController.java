// Stand-in for DKVideoPlayer 3.x (com.dueeeke.videocontroller): the stock controller; it holds the
// components the caller adds.
package com.dueeeke.videocontroller;

import android.content.Context;

import com.dueeeke.videoplayer.controller.BaseVideoController;

public class StandardVideoController extends BaseVideoController {

    public StandardVideoController(Context context) {
        super(context);
    }
}
