package com.cyrabex.qtsdk.data.net.retrofit.entity;

/**
 * The server's envelope: a result code ("0000" on success), an error text and the data.
 */
public class ResponseWrapper<T> {
    private String respcd;
    private String resperr;
    private String respmsg;
    private T data;

    public String getRespcd() {
        return respcd;
    }

    public String getResperr() {
        return resperr;
    }

    public String getRespmsg() {
        return respmsg;
    }

    public T getData() {
        return data;
    }
}
