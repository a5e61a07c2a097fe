/*
 * Dagger factory for PlayPresenter: create always returns one shared stateless factory, and each
 * get builds a new presenter.
 */
package com.rennedex.storytelling.ui.player.presenter;

import dagger.internal.Factory;

public final class PlayPresenter_Factory implements Factory<PlayPresenter> {
    private static final PlayPresenter_Factory INSTANCE = new PlayPresenter_Factory();

    @Override
    public PlayPresenter get() {
        return new PlayPresenter();
    }

    public static PlayPresenter_Factory create() {
        return INSTANCE;
    }
}
