/*
 * Dagger injector for AlbumListFragment: it keeps a Provider of AlbumItemPresenter. On each
 * injectMembers call it takes one presenter from the provider and passes it to the base fragment's
 * injector helper for the presenter member. create is a static factory for the same object.
 */
package com.rennedex.storytelling.ui.album;

import com.rennedex.storytelling.base.BaseFragment_MembersInjector;
import com.rennedex.storytelling.ui.album.presenter.AlbumItemPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumListFragment_MembersInjector implements MembersInjector<AlbumListFragment> {
  private final Provider<AlbumItemPresenter> mPresenterProvider;

  public AlbumListFragment_MembersInjector(Provider<AlbumItemPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AlbumListFragment> create(
      Provider<AlbumItemPresenter> mPresenterProvider) {
    return new AlbumListFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AlbumListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
