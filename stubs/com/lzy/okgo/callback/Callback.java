// Stand-in for OkGo 3.x (com.lzy.okgo): the callback of a request, as the app's callbacks use it.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

/**
 * Called on the main thread: onStart before the request is built, then onSuccess or onError.
 * convertResponse runs on the network thread and turns the HTTP response into the body.
 */
public interface Callback<T> {
    void onStart(Request<?, ?> request);

    void onSuccess(Response<T> response);

    void onError(Response<T> response);

    T convertResponse(okhttp3.Response response) throws Throwable;
}
