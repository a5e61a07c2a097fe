/*
 * Dagger members injector for RankItemFragment. It keeps a RankPresenter provider, and on each
 * injectMembers call it takes a presenter from the provider and stores it through
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.rennedex.storytelling.ui.Ranking;

import com.rennedex.storytelling.base.BaseFragment_MembersInjector;
import com.rennedex.storytelling.ui.Ranking.presenter.RankPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RankItemFragment_MembersInjector implements MembersInjector<RankItemFragment> {
  private final Provider<RankPresenter> mPresenterProvider;

  public RankItemFragment_MembersInjector(Provider<RankPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<RankItemFragment> create(
      Provider<RankPresenter> mPresenterProvider) {
    return new RankItemFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(RankItemFragment instance) {
    // Each injection asks the provider again; whether that yields a new presenter depends on how
    // the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
