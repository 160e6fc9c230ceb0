/*
 * Holds one RequestCostBean per msgid for the whole process; the event listener puts a bean at
 * call start and reads it on every later event. Because ConcurrentHashMap rejects null keys, each
 * method here throws NullPointerException on a null msgId.
 */
package com.sf.monitor.engine;

import com.sf.monitor.entity.RequestCostBean;

import java.util.concurrent.ConcurrentHashMap;

public class RequestCostEngine {

    private static final ConcurrentHashMap<String, RequestCostBean> requestCosts = new ConcurrentHashMap<>();


    public static RequestCostBean getRequestCostBean(String msgId) {
        return requestCosts.get(msgId);
    }

    public static void removeRequestCostBean(String msgId) {
        requestCosts.remove(msgId);
    }

    public static void putRequestCostBean(String msgId, RequestCostBean costBean) {
        requestCosts.put(msgId, costBean);
    }

    /**
     * Counts beans still registered; entries leave only through removeRequestCostBean.
     */
    public static int getSize(){
        return requestCosts.size();
    }
}
