/*
 * Supplies ResultPresenter instances for dependency injection from one shared factory object, with
 * a new presenter built on each get call.
 */
package com.rennedex.storytelling.ui.classify.presenter;

import dagger.internal.Factory;

public final class ResultPresenter_Factory implements Factory<ResultPresenter> {
  private static final ResultPresenter_Factory INSTANCE = new ResultPresenter_Factory();

  @Override
  public ResultPresenter get() {
    return new ResultPresenter();
  }

  public static ResultPresenter_Factory create() {
    return INSTANCE;
  }
}
