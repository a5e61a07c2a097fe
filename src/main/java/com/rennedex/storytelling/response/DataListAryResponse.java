package com.rennedex.storytelling.response;

import java.util.List;

/**
 * Gson envelope whose data is a page: {"status":0,"msg":"","data":{"list":[...],"total":N}}.
 */
public class DataListAryResponse<T> {

    private int status;
    private String msg;
    private Data<T> data;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public Data<T> getData() {
        return data;
    }

    /**
     * One page of rows; total counts all rows, not only this page.
     */
    public static class Data<T> {

        private List<T> list;
        private int total;

        public List<T> getList() {
            return list;
        }

        public int getTotal() {
            return total;
        }
    }
}
