/*
 * Supplies a ResultItemFragment with its ResultPresenter. A Provider is held from construction or
 * from create, and each injectMembers call asks it for a presenter and passes that to
 * BaseFragment_MembersInjector.injectMPresenter.
 */
package com.rennedex.storytelling.ui.classify;

import com.rennedex.storytelling.base.BaseFragment_MembersInjector;
import com.rennedex.storytelling.ui.classify.presenter.ResultPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ResultItemFragment_MembersInjector implements MembersInjector<ResultItemFragment> {
  private final Provider<ResultPresenter> mPresenterProvider;

  public ResultItemFragment_MembersInjector(Provider<ResultPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ResultItemFragment> create(
      Provider<ResultPresenter> mPresenterProvider) {
    return new ResultItemFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ResultItemFragment instance) {
    // get is called on every injection, so whether fragments share one presenter is up to the
    // provider.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
