/*
 * Sends analytics events to the Sensors Analytics SDK and adds a shared set of user, location,
 * device and network properties to each event. Callers call init once to start the SDK and
 * register static, dynamic and profile properties for the logged-in user. The trackEvent overloads
 * then queue work on a bounded thread pool. An event key is resolved through a lazily loaded map
 * built from three parallel string-array resources, while an event id is used directly. Each
 * queued task merges the output of generateSimpleSegmentation into the properties and passes them
 * to toTrackEvent, which lowercases the keys and tracks the event under a name prefixed with
 * "hmt_".
 */
package com.elmelix.unite.comuser.module.point;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.sensorsdata.analytics.android.sdk.SAConfigOptions;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;
import com.sensorsdata.analytics.android.sdk.SensorsDataDynamicSuperProperties;
import com.sensorsdata.analytics.android.sdk.util.AppInfoUtils;
import com.sf.utils.log.Log;
import com.elmelix.base.AppContext;
import com.elmelix.unite.business.BuildConfig;
import com.elmelix.unite.business.base.bean.CourierLocationBean;
import com.elmelix.unite.business.user.CourierLocationManager;
import com.elmelix.unite.business.utils.TakeTaskLogUtils;
import com.elmelix.unite.business.utils.monitor.NetworkInfo;
import com.elmelix.unite.comui.utils.DeviceUtils;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.R;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.transfer.NamedThreadFactory;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.elmelix.utils.AppInfoUtil;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <pre>
 *     导包           : import com.elmelix.unite.comuser.module.point.SfGatherHelper;
 *     使用示例       : SfGatherHelper.getInstance().trackEvent(mContext, "logout", this.getClass());
 *     属性参数       : <key:eventname,value:登录>, <key:eventtype,value:app_login>
 *     属性类型       : 默认参数, 可变参数
 *     部分p端设备数据  : 直接用 generateSimpleSegmentation 方法自动生成
 *     其它项目组的数据 : SfGatherHelper自动存入容器
 *     两两对应关系资源文件 : @see com.elmelix.unite.comuser.R.array.sfGatherEventKey
 *                       @see com.elmelix.unite.comuser.R.array.sfGatherEventId
 *                       @see com.elmelix.unite.comuser.R.array.sfGatherEventName
 *     提供方法:
 *         1. trackEvent(Context context, String eventKey, Class pageClazz) 或
 *         2. trackEvent(String eventId, String pageName, String pageClazz, Map<String, String> properties)
 *            properties中 eventname必填, eventtype根据情况填写
 * </pre>
 */
public class SfGatherHelper {

    /**
     * Last location returned by getLocationBean; it is reused only while it holds parseable
     * non-zero coordinates and has not expired.
     */
    private CourierLocationBean locationBean; //缓存坐标
    /**
     * Absolute expiry in epoch milliseconds, set to fetch time plus interval; the starting value
     * of 0 means the first call always fetches.
     */
    private long currentTime = 0;             //缓存过期时间
    /**
     * Five minutes, or 300000 ms, the lifetime of a cached location.
     */
    private static final long interval = 5 * 60 * 1000; //缓存时间
    /**
     * Filled lazily by generateSimpleSegmentation and kept once non-empty, so later events skip
     * the device lookups; mImei holds the subscriber id read by getIMSI.
     */
    private String mDeviceId = "";
    private String mImei = "";
    /**
     * Lets init run the SDK start-up and property registration only once; it is set after the try
     * block even when building the JSON failed.
     */
    private static volatile boolean mInit = false;
    /**
     * Set once getEventType has loaded the event-key map from resources.
     */
    private static volatile boolean initial = false;
    /**
     * Holds at most 200 pending tasks.
     */
    private LinkedBlockingQueue<Runnable> mQueue = new LinkedBlockingQueue<Runnable>(200);
    /**
     * Two core threads and up to ten in total. When the queue is full and all ten threads are
     * busy, CallerRunsPolicy runs the task on the calling thread, so trackEvent then blocks its
     * caller instead of dropping the event.
     */
    private ExecutorService mSingleThreadExecutor = new ThreadPoolExecutor(2, 10,
            60L, TimeUnit.MILLISECONDS, mQueue, new NamedThreadFactory("sfgather"), new ThreadPoolExecutor.CallerRunsPolicy());
    /**
     * Maps an event key to its id and display name; it is static and filled once from resources.
     */
    private static final Map<String, PointModel> pointEventContainer = new HashMap<>();

    /**
     * Holder idiom: INSTANCE is created when getInstance first touches this class, and class
     * initialisation guarantees it is created once.
     */
    private static class SingletonHolder {
        private static final SfGatherHelper INSTANCE = new SfGatherHelper();
    }

    public static SfGatherHelper getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private SfGatherHelper() {

    }

    /**
     * 神策埋点
     *
     * @param context  当前上下文
     * @param eventKey 埋点事件
     * @param pageClazz 页面class
     */
    public void trackEvent(final Context context, final String eventKey, final Class pageClazz) {
        // Passes null properties, so the eventname and eventtype defined in resources are used.
        trackEvent(context,eventKey, pageClazz, null);
    }

    /**
     * Runs on the pool. An empty or unknown key sends nothing, and so does a key whose resource id
     * or name is empty.
     */
    public void trackEvent(final Context context,final String eventKey, final Class pageClazz, final Map<String, String> properties) {
        if (mSingleThreadExecutor == null) {
            return;
        }
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (TextUtils.isEmpty(eventKey)) {
                        return;
                    }
                    PointModel pointModel = getEventType(context,eventKey);
                    if (pointModel != null && !TextUtils.isEmpty(pointModel.eventId) && !TextUtils.isEmpty(pointModel.eventName)) {
                        Map<String, String> propMap = new HashMap<>();
                        // Caller-supplied properties replace the default eventname and eventtype
                        // instead of adding to them.
                        if (properties == null) {
                            propMap.put("eventname", pointModel.eventName);
                            propMap.put("eventtype", pointModel.eventId);
                        } else {
                            propMap.putAll(properties);
                        }
                        // Merged after the caller's map, so keys such as userid or operatime
                        // always come from the common properties.
                        propMap.putAll(generateSimpleSegmentation());
                        toTrackEvent(pointModel.eventId, pageClazz, propMap);
                        if (AppInfoUtil.isDebug()) {
                            UserLogUtils.d("trackEvent", "eventId:" + pointModel.eventId + "properties：" + JSON.toJSONString(properties));
                        }
                    }
                } catch (Exception e) {
                    // Any exception raised while building or sending is logged, and the event is
                    // dropped.
                    UserLogUtils.e("trackEvent: %s", e);
                }
            }
        });
    }

    /**
     * The event id is used as given, with no resource lookup, and a null map sends nothing. The
     * common properties are added to the caller's own map in place.
     */
    public void trackEvent(final String eventId, final String pageName, final String pageClazz, final Map<String, String> properties) {
        if (mSingleThreadExecutor == null) {
            return;
        }
        mSingleThreadExecutor.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    if (properties == null) {
                        return;
                    }
                    properties.putAll(generateSimpleSegmentation());
                    toTrackEvent(eventId, pageName, pageClazz, properties);
                    if (AppInfoUtil.isDebug()) {
                        UserLogUtils.d("trackEvent: %s", "eventId:" + eventId + "properties：" + JSON.toJSONString(properties));
                    }
                } catch (Exception e) {
                    UserLogUtils.e("trackEvent: %s", e);
                }
            }
        });
    }

    /**
     * 通过添加feature中引用的资源文件存入MAP容器
     */
    private void initContainer(Context context){
        // The three arrays are read as parallel lists, with index i of each forming one entry. The
        // length comes from the key array, so a shorter id or name array throws
        // ArrayIndexOutOfBoundsException; a duplicate key keeps its last entry.
        String[] eventKeys = context.getResources().getStringArray(R.array.sfGatherEventKey);
        String[] eventIds = context.getResources().getStringArray(R.array.sfGatherEventId);
        String[] eventNames = context.getResources().getStringArray(R.array.sfGatherEventName);
        int length = eventKeys.length;
        for(int i=0;i<length;i++){
            pointEventContainer.put(eventKeys[i],new PointModel(eventIds[i],eventNames[i]));
        }
    }

    /**
     * Loads the map with the given context on first use; keys absent from the resources then
     * return null.
     */
    private PointModel getEventType(Context context,String eventKey) {
        if(!initial){
            initContainer(context);
            initial = true;
        }
        return pointEventContainer.get(eventKey);
    }

    /**
     * 坐标缓存：有效坐标在缓存时间内复用，加锁保护locationBean和currentTime
     */
    private synchronized CourierLocationBean getLocationBean() {
        // A cache hit needs a stored bean, coordinates that isLocationInvalid accepts and an
        // unexpired time. Otherwise the manager is asked again and the expiry restarts even if the
        // new bean has empty coordinates, so a bad reading is fetched again on the next call.
        if (locationBean != null && isLocationInvalid(locationBean) && currentTime > System.currentTimeMillis()) {
            Log.debug_d("locationLog", "坐标取的缓存数据-----1");
            return locationBean;
        }
        Log.debug_d("locationLog", "坐标取的非缓存数据-----5");
        locationBean = CourierLocationManager.getInstance().getLocationBean();
        currentTime = System.currentTimeMillis() + interval;
        return locationBean;
    }
    /**
     * Returns true only when both coordinates are non-empty and parse to non-zero doubles. For
     * example, "22.3" and "114.1" pass, while "0" or "abc" give false.
     */
    private boolean isLocationInvalid(CourierLocationBean locationBean) {
        try {
            String latitude = locationBean.getLatitude();
            String longitude = locationBean.getLongitude();
            if (TextUtils.isEmpty(latitude) || TextUtils.isEmpty(longitude)) {
                Log.debug_d("locationLog", "缓存的坐标数据为空-----2");
                return false;
            }
            double lat = Double.parseDouble(latitude);
            double lon = Double.parseDouble(longitude);
            if (lat == 0.0D || lon == 0.0D) {
                Log.debug_d("locationLog", "缓存的坐标数据格式有问题-----3");
                return false;
            }
            return true;
        } catch (Exception e) {
            Log.debug_d("locationLog", "缓存的坐标数据解析出错-----4");
        }
        return false;
    }

    /**
     * Builds a new map on each call. It combines user fields from UserInfoManager, the cached
     * location, timestamps, network type, and build and app details. Asset serial, device id and
     * IMSI are added only when non-empty. Both trackEvent overloads call it on pool threads.
     */
    public Map<String, String> generateSimpleSegmentation() {
        final CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance()
                .getCourierUserInfo();
        Map<String, String> simpleSegmentation = new HashMap<>();
        CourierLocationBean locationBean = getLocationBean();
        // When the username is empty, the last login account is used instead; userid and
        // sf_user_id always carry the same value.
        simpleSegmentation.put("userid", StringUtils.isEmpty(courierUserInfo.getUsername())
                ? UserInfoManager.getInstance().getLastLoginAccount() : courierUserInfo.getUsername());
        simpleSegmentation.put("sf_user_id", StringUtils.isEmpty(courierUserInfo.getUsername())
                ? UserInfoManager.getInstance().getLastLoginAccount() : courierUserInfo.getUsername());
        simpleSegmentation.put("age", String.valueOf(courierUserInfo.getAge()));
        simpleSegmentation.put("gender", courierUserInfo.getSex());
        simpleSegmentation.put("position", courierUserInfo.getPositionName());
        simpleSegmentation.put("persontype", courierUserInfo.getPositionProperty());
        // 1 for a courier login, 2 otherwise.
        simpleSegmentation.put("bussinesstype",
                String.valueOf(UserInfoManager.getInstance().isCourierLogin() ? 1 : 2));
        // operatime and servertime are both read from the device clock, at slightly different
        // moments.
        simpleSegmentation.put("operatime", String.valueOf(System.currentTimeMillis()));
        simpleSegmentation.put("locatetime", locationBean.getLocationTime());
        simpleSegmentation.put("accuracy", locationBean.getAccuracy());
        simpleSegmentation.put("gpslongitude", locationBean.getLongitude());
        simpleSegmentation.put("gpslatitude", locationBean.getLatitude());
        simpleSegmentation.put("zonecode", courierUserInfo.getNetCode());
        simpleSegmentation.put("typeofnetwork", NetworkInfo.getNetworkInfo().getNetworkType());
        simpleSegmentation.put("servertime", "" + System.currentTimeMillis());
        simpleSegmentation.put("operatingsystem", "Android");
        simpleSegmentation.put("devicemodel", Build.MODEL);
        simpleSegmentation.put("devicemanufacturer", Build.MANUFACTURER);
        simpleSegmentation.put("appkey", ManifestUtils.getInstance().getAppKey(AppContext.getAppContext()));
        simpleSegmentation.put("versionnumber", AppContext.getAppVersionName());
        simpleSegmentation.put("androidversion", String.valueOf(Build.VERSION.SDK_INT));

        String propertySerialNumber = DeviceUtils.getSfPropertySerialNumber();
        if(!TextUtils.isEmpty(propertySerialNumber)){
            simpleSegmentation.put("assetsencoding", propertySerialNumber);
        }

        //存入设备号 和 imsi
        try {
            // Each value is looked up only while still empty, so a lookup that returns empty is
            // retried on later events. An exception leaves the fields unchanged, and the missing
            // keys are left out.
            if (StringUtils.isEmpty(mDeviceId)) {
                mDeviceId = DeviceUtils.getDeviceId(AppContext.getAppContext());
            }
            if (StringUtils.isEmpty(mImei)) {
                mImei = this.getIMSI();
            }
        } catch (Exception e) {
            UserLogUtils.d("SfGatherHelper.generateSimpleSegmentation-获取设备id和imsi出错-exception = %s", e.getMessage());
        }

        if(!StringUtils.isEmpty(mDeviceId)){
            simpleSegmentation.put("deviceid", mDeviceId);
        }
        if(!StringUtils.isEmpty(mImei)){
            simpleSegmentation.put("sim1IMSI", mImei);
        }
        return simpleSegmentation;
    }

    /**
     * Reads the subscriber id from TelephonyManager; callers catch exceptions because this can
     * throw SecurityException without the phone-state permission.
     */
    private String getIMSI() {
        TelephonyManager telephonyManager = ((TelephonyManager) AppContext.getAppContext().getSystemService(Context.TELEPHONY_SERVICE));
        return telephonyManager.getSubscriberId();
    }

    /**
     * Does nothing after the first call. The server URL is chosen by BuildConfig.DEBUG. The SDK
     * must be started before sharedInstance is used to register properties, set the debug mode,
     * set the profile and log in.
     */
    public void init(Context context, String serverUrl, String appId, String secretCode, boolean isDebug) {
        if (!mInit) {
            String SA_SERVER_URL;
            if (BuildConfig.DEBUG) {
                SA_SERVER_URL = "https://analytics-test.example/sa?project=demo_test";
            } else {
                SA_SERVER_URL = "https://analytics.example/sa?project=demo";
            }
            SAConfigOptions saConfigOptions = new SAConfigOptions(SA_SERVER_URL);

            //开启打印日志
            saConfigOptions.enableLog(BuildConfig.DEBUG);

            //初始化 SDK
            SensorsDataAPI.startWithConfigOptions(context, saConfigOptions);

            CourierUserInfoBean userInfo = UserInfoManager.getInstance().getCourierUserInfo();

            // Static super properties, registered once; the user fields are the ones known when
            // init runs.
            JSONObject superProperties = new JSONObject();
            try {
                //公共数据
                superProperties.put("system_code", "EOS-NEXT-HMT");      //App 代码
                superProperties.put("platform_type", "Android");       //平台类型：Android
                superProperties.put("platform_name", "com.elmelix.next.hmt"); //平台名称：包名
                superProperties.put("sf_user_id", userInfo.getUsername()); //用户 ID
                superProperties.put("position", userInfo.getPositionName());    //岗位
                superProperties.put("net_code", userInfo.getNetCode());     //网业编码
                superProperties.put("operating_system", "Android");     //终端系统类型
                superProperties.put("device_model", Build.MANUFACTURER);           //终端型号
                superProperties.put("zone_code", "HK");         //区域代码
                superProperties.put("device_manufacturer", ManifestUtils.getInstance().getAppKey(AppContext.getAppContext()));         //设备供应商
                superProperties.put("app_key", ManifestUtils.getInstance().getAppKey(AppContext.getAppContext()));
                superProperties.put("version_number", AppInfoUtils.getAppVersionName(context));    //版本号：来源于客户端，如：V1.0.1
                superProperties.put("android_version", "" + Build.VERSION.SDK_INT);      //平台类型为安卓时存，为安卓版本号

                superProperties.put("sf_device_id", DeviceUtils.getDeviceId(AppContext.getAppContext()));
                superProperties.put("phone_display_version", Build.DISPLAY);
                superProperties.put("assets_encoding", DeviceUtils.getSfPropertySerialNumber());
                superProperties.put("sf_device_id", DeviceUtils.getDeviceId(AppContext.getAppContext()));    //设备号
                // If the IMSI lookup fails, an empty string is used so that the rest of the
                // registration still runs.
                String imsi = "";
                try {
                    imsi = this.getIMSI(); //存入imsi
                } catch (Exception e) {
                    e.printStackTrace();
                }
                superProperties.put("sim1_imsi", imsi);
                superProperties.put("phone_display_version", DeviceUtils.getPhoneDisplayVersion());
                SensorsDataAPI.sharedInstance().registerSuperProperties(superProperties);

                //关闭 debug 模式
                SensorsDataAPI.sharedInstance().setDebugMode(SensorsDataAPI.DebugMode.DEBUG_OFF);

                // The SDK asks this callback for location and time fields for events. It reads the
                // location manager directly instead of the five-minute cache, and returns null if
                // a JSON put fails.
                SensorsDataAPI.sharedInstance().registerDynamicSuperProperties(new SensorsDataDynamicSuperProperties() {
                    @Override
                    public JSONObject getDynamicSuperProperties() {
                        CourierLocationBean locationBean = CourierLocationManager.getInstance().getLocationBean();
                        JSONObject properties = new JSONObject();
                        try {
                            properties.put("opera_time", "" + System.currentTimeMillis());//用户操作时间：操作时间
                            properties.put("locate_time", locationBean.getLocationTime());//定位时间：定位时间
                            properties.put("accuracy", locationBean.getAccuracy());//定位精度
                            properties.put("gps_longitude", locationBean.getLongitude());     //经度
                            properties.put("gps_latitude", locationBean.getLatitude());      //纬度
                            properties.put("server_time", "" + System.currentTimeMillis());//服务端时间
                        } catch (JSONException e) {
                            e.printStackTrace();
                            return null;
                        }
                        return properties;
                    }
                });

                // Sets user profile fields, then logs in with the username so that events are tied
                // to that user id.
                JSONObject properties = new JSONObject();
                properties.put("sf_user_id", userInfo.getUsername()); //用户 ID
                properties.put("position", userInfo.getPositionName());    //岗位
                properties.put("zone_code", userInfo.getNetCode());    //网业编码
                SensorsDataAPI.sharedInstance().profileSet(properties);

                SensorsDataAPI.sharedInstance().login(userInfo.getUsername());

                TakeTaskLogUtils.d("神策埋点初始化完成 " + SA_SERVER_URL);
            } catch (JSONException e) {
                TakeTaskLogUtils.e(e);
            }
            mInit = true;
        }
    }

    /**
     * Changes the login id that the SDK uses for later events.
     */
    public void setUid(String uid) {
        SensorsDataAPI.sharedInstance().login(uid);
    }

    public void setLocation(double lat, double lon) {
    }

    /**
     * Keys are lowercased before sending, so "EventName" becomes "eventname"; when two keys differ
     * only in case, the one iterated last wins. The event is sent as "hmt_" plus the id, so
     * "app_login" becomes "hmt_app_login". A null map throws inside the try, and only the stack
     * trace is printed.
     */
    public void toTrackEvent(String eventId, Class pageClazz, Map<String, String> properties) {
        try {
            Map<String, String> newProperties = new HashMap<String, String>();
            for (String key : properties.keySet()) {
                String value = properties.get(key);
                newProperties.put(key.toLowerCase(), value);
            }
            SensorsDataAPI.sharedInstance().track("hmt_" + eventId, new JSONObject(newProperties));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Uses the same lowercasing and "hmt_" naming as the Class overload. It also adds page_name
     * and page_class after the caller's keys, so those two values override any existing ones. A
     * null map still sends an event with no properties.
     */
    public void toTrackEvent(String eventId, String pageName, String pageClazz, Map<String, String> properties) {
        try {
            Map<String, String> newProperties = new HashMap<String, String>();
            if (properties != null) {
                for (String key : properties.keySet()) {
                    String value = properties.get(key);
                    newProperties.put(key.toLowerCase(), value);
                }
                newProperties.put("page_name", pageName);
                newProperties.put("page_class", pageClazz);
            }
            SensorsDataAPI.sharedInstance().track("hmt_" + eventId, new JSONObject(newProperties));
            TakeTaskLogUtils.d("SfGather---埋点信息  eventId = %s", eventId);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
