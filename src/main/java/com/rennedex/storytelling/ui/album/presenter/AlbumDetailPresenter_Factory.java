/*
 * Dagger provider for AlbumDetailPresenter: create hands out one shared factory object, while each
 * get call builds a new presenter with no dependencies.
 */
package com.rennedex.storytelling.ui.album.presenter;

import dagger.internal.Factory;

public final class AlbumDetailPresenter_Factory implements Factory<AlbumDetailPresenter> {
  private static final AlbumDetailPresenter_Factory INSTANCE = new AlbumDetailPresenter_Factory();

  @Override
  public AlbumDetailPresenter get() {
    return new AlbumDetailPresenter();  }

  public static AlbumDetailPresenter_Factory create() {
    return INSTANCE;
  }
}
