/*
 * Adapts ApplicationModule.provideApplicationContext to a Provider. create wraps a module, and
 * each get calls the module again, so caching is left to the DoubleCheck that
 * DaggerApplicationComponent wraps around it.
 */
package com.rennedex.storytelling.di.module;

import android.content.Context;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

public final class ApplicationModule_ProvideApplicationContextFactory implements Factory<Context> {
  private final ApplicationModule module;

  public ApplicationModule_ProvideApplicationContextFactory(ApplicationModule module) {
    this.module = module;
  }

  @Override
  public Context get() {
    // A null Context becomes a NullPointerException here, so consumers never receive null.
    return Preconditions.checkNotNull(module.provideApplicationContext(), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static ApplicationModule_ProvideApplicationContextFactory create(ApplicationModule module) {
    return new ApplicationModule_ProvideApplicationContextFactory(module);
  }
}
