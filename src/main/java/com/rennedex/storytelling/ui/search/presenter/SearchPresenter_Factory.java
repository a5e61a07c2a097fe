/*
 * Supplies SearchPresenter instances to Dagger through one shared stateless factory, whose get
 * builds a new presenter on every call.
 */
package com.rennedex.storytelling.ui.search.presenter;

import dagger.internal.Factory;

public final class SearchPresenter_Factory implements Factory<SearchPresenter> {
  private static final SearchPresenter_Factory INSTANCE = new SearchPresenter_Factory();

  @Override
  public SearchPresenter get() {
    return new SearchPresenter();
  }

  public static SearchPresenter_Factory create() {
    return INSTANCE;
  }

}
