/*
 * Dagger provider for AlbumItemPresenter: create returns one shared factory, and each get call
 * builds a new presenter.
 */
package com.rennedex.storytelling.ui.album.presenter;

import dagger.internal.Factory;

public final class AlbumItemPresenter_Factory implements Factory<AlbumItemPresenter> {
  private static final AlbumItemPresenter_Factory INSTANCE = new AlbumItemPresenter_Factory();

  @Override
  public AlbumItemPresenter get() {
    return new AlbumItemPresenter();  }

  public static AlbumItemPresenter_Factory create() {
    return INSTANCE;
  }
}
