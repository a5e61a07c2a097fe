// Stand-in for OkGo 3.x (com.lzy.okgo): the result handed to a callback.
package com.lzy.okgo.model;

public class Response<T> {
    private final T body;
    private final okhttp3.Response rawResponse;
    private final Throwable exception;

    private Response(T body, okhttp3.Response rawResponse, Throwable exception) {
        this.body = body;
        this.rawResponse = rawResponse;
        this.exception = exception;
    }

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        return new Response<>(body, rawResponse, null);
    }

    public static <T> Response<T> error(okhttp3.Response rawResponse, Throwable exception) {
        return new Response<>(null, rawResponse, exception);
    }

    public T body() {
        return body;
    }

    /**
     * The failure's message, else the HTTP status message; null if there is neither.
     */
    public String message() {
        if (exception != null) return exception.getMessage();
        return rawResponse == null ? null : rawResponse.message();
    }

    public Throwable getException() {
        return exception;
    }
}
