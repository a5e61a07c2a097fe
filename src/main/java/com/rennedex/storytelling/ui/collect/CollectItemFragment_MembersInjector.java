/*
 * Injects a CollectItemFragment's presenter field. Each injectMembers call takes a presenter from
 * the provider given at construction and passes it to the base-fragment injector, which sets
 * mPresenter on the instance.
 */
package com.rennedex.storytelling.ui.collect;

import com.rennedex.storytelling.base.BaseFragment_MembersInjector;
import com.rennedex.storytelling.ui.collect.presenter.CollectPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class CollectItemFragment_MembersInjector implements MembersInjector<CollectItemFragment> {
  private final Provider<CollectPresenter> mPresenterProvider;

  public CollectItemFragment_MembersInjector(Provider<CollectPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<CollectItemFragment> create(
      Provider<CollectPresenter> mPresenterProvider) {
    return new CollectItemFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(CollectItemFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
