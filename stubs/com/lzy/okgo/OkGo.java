// Stand-in for OkGo 3.x (com.lzy.okgo), the HTTP request library; written from the app's calls.
// Requests go out through okhttp3 and their callbacks run on the main thread.
package com.lzy.okgo;

import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import okhttp3.Call;
import okhttp3.OkHttpClient;

/**
 * Entry point: builds GET and POST requests and cancels running ones by tag.
 */
public class OkGo {
    private static OkGo sInstance;
    private final OkHttpClient mOkHttpClient = new OkHttpClient();
    private final Handler mDelivery = new Handler(Looper.getMainLooper());

    private OkGo() {
    }

    public static synchronized OkGo getInstance() {
        if (sInstance == null) {
            sInstance = new OkGo();
        }
        return sInstance;
    }

    public static <T> GetRequest<T> get(String url) {
        return new GetRequest<>(url);
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }

    public OkHttpClient getOkHttpClient() {
        return mOkHttpClient;
    }

    /**
     * Runs the task at once when called on the main thread, else posts it there.
     */
    public void runOnMain(Runnable task) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            task.run();
        } else {
            mDelivery.post(task);
        }
    }

    /**
     * Cancels the queued and running requests made with this tag; their callbacks are not called.
     */
    public void cancelTag(Object tag) {
        if (tag == null) return;
        for (Call call : mOkHttpClient.dispatcher().queuedCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
        for (Call call : mOkHttpClient.dispatcher().runningCalls()) {
            if (tag.equals(call.request().tag())) call.cancel();
        }
    }
}
