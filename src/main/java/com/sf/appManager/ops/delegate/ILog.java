package com.sf.appManager.ops.delegate;

public interface ILog {

     /**
      * Key under which LogFactory.setOpsLog registers the caller's log.
      */
     String logTag = "open-Ops";
    /**
     * 打印日志
     *
     * @param logContent 日志正文
     */
    void d(String logContent);

    /**
     * 记录异常日志
     *
     * @param tr
     */
    void e(Throwable tr);
}
