/*
 * Dagger factory whose get() returns a new VideoItemPresenter on each call, served from one shared
 * factory instance.
 */
package com.rennedex.storytelling.ui.video.presenter;

import dagger.internal.Factory;

public final class VideoItemPresenter_Factory implements Factory<VideoItemPresenter> {
  private static final VideoItemPresenter_Factory INSTANCE = new VideoItemPresenter_Factory();

  @Override
  public VideoItemPresenter get() {
    return new VideoItemPresenter();
  }

  public static VideoItemPresenter_Factory create() {
    return INSTANCE;
  }
}
