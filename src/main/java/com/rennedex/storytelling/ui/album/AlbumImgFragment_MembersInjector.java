/*
 * Dagger injector for AlbumImgFragment: it keeps a Provider of AlbumImgPresenter. On each
 * injectMembers call it takes one presenter from the provider and passes it to the base fragment's
 * injector helper for the presenter member. create is a static factory for the same object.
 */
package com.rennedex.storytelling.ui.album;

import com.rennedex.storytelling.base.BaseFragment_MembersInjector;
import com.rennedex.storytelling.ui.album.presenter.AlbumImgPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumImgFragment_MembersInjector implements MembersInjector<AlbumImgFragment> {
  private final Provider<AlbumImgPresenter> mPresenterProvider;

  public AlbumImgFragment_MembersInjector(Provider<AlbumImgPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AlbumImgFragment> create(
      Provider<AlbumImgPresenter> mPresenterProvider) {
    return new AlbumImgFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AlbumImgFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
