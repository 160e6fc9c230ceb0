/*
 * Resolves host names through OkHttp's system resolver on a one-thread executor, so each lookup
 * can be bounded by timeOut seconds. lookup submits a fresh DnsCallable and waits on its Future. A
 * timeout, an interruption, a resolver failure or an empty result is logged with the elapsed time
 * and becomes an UnknownHostException. All callers share the single instance and its one worker,
 * so lookups run one at a time in submission order.
 */
package com.sf.network.http.fallback;

import android.os.SystemClock;

import com.sf.NetLogUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import okhttp3.Dns;

public class TimeOutDns {
    private static final Dns SYSTEM = Dns.SYSTEM;
    private static final TimeOutDns instance = new TimeOutDns();
    // IP域名解析超时
    private long timeOut = 10L;

    private final ExecutorService mSingleThreadExecutor;
    private final DnsCallable call;

    private TimeOutDns() {
        // With one worker, a lookup queued behind a slow one spends part of its own timeout
        // waiting in the queue.
        mSingleThreadExecutor = Executors.newFixedThreadPool(1);
        call = new DnsCallable();
    }

    public static TimeOutDns getInstance() {
        return instance;
    }

    public long getTimeOut() {
        return timeOut;
    }

    public void setTimeOut(long timeOut) {
        this.timeOut = timeOut;
    }

    public List<InetAddress> lookup(String hostname) throws UnknownHostException {
        // A new callable per call keeps concurrent lookups from overwriting each other's hostname.
        DnsCallable call = new DnsCallable();
        call.setHostName(hostname);
        Future<List<InetAddress>> future = mSingleThreadExecutor.submit(call);
        List<InetAddress> data = null;

        long startTime = SystemClock.uptimeMillis();
        // The wait below lasts at most timeOut seconds (default 10). With timeOut 0 or less, get
        // gives up at once if the result is not ready.
        try {
            // 此处为最终超时时间，包括线程切换时间，建议尽量多分配点
            data = future.get(timeOut, TimeUnit.SECONDS);
        } catch (InterruptedException | ExecutionException | TimeoutException e) {
            // Failures are only logged; data stays null, so the check below throws.
            log(e, startTime, hostname);
        }

        // An empty result and a failure both end here, so callers get one exception type, as with
        // Dns.lookup.
        if (data == null || data.size() == 0) {
            throw new UnknownHostException("java.net.UnknownHostException: Unable to resolve host " +
                    "\"" + hostname + "\": No address associated with hostname");
        }

        return data;
    }

    private void log(Exception e, long startTime, String hostname) {
        NetLogUtils.d(
                "[域名查找ip失败 %s]\n" +
                        "{\n" +
                        "\tinterval: %d\n" +
                        "\thostname: %s\n" +
                        "\texception: %s\n" +
                        "}", e.getClass().getSimpleName(), (SystemClock.uptimeMillis() - startTime), hostname,
                e.getMessage());
    }

    private static final class DnsCallable implements Callable<List<InetAddress>> {
        private String hostName;

        public void setHostName(String hostName) {
            this.hostName = hostName;
        }

        @Override
        public List<InetAddress> call() throws Exception {
            return SYSTEM.lookup(hostName);
        }
    }
}
