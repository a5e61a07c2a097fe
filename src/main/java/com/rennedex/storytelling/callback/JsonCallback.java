package com.rennedex.storytelling.callback;

import android.text.TextUtils;

import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.request.base.Request;
import com.rennedex.storytelling.StoryApplication;

/**
 * Hands the response text to onSuccess, which the caller parses. Sends the signed-in user's token
 * as the Authorization header; the login requests use a plain StringCallback instead.
 */
public abstract class JsonCallback extends StringCallback {

    @Override
    public void onStart(Request<?, ?> request) {
        addToken(request);
    }

    /** Also GsonCallback's onStart. */
    static void addToken(Request<?, ?> request) {
        String token = StoryApplication.getToken();
        if (!TextUtils.isEmpty(token)) {
            request.headers("Authorization", token);
        }
    }
}
