/*
 * Supplies MinePresenter instances: create returns one shared factory, and each get call builds a
 * new presenter.
 */
package com.rennedex.storytelling.ui.mine.presenter;

import dagger.internal.Factory;

public final class MinePresenter_Factory implements Factory<MinePresenter> {
    private static final MinePresenter_Factory INSTANCE = new MinePresenter_Factory();

    @Override
    public MinePresenter get() {
        return new MinePresenter();
    }

    public static MinePresenter_Factory create() {
        return INSTANCE;
    }
}
