/*
 * Runs a background thread that checks connectivity about once a minute and posts each result to
 * NetworkStatusEmitter. Each round sleeps first, then stops the loop with a false status if there
 * is no connection, the type is "NONE", or it is 2G or 3G. Otherwise it tries an HTTP connection,
 * posts true or false, and keeps looping. Each testNet call starts a new thread of its own.
 */
package com.elmelix.unite.digitalplatform.module.async.task;

import android.os.SystemClock;

import com.sf.NetLogUtils;
import com.elmelix.next.lib.net.monitor.NetUtils;
import com.elmelix.next.lib.net.monitor.NetworkStatusEmitter;
import com.elmelix.unite.business.base.NetworkTimeRecord;
import com.elmelix.unite.business.utils.monitor.NetworkInfo;

import java.net.URL;
import java.net.URLConnection;

public class NetMonitorTask extends Thread {

    public static void testNet(){
        NetMonitorTask t = new NetMonitorTask();
        t.setName("NetMonitorThread");
        t.start();
    }

    @Override
    public void run() {
        while (true){
            // 1000 * 60 * 1 = 60,000 ms, so the first check comes a minute after start.
            SystemClock.sleep(1000 * 60 * 1);

            if(!NetUtils.isNetworkConnected()){
                //网络连接不可用
                if(NetworkTimeRecord.networkLogRecordEnable){
                    NetLogUtils.d("[NetTestService][网络连接不可用]");
                }

                NetworkStatusEmitter.getInstance().postNetworkStatus(false ,"網絡連接不可用");
                // break ends run, so the thread exits and monitoring stops until testNet is called
                // again.
                break;
            }

            String networkType = NetworkInfo.getNetworkInfo().getNetworkType();
            if("NONE".equals(networkType)){
                NetworkStatusEmitter.getInstance().postNetworkStatus(false ,"網絡連接不可用");
                break;
            }

            // A slow network type is reported as a poor signal and also ends monitoring.
            if("3G".equals(networkType) ||  "2G".equals(networkType)){
                NetworkStatusEmitter.getInstance().postNetworkStatus(false ,"網絡信號不好");
                break;
            }

            // Only this path loops again: a failed HTTP test posts false but keeps the thread
            // running.
            boolean result = httpTest("https://www.baidu.com");
            NetworkStatusEmitter.getInstance().postNetworkStatus(result ,result ? "網絡可用" : "網絡信號不好");
        }

    }

    /**
     * Reachable means connect() returned within the timeout; no response is read. Any exception,
     * including a malformed URL, is logged and yields false.
     */
    private boolean httpTest(String hostName){
        try {
            URL url = new URL(hostName);
            URLConnection conn = url.openConnection();
            // 1000*15 = 15,000 ms connect timeout.
            conn.setConnectTimeout(1000*15);
            conn.connect();

            if(NetworkTimeRecord.networkLogRecordEnable){
                NetLogUtils.d("[网络可用][NetTestService]");
            }
            return true;
        } catch (Exception e) {
            NetLogUtils.d("[网络不可用][NetTestService][exception = %s]", e.getLocalizedMessage());
            return false;
        }
    }

}
