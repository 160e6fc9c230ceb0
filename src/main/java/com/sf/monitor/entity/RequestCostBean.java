package com.sf.monitor.entity;

/**
 * Phase timings of one HTTP call (keyed by its msgid header): each phase's start time and, once it
 * ends, its cost in milliseconds.
 */
public class RequestCostBean {

    public String msgId;
    public String url;

    public long callStart;
    public long dnsStart;
    public long connectStart;
    public long secureConnectStart;
    public long requestHeadersStart;
    public long requestBodyStart;
    public long responseHeadersStart;
    public long responseBodyStart;

    public long callCost;
    public long dnsCost;
    public long connectCost;
    public long secureConnectCost;
    public long requestHeadersCost;
    public long requestBodyCost;
    public long responseHeadersCost;
    public long responseBodyCost;

    public void setCallCost() {
        callCost = System.currentTimeMillis() - callStart;
    }

    public void setDnsCost() {
        dnsCost = System.currentTimeMillis() - dnsStart;
    }

    public void setConnectCost() {
        connectCost = System.currentTimeMillis() - connectStart;
    }

    public void setSecureConnectCost() {
        secureConnectCost = System.currentTimeMillis() - secureConnectStart;
    }

    public void setRequestHeadersCost() {
        requestHeadersCost = System.currentTimeMillis() - requestHeadersStart;
    }

    public void setRequestBodyCost() {
        requestBodyCost = System.currentTimeMillis() - requestBodyStart;
    }

    public void setResponseHeadersCost() {
        responseHeadersCost = System.currentTimeMillis() - responseHeadersStart;
    }

    public void setResponseBodyCost() {
        responseBodyCost = System.currentTimeMillis() - responseBodyStart;
    }
}
