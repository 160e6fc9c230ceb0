package com.sf.network.service;

/** The outcome of a push operation: 0 and an empty message on success, else the code and its text. */
public interface ResultCallback {
    void onResult(int code, String msg);
}
