/*
 * Supplies CollectPresenter for dependency injection through one shared factory object; each get
 * call builds a new presenter.
 */
package com.rennedex.storytelling.ui.collect.presenter;

import dagger.internal.Factory;

public final class CollectPresenter_Factory implements Factory<CollectPresenter> {
  private static final CollectPresenter_Factory INSTANCE = new CollectPresenter_Factory();

  @Override
  public CollectPresenter get() {
    return new CollectPresenter();
  }

  public static CollectPresenter_Factory create() {
    return INSTANCE;
  }
}
