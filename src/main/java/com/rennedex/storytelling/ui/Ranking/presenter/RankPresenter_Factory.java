/*
 * Dagger factory for RankPresenter. It keeps one shared factory instance, and each get() builds a
 * new presenter with the no-argument constructor.
 */
package com.rennedex.storytelling.ui.Ranking.presenter;

import dagger.internal.Factory;

public final class RankPresenter_Factory implements Factory<RankPresenter> {
  private static final RankPresenter_Factory INSTANCE = new RankPresenter_Factory();

  @Override
  public RankPresenter get() {
    return new RankPresenter();
  }

  public static RankPresenter_Factory create() {
    return INSTANCE;
  }
}
