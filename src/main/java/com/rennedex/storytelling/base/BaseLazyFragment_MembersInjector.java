/*
 * Dagger's member injector for BaseLazyFragment, the same as BaseFragment's: one presenter from
 * the provider goes into mPresenter, the field declared in BaseFragment and reached through the
 * subclass.
 */
package com.rennedex.storytelling.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for BaseLazyFragment: the presenter field lives in BaseLazyFragment.
 */
public final class BaseLazyFragment_MembersInjector<T extends BaseContract.BasePresenter> implements MembersInjector<BaseLazyFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseLazyFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseContract.BasePresenter> MembersInjector<BaseLazyFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseLazyFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseLazyFragment<T> instance) {
    // Each call asks the provider anew, so whether fragments share a presenter depends on the
    // provider's scope.
    injectMPresenter(instance, mPresenterProvider.get());
  }

  public static <T extends BaseContract.BasePresenter> void injectMPresenter(BaseLazyFragment<T> instance,
      T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
