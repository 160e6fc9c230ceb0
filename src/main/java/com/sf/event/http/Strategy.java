/*
 * Connection timeouts in seconds, an HTTPS flag and retry settings, each with a default.
 */
package com.sf.event.http;

public class Strategy {

    public long connectTimeout = 60;
    public long readTimeout = 60;
    public long writeTimeout = 60;
    public boolean isHttpsSafe = true;
    public int retryCount = 2;
    public long retrySleepTime = 1000 * 5;

}
