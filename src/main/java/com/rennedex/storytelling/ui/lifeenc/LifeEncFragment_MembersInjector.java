/*
 * Supplies LifeEncFragment with its presenter: each injectMembers call takes a value from the
 * provider and hands it to the base fragment's presenter injector.
 */
package com.rennedex.storytelling.ui.lifeenc;

import com.rennedex.storytelling.base.BaseFragment_MembersInjector;
import com.rennedex.storytelling.ui.lifeenc.presenter.LifeEncPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class LifeEncFragment_MembersInjector implements MembersInjector<LifeEncFragment>
{
    private final Provider<LifeEncPresenter> mPresenterProvider;

    public LifeEncFragment_MembersInjector(Provider<LifeEncPresenter> mPresenterProvider)
    {
        this.mPresenterProvider = mPresenterProvider;
    }

    public static MembersInjector<LifeEncFragment> create(Provider<LifeEncPresenter> mPresenterProvider)
    {
        return new LifeEncFragment_MembersInjector(mPresenterProvider);
    }

    @Override
    public void injectMembers(LifeEncFragment instance)
    {
        // get() is called on every injection, so whether fragments share a presenter depends on
        // the provider.
        BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
    }
}
