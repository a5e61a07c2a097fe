/*
 * Supplies HomePresenter instances. create returns the single shared factory, and get makes a new
 * presenter on every call.
 */
package com.rennedex.storytelling.ui.home.presenter;

import dagger.internal.Factory;

public final class HomePresenter_Factory implements Factory<HomePresenter> {

    private static final HomePresenter_Factory INSTANCE = new HomePresenter_Factory();

    @Override
    public HomePresenter get() {
        return new HomePresenter();
    }

    public static HomePresenter_Factory create() {
        return INSTANCE;
    }
}
