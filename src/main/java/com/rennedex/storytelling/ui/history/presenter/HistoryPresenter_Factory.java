/*
 * Dagger factory for HistoryPresenter: one shared factory instance, and each get() builds a new
 * presenter through the no-argument constructor.
 */
package com.rennedex.storytelling.ui.history.presenter;

import dagger.internal.Factory;

public final class HistoryPresenter_Factory implements Factory<HistoryPresenter> {
  private static final HistoryPresenter_Factory INSTANCE = new HistoryPresenter_Factory();

  @Override
  public HistoryPresenter get() {
    return new HistoryPresenter();
  }

  public static HistoryPresenter_Factory create() {
    return INSTANCE;
  }
}
