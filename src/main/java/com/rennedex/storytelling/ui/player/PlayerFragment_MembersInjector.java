/*
 * Gives a PlayerFragment its presenter: the constructor or create keeps a Provider of
 * PlayPresenter, and injectMembers takes a presenter from it and sets it through
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.rennedex.storytelling.ui.player;

import com.rennedex.storytelling.base.BaseFragment_MembersInjector;
import com.rennedex.storytelling.ui.player.presenter.PlayPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class PlayerFragment_MembersInjector implements MembersInjector<PlayerFragment> {
  private final Provider<PlayPresenter> mPresenterProvider;

  public PlayerFragment_MembersInjector(Provider<PlayPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<PlayerFragment> create(
      Provider<PlayPresenter> mPresenterProvider) {
    return new PlayerFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(PlayerFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
