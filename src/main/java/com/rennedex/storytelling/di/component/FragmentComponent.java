/*
 * Declares the fragment-level Dagger component, scoped PerFragment, that depends on
 * ApplicationComponent and uses FragmentModule. It offers one inject overload per fragment type to
 * fill that fragment's presenter, and exposes the Activity, the activity Context and the
 * application Context.
 */
package com.rennedex.storytelling.di.component;

import android.app.Activity;
import android.content.Context;

import com.rennedex.storytelling.di.module.FragmentModule;
import com.rennedex.storytelling.di.scope.ContextLife;
import com.rennedex.storytelling.di.scope.PerFragment;
import com.rennedex.storytelling.ui.Ranking.RankItemFragment;
import com.rennedex.storytelling.ui.album.AlbumDetailFragment;
import com.rennedex.storytelling.ui.album.AlbumImgFragment;
import com.rennedex.storytelling.ui.album.AlbumListFragment;
import com.rennedex.storytelling.ui.classes.ClassesFragment;
import com.rennedex.storytelling.ui.classify.ClassifyFragment;
import com.rennedex.storytelling.ui.classify.ResultItemFragment;
import com.rennedex.storytelling.ui.collect.CollectItemFragment;
import com.rennedex.storytelling.ui.control.BaseControlFragment;
import com.rennedex.storytelling.ui.control.PlayControlFragment;
import com.rennedex.storytelling.ui.history.HistoryItemFragment;
import com.rennedex.storytelling.ui.home.HomeFragment;
import com.rennedex.storytelling.ui.home.HomeItemFragment;
import com.rennedex.storytelling.ui.lifeenc.LifeEncFragment;
import com.rennedex.storytelling.ui.mine.MineFragment;
import com.rennedex.storytelling.ui.player.PlayerFragment;
import com.rennedex.storytelling.ui.search.SearchFragment;
import com.rennedex.storytelling.ui.sleepStory.SleepFragment;
import com.rennedex.storytelling.ui.video.VideoFragment;

import dagger.Component;

/**
 * ApplicationComponent is a dependency, not a subcomponent, so only what that interface exposes
 * (the application Context) is visible here, and a built instance must be passed to the builder.
 */
@PerFragment //限定Fragment级别作用域
@Component(dependencies = ApplicationComponent.class, modules = FragmentModule.class)
public interface FragmentComponent {
    /**
     * Dagger injects only the members of the declared parameter type, so each fragment class that
     * needs a presenter needs its own overload here.
     */
    void inject(HomeFragment homeFragment);

    void inject(HomeItemFragment homeItemFragment);

    void inject(ClassesFragment classesFragment);

    void inject(VideoFragment videoFragment);

    void inject(AlbumDetailFragment albumDetailFragment);

    void inject(AlbumImgFragment albumImgFragment);

    void inject(AlbumListFragment albumListFragment);

    void inject(MineFragment mineFragment);

    void inject(SleepFragment sleepFragment);

    void inject(RankItemFragment rankItemFragment);

    void inject(LifeEncFragment lifeEncFragment);

    void inject(SearchFragment searchFragment);

    void inject(ClassifyFragment classifyFragment);

    void inject(PlayControlFragment playControlFragment);

    void inject(BaseControlFragment baseControlFragment);

    void inject(ResultItemFragment resultItemFragment);

    void inject(CollectItemFragment collectItemFragment);

    void inject(HistoryItemFragment historyItemFragment);

    void inject(PlayerFragment playerFragment);

    /**
     * The ContextLife qualifiers keep the two Context bindings apart; without them Dagger would
     * reject them as duplicate Context bindings.
     */
    @ContextLife("Activity")
    Context getActivityContext();//适用于Activity

    @ContextLife("Application")
    Context getApplicationContext();//适用于Application

    /**
     * Unqualified, provided by FragmentModule and cached once per component.
     */
    Activity getActivity();
}
