/*
 * Dagger's member injector for BaseFragment: it takes one presenter from the provider and assigns
 * it to mPresenter. BaseFragment attaches that presenter right after initInjector, and only when
 * it is non-null, so injection has to happen inside initInjector.
 */
package com.rennedex.storytelling.base;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * Dagger injector for BaseFragment: the presenter field lives in BaseFragment.
 */
public final class BaseFragment_MembersInjector<T extends BaseContract.BasePresenter> implements MembersInjector<BaseFragment<T>> {
  private final Provider<T> mPresenterProvider;

  public BaseFragment_MembersInjector(Provider<T> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static <T extends BaseContract.BasePresenter> MembersInjector<BaseFragment<T>> create(
      Provider<T> mPresenterProvider) {
    return new BaseFragment_MembersInjector<T>(mPresenterProvider);
  }

  @Override
  public void injectMembers(BaseFragment<T> instance) {
    injectMPresenter(instance, mPresenterProvider.get());
  }

  /**
   * Assigns the field directly, so mPresenter cannot be private.
   */
  public static <T extends BaseContract.BasePresenter> void injectMPresenter(BaseFragment<T> instance,
      T mPresenter) {
    instance.mPresenter = mPresenter;
  }
}
