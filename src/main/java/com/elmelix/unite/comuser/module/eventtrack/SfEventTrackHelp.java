/*
 * Process-wide singleton that forwards analytics events to the SfEventTrack SDK, gated by the
 * opsIsOpen switch. The expected order is setOps(true), then initSFEventTrack to choose the server
 * and set the user, then trackEvent, flushQueryCache or setBackground. trackEvent hands each event
 * to a thread pool, where the caller's map is filled with user, location, network, device and app
 * fields before it is sent. Device identifiers are cached in fields once they are read
 * successfully, and the location is cached for five minutes.
 */
package com.elmelix.unite.comuser.module.eventtrack;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.sf.event.SfEventTrack;
import com.sf.event.log.SfEventLogUtils;
import com.sf.utils.log.Log;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.unite.business.utils.monitor.NetworkInfo;
import com.elmelix.unite.comui.utils.DeviceUtils;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.transfer.NamedThreadFactory;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.comuser.utils.UserLogUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

public class SfEventTrackHelp {

    /**
     * Holds at most 200 pending events. When the queue is full and all 10 threads are busy,
     * CallerRunsPolicy runs the task on the thread that called trackEvent, so that caller then
     * blocks while the event is built and sent.
     */
    private LinkedBlockingQueue<Runnable> mQueue = new LinkedBlockingQueue<>(200);

    /**
     * Starts with 2 core threads and adds threads up to 10 only once the 200-slot queue is full.
     * Idle extra threads are dropped after 60 ms. Several threads may run at once, so events can
     * be sent out of submission order.
     */
    private ExecutorService mSingleThreadExecutor = new ThreadPoolExecutor(
            2, 10, 60, TimeUnit.MILLISECONDS, mQueue,
            new NamedThreadFactory("SfEventTrack"),
            new ThreadPoolExecutor.CallerRunsPolicy()
    );

    /**
     * The holder class is initialized only when getInstance first reads it, and class
     * initialization runs once, so exactly one instance is created.
     */
    private static class SingleHelp {
        static SfEventTrackHelp trackHelp = new SfEventTrackHelp();
    }


    private SfEventTrackHelp() {
    }

    /**
     * False by default. setOps only ever assigns true, so once it is enabled it stays enabled for
     * the life of the process.
     */
    private boolean opsIsOpen;
    private boolean isNewiot;
    /**
     * An empty string means "not read yet"; generateSimpleSegmentation retries each of these on
     * every event until it gets a non-empty value.
     */
    private String mDeviceId = "";
    private String mPhoneDisplayVersion = "";
    private String mIMSI = "";

    public void setBackground(boolean isBackgroud) {
        if (!opsIsOpen) {
            return;
        }
        SfEventTrack.sharedInstance()
                .setBackground(isBackgroud);
    }

    /**
     * Passing false is ignored; it does not switch tracking off.
     */
    public void setOps(boolean opsIsOpen) {
        if (!opsIsOpen) {
            return;
        }
        this.opsIsOpen = opsIsOpen;
    }

    /**
     * Picks the server URL and secret code, then initializes the SDK and sets the uid. For
     * example, with config "newiotdata" equal to "1" and username "12346", the username is even,
     * so the IoT event host path and the IoT secret are used. Username "12345", or a config value
     * other than "1", selects the default gather server URL. The username must already be set in
     * UserInfoManager.
     */
    public void initSFEventTrack() {
        if (!opsIsOpen) {
            return;
        }
        DispositionMsgDto dto = OPSConfigUtils.queryOpsValueForAppAndKeySync("newiotdata");
        if (dto != null && dto.dispositionContent != null && "1".equals(dto.dispositionContent)) {
            isNewiot = true;
        } else {
            isNewiot = false;
        }
        String serverUrl = null;
        String appId = null;
        String secretCode = null;
        appId = "YOUR_APP_ID";
        String uid = UserInfoManager.getInstance().getUsername();
        boolean isEven = false;
        try {
            // Long.parseLong throws for an empty, null or non-numeric username, such as "abc".
            // That exception is caught, isEven stays false, and the default server is used.
            isEven = ((Long.parseLong(uid) % 2) == 0);
        } catch (Exception e) {
            SfEventLogUtils.e("initSFEventTrack " + e);
        }
        if (isNewiot && isEven) {
            serverUrl = HostManagerUtil.getIotEventHost() + "/iot_json_data/com_elmelix_next/android";
            secretCode = "YOUR_IOT_SECRET_CODE";
        } else {
            serverUrl = HostManagerUtil.getHostSfgatherServerUrl();
            secretCode = "YOUR_SECRET_CODE";
        }
        // init repeats the opsIsOpen check, which has already passed here. setUid has no such
        // check.
        init(AppContext.getAppContext(), serverUrl, appId, secretCode);
        setUid(uid);
        SfEventLogUtils.d("initSFEventTrack serverUrl " + serverUrl + ",appId:" + appId + ",isNewiot:" + isNewiot + ",username:" + uid + ",isEvenNumber:" + isEven);
    }


    public static SfEventTrackHelp getInstance() {
        return SingleHelp.trackHelp;
    }


    public void init(Context context, String serverURL, String appKey, String secretCode) {
        if (!opsIsOpen) {
            return;
        }
        SfEventTrack.sharedInstance()
                .init(context, serverURL, appKey, secretCode);
    }

    /**
     * Unlike the other forwarding methods, this one is not gated by opsIsOpen and reaches the SDK
     * even when tracking is disabled.
     */
    public void setUid(String uid) {
        SfEventTrack.sharedInstance()
                .setUid(uid);
    }

    /**
     * Returns at once when tracking is disabled. Otherwise the work runs on the pool. A null
     * segmentation means the event is silently dropped inside the task. The caller's map is
     * changed in place on a worker thread, so the caller should not touch it after this call.
     */
    public void trackEvent(final String eventId, final String pageName, final String eventLinkId, final Map<String, String> segmentation) {
        if (!opsIsOpen) {
            return;
        }
        SfEventLogUtils.d("eventId : " + eventId);
        if (null == mSingleThreadExecutor) {
            return;
        }
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (segmentation == null) {
                        return;
                    }
                    // putAll overwrites any keys the caller supplied under the same names, such as
                    // "userid" or "operatime".
                    segmentation.putAll(generateSimpleSegmentation());
                    SfEventTrack.sharedInstance().trackEvent(eventId, pageName, eventLinkId, segmentation);
                } catch (Exception e) {
                    SfEventLogUtils.e("eventId : " + eventId + ",e:" + e);
                }
            }
        });
    }

    public void flushQueryCache() {
        if (!opsIsOpen) {
            return;
        }
        SfEventTrack.sharedInstance().flushQueryCache();
    }

    /**
     * Builds a new map on each call. bussinesstype is 1 for a courier login and 2 otherwise.
     * operatime and servertime both record the time the map is built, read by separate clock
     * calls.
     */
    private Map<String, String> generateSimpleSegmentation() {
        CourierUserInfoBean courierUserBean = UserInfoManager.getInstance().getCourierUserInfo();
        Map<String, String> event = new HashMap<String, String>();
        CourierLocationBean locationBean = getLocationBean();
        // Falls back to the last login account when the courier bean has an empty username.
        event.put("userid", StringUtils.isEmpty(courierUserBean.getUsername()) ? UserInfoManager.getInstance().getLastLoginAccount() : courierUserBean.getUsername()); // 当前用户编码
        event.put("age", String.valueOf(courierUserBean.getAge()));// 年龄
        event.put("gender", courierUserBean.getSex());// 性别
        event.put("position", courierUserBean.getPositionName());// 职位
        event.put("persontype", courierUserBean.getPositionProperty());// 人员类型
        event.put("bussinesstype", String.valueOf(UserInfoManager.getInstance().isCourierLogin() ? 1 : 2));// 业务类型
        event.put("operatime", String.valueOf(System.currentTimeMillis())); //用户行为操作时间
        // 采集的卫星定位时间
        event.put("locatetime", locationBean.getLocationTime());
        // 卫星定位精度
        event.put("accuracy", locationBean.getAccuracy());
        // 卫星定位经度
        event.put("gpslongitude", locationBean.getLongitude());
        // 卫星定位纬度
        event.put("gpslatitude", locationBean.getLatitude());
        event.put("zonecode", courierUserBean.getNetCode()); // 当前用户分拣区域编码
        event.put("typeofnetwork", NetworkInfo.getNetworkInfo().getNetworkType()); // 网络类型
        event.put("servertime", "" + System.currentTimeMillis());// 用户行为发送到服务端的时间
        event.put("operatingsystem", "Android"); // 操作系统
        event.put("devicemodel", Build.MODEL); // 手机品牌型号
        event.put("devicemanufacturer", Build.MANUFACTURER); // 制造商
        event.put("appkey", ManifestUtils.getInstance().getAppKey(AppContext.getAppContext())); // 当前app的appkey
        event.put("versionnumber", AppContext.getAppVersionName()); // 当前app版本
        event.put("androidversion", String.valueOf(Build.VERSION.SDK_INT)); // 当前 android os的版本号
        // The serial number is added only when it is non-empty, so the assetsencoding key may be
        // missing.
        String phoneId = DeviceUtils.getSfPropertySerialNumber();
        if (!TextUtils.isEmpty(phoneId)) {
            event.put("assetsencoding", phoneId);//当前手机的固定id
        }
        // All three lookups share one try block. If getDeviceId throws, the IMSI and display
        // version are skipped for this event but retried on the next one, because their fields are
        // still empty.
        try {
            if (StringUtils.isEmpty(mDeviceId)) {
                mDeviceId = DeviceUtils.getDeviceId(AppContext.getAppContext());
            }
            if (StringUtils.isEmpty(mIMSI)) {
                mIMSI = getIMSI();
            }
            if (StringUtils.isEmpty(mPhoneDisplayVersion)) {
                mPhoneDisplayVersion = DeviceUtils.getPhoneDisplayVersion();
            }
        } catch (Exception e) {
            UserLogUtils.d("SfEventTrackHelp.generateSimpleSegmentation-获取设备id和imsi出错-exception = %s", e.getMessage());
        }
        if (!StringUtils.isEmpty(mDeviceId)) {//设备标识
            event.put("deviceid", mDeviceId);
        }
        if (!StringUtils.isEmpty(mIMSI)) { //IMSI 当前手机的imsi值
            event.put("sim1IMSI", mIMSI);
        }
        if (!StringUtils.isEmpty(mPhoneDisplayVersion)) {//系统版本
            event.put("phonedisplayversion", mPhoneDisplayVersion);
        }

        return event;
    }

    /**
     * 获取手机IMSI
     * IMSI(国际移动用户识别码)是区分移动用户的标志，储存在SIM卡中，可用于区别移动用户的有效信息
     */
    private String getIMSI() {
        // getSubscriberId needs the phone-state permission and can throw SecurityException; the
        // try block in generateSimpleSegmentation catches it.
        TelephonyManager tm = (TelephonyManager) AppContext.getAppContext().getSystemService(Context.TELEPHONY_SERVICE);
        return tm.getSubscriberId();
    }

//=====获取卫星经纬度====开始

    /**
     * 优先从缓存中获取卫星定位，如果缓存无效，立即重新获取
     * 只缓存五分钟
     */
    private CourierLocationBean locationBean;
    // 缓存过期的时间点
    private long currentTime = 0;
    // 设置缓存时间 单位ms
    private final static long interval = 5 * 60 * 1000;

    /**
     * Synchronized because several pool threads can call it at once. The cached bean is returned
     * only when it is non-null, isLocationInvalid returns true, and the stored expiry is still in
     * the future. Otherwise a new bean is fetched and the expiry is set to now plus 300000 ms. For
     * example, fetched at t=1000000, it stays valid until 1300000. A new bean is stored without
     * checking its coordinates; they are checked on the next call.
     */
    private synchronized CourierLocationBean getLocationBean() {
        // 取本地缓存的数据
        if (locationBean != null && isLocationInvalid(locationBean) && currentTime > System.currentTimeMillis()) {
            Log.debug_d("locationLog", "坐标取的缓存数据-----1");
            return locationBean;
        }
        Log.debug_d("locationLog", "坐标取的非缓存数据-----5");
        locationBean = CourierLocationManager.getInstance().getLocationBean();
        currentTime = System.currentTimeMillis() + interval;
        // 缓存5分钟
        return locationBean;
    }
//=====获取卫星经纬度====结束


    private boolean isLocationInvalid(CourierLocationBean locationBean) {
        // Returns true only when both strings are non-empty, parse as doubles and neither equals
        // 0. For example, "22.5"/"114.0" gives true, "0"/"114.0" gives false, and "abc" fails to
        // parse, is caught, and gives false.
        try {
            String lat = locationBean.getLatitude();
            String lng = locationBean.getLongitude();
            if (TextUtils.isEmpty(lat) || TextUtils.isEmpty(lng)) {
                Log.debug_d("locationLog", "缓存的坐标数据为空-----2");
                return false;
            } else {
                // 校验格式
                double lat1 = Double.parseDouble(lat);
                double lng1 = Double.parseDouble(lng);
                if (lat1 == 0 || lng1 == 0) {
                    Log.debug_d("locationLog", "缓存的坐标数据格式有问题-----3");
                    return false;
                } else {
                    return true;
                }
            }
        } catch (Exception e) {
            Log.debug_d("locationLog", "缓存的坐标数据解析出错-----4");
            return false;
        }
    }
}
