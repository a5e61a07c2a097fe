// Stand-in for OkGo 3.x (com.lzy.okgo): a POST request with a JSON body.
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

import okhttp3.MediaType;
import okhttp3.RequestBody;

public class PostRequest<T> extends Request<T, PostRequest<T>> {
    private static final MediaType MEDIA_TYPE_JSON = MediaType.parse("application/json;charset=utf-8");
    /**
     * A POST made without upJson sends an empty body typed as JSON here, whereas OkGo would send
     * its form parameters, which are empty.
     */
    private String json = "";

    public PostRequest(String url) {
        super(url);
    }

    public PostRequest<T> upJson(String json) {
        this.json = json;
        return this;
    }

    @Override
    protected okhttp3.Request.Builder generateRequest() {
        return new okhttp3.Request.Builder().post(RequestBody.create(MEDIA_TYPE_JSON, json));
    }
}
