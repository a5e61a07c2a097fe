/*
 * Hands the application's Context to the injection graph. Because the component caches the first
 * result, this method runs once per component.
 */
package com.rennedex.storytelling.di.module;

import android.content.Context;

import com.rennedex.storytelling.StoryApplication;
import com.rennedex.storytelling.di.scope.ContextLife;
import com.rennedex.storytelling.di.scope.PerApp;

import dagger.Module;
import dagger.Provides;

@Module
public class ApplicationModule {
    private final StoryApplication mApplication;

    public ApplicationModule(StoryApplication application) {
        mApplication = application;
    }

    @Provides
    @PerApp
    @ContextLife("Application")
    public Context provideApplicationContext() {
        // Returns the application Context rather than the StoryApplication itself.
        return mApplication.getApplicationContext();
    }
}
