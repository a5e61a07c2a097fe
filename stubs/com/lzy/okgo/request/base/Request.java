// Stand-in for OkGo 3.x (com.lzy.okgo): the request builder; execute sends it through okhttp3.
package com.lzy.okgo.request.base;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.Callback;
import com.lzy.okgo.model.Response;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Headers;

/**
 * T is the body type the callback produces; R is the concrete request, returned by the setters.
 */
public abstract class Request<T, R extends Request<T, R>> {
    protected final String url;
    protected Object tag;
    protected final Headers.Builder headers = new Headers.Builder();

    protected Request(String url) {
        this.url = url;
    }

    @SuppressWarnings("unchecked")
    public R tag(Object tag) {
        this.tag = tag;
        return (R) this;
    }

    /**
     * Sets a header; a callback's onStart may still call it.
     */
    @SuppressWarnings("unchecked")
    public R headers(String key, String value) {
        headers.set(key, value);
        return (R) this;
    }

    protected abstract okhttp3.Request.Builder generateRequest();

    /**
     * Takes any callback whose body fits T; a request made without a type witness (T is Object)
     * thus takes a callback of String.
     */
    public void execute(Callback<? extends T> callback) {
        send(callback);
    }

    private <C> void send(final Callback<C> callback) {
        final OkGo okGo = OkGo.getInstance();
        okGo.runOnMain(() -> {
            callback.onStart(this);
            okhttp3.Request request = generateRequest().url(url).headers(headers.build()).tag(tag).build();
            okGo.getOkHttpClient().newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    deliver(call, callback, Response.error(null, e));
                }

                @Override
                public void onResponse(Call call, okhttp3.Response raw) {
                    Response<C> response;
                    try {
                        if (!raw.isSuccessful()) {
                            throw new IOException("HTTP " + raw.code() + " " + raw.message());
                        }
                        response = Response.success(callback.convertResponse(raw), raw);
                    } catch (Throwable t) {
                        response = Response.error(raw, t);
                    } finally {
                        raw.close();
                    }
                    deliver(call, callback, response);
                }
            });
        });
    }

    private static <C> void deliver(Call call, Callback<C> callback, Response<C> response) {
        OkGo.getInstance().runOnMain(() -> {
            if (call.isCanceled()) return;
            if (response.getException() == null) {
                callback.onSuccess(response);
            } else {
                callback.onError(response);
            }
        });
    }
}
