package com.rennedex.storytelling.response;

/**
 * Gson envelope {status, msg, data} whose data is one object. Status 0 means success.
 */
public class DataObjectResponse<T> {

    private int status;
    private String msg;
    private T data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
