/*
 * Dagger members injector for HistoryItemFragment. It holds a provider of HistoryPresenter, and
 * each injectMembers call takes a presenter from it and stores it in the fragment through
 * BaseFragment_MembersInjector.injectMPresenter. Whether that presenter is new or shared depends
 * on the provider passed to create.
 */
package com.rennedex.storytelling.ui.history;

import com.rennedex.storytelling.base.BaseFragment_MembersInjector;
import com.rennedex.storytelling.ui.history.presenter.HistoryPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class HistoryItemFragment_MembersInjector implements MembersInjector<HistoryItemFragment> {
  private final Provider<HistoryPresenter> mPresenterProvider;

  public HistoryItemFragment_MembersInjector(Provider<HistoryPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<HistoryItemFragment> create(
      Provider<HistoryPresenter> mPresenterProvider) {
    return new HistoryItemFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(HistoryItemFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
