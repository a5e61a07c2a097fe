// Stand-in for DKVideoPlayer 3.x (com.dueeeke.videoplayer): the controller laid over a VideoView;
// it passes the play state to its components.
package com.dueeeke.videoplayer.controller;

import android.content.Context;
import android.widget.FrameLayout;

import com.dueeeke.videoplayer.player.VideoView;

import java.util.LinkedHashSet;
import java.util.Set;

public abstract class BaseVideoController extends FrameLayout {
    private final Set<IControlComponent> mControlComponents = new LinkedHashSet<>();
    private IControlComponent mPrivateComponent;
    protected int mPlayState;

    public BaseVideoController(Context context) {
        super(context);
    }

    public void addControlComponent(IControlComponent... components) {
        for (IControlComponent component : components) {
            addControlComponent(component, false);
        }
    }

    /**
     * A private component is not added as a child view: it stays in its own layout (e.g. a list
     * row). Only the last one added is kept; the one before is let go and shown as idle.
     */
    public void addControlComponent(IControlComponent component, boolean isPrivate) {
        if (isPrivate) {
            if (mPrivateComponent != null && mPrivateComponent != component) {
                mControlComponents.remove(mPrivateComponent);
                mPrivateComponent.onPlayStateChanged(VideoView.STATE_IDLE);
            }
            mPrivateComponent = component;
        } else {
            addView(component.getView());
        }
        mControlComponents.add(component);
        component.onPlayStateChanged(mPlayState);
    }

    public void setPlayState(int playState) {
        mPlayState = playState;
        for (IControlComponent component : mControlComponents) {
            component.onPlayStateChanged(playState);
        }
    }
}
