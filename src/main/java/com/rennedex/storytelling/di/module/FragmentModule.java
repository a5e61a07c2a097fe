/*
 * Supplies a fragment's host activity to a fragment-scoped graph, both as a Context qualified
 * "Activity" and as an Activity.
 */
package com.rennedex.storytelling.di.module;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.Fragment;

import com.rennedex.storytelling.di.scope.ContextLife;
import com.rennedex.storytelling.di.scope.PerFragment;

import dagger.Module;
import dagger.Provides;

/**
 * Takes any fragment, so BaseFragment and BaseLazyFragment can both pass themselves.
 */
@Module
public class FragmentModule {
    private final Fragment mFragment;

    public FragmentModule(Fragment fragment) {
        mFragment = fragment;
    }

    @Provides
    @PerFragment
    @ContextLife("Activity")
    public Context provideActivityContext() {
        // getActivity is null while the fragment is detached, and the factories then throw, so the
        // graph should be asked only while the fragment is attached.
        return mFragment.getActivity();
    }

    @Provides
    @PerFragment
    public Activity provideActivity() {
        return mFragment.getActivity();
    }
}
