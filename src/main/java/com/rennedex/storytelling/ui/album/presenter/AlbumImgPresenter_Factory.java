/*
 * Dagger provider for AlbumImgPresenter: create returns one shared factory, and each get call
 * builds a new presenter.
 */
package com.rennedex.storytelling.ui.album.presenter;

import dagger.internal.Factory;

public final class AlbumImgPresenter_Factory implements Factory<AlbumImgPresenter> {
  private static final AlbumImgPresenter_Factory INSTANCE = new AlbumImgPresenter_Factory();

  @Override
  public AlbumImgPresenter get() {
    return new AlbumImgPresenter();  }

  public static AlbumImgPresenter_Factory create() {
    return INSTANCE;
  }
}
