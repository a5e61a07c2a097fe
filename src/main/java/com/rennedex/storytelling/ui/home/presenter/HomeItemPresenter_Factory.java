/*
 * Supplies HomeItemPresenter instances to Dagger. create returns one shared factory, and each get
 * call builds a new presenter through its no-argument constructor.
 */
package com.rennedex.storytelling.ui.home.presenter;

import dagger.internal.Factory;

public final class HomeItemPresenter_Factory implements Factory<HomeItemPresenter> {

    private static final HomeItemPresenter_Factory INSTANCE = new HomeItemPresenter_Factory();

    @Override
    public HomeItemPresenter get() {
        return new HomeItemPresenter();
    }

    public static HomeItemPresenter_Factory create() {
        return INSTANCE;
    }
}
