/*
 * Supplies SleepPresenter instances to Dagger through one shared factory object returned by
 * create. Its get method builds a new presenter on each call.
 */
package com.rennedex.storytelling.ui.sleepStory.presenter;

import dagger.internal.Factory;

public final class SleepPresenter_Factory implements Factory<SleepPresenter> {
  private static final SleepPresenter_Factory INSTANCE = new SleepPresenter_Factory();

  @Override
  public SleepPresenter get() {
    return new SleepPresenter();
  }

  public static SleepPresenter_Factory create() {
    return INSTANCE;
  }
}
