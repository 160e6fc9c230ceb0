/*
 * Holds the location service's tunable settings, such as working hours, location and upload
 * intervals, Wi‑Fi and sensor collection switches and a library URL, as one shared instance. The
 * no-argument constructor rebuilds the settings from SharedPreference, writing the default back
 * for several keys that are missing. The JSONObject constructor applies a server-supplied config:
 * it range-checks most numeric values and persists each accepted value, so the next no-argument
 * build reads it back. Both constructors call trySetUserPreferences after the net and GPS
 * intervals are set, so client-preferred intervals override them in memory only. Static fields
 * hold process-wide switches that are separate from the instance.
 */
package com.sf.lbs.sflocation.entity;

import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.sflocation.ciper.AesUtil;
import com.sf.lbs.sflocation.util.SfAppTraceSDK;
import com.sf.lbs.sflocation.util.SharedPreference;

import java.io.Serializable;
import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

/**
 * Instance fields hold the option values built by the constructors. The static fields below are
 * set through static setters and are not touched by either constructor or by getInstance.
 */
public class LocationOption implements Serializable {
//parameters default value & max min limitation
	private static LocationOption mOption;
	private static final long serialVersionUID = 1L;
	private static final String TAG = "LocationService";

	/**
	 * Public key, written by the JSON constructor with the current epoch milliseconds as a string
	 * each time a config is applied, even if parsing then fails.
	 */
	public static final String KEY_ON_LINE_CONFIG_TIME = "onLineConfigTime";
	private static final String KEY_IS_COLLECT_SENSOR = "collectSensor";
	private static final String KEY_IS_COLLECT_FLOOR = "collectFloor";
	private static final String KEY_LOCATION_COMPARE_ENABLED = "isLocationCompareCollect";
	private static final String KEY_UPLOAD_START_HOUR = "uploadStartHour";
	private static final String KEY_UPLOAD_END_HOUR = "uploadEndHour";
	private static final String KEY_NET_LOCATION_INTERVAL = "devTrackRateNet";
	private static final String KEY_GPS_MOTIONAL_INTERVAL = "devTrackRateGpsDynamic";
	private static final String KEY_GPS_STATIONARY_INTERVAL = "devTrackRateGpsStatic";
	private static final String KEY_PACK_UPLOAD_INTERVAL = "devUploadRate";
	private static final String KEY_UPLOAD_COMPRESS = "uploadCompress";
	private static final String KEY_IS_UPLOAD = "isUpload";
	private static final String KEY_ONLY_NET_LOCATION = "isOnlyNetLoc";
	private static final String KEY_ALARM_INTERVAL = "alarmInterval";
	private static final String KEY_NET_LOCATION_WITH_WIFI = "locWifi";
	/**
	 * 声明传感器设计，收集，上传标识
	 */
	private static final String KEY_COLLECT_STEP = "collectStep";
	private static final String kEY_COLLECT_ATTITUDE = "collectAttitude";
	private static final String KEY_COLLECT_NET_LOC = "collectMultiNetLoc";

	/**
	 * 摇动延时标识
	 */

	private static final String KEY_SHAKE_STATIC_DELAYED = "shakeStaticDelayed";
	private static final String KEY_SHAKE_MOVE_DELAYED = "shakeMoveDelayed";


	private static final String KEY_LIGHT_POWER_SAVING = "lightPowerSaving";
	private static final String KEY_UPLOAD_DEBUG_INFO = "uploadDebug";

	/**
	 * wifi数据采集和上传开关
	 */
	private static final String KEY_COLLECT_WIFI = "colWifi";
	private static final String KEY_UPLOAD_WIFI_DATA_INTERVAL = "uploadWifiDataInterval";
	private static final String KEY_REFRESH_WIFI_DATA_INTERVAL = "refreshWifiDataInterval";

	/**
	 * ant库开关及地址
	 */
	private static final String KEY_IS_SPIDER = "isSpider";
	private static final String KEY_ANT_HOME = "anthome";
	private static final String KEY_COLLECT_ATTITUDE_COUNT = "collectAttitudeCount";
	/**
	 * Default working-hour window, hour 4 through hour 23, used when nothing is stored or the
	 * stored value is missing.
	 */
	private static final int START_WORK_TIME = 4;
	private static final int END_WORK_TIME = 23;
	/**
	 * Default intervals in milliseconds: 30 s for net location, 2 s for moving GPS and 30 s for
	 * stationary GPS.
	 */
	private static final int NET_LOCATION_INTERVAL = 30000;
	private static final int GPS_LOCATION_MOTIONAL_INTERVAL = 2000;
	private static final int GPS_LOCATION_STATIONARY_INTERVAL = 30000;
	/**
	 * Default for mCollectAttitudeCount when neither the preferences nor the JSON supply one.
	 */
	private static final int DEFAULT_UPLOAD_ATTITUDE_SENSOR_COUNT = 3;

	private static final int PACK_INTERVAL = 120000;


	private static final int ALARM_INTERVAL_TIME = 300000;// 收集定位信息的默认时间间隔控制 单位是 毫秒

	/**
	 * The net, GPS and pack bounds are checked inclusively by the verify methods, so 1000 and
	 * 600000 pass while 999 and 600001 are dropped.
	 */
	private static final int MIN_NET_TIME = 1000;
	private static final int MAX_NET_TIME = 600000; // 最大十分钟 毫秒值

	private static final int MIN_GPS_TIME = 1000;
	private static final int MAX_GPS_TIME = 600000; // 最大十分钟 毫秒值

	private static final int MIN_PACK_TIME = 1000; // 打包上传时间 单位毫秒
	private static final int MAX_PACK_TIME = 600000; // 最大十分钟 毫秒值

	// 收集定位信息的最小时间间隔 单位是 毫秒
	private static final int MIN_ALARM_INTERVAL_TIME = 60000; 

	/**
	 * Accepted range for both the start and the end hour. An end hour above 24 encodes a window
	 * that runs past midnight, which isWorkingTimeNow handles with a modulo.
	 */
	private static final int MIN_START_WORK_TIME = 3;
	private static final int MAX_END_WORK_TIME = 48;

	private int mCollectAttitudeCount;
	/**
	 * Filled from KEY_COLLECT_NET_LOC in both constructors, and false when that key is absent.
	 */
	private boolean mCollectMunNet;
	private boolean mCollectSensor;
	private boolean mCollectAttitude;
	private boolean mCollectStep;
	/**
	 * Static, so it is shared by every instance and survives getInstance(JSONObject) replacing the
	 * singleton.
	 */
	private static boolean locExtendEnabled;
	private int mWorkStartHour = START_WORK_TIME;
	private int mWorkEndHour = END_WORK_TIME;
	private int mNetLocationInterval = NET_LOCATION_INTERVAL;
	/**
	 * The initializer 5000 only lasts when the JSON constructor gets no valid motional value and
	 * no client preference applies. The no-argument constructor always overwrites it with the
	 * stored value or 2000.
	 */
	private int mGpsMove = 5000;
	private int mGpsStatic = GPS_LOCATION_STATIONARY_INTERVAL;
	private int mPackInterval = PACK_INTERVAL; // 默认2分钟
	private boolean mUploadCompress = true;
	/**
	 * 是否开启上传
	 */
	private boolean mIsUpload = false;

	/**
	 * 是否仅网络定位包上报
	 * */
	private boolean mIsOnlyNetLoc = false;

	/**
	 * 轻功耗模式是否开启
	 * */
	private boolean mLightPowerSaving = false;
	/**
	 * 是否上传调试信息
	 * */
	private boolean mUploadDebug = false;

	/**
	 * 是否启用ant库
	 * */
	private boolean mAntLibEnabled = false;
	/**
	 * 自动定位 启动时间间隔
	 */
	private int mAlarmInterval = ALARM_INTERVAL_TIME;

	/**
	 * 静止时摇动延时
	 */
	private int mShakeStaticDelayed = 30000;
	/**
	 * 移动时摇动延时
	 */
	private int mShakeMoveDelayed = 1800;

	/**
	 * wifi定位是否收集
	 */
	private boolean mCollectWifi = false;

	/**
	 * wifi上传周期: 5分钟
	 */
	private int mUploadWifiDataInterval = 300000;

	/**
	 * Defaults to 180000. Both constructors read and write this value without a range check.
	 */
	private int mRefreshWifiDataInterval = 180000;

	private boolean mLocationCompareEnabled = false;

	private boolean mCollectFloor = false;

	/**
	 * Holds the decrypted URL from the JSON config, or null if decryption threw.
	 */
	private String mAntLibJarUrl;
	/**
	 * Set by both constructors and by setNetLocationWithWIfi. It is reset to false in memory when
	 * the JSON config lacks the key.
	 */
	private boolean mNetLocationWithWIfi;

	public boolean isLightPowerSaving() {
		return mLightPowerSaving;
	}
	public boolean isUploadDebug() {
		return mUploadDebug;
	}
	public int getShakeStaticDelayed() {
		return mShakeStaticDelayed;
	}
	public int getShakeMoveDelayed() {
		return mShakeMoveDelayed;
	}
	public int getWorkStartHour() {
		return mWorkStartHour;
	}

	public int getWorkEndHour() {
			return mWorkEndHour;
	}

	public int getNetMove() {
		return mNetLocationInterval;
	}

	public int getGpsMove() {
		return mGpsMove;
	}

	public int getGpsStatic() {
		return mGpsStatic;
	}

	public int getPackInterval() {
		return mPackInterval;
	}

	public boolean isUploadCompress() {
		return mUploadCompress;
	}

	public boolean isIsUpload() {
		return mIsUpload;
	}

	public boolean isIsOnlyNetLoc() {
		return mIsOnlyNetLoc;
	}

	public int getAlarmInterval() {
		return mAlarmInterval;
	}
	public boolean isCollectWifi() {
		return mCollectWifi;
	}

	public int getUploadWifiDataInterval() {
		return mUploadWifiDataInterval;
	}

	public int getRefreshWifiDataInterval() {
		return mRefreshWifiDataInterval;
	}

	public boolean isAntLibEnabled() {
		return mAntLibEnabled;
	}

	public String getAntLibJarUrl() {
		return mAntLibJarUrl;
	}

	public boolean isCollectFloor() {
		return mCollectFloor;
	}

	/**
	 * Synchronized on the class, so two threads calling this at once cannot create two instances.
	 * An instance already built from JSON is returned as is.
	 */
	public synchronized static LocationOption getInstance() {
		if (mOption == null) {
			mOption = new LocationOption();
		}
		return mOption;
	}

	/**
	 * Always builds a fresh instance from the JSON and replaces the shared one. Callers still
	 * holding the old reference keep its values.
	 */
	public synchronized static LocationOption getInstance(JSONObject jsonData) {
		mOption = new LocationOption(jsonData);
		return mOption;
	}

	/**
	 * 额外信息开关
	 * @param isOn 开关
	 */
	public static void setLocExtendEnabled(boolean isOn) {
		locExtendEnabled = isOn;
	}

	/**
	 * 获取额外信息开关
	 * @return 额外信息开关
	 */
	public static boolean getLocExtendEnabled() {
		return locExtendEnabled;
	}

	/**
	 * Defaults to 0 until setTransportationType is called. The value is stored as given, without
	 * any check.
	 */
	private static int transportationType = 0;

	/**
	 * 设置骑行状态类型
	 * @param type 状态码
	 */
	public static void setTransportationType(int type){
		transportationType = type;
	}

	/**
	 * 获取骑行状态类型
	 * @return type 状态码
	 */
	public static int getTransportationType() {
		return transportationType;
	}

	/**
	 * Both stay 0 until their setters are called. Neither setter validates the value, so negatives
	 * are kept as passed.
	 */
	private static int maxAccuracy;
	private static int maxValidSeconds;

	/**
	 * 设置定位时最大误差值
	 * @param meter 最大误差范围
	 */
	public static void setMaxAccuracy(int meter){
		maxAccuracy = meter;
	}

	/**
	 * 获取设置的最大误差值
	 * @return meter 最大误差范围
	 */
	public static int getMaxAccuracy(){
		return maxAccuracy;
	}

	/**
	 * 设置定位信息有效期
	 * @param seconds 有效期范围
	 */
	public static void setMaxValidSeconds(int seconds){
		maxValidSeconds = seconds;
	}

	/**
	 * 获取定位信息有效期
	 * @return seconds 有效期范围
	 */
	public static int getMaxValidSeconds() {
		return maxValidSeconds;
	}
	/**
	 * 定位失败反馈
	 */
	private static boolean locErrorFeedbackEnabled = false;
	/**
	 * Forwards the flag to Config as well as keeping a local copy. The getter returns only the
	 * local copy.
	 */
	public static void setLocErrorFeedbackEnabled(boolean isOn){
		Config.setLocErrorFeedbackEnabled(isOn);
		locErrorFeedbackEnabled = isOn;
	}

	public static boolean getLocErrorFeedbackEnabled() {
		return locErrorFeedbackEnabled;
	}

	/**
	 * 测试环境
	 */
	private static boolean sitEnv = false;
	/**
	 * Plain static flag, defaulting to false. No constructor reads it.
	 */
	public static void setSitEnv(boolean isOn){
		sitEnv = isOn;
	}

	public static boolean getSitEnv() {
		return sitEnv;
	}




	/**
	 * Reads each setting from SharedPreference, using hasPreferString as the presence test for
	 * integers and booleans too. The first group of settings writes its default back when missing,
	 * so the key exists on later builds; later settings simply keep their field initializer.
	 */
	private LocationOption() {
		if (SharedPreference.hasPreferString(KEY_UPLOAD_START_HOUR)) {
			mWorkStartHour = SharedPreference
					.getPreferInteger(KEY_UPLOAD_START_HOUR);
		} else {
			// Missing start hour: keep the default of 4 and persist it. For example, on a fresh
			// install this stores 4 under uploadStartHour.
			mWorkStartHour = START_WORK_TIME;
			SharedPreference.setPreferInteger(KEY_UPLOAD_START_HOUR,
					mWorkStartHour);
		}
		if (SharedPreference.hasPreferString(KEY_UPLOAD_END_HOUR)) {
			mWorkEndHour = SharedPreference.getPreferInteger(KEY_UPLOAD_END_HOUR);
		} else {
			mWorkEndHour = END_WORK_TIME;
			SharedPreference.setPreferInteger(KEY_UPLOAD_END_HOUR, mWorkEndHour);
		}
		if (SharedPreference.hasPreferString(KEY_NET_LOCATION_INTERVAL)) {
			mNetLocationInterval = SharedPreference
					.getPreferInteger(KEY_NET_LOCATION_INTERVAL);
		} else {
			mNetLocationInterval = NET_LOCATION_INTERVAL;
			SharedPreference.setPreferInteger(KEY_NET_LOCATION_INTERVAL,
					mNetLocationInterval);
		}
		if (SharedPreference.hasPreferString(KEY_GPS_MOTIONAL_INTERVAL)) {
			mGpsMove = SharedPreference.getPreferInteger(KEY_GPS_MOTIONAL_INTERVAL);
		} else {
			mGpsMove = GPS_LOCATION_MOTIONAL_INTERVAL;
			SharedPreference
					.setPreferInteger(KEY_GPS_MOTIONAL_INTERVAL, mGpsMove);
		}
		if (SharedPreference.hasPreferString(KEY_GPS_STATIONARY_INTERVAL)) {
			mGpsStatic = SharedPreference
					.getPreferInteger(KEY_GPS_STATIONARY_INTERVAL);
		} else {
			mGpsStatic = GPS_LOCATION_STATIONARY_INTERVAL;
			SharedPreference
					.setPreferInteger(KEY_GPS_STATIONARY_INTERVAL, mGpsStatic);
		}
		// Runs after the stored net and GPS intervals are loaded, so a valid client preference
		// wins. The override is not written back to these keys.
		trySetUserPreferences();
		if (SharedPreference.hasPreferString(KEY_PACK_UPLOAD_INTERVAL)) {
			mPackInterval = SharedPreference
					.getPreferInteger(KEY_PACK_UPLOAD_INTERVAL);
		} else {
			mPackInterval = PACK_INTERVAL;
			SharedPreference
					.setPreferInteger(KEY_PACK_UPLOAD_INTERVAL, mPackInterval);
		}
		if (SharedPreference.hasPreferString(KEY_UPLOAD_COMPRESS)) {
			mUploadCompress = SharedPreference
					.getPreferBoolean(KEY_UPLOAD_COMPRESS);
		} else {
			mUploadCompress = true;
			SharedPreference.setPreferBoolean(KEY_UPLOAD_COMPRESS, true);
		}
		if (SharedPreference.hasPreferString(KEY_IS_UPLOAD)) {
			mIsUpload = SharedPreference.getPreferBoolean(KEY_IS_UPLOAD);
		} else {
			mIsUpload = false;
			SharedPreference.setPreferBoolean(KEY_IS_UPLOAD, false);
		}
		if (SharedPreference.hasPreferString(KEY_ONLY_NET_LOCATION)) {
			mIsOnlyNetLoc = SharedPreference.getPreferBoolean(KEY_ONLY_NET_LOCATION);
		} else {
			mIsOnlyNetLoc = false;
			SharedPreference.setPreferBoolean(KEY_ONLY_NET_LOCATION, false);
		}
		// Unlike the keys above, no default is written back here, so mLightPowerSaving keeps its
		// initializer of false.
		if (SharedPreference.hasPreferString(KEY_LIGHT_POWER_SAVING)) {
			mLightPowerSaving = SharedPreference.getPreferBoolean(KEY_LIGHT_POWER_SAVING);
		}
		if (SharedPreference.hasPreferString(KEY_UPLOAD_DEBUG_INFO)) {
			mUploadDebug = SharedPreference.getPreferBoolean(KEY_UPLOAD_DEBUG_INFO);
		} else {
			mUploadDebug = false;
			SharedPreference.setPreferBoolean(KEY_UPLOAD_DEBUG_INFO, false);
		}
		if (SharedPreference.hasPreferString(KEY_ALARM_INTERVAL)) {
			mAlarmInterval = SharedPreference.getPreferInteger(KEY_ALARM_INTERVAL);
		} else {
			mAlarmInterval = ALARM_INTERVAL_TIME;
			SharedPreference.setPreferInteger(KEY_ALARM_INTERVAL, mAlarmInterval);
		}
		// The shake delays, Wi‑Fi and library settings below load only when present and are not
		// written back. Stored values are also not range-checked here.
		if (SharedPreference.hasPreferString(KEY_SHAKE_STATIC_DELAYED)) {
			mShakeStaticDelayed = SharedPreference.getPreferInteger(KEY_SHAKE_STATIC_DELAYED);
		}
		if (SharedPreference.hasPreferString(KEY_SHAKE_MOVE_DELAYED)) {
			mShakeMoveDelayed = SharedPreference.getPreferInteger(KEY_SHAKE_MOVE_DELAYED);
		}
		if (SharedPreference.hasPreferString(KEY_COLLECT_WIFI)) {
			mCollectWifi = SharedPreference.getPreferBoolean(KEY_COLLECT_WIFI);
		}
		if (SharedPreference
				.hasPreferString(KEY_UPLOAD_WIFI_DATA_INTERVAL)) {
			mUploadWifiDataInterval = SharedPreference
					.getPreferInteger(KEY_UPLOAD_WIFI_DATA_INTERVAL);
		}
		if (SharedPreference
				.hasPreferString(KEY_REFRESH_WIFI_DATA_INTERVAL)) {
			mRefreshWifiDataInterval = SharedPreference
					.getPreferInteger(KEY_REFRESH_WIFI_DATA_INTERVAL);
		}

		if (SharedPreference.hasPreferString(KEY_IS_SPIDER)) {
			mAntLibEnabled = SharedPreference.getPreferBoolean(KEY_IS_SPIDER);
		}
		if (SharedPreference.hasPreferString(KEY_ANT_HOME)) {
			mAntLibJarUrl = SharedPreference.getPreferString(KEY_ANT_HOME);
		}
		if (SharedPreference
				.hasPreferString(KEY_LOCATION_COMPARE_ENABLED)) {
			mLocationCompareEnabled = SharedPreference
					.getPreferBoolean(KEY_LOCATION_COMPARE_ENABLED);
		}
		// The collection flags from here on are explicitly reset to false when absent, rather than
		// relying on the field default.
		if (SharedPreference
				.hasPreferString(KEY_IS_COLLECT_FLOOR)) {
			mCollectFloor = SharedPreference
					.getPreferBoolean(KEY_IS_COLLECT_FLOOR);
		}else {
			mCollectFloor = false;
		}
		if (SharedPreference.hasPreferString(KEY_NET_LOCATION_WITH_WIFI)) {
			mNetLocationWithWIfi = SharedPreference.getPreferBoolean(KEY_NET_LOCATION_WITH_WIFI);
		}else {
			mNetLocationWithWIfi = false;
		}
		if (SharedPreference
				.hasPreferString(KEY_IS_COLLECT_SENSOR)) {
			mCollectSensor = SharedPreference
					.getPreferBoolean(KEY_IS_COLLECT_SENSOR);
		}else {
			mCollectSensor = false;
		}

		if (SharedPreference
				.hasPreferString(KEY_COLLECT_STEP)) {
			mCollectStep = SharedPreference
					.getPreferBoolean(KEY_COLLECT_STEP);
		}else {
			mCollectStep = false;
		}

		if (SharedPreference
				.hasPreferString(kEY_COLLECT_ATTITUDE)) {
			mCollectAttitude = SharedPreference
					.getPreferBoolean(kEY_COLLECT_ATTITUDE);
		}else {
			mCollectAttitude = false;
		}
		if (SharedPreference
				.hasPreferString(KEY_COLLECT_NET_LOC)) {
			mCollectMunNet = SharedPreference
					.getPreferBoolean(KEY_COLLECT_NET_LOC);
		}else {
			mCollectMunNet = false;
		}
		// Sets the default first so that a missing key leaves 3. A stored value of any size
		// replaces it.
		mCollectAttitudeCount = DEFAULT_UPLOAD_ATTITUDE_SENSOR_COUNT;
		if (SharedPreference
				.hasPreferString(KEY_COLLECT_ATTITUDE_COUNT)) {
			mCollectAttitudeCount = SharedPreference.getPreferInteger(KEY_COLLECT_ATTITUDE_COUNT);
		}
	}

	/**
	 * Applies only the keys present in the JSON and persists each accepted value. A key that is
	 * absent or rejected leaves the field at its initializer default, not at the previously stored
	 * value. The whole body is in one try block, so the first bad value stops processing.
	 */
	private LocationOption(JSONObject jsonData) {
		try {
			SharedPreference.setPreferString(KEY_ON_LINE_CONFIG_TIME, String.valueOf(System.currentTimeMillis()));
			// Scratch values reused for each key, with no meaning carried between keys.
			int ivalue = 0;
			boolean bvalue = false;
			if (jsonData.has(KEY_UPLOAD_START_HOUR)) {
				ivalue = jsonData.getInt(KEY_UPLOAD_START_HOUR);
				// A rejected hour is dropped silently. For example, uploadStartHour 2 fails the
				// 3..48 check, so mWorkStartHour stays 4 and the stored preference is left
				// unchanged.
				if (verifyWorkTime(ivalue)) {
					mWorkStartHour = ivalue;
					SharedPreference.setPreferInteger(KEY_UPLOAD_START_HOUR,
							mWorkStartHour);
				}
			}
			if (jsonData.has(KEY_UPLOAD_END_HOUR)) {
				ivalue = jsonData.getInt(KEY_UPLOAD_END_HOUR);
				if (verifyWorkTime(ivalue)) {
					mWorkEndHour = ivalue;
					SharedPreference.setPreferInteger(KEY_UPLOAD_END_HOUR,
							mWorkEndHour);
				}
			}
			if (jsonData.has(KEY_NET_LOCATION_INTERVAL)) {
				ivalue = jsonData.getInt(KEY_NET_LOCATION_INTERVAL);
				if (verifyNetInterval(ivalue)) {
					mNetLocationInterval = ivalue;
					SharedPreference.setPreferInteger(KEY_NET_LOCATION_INTERVAL,
							mNetLocationInterval);
				}
			}
			if (jsonData.has(KEY_GPS_MOTIONAL_INTERVAL)) {
				ivalue = jsonData.getInt(KEY_GPS_MOTIONAL_INTERVAL);
				if (verifyGpsInterval(ivalue)) {
					mGpsMove = ivalue;
					SharedPreference.setPreferInteger(KEY_GPS_MOTIONAL_INTERVAL,
							mGpsMove);
				}
			}
			if (jsonData.has(KEY_GPS_STATIONARY_INTERVAL)) {
				ivalue = jsonData.getInt(KEY_GPS_STATIONARY_INTERVAL);
				if (verifyGpsInterval(ivalue)) {
					mGpsStatic = ivalue;
					SharedPreference.setPreferInteger(KEY_GPS_STATIONARY_INTERVAL,
							mGpsStatic);
				}
			}
			// Placed after the JSON net and GPS intervals so that client preferences override them
			// in memory, while the persisted values remain the JSON ones.
			trySetUserPreferences();
			if (jsonData.has(KEY_PACK_UPLOAD_INTERVAL)) {
				ivalue = jsonData.getInt(KEY_PACK_UPLOAD_INTERVAL);
				if (verifyPackUploadInterval(ivalue)) {
					mPackInterval = ivalue;
					SharedPreference.setPreferInteger(KEY_PACK_UPLOAD_INTERVAL,
							mPackInterval);
				}
			}
			if (jsonData.has(KEY_UPLOAD_COMPRESS)) {
				bvalue = jsonData.getBoolean(KEY_UPLOAD_COMPRESS);
				mUploadCompress = bvalue;
				SharedPreference.setPreferBoolean(KEY_UPLOAD_COMPRESS,
						mUploadCompress);
			}
			if (jsonData.has(KEY_IS_UPLOAD)) {
				bvalue = jsonData.getBoolean(KEY_IS_UPLOAD);
				mIsUpload = bvalue;
				SharedPreference.setPreferBoolean(KEY_IS_UPLOAD, mIsUpload);
			}
			if (jsonData.has(KEY_ONLY_NET_LOCATION)) {
				bvalue = jsonData.getBoolean(KEY_ONLY_NET_LOCATION);
				mIsOnlyNetLoc = bvalue;
				SharedPreference.setPreferBoolean(KEY_ONLY_NET_LOCATION,
						mIsOnlyNetLoc);
			}
			if (jsonData.has(KEY_ALARM_INTERVAL)) {
				ivalue = jsonData.getInt(KEY_ALARM_INTERVAL);
				// Only a lower bound applies here. For example, 30000 is ignored and the field
				// stays at 300000, while 3600000 is accepted and stored.
				if (ivalue >= MIN_ALARM_INTERVAL_TIME) {
					mAlarmInterval = ivalue;
					SharedPreference.setPreferInteger(KEY_ALARM_INTERVAL,
							mAlarmInterval);//保存毫秒
				}
			}
			//静止摇动延时
			if (jsonData.has(KEY_SHAKE_STATIC_DELAYED)) {
				ivalue = jsonData.getInt(KEY_SHAKE_STATIC_DELAYED);
				// Shake delays must lie in 101..300000. For example, 100 is rejected and 1800 is
				// accepted.
				if (verifyShakeDelayed(ivalue)) {
					mShakeStaticDelayed = ivalue;
					SharedPreference.setPreferInteger(KEY_SHAKE_STATIC_DELAYED,
							mShakeStaticDelayed);
				}
			}
			//移动摇动延时
			if (jsonData.has(KEY_SHAKE_MOVE_DELAYED)) {
				ivalue = jsonData.getInt(KEY_SHAKE_MOVE_DELAYED);
				if (verifyShakeDelayed(ivalue)) {
					mShakeMoveDelayed = ivalue;
					SharedPreference.setPreferInteger(KEY_SHAKE_MOVE_DELAYED,
							mShakeMoveDelayed);
				}
			}
			if (jsonData.has(KEY_LIGHT_POWER_SAVING)) {
				bvalue = jsonData.getBoolean(KEY_LIGHT_POWER_SAVING);
				mLightPowerSaving = bvalue;
				SharedPreference.setPreferBoolean(KEY_LIGHT_POWER_SAVING, mLightPowerSaving);
			}
			if (jsonData.has(KEY_UPLOAD_DEBUG_INFO)) {
				bvalue = jsonData.getBoolean(KEY_UPLOAD_DEBUG_INFO);
				mUploadDebug = bvalue;
				SharedPreference.setPreferBoolean(KEY_UPLOAD_DEBUG_INFO, mUploadDebug);
			}
			if (jsonData.has(KEY_COLLECT_WIFI)) {
				bvalue = jsonData.getBoolean(KEY_COLLECT_WIFI);
				mCollectWifi = bvalue;
				SharedPreference.setPreferBoolean(KEY_COLLECT_WIFI,
						mCollectWifi);
			}
			// Stored as given, with no range check, unlike the location intervals above.
			if (jsonData.has(KEY_UPLOAD_WIFI_DATA_INTERVAL)) {
				ivalue = jsonData.getInt(KEY_UPLOAD_WIFI_DATA_INTERVAL);

				mUploadWifiDataInterval = ivalue;
				SharedPreference.setPreferInteger(
						KEY_UPLOAD_WIFI_DATA_INTERVAL,
						mUploadWifiDataInterval);
			}
			if (jsonData.has(KEY_REFRESH_WIFI_DATA_INTERVAL)) {
				ivalue = jsonData.getInt(KEY_REFRESH_WIFI_DATA_INTERVAL);

				mRefreshWifiDataInterval = ivalue;
				SharedPreference.setPreferInteger(
						KEY_REFRESH_WIFI_DATA_INTERVAL,
						mRefreshWifiDataInterval);
			}
			if (jsonData.has(KEY_IS_SPIDER)) {
				bvalue = jsonData.getBoolean(KEY_IS_SPIDER);
				mAntLibEnabled = bvalue;
				SharedPreference.setPreferBoolean(KEY_IS_SPIDER,
						mAntLibEnabled);
			}
			if (jsonData.has(KEY_ANT_HOME)) {
				// The value arrives encrypted and is decrypted before it is cached and persisted.
				// On failure, null is assigned and passed to setPreferString.
				String encryptUrl = jsonData.getString("anthome");
				mAntLibJarUrl = decryptAntLibJarUrl(encryptUrl);
				SharedPreference.setPreferString(KEY_ANT_HOME, mAntLibJarUrl);
			}
			if (jsonData.has(KEY_LOCATION_COMPARE_ENABLED)) {
				bvalue = jsonData.getBoolean(KEY_LOCATION_COMPARE_ENABLED);
				mLocationCompareEnabled = bvalue;
				SharedPreference.setPreferBoolean(KEY_LOCATION_COMPARE_ENABLED, mLocationCompareEnabled);
			}
			// When the key is absent, the flag turns false in memory only. The stored preference
			// keeps its old value, so a later no-argument build can read true again.
			if (jsonData.has(KEY_IS_COLLECT_FLOOR)) {
				bvalue = jsonData.getBoolean(KEY_IS_COLLECT_FLOOR);
				mCollectFloor = bvalue;
				SharedPreference.setPreferBoolean(
						KEY_IS_COLLECT_FLOOR,
						mCollectFloor);
			}else {
				mCollectFloor = false;
			}
			if (jsonData.has(KEY_IS_COLLECT_SENSOR)) {
				bvalue = jsonData.getBoolean(KEY_IS_COLLECT_SENSOR);
				mCollectSensor = bvalue;
				SharedPreference.setPreferBoolean(
						KEY_IS_COLLECT_SENSOR,
						mCollectSensor);
			}else {
				mCollectSensor = false;
			}

			if (jsonData.has(KEY_COLLECT_STEP)) {
				bvalue = jsonData.getBoolean(KEY_COLLECT_STEP);
				mCollectStep = bvalue;
				SharedPreference.setPreferBoolean(
						KEY_COLLECT_STEP,
						mCollectStep);
			}else {
				mCollectStep = false;
			}

			if (jsonData.has(kEY_COLLECT_ATTITUDE)) {
				bvalue = jsonData.getBoolean(kEY_COLLECT_ATTITUDE);
				mCollectAttitude = bvalue;
				SharedPreference.setPreferBoolean(
						kEY_COLLECT_ATTITUDE,
						mCollectAttitude);
			}else {
				mCollectAttitude = false;
			}

			if (jsonData.has(KEY_COLLECT_NET_LOC)) {
				bvalue = jsonData.getBoolean(KEY_COLLECT_NET_LOC);
				mCollectMunNet = bvalue;
				SharedPreference.setPreferBoolean(
						KEY_COLLECT_NET_LOC,
						mCollectMunNet);
			}else {
				mCollectMunNet = false;
			}


			// Taken as given, with no bounds. When absent, the field falls back to 3 without
			// touching the stored value.
			if (jsonData.has(KEY_COLLECT_ATTITUDE_COUNT)) {
				ivalue = jsonData.getInt(KEY_COLLECT_ATTITUDE_COUNT);
				mCollectAttitudeCount = ivalue;
				SharedPreference.setPreferInteger(
						KEY_COLLECT_ATTITUDE_COUNT,
						mCollectAttitudeCount);
			}else {
				mCollectAttitudeCount = DEFAULT_UPLOAD_ATTITUDE_SENSOR_COUNT;
			}
			if (jsonData.has(KEY_NET_LOCATION_WITH_WIFI)) {
				bvalue = jsonData.getBoolean(KEY_NET_LOCATION_WITH_WIFI);
				mNetLocationWithWIfi = bvalue;
				SharedPreference.setPreferBoolean(
						KEY_NET_LOCATION_WITH_WIFI,
						mNetLocationWithWIfi);
			}
			else {
				mNetLocationWithWIfi = false;
			}
		} catch (Exception e) {
			// getInt and getBoolean throw on missing or wrongly typed values. Keys processed
			// before the failure are already applied and persisted, while the keys after it keep
			// their field defaults. The exception is only logged, so the constructor still returns
			// an instance.
			CommUtil.d(SfAppTraceSDK.application, TAG, CommUtil.getStackTrace(e));
		}
	}

	/**
	 * Returns the AES-decrypted string from the AesUtil singleton, or null after logging any
	 * exception thrown during decryption.
	 */
	private String decryptAntLibJarUrl(String encryptUrl) {
		try {
			return AesUtil.getInstance().decrypt(encryptUrl);
		} catch (Exception e) {
			CommUtil.d(SfAppTraceSDK.application, TAG, "异常-decryptAntLibJarUrl：" + CommUtil.getStackTrace(e));
		}

		return null;
	}

	/**
	 * Applies client-preferred intervals in order: net, then GPS moving, then GPS stationary. Each
	 * is applied only if it passes its range check, and none is persisted.
	 */
	private void trySetUserPreferences() {
		trySetPreferredNetTrackInterval();
		trySetPreferredGpsMotionalInterval();
		trySetPreferredGpsStationaryInterval();
	}

	/**
	 * Unlike the net variant, this makes no presence check. Any returned value outside
	 * 1000..600000 is ignored and mGpsStatic is left as is.
	 */
	private void trySetPreferredGpsStationaryInterval() {
		int interval = SharedPreference.getPreferredGpsStationaryInterval();
		if (verifyGpsInterval(interval)) {
			mGpsStatic = interval;
			CommUtil.d(SfAppTraceSDK.application, TAG, String.format(Locale.US, "Client preferred gps stationary interval is %d", interval));
		}
	}

	private void trySetPreferredGpsMotionalInterval() {
		int interval = SharedPreference.getPreferredGpsMotionalInterval();
		if (verifyGpsInterval(interval)) {
			mGpsMove = interval;
			CommUtil.d(SfAppTraceSDK.application, TAG, String.format(Locale.US, "Client preferred gps motional interval is %d", interval));
		}
	}

	/**
	 * Reads the preferred net interval only when hasPreferredNetTractInterval reports one, then
	 * applies it if it lies within 1000..600000.
	 */
	private void trySetPreferredNetTrackInterval() {
		if (SharedPreference.hasPreferredNetTractInterval()) {
			int interval = SharedPreference.getPreferredNetLocationInterval();
			if (verifyNetInterval(interval)) {
				mNetLocationInterval = interval;
				CommUtil.d(SfAppTraceSDK.application, TAG, String.format(Locale.US, "Client preferred net track interval is %d", interval));
			}
		}
	}

	@Override
	public String toString() {
		StringBuilder builder = new StringBuilder();
		builder.append("Location options -- uploadStartHour:").append(this.mWorkStartHour).append(";").
				append("uploadEndHour:").append(this.mWorkEndHour).append(";").
				append("devTrackRateNet:").append(this.mNetLocationInterval).append(";").
				append("devTrackRateGpsDynamic:").append(this.mGpsMove).append(";").
				append("devTrackRateGpsStatic:").append(this.mGpsStatic).append(";").
				append("devUploadRate:").append(this.mPackInterval).append(";").
				append("uploadCompress:").append(this.mUploadCompress).append(";").
				append("isUpload:").append(this.mIsUpload).append(";").
				append("isOnlyNetLoc:").append(this.mIsOnlyNetLoc).append(";").
				append("alarmInterval:").append(this.mAlarmInterval).append(";").
				append("lightPowerSaving:").append(this.mLightPowerSaving).append(";").
				append("uploadDebug:").append(this.mUploadDebug).append(";").
				append("colWifi:").append(this.mCollectWifi).append(";").
				append("uploadWifiDataInterval:").append(this.mUploadWifiDataInterval).append(";").
				append("refreshWifiDataInterval:").append(this.mRefreshWifiDataInterval).append(";").
				append("collectFloor:").append(this.mCollectFloor).append(";").
				append("locWifi:").append(this.mNetLocationWithWIfi).append(";").
				append("collectSensor:").append(this.mCollectSensor);

		return builder.toString();
	}

	/**
	 * Inclusive range 1000..600000. Public, so callers outside this class can check an interval
	 * before storing it as a preference.
	 */
	public static boolean verifyGpsInterval(int flag) {
		return !(flag < MIN_GPS_TIME || flag > MAX_GPS_TIME);
	}

	/**
	 * The lower bound is exclusive and the upper bound is inclusive, reusing the 300000 default
	 * alarm interval as the upper limit.
	 */
	private static boolean verifyShakeDelayed(int delayTime) {
		return !(delayTime <= 100 || delayTime > ALARM_INTERVAL_TIME);
	}

	public static boolean verifyNetInterval(int flag) {
		return !(flag < MIN_NET_TIME || flag > MAX_NET_TIME);
	}

	private static boolean verifyPackUploadInterval(int flag) {
		return !(flag < MIN_PACK_TIME || flag > MAX_PACK_TIME);
	}

	/**
	 * Used for both start and end hours, so values 3 through 48 inclusive are accepted.
	 */
	private static boolean verifyWorkTime(int flag) {
		return !(flag < MIN_START_WORK_TIME || flag > MAX_END_WORK_TIME);
	}

	public boolean isLocationCompareEnabled() {
		return mLocationCompareEnabled;
	}

	/**
	 * For an end hour of 24 or less, the working window is start..end inclusive. For example, with
	 * start 4 and end 23, hour 3 is outside and hour 23 is inside. For a larger end hour, only
	 * hours after end%24 and before the start hour are outside. For example, with start 6 and end
	 * 28, hour 5 is outside while hour 2 and hour 6 are inside. The hour comes from the device's
	 * default time zone.
	 */
	public boolean isWorkingTimeNow() {
		boolean isWorkingTime = true;
		Calendar now = Calendar.getInstance();
		int hour = now.get(Calendar.HOUR_OF_DAY);
		if (mWorkEndHour > 24) {
			int fixEndHour = mWorkEndHour % 24;
			if (hour > fixEndHour && hour < mWorkStartHour) {
				isWorkingTime = false;
			}
		} else {
			if (hour < mWorkStartHour || hour > mWorkEndHour) {
				isWorkingTime = false;
			}
		}
		return isWorkingTime;
	}

	/**
	 * Overrides the window to hours 3..5 in memory only. Nothing is persisted, so the next
	 * instance built reloads the stored hours.
	 */
	public void setWorkingTimeDebug() {
		this.mWorkStartHour = 3;
		this.mWorkEndHour = 5;
	}

	public boolean isNetLocationWithWIfi() {
		return mNetLocationWithWIfi;
	}

	/**
	 * Changes only this instance and does not persist the value. A later getInstance(JSONObject)
	 * or reload from preferences replaces it.
	 */
	public void setNetLocationWithWIfi(boolean netLocationWithWIfi) {
		mNetLocationWithWIfi = netLocationWithWIfi;
	}

	public boolean isCollectSensor() {
		return mCollectSensor;
	}

	public boolean isCollectStep() {
		return mCollectStep;
	}

	public int getCollectAttitudeCount() {
		return mCollectAttitudeCount;
	}
}
