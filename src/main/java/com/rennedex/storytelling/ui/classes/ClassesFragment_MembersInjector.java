/*
 * Injects a ClassesFragment by taking a presenter from the provider and passing it to the base
 * fragment's injector, which sets mPresenter. The presenter is the only member this injector sets.
 */
package com.rennedex.storytelling.ui.classes;

import com.rennedex.storytelling.base.BaseFragment_MembersInjector;
import com.rennedex.storytelling.ui.classes.presenter.ClassItemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ClassesFragment_MembersInjector implements MembersInjector<ClassesFragment> {
  private final Provider<ClassItemPresenter> mPresenterProvider;

  public ClassesFragment_MembersInjector(Provider<ClassItemPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<ClassesFragment> create(
      Provider<ClassItemPresenter> mPresenterProvider) {
    return new ClassesFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(ClassesFragment instance) {
    // get() is called once per injection; whether it yields a fresh or a shared presenter depends
    // on how the provider is scoped.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
