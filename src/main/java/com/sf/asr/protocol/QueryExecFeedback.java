package com.sf.asr.protocol;

/**
 * 指定的消息处理反馈
 *
 */
public interface QueryExecFeedback {


    /**
     * 构建json回调
     */
    void feedbackObj(String code, String content);

    /**
     * 构建json数组回调
     */
    void feedbackArray(String code,String content);
}
