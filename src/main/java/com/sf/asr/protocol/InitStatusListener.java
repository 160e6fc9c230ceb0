package com.sf.asr.protocol;

/**
 * 初始化成功/失败回调
 *
 */
public interface InitStatusListener {

    /**
     * Initialization successful
     */
    void onInitSuccess(String result);


    /**
     * Initialization failed
     */
    void onInitFail(int errorCode,String message);
}
