/*
 * App-scoped Dagger component built from ApplicationModule whose only exposed binding is the
 * Context qualified as ContextLife("Application").
 */
package com.rennedex.storytelling.di.component;

import android.content.Context;

import com.rennedex.storytelling.di.module.ApplicationModule;
import com.rennedex.storytelling.di.scope.ContextLife;
import com.rennedex.storytelling.di.scope.PerApp;

import dagger.Component;

@PerApp //限定作用域 也就需要自己注解
@Component(modules = ApplicationModule.class)
public interface ApplicationComponent {

    /**
     * Exposed so that dependent components can read it; DaggerFragmentComponent calls it for its
     * application context.
     */
    @ContextLife("Application")
    Context getApplication();//适用于Application
}
