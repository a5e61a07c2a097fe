package com.rennedex.storytelling.response;

import java.util.List;

/**
 * Gson envelope whose data is the array itself: {"data":[...]}.
 */
public class DataListResponse<T> {

    private List<T> data;

    public List<T> getData() {
        return data;
    }
}
