/*
 * Gives a HomeItemFragment its presenter: create wraps a presenter provider, and injectMembers
 * pulls one presenter from it on each call and stores it through the base lazy fragment's
 * injector.
 */
package com.rennedex.storytelling.ui.home;

import com.rennedex.storytelling.base.BaseLazyFragment_MembersInjector;
import com.rennedex.storytelling.ui.home.presenter.HomeItemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HomeItemFragment_MembersInjector implements MembersInjector<HomeItemFragment> {
  private final Provider<HomeItemPresenter> mPresenterProvider;

  public HomeItemFragment_MembersInjector(Provider<HomeItemPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HomeItemFragment> create(
      Provider<HomeItemPresenter> mPresenterProvider) {
    return new HomeItemFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HomeItemFragment instance) {
    // Runs when the fragment component injects this fragment from initInjector.
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
