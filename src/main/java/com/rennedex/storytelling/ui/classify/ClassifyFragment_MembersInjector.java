/*
 * Injects ClassifyFragment's presenter: injectMembers asks the provider for a ClassifyPresenter on
 * every call and stores it through the BaseFragment injector, so the provider decides whether
 * instances are shared or new.
 */
package com.rennedex.storytelling.ui.classify;

import com.rennedex.storytelling.base.BaseFragment_MembersInjector;
import com.rennedex.storytelling.ui.classify.presenter.ClassifyPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

/**
 * 注入成员变量
 */
public final class ClassifyFragment_MembersInjector implements MembersInjector<ClassifyFragment> {

    private final Provider<ClassifyPresenter> mPresenterProvider;

    public ClassifyFragment_MembersInjector(Provider<ClassifyPresenter> mPresenterProvider) {
        this.mPresenterProvider = mPresenterProvider;
    }

    /**
     * create only wraps the provider; nothing is fetched until injectMembers runs.
     */
    public static MembersInjector<ClassifyFragment> create(
            Provider<ClassifyPresenter> mPresenterProvider) {
        return new ClassifyFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(ClassifyFragment instance) {
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
