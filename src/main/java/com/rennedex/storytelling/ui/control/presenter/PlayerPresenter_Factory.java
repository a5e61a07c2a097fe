/*
 * Dagger factory for PlayerPresenter: get() builds a new presenter on every call, while create()
 * always returns the one shared factory instance, which holds no state.
 */
package com.rennedex.storytelling.ui.control.presenter;

import dagger.internal.Factory;

public final class PlayerPresenter_Factory implements Factory<PlayerPresenter> {
  private static final PlayerPresenter_Factory INSTANCE = new PlayerPresenter_Factory();

  @Override
  public PlayerPresenter get() {
    return new PlayerPresenter();
  }

  public static PlayerPresenter_Factory create() {
    return INSTANCE;
  }
}
