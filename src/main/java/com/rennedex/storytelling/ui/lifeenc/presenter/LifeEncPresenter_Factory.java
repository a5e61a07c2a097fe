/*
 * Dagger factory for LifeEncPresenter: one shared factory instance whose get builds a new
 * presenter on every call.
 */
package com.rennedex.storytelling.ui.lifeenc.presenter;

import dagger.internal.Factory;

public final class LifeEncPresenter_Factory implements Factory<LifeEncPresenter> {
  private static final LifeEncPresenter_Factory INSTANCE = new LifeEncPresenter_Factory();

  @Override
  public LifeEncPresenter get() {
    return new LifeEncPresenter();
  }

  public static LifeEncPresenter_Factory create() {
    return INSTANCE;
  }
}
