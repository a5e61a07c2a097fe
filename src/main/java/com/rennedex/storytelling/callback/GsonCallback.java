package com.rennedex.storytelling.callback;

import com.google.gson.Gson;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.request.base.Request;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Parses the response JSON with Gson into T, the type argument of the anonymous subclass (which
 * may itself be generic, e.g. DataListAryResponse<StoryItemBean>). Sends the signed-in user's
 * token as the Authorization header, like JsonCallback.
 */
public abstract class GsonCallback<T> extends AbsCallback<T> {

    @Override
    public void onStart(Request<?, ?> request) {
        JsonCallback.addToken(request);
    }

    @Override
    public T convertResponse(okhttp3.Response response) throws Throwable {
        Type type = ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
        if (response.body() == null) return null;
        return new Gson().fromJson(response.body().string(), type);
    }
}
