/*
 * Injects SleepFragment by taking a SleepPresenter from the provider and storing it through the
 * base fragment's injector, so mPresenter is set once injectMembers runs. create only wraps the
 * given provider.
 */
package com.rennedex.storytelling.ui.sleepStory;

import com.rennedex.storytelling.base.BaseFragment_MembersInjector;
import com.rennedex.storytelling.ui.sleepStory.presenter.SleepPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class SleepFragment_MembersInjector implements MembersInjector<SleepFragment> {
  private final Provider<SleepPresenter> mPresenterProvider;

  public SleepFragment_MembersInjector(Provider<SleepPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<SleepFragment> create(
      Provider<SleepPresenter> mPresenterProvider) {
    return new SleepFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(SleepFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
