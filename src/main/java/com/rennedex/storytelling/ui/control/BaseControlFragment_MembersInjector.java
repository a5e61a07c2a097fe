/*
 * Performs member injection for BaseControlFragment: each injectMembers call takes a presenter
 * from the supplied provider and hands it to BaseFragment_MembersInjector.injectMPresenter for the
 * instance.
 */
package com.rennedex.storytelling.ui.control;

import com.rennedex.storytelling.base.BaseFragment_MembersInjector;
import com.rennedex.storytelling.ui.control.presenter.PlayerPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class BaseControlFragment_MembersInjector
    implements MembersInjector<BaseControlFragment> {
  private final Provider<PlayerPresenter> mPresenterProvider;

  public BaseControlFragment_MembersInjector(Provider<PlayerPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<BaseControlFragment> create(
      Provider<PlayerPresenter> mPresenterProvider) {
    return new BaseControlFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseControlFragment instance) {
    // get is called on every injection, so whether fragments share a presenter depends on the
    // provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
