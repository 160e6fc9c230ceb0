package com.sf.asr.protocol;

/**
 * 消息监听
 */
public interface EventMessageObserver {


    /**
     * 调用
     */
    void onCall(String event, String data);

    /**
     * 查询
     */
    void onQuery(String event, String data, QueryExecFeedback feedback);


    /**
     * 获取AT指令
     * @return String
     */
    String getCommands();

    /**
     * 获取原生方法
     * @return String
     */
    String getNativeApis();


}
