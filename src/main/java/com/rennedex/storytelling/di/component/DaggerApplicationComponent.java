/*
 * Builds the application-level injection graph. The Builder collects an ApplicationModule, and
 * build checks that it was set before constructing the component. The constructor wires the
 * provider chain once. getApplication then reads the Context through a DoubleCheck-wrapped
 * factory, so the module method runs on the first call and the same Context is returned after
 * that.
 */
package com.rennedex.storytelling.di.component;

import android.content.Context;

import com.rennedex.storytelling.di.module.ApplicationModule;
import com.rennedex.storytelling.di.module.ApplicationModule_ProvideApplicationContextFactory;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;

import javax.inject.Provider;

/**
 * Dagger-generated implementation of ApplicationComponent. Instances come only from Builder, which
 * needs an ApplicationModule.
 */
public final class DaggerApplicationComponent implements ApplicationComponent {
  /**
   * Set once in initialize and never replaced; getApplication is its only reader.
   */
  private Provider<Context> provideApplicationContextProvider;

  private DaggerApplicationComponent(Builder builder) {
    initialize(builder);
  }

  public static Builder builder() {
    return new Builder();
  }

  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // @PerApp: the first Context is kept for the life of the component.
    this.provideApplicationContextProvider = DoubleCheck.provider(ApplicationModule_ProvideApplicationContextFactory.create(builder.applicationModule));
  }

  @Override
  public Context getApplication() {
    return provideApplicationContextProvider.get();
  }

  public static final class Builder {
    private ApplicationModule applicationModule;

    private Builder() {
    }

    public ApplicationComponent build() {
      // There is no other source for the Context, so a component without the module is refused
      // here with IllegalStateException.
      if (applicationModule == null) {
        throw new IllegalStateException(ApplicationModule.class.getCanonicalName() + " must be set");
      }
      return new DaggerApplicationComponent(this);
    }

    public Builder applicationModule(ApplicationModule applicationModule) {
      // A null argument throws NullPointerException at once, so build's null check only catches a
      // Builder whose applicationModule was never called.
      this.applicationModule = Preconditions.checkNotNull(applicationModule);
      return this;
    }
  }
}
