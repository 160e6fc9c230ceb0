/*
 * Estimates the current time from the HTTP Date headers of several public web servers, and keeps a
 * millisecond timestamp in shared preferences. getNetworkStandardTime zips five single-value
 * probes built by getWebsiteDatetime and emits the largest reading. A reading of -1 means a probe
 * failed or got a date that was too early. recordTime and getRecordTime share the "recordtime"
 * preference key, and only recordTime takes the class lock.
 */
package com.elmelix.unite.business.networktime;

import android.text.TextUtils;

import com.elmelix.base.AppContext;
import com.elmelix.unite.business.utils.NumberParseUtils;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.functions.Function5;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;

public class NetworkTime {
    /**
     * 百度
     */
    private static final String webbaidu = "http://www.baidu.com";

    /**
     * 淘宝
     */
    private static final String webtaobao = "http://www.taobao.com";

    private static final String webntsc = "http://www.ntsc.ac.cn";
    /**
     * 360
     */
    private static final String web360 = "http://www.360.cn";

    /**
     * 用来判断网址返回的时间是否合法
     */
    public static final String baseTime = "1571366567000";


    /**
     * 获取多个网络标准时间，取其中最大值
     */
    public static Observable<Long> getNetworkStandardTime() {
        // zip emits only after every probe has delivered its one value, so the result waits for
        // the slowest server; the 360 address fills both the fourth and the fifth slot.
        return Observable.zip(getWebsiteDatetime(webbaidu), getWebsiteDatetime(webtaobao),
                getWebsiteDatetime(webntsc), getWebsiteDatetime(web360), getWebsiteDatetime(web360),
                new Function5<Long, Long, Long, Long, Long, Long>() {
                    @Override
                    public Long apply(Long aLong, Long aLong2, Long aLong3, Long aLong4, Long aLong5) throws Exception {
                        // Taking the maximum lets any valid reading win over failures: inputs -1,
                        // -1, T, -1, -1 give T, and five failures give -1.
                        long time = 0;
                        long max1 = Math.max(aLong.longValue(), aLong2.longValue());
                        long max2 = Math.max(max1, aLong3.longValue());
                        long max3 = Math.max(max2, aLong4.longValue());
                        time = Math.max(max3, aLong5.longValue());

                        return new Long(time);
                    }
                });
    }

    /**
     * 获取WEB网站服务器时间，失败或不合法时为 -1
     */
    private static Observable<Long> getWebsiteDatetime(final String webUrl) {
        // No scheduler is applied here, so the blocking connection runs on whichever thread
        // subscribes.
        return Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> emitter) throws Exception {
                long ld = -1;
                try {
                    URL url = null; // 取得资源对象
                    url = new URL(webUrl);
                    URLConnection uc = null; // 生成连接对象
                    uc = url.openConnection();
                    // The connect and read phases are each capped at 3000 ms.
                    uc.setConnectTimeout(3000);
                    uc.setReadTimeout(3000);
                    uc.connect(); // 发出连接
                    // URLConnection.getDate returns the Date header in epoch milliseconds, or 0
                    // when the header is absent; a 0 skips the threshold check and is emitted as
                    // 0.
                    ld = uc.getDate(); // 取得网站日期时间
                    if (ld > 0) {
                        // Readings at or below baseTime are replaced by -1; a caught exception
                        // before this point also leaves -1, because ld is never reassigned.
                        if (ld<=Long.valueOf(baseTime)){
                            ld = -1;
                        }
                    }
                } catch (MalformedURLException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Emitting in finally gives each probe one onNext and an onComplete even after
                    // a caught exception, which the zip needs in order to finish.
                    emitter.onNext(new Long(ld));
                    emitter.onComplete();
                }

            }
        });
    }


    /**
     * 存储时间
     * @param date 接口返回时间
     */
    public static void recordTimeForString(String date) {

    }

    /**
     * 存储时间
     */
    public static void recordTime(String timeStamp) {
        // A non-empty timestamp is stored as given, while an empty one only moves a stored value
        // forward to the device clock: a stored 1000 with a clock of 5000 becomes 5000, but a
        // stored 9000 stays.
        synchronized (NetworkTime.class){
            if (!TextUtils.isEmpty(timeStamp)){
                SharePreferencesUtil.putString(AppContext.getAppContext(),"recordtime",timeStamp);
            }else {
                String recordTime = SharePreferencesUtil.getString(AppContext.getAppContext(),"recordtime");
                if (!TextUtils.isEmpty(recordTime)&&NumberParseUtils.parseLong(recordTime)<System.currentTimeMillis()){
                    SharePreferencesUtil.putString(AppContext.getAppContext(),"recordtime",String.valueOf(System.currentTimeMillis()));
                }
            }

        }

    }

    /**
     * 获取存储的服务器时间
     */
    public static long getRecordTime() {
        // With nothing stored, the device clock is returned.
        String recordTime = SharePreferencesUtil.getString(AppContext.getAppContext(),"recordtime");
        long serviceTime = System.currentTimeMillis();
        if (!TextUtils.isEmpty(recordTime)){
            serviceTime = Long.valueOf(recordTime);
        }
        return serviceTime;
    }
}
