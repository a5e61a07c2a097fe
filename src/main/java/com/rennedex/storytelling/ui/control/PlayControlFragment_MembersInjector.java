/*
 * Supplies a PlayControlFragment with its PlayerPresenter: create wraps a presenter Provider, and
 * injectMembers takes a value from it and stores it through the base-fragment injector.
 */
package com.rennedex.storytelling.ui.control;

import com.rennedex.storytelling.base.BaseFragment_MembersInjector;
import com.rennedex.storytelling.ui.control.presenter.PlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayControlFragment_MembersInjector implements MembersInjector<PlayControlFragment> {
  private final Provider<PlayerPresenter> mPresenterProvider;

  public PlayControlFragment_MembersInjector(Provider<PlayerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlayControlFragment> create(
      Provider<PlayerPresenter> mPresenterProvider) {
    return new PlayControlFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PlayControlFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
