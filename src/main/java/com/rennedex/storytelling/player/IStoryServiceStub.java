package com.rennedex.storytelling.player;

import android.os.Binder;

import java.lang.ref.WeakReference;

/**
 * The binder StoryPlayerService returns from onBind. Clients in the app's process get the service
 * from it. It is built in a field initializer, before the service's onCreate, so it only keeps
 * the reference.
 */
public class IStoryServiceStub extends Binder {

    private final WeakReference<StoryPlayerService> mService;

    public IStoryServiceStub(StoryPlayerService service) {
        mService = new WeakReference<>(service);
    }

    public StoryPlayerService getService() {
        return mService.get();
    }
}
