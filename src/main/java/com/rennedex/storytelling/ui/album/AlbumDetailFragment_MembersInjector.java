/*
 * Dagger members injector for AlbumDetailFragment. It holds a provider of AlbumDetailPresenter,
 * and on each injectMembers call it stores the provider's value into the fragment's presenter
 * field through BaseFragment_MembersInjector.
 */
package com.rennedex.storytelling.ui.album;

import com.rennedex.storytelling.base.BaseFragment_MembersInjector;
import com.rennedex.storytelling.ui.album.presenter.AlbumDetailPresenter;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class AlbumDetailFragment_MembersInjector implements MembersInjector<AlbumDetailFragment> {
  private final Provider<AlbumDetailPresenter> mPresenterProvider;

  public AlbumDetailFragment_MembersInjector(Provider<AlbumDetailPresenter> mPresenterProvider) {
    this.mPresenterProvider = mPresenterProvider;
  }

  public static MembersInjector<AlbumDetailFragment> create(
      Provider<AlbumDetailPresenter> mPresenterProvider) {
    return new AlbumDetailFragment_MembersInjector(mPresenterProvider);
  }

  @Override
  public void injectMembers(AlbumDetailFragment instance) {
    // Takes a value from the provider on every call; whether that value is a new presenter depends
    // on the provider's scope.
    BaseFragment_MembersInjector.injectMPresenter(instance, mPresenterProvider.get());
  }
}
