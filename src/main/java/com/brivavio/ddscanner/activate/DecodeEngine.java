/*
 * Starts device activation through HttpUtils.activate in four ways: once after a random delay on a
 * scheduled thread, at once on a background thread, at once with a callback that fires only on
 * success, or blocking the caller while it polls for the result. All four share the static
 * activateCode. A background thread writes the activation result into it. The immediate and
 * blocking starts reset it to -1 first, and the blocking start reads it in a loop. Each start
 * checks Utility.isNetworkConnected; the delayed start does so only when its task runs, not when
 * it is scheduled.
 */
package com.brivavio.ddscanner.activate;

import android.content.Context;

import com.brivavio.ddscanner.util.HttpUtils;
import com.brivavio.ddscanner.util.LogUtils;

import java.util.Random;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

public class DecodeEngine {

    /**
     * Holds -1 while no result is in yet. A worker thread overwrites it with the code from
     * HttpUtils.activate, and 0 is the only value treated as success.
     */
    static int activateCode = -1;
    /**
     * 随机激活
     **/
    public static void startRandomActivate(Context paramContext) {
        LogUtils.trace();
        // Example: digits "3" then "0412857" give 30,412,857 ms, which is about 8.4 hours.
        long activateTime = getActivateTime();//生成小于5*10^7的随机延时(毫秒)
        LogUtils.d("activateTime:" + activateTime);
        // A one-thread scheduler runs ActivateServer once after the delay and keeps a reference to
        // the context until then.
        ScheduledExecutorService exec = Executors.newScheduledThreadPool(1);
        exec.schedule(new ActivateServer(paramContext), activateTime, TimeUnit.MILLISECONDS);
    }

    /**
     * Builds an 8-digit decimal string, with the first digit 0–4 and seven more digits 0–9, then
     * parses it. Leading zeros shrink the value, so "00000123" gives 123 and the range is 0 to
     * 49,999,999 ms.
     */
    private static long getActivateTime() {
        StringBuilder randomNumbers = new StringBuilder();
        Random random = new Random();
        randomNumbers.append(String.valueOf(random.nextInt(5)));
        for(int i = 1; i<= 7; i++)
        {
            int num = random.nextInt(10);
            randomNumbers.append(String.valueOf(num));
        }
        return Long.valueOf(randomNumbers.toString());
    }
    /**
     * 立即激活（不阻塞）
     **/
    public static void startImmediatelyActivate(final Context paramContext) {
        LogUtils.trace();
        if(!Utility.isNetworkConnected(paramContext)) {
            LogUtils.e("no network connected");
            return;
        }
        // Resetting before the thread starts keeps a 0 from an earlier run from being read as this
        // run's result.
        activateCode = -1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                activateCode = HttpUtils.activate(paramContext);
                LogUtils.d("activate runnable exit, activateCode:" + activateCode);
            }
        }).start();
    }
    /**
     * The callback runs on the worker thread, not on the caller's thread.
     */
    public interface ActivateCallback {
        /**
         * 激活完成，只有在激活成功的情况下才会执行
         **/
        public void onActivateSuccess();
    }

    /**
     * 立即激活（不阻塞），激活完成执行回调
     **/
    public static void startImmediatelyActivate(final Context paramContext, final ActivateCallback activateCallback) {
        LogUtils.trace();
        if(!Utility.isNetworkConnected(paramContext)) {
            LogUtils.e("no network connected");
            return;
        }
        activateCode = -1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                activateCode = HttpUtils.activate(paramContext);
                LogUtils.d("activate runnable exit, activateCode:" + activateCode);
                // Only code 0 invokes the callback, so the callback must be non-null for that
                // case. Any other code is only logged.
                if(activateCode == 0) {
                    activateCallback.onActivateSuccess();
                }
            }
        }).start();
    }

    /**
     * 阻塞激活，激活完成返回激活结果
     **/
    public static int startBlockActivate(final Context paramContext) {
        LogUtils.trace();
        if(!Utility.isNetworkConnected(paramContext)) {
            LogUtils.e("no network connected");
            return -3;
        }
        activateCode = -1;
        new Thread(new Runnable() {
            @Override
            public void run() {
                activateCode = HttpUtils.activate(paramContext);
                LogUtils.d("activate runnable exit, activateCode:" + activateCode);
            }
        }).start();
        // 等待激活完成
        for(int i = 0; i < 150; i++) {
            try {
                Thread.sleep(100);
                if(activateCode == 0) {
                    return 0;
                }
            } catch (InterruptedException e) {
                // An interrupt stops the wait, and the current activateCode is returned.
                e.printStackTrace();
                break;
            }
        }
        return activateCode;
    }
    /**
     * Runs the delayed activation. Because the network is checked at run time, a device that is
     * offline at that moment skips activation and leaves activateCode unchanged.
     */
    static class ActivateServer implements Runnable {
        private Context paramContext;
        public ActivateServer(Context paramContext) {
            this.paramContext = paramContext;
        }

        @SuppressWarnings("Duplicates")
        @Override
        public void run() {
            LogUtils.d("start activate");
            if(Utility.isNetworkConnected(paramContext)) {
                activateCode = HttpUtils.activate(paramContext);
                LogUtils.d("activate runnable exit, activateCode:" + activateCode);
            } else {
                LogUtils.e("no network connected");
            }
        }
    }
}
