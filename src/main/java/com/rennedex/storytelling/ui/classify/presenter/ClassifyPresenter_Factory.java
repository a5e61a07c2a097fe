/*
 * Supplies ClassifyPresenter instances for dependency injection through one shared factory object,
 * and each get call builds a new presenter with the no-argument constructor.
 */
package com.rennedex.storytelling.ui.classify.presenter;

import dagger.internal.Factory;

public final class ClassifyPresenter_Factory implements Factory<ClassifyPresenter> {
  private static final ClassifyPresenter_Factory INSTANCE = new ClassifyPresenter_Factory();

  @Override
  public ClassifyPresenter get() {
    return new ClassifyPresenter();
  }

  public static ClassifyPresenter_Factory create() {
    return INSTANCE;
  }
}
