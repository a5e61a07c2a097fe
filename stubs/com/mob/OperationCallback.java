// Stand-in for MobTech MobSDK (com.mob): the answer to an SDK call.
package com.mob;

public abstract class OperationCallback<T> {
    public abstract void onComplete(T result);

    public abstract void onFailure(Throwable throwable);
}
