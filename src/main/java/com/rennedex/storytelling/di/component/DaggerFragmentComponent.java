/*
 * Dagger component implementation that wires each listed fragment to a newly built presenter. A
 * caller goes through Builder with a FragmentModule and an ApplicationComponent; build checks
 * both, and initialize turns the module's factories into memoizing providers. Each public inject
 * call forwards to a private helper that hands a new presenter to the fragment's base-class
 * members injector. The Activity and activity Context come from the cached module providers, while
 * the application Context is delegated to the ApplicationComponent on every call.
 */
package com.rennedex.storytelling.di.component;

import android.app.Activity;
import android.content.Context;

import com.rennedex.storytelling.base.BaseFragment_MembersInjector;
import com.rennedex.storytelling.base.BaseLazyFragment_MembersInjector;
import com.rennedex.storytelling.di.module.FragmentModule;
import com.rennedex.storytelling.di.module.FragmentModule_ProvideActivityContextFactory;
import com.rennedex.storytelling.di.module.FragmentModule_ProvideActivityFactory;
import com.rennedex.storytelling.ui.Ranking.RankItemFragment;
import com.rennedex.storytelling.ui.Ranking.presenter.RankPresenter;
import com.rennedex.storytelling.ui.album.AlbumDetailFragment;
import com.rennedex.storytelling.ui.album.AlbumImgFragment;
import com.rennedex.storytelling.ui.album.AlbumListFragment;
import com.rennedex.storytelling.ui.album.presenter.AlbumDetailPresenter;
import com.rennedex.storytelling.ui.album.presenter.AlbumImgPresenter;
import com.rennedex.storytelling.ui.album.presenter.AlbumItemPresenter;
import com.rennedex.storytelling.ui.classes.ClassesFragment;
import com.rennedex.storytelling.ui.classes.presenter.ClassItemPresenter;
import com.rennedex.storytelling.ui.classify.ClassifyFragment;
import com.rennedex.storytelling.ui.classify.ResultItemFragment;
import com.rennedex.storytelling.ui.classify.presenter.ClassifyPresenter;
import com.rennedex.storytelling.ui.classify.presenter.ResultPresenter;
import com.rennedex.storytelling.ui.collect.CollectItemFragment;
import com.rennedex.storytelling.ui.collect.presenter.CollectPresenter;
import com.rennedex.storytelling.ui.control.BaseControlFragment;
import com.rennedex.storytelling.ui.control.PlayControlFragment;
import com.rennedex.storytelling.ui.control.presenter.PlayerPresenter;
import com.rennedex.storytelling.ui.history.HistoryItemFragment;
import com.rennedex.storytelling.ui.history.presenter.HistoryPresenter;
import com.rennedex.storytelling.ui.home.HomeFragment;
import com.rennedex.storytelling.ui.home.HomeItemFragment;
import com.rennedex.storytelling.ui.home.presenter.HomeItemPresenter;
import com.rennedex.storytelling.ui.home.presenter.HomePresenter;
import com.rennedex.storytelling.ui.lifeenc.LifeEncFragment;
import com.rennedex.storytelling.ui.lifeenc.presenter.LifeEncPresenter;
import com.rennedex.storytelling.ui.mine.MineFragment;
import com.rennedex.storytelling.ui.mine.presenter.MinePresenter;
import com.rennedex.storytelling.ui.player.PlayerFragment;
import com.rennedex.storytelling.ui.player.presenter.PlayPresenter;
import com.rennedex.storytelling.ui.search.SearchFragment;
import com.rennedex.storytelling.ui.search.presenter.SearchPresenter;
import com.rennedex.storytelling.ui.sleepStory.SleepFragment;
import com.rennedex.storytelling.ui.sleepStory.presenter.SleepPresenter;
import com.rennedex.storytelling.ui.video.VideoFragment;
import com.rennedex.storytelling.ui.video.presenter.VideoItemPresenter;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

@SuppressWarnings("unchecked")
public final class DaggerFragmentComponent implements FragmentComponent {
  /**
   * DoubleCheck makes the module method run at most once per component instance; later calls get
   * the same Context.
   */
  private Provider<Context> provideActivityContextProvider;

  /**
   * Parent component from the Builder, used only for the application Context.
   */
  private ApplicationComponent applicationComponent;

  /**
   * Cached the same way as the activity Context, so each component yields a single Activity.
   */
  private Provider<Activity> provideActivityProvider;

  /**
   * Private: instances come only from Builder.build, after both dependencies are checked.
   */
  private DaggerFragmentComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Chain fragmentModule(...) and applicationComponent(...), then call build(); calling build
   * before both are set throws.
   */
  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // The factory is bound to the module instance given to the builder, and DoubleCheck wraps it
    // into a lazy, thread-safe provider that keeps its first result.
    this.provideActivityContextProvider = DoubleCheck.provider(FragmentModule_ProvideActivityContextFactory.create(builder.fragmentModule));
    this.applicationComponent = builder.applicationComponent;
    this.provideActivityProvider = DoubleCheck.provider(FragmentModule_ProvideActivityFactory.create(builder.fragmentModule));
  }

  @Override
  public Context getActivityContext() {
    // The first call invokes the module method; later calls return the cached value.
    return provideActivityContextProvider.get();
  }

  @Override
  public Context getApplicationContext() {
    // Not cached: each call asks the ApplicationComponent again. A null result throws
    // NullPointerException with this message, because the method is not @Nullable.
    return Preconditions.checkNotNull(applicationComponent.getApplication(), "Cannot return null from a non-@Nullable component method");
  }

  @Override
  public Activity getActivity() {
    return provideActivityProvider.get();
  }

  @Override
  public void inject(HomeFragment homeFragment) {
    injectHomeFragment(homeFragment);
  }

  @Override
  public void inject(HomeItemFragment homeItemFragment) {
    injectHomeItemFragment(homeItemFragment);
  }

  @Override
  public void inject(ClassesFragment classesFragment) {
    injectClassesFragment(classesFragment);
  }

  @Override
  public void inject(VideoFragment videoFragment) {
    injectVideoFragment(videoFragment);
  }

  @Override
  public void inject(AlbumDetailFragment albumDetailFragment) {
    injectAlbumDetailFragment(albumDetailFragment);
  }

  @Override
  public void inject(AlbumImgFragment albumImgFragment) {
    injectAlbumImgFragment(albumImgFragment);
  }

  @Override
  public void inject(AlbumListFragment albumListFragment) {
    injectAlbumListFragment(albumListFragment);
  }

  @Override
  public void inject(MineFragment mineFragment) {
    injectMineFragment(mineFragment);
  }

  @Override
  public void inject(SleepFragment sleepFragment) {
    injectSleepFragment(sleepFragment);
  }

  @Override
  public void inject(RankItemFragment rankItemFragment) {
    injectRankItemFragment(rankItemFragment);
  }

  @Override
  public void inject(LifeEncFragment lifeEncFragment) {
    injectLifeEncFragment(lifeEncFragment);
  }

  @Override
  public void inject(SearchFragment searchFragment) {
    injectSearchFragment(searchFragment);
  }

  @Override
  public void inject(ClassifyFragment classifyFragment) {
    injectClassifyFragment(classifyFragment);
  }

  @Override
  public void inject(PlayControlFragment playControlFragment) {
    injectPlayControlFragment(playControlFragment);
  }

  /**
   * Receives a PlayerPresenter, the same presenter type as PlayControlFragment but a separate
   * instance per call.
   */
  @Override
  public void inject(BaseControlFragment baseControlFragment) {
    injectBaseControlFragment(baseControlFragment);
  }

  @Override
  public void inject(ResultItemFragment resultItemFragment) {
    injectResultItemFragment(resultItemFragment);
  }

  @Override
  public void inject(CollectItemFragment collectItemFragment) {
    injectCollectItemFragment(collectItemFragment);
  }

  @Override
  public void inject(HistoryItemFragment historyItemFragment) {
    injectHistoryItemFragment(historyItemFragment);
  }

  @Override
  public void inject(PlayerFragment playerFragment) {
    injectPlayerFragment(playerFragment);
  }

  /**
   * Builds a new HomePresenter on each call; nothing is scoped or shared, so injecting the same
   * fragment twice passes two different presenters. The public inject method ignores the returned
   * instance.
   */
  private HomeFragment injectHomeFragment(HomeFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new HomePresenter());
    return instance;
  }

  private HomeItemFragment injectHomeItemFragment(HomeItemFragment instance) {
    // The only helper that goes through BaseLazyFragment_MembersInjector rather than
    // BaseFragment_MembersInjector.
    BaseLazyFragment_MembersInjector.injectMPresenter(instance, new HomeItemPresenter());
    return instance;
  }

  /**
   * Every helper below follows the same pattern: one new presenter per call, handed to
   * BaseFragment_MembersInjector.
   */
  private ClassesFragment injectClassesFragment(ClassesFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new ClassItemPresenter());
    return instance;
  }

  private VideoFragment injectVideoFragment(VideoFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new VideoItemPresenter());
    return instance;
  }

  private AlbumDetailFragment injectAlbumDetailFragment(AlbumDetailFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new AlbumDetailPresenter());
    return instance;
  }

  private AlbumImgFragment injectAlbumImgFragment(AlbumImgFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new AlbumImgPresenter());
    return instance;
  }

  private AlbumListFragment injectAlbumListFragment(AlbumListFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new AlbumItemPresenter());
    return instance;
  }

  private MineFragment injectMineFragment(MineFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new MinePresenter());
    return instance;
  }

  private SleepFragment injectSleepFragment(SleepFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new SleepPresenter());
    return instance;
  }

  private RankItemFragment injectRankItemFragment(RankItemFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new RankPresenter());
    return instance;
  }

  private LifeEncFragment injectLifeEncFragment(LifeEncFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new LifeEncPresenter());
    return instance;
  }

  private SearchFragment injectSearchFragment(SearchFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new SearchPresenter());
    return instance;
  }

  private ClassifyFragment injectClassifyFragment(ClassifyFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new ClassifyPresenter());
    return instance;
  }

  private PlayControlFragment injectPlayControlFragment(PlayControlFragment instance) {
    // Same presenter type as the BaseControlFragment helper, but each fragment gets its own
    // instance.
    BaseFragment_MembersInjector.injectMPresenter(instance, new PlayerPresenter());
    return instance;
  }

  private BaseControlFragment injectBaseControlFragment(BaseControlFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new PlayerPresenter());
    return instance;
  }

  private ResultItemFragment injectResultItemFragment(ResultItemFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new ResultPresenter());
    return instance;
  }

  private CollectItemFragment injectCollectItemFragment(CollectItemFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new CollectPresenter());
    return instance;
  }

  private HistoryItemFragment injectHistoryItemFragment(HistoryItemFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new HistoryPresenter());
    return instance;
  }

  private PlayerFragment injectPlayerFragment(PlayerFragment instance) {
    BaseFragment_MembersInjector.injectMPresenter(instance, new PlayPresenter());
    return instance;
  }

  /**
   * Collects the two dependencies. The setters reject null at once, and build rejects any
   * dependency never set, so no component is created without both.
   */
  public static final class Builder {
    private FragmentModule fragmentModule;

    private ApplicationComponent applicationComponent;

    private Builder() {
    }

    /**
     * Checks FragmentModule before ApplicationComponent, so when neither is set the
     * IllegalStateException names FragmentModule.
     */
    public FragmentComponent build() {
      if (fragmentModule == null) {
        throw new IllegalStateException(FragmentModule.class.getCanonicalName() + " must be set");
      }
      if (applicationComponent == null) {
        throw new IllegalStateException(ApplicationComponent.class.getCanonicalName() + " must be set");
      }
      return new DaggerFragmentComponent(this);
    }

    public Builder fragmentModule(FragmentModule fragmentModule) {
      // A null argument throws NullPointerException here rather than later at build. Returns this
      // so calls can be chained.
      this.fragmentModule = Preconditions.checkNotNull(fragmentModule);
      return this;
    }

    /**
     * Same null rule as fragmentModule; the component later reads only the application Context
     * from it.
     */
    public Builder applicationComponent(ApplicationComponent applicationComponent) {
      this.applicationComponent = Preconditions.checkNotNull(applicationComponent);
      return this;
    }
  }
}
