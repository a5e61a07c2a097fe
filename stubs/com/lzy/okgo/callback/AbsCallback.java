// Stand-in for OkGo 3.x (com.lzy.okgo): the base of the callbacks, with empty defaults.
package com.lzy.okgo.callback;

import android.util.Log;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> implements Callback<T> {

    @Override
    public void onStart(Request<?, ?> request) {
    }

    @Override
    public void onError(Response<T> response) {
        Log.w("OkGo", "request failed: " + response.message(), response.getException());
    }
}
