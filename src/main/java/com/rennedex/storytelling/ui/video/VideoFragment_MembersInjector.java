/*
 * Injects VideoFragment's dependencies: create wraps a presenter provider, and injectMembers takes
 * a VideoItemPresenter from it and stores it through BaseFragment_MembersInjector into the
 * fragment's mPresenter, which loadData later checks and uses.
 */
package com.rennedex.storytelling.ui.video;

import com.rennedex.storytelling.base.BaseFragment_MembersInjector;
import com.rennedex.storytelling.ui.video.presenter.VideoItemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Fragment Presenter注入
 */
public final class VideoFragment_MembersInjector implements MembersInjector<VideoFragment> {
  private final Provider<VideoItemPresenter> mPresenterProvider;

  public VideoFragment_MembersInjector(Provider<VideoItemPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<VideoFragment> create(
      Provider<VideoItemPresenter> mPresenterProvider) {
    return new VideoFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(VideoFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
