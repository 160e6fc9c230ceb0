/*
 * Builds event records as JSON with fastjson. Each event method starts from getCommonParam, which
 * fills a fresh Message with a timestamp, an app key salted with that timestamp, user identity,
 * location and network data. The method then sets the event id, type, page fields and properties,
 * serializes the message and wraps it in an EventEntity stamped with the same time. The
 * JsonModelCache created here calls back into getBatchParam for the outer envelope of a batch.
 * Self-count queries skip the cache and become a QueryModel directly.
 */
package com.sf.event.model.json;

import android.os.Build;
import android.util.Pair;

import com.alibaba.fastjson.JSONObject;
import com.sf.event.EventMaker;
import com.sf.event.QueryModelCache;
import com.sf.event.model.Event;
import com.sf.event.model.EventEntity;
import com.sf.event.model.QueryModel;
import com.sf.event.track.EventTrack;
import com.sf.event.utils.AppUtils;
import com.sf.event.utils.DeviceUtils;
import com.sf.event.utils.NetworkUtils;
import com.sf.event.utils.SecurityUtils;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.HashMap;
import java.util.Map;

public class JsonEventMaker implements EventMaker {

	/**
	 * Key names for the batch envelope map; JsonModelCache also uses PROPERTIES, EVENT_ID and
	 * EVENT_TYPE when it closes a batch.
	 */
	public static final String PROPERTIES = "properties";

	public static final String APP_ID = "app_id";

	public static final String APP_KEY = "app_key";

	public static final String PLATFORM = "platform";

	public static final String UID = "uid";

	public static final String DEVICE_ID = "device_id";

	public static final String TIME = "time";

	public static final String EVENT_ID = "event_id";

	public static final String EVENT_TYPE = "type";

	private EventTrack eventTrack;

	/**
	 * Read once in the constructor, so every record this instance makes carries the same app
	 * version.
	 */
	private final String appVersion;
	private QueryModelCache queryModelCache;

	public JsonEventMaker(EventTrack eventTrack) {
		this.eventTrack = eventTrack;
		appVersion = AppUtils.getAppVersion(eventTrack.getContext());
		// The cache keeps this maker and calls getBatchParam on it each time it closes a batch.
		queryModelCache = new JsonModelCache(eventTrack.getAppId(), this);
	}

	@Override
	public QueryModelCache getQueryModelCache() {
		return queryModelCache;
	}

	private Message getCommonParam() {
		Message msg = new Message();
		long timestamp = System.currentTimeMillis();
		// The key is computed from the same timestamp that is stored in time below.
		msg.app_key = SecurityUtils.salty_md5(timestamp, eventTrack);
		msg.uid = eventTrack.getUid();
		msg.sec_uid = eventTrack.getSecUid();
		msg.login_type = eventTrack.getLoginType();
		msg.time = timestamp;
		// getLocation must return at least two entries, latitude first and longitude second.
		double[] location = eventTrack.getLocation();
		msg.latitude = location[0];
		msg.longitude = location[1];
		msg.carrier = NetworkUtils.getCarrier(eventTrack.getContext());
		msg.net_type = NetworkUtils.getNetworkType(eventTrack.getContext());
		return msg;
	}

	/**
	 * Device fields go only into self-count messages and batch envelopes; this overload and the
	 * map overload below write the same keys and values.
	 */
	private void addDeviceInfo(Message msg) {
		msg.app_v = appVersion;
		msg.sdk = "android";
		msg.sdk_v = "1.0.0";
		msg.manu = Build.MANUFACTURER;
		msg.model = Build.MODEL;
		msg.os = "android";
		msg.os_v = Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE;
		Pair<Integer, Integer> point = DeviceUtils
				.getScreenRealSize(eventTrack.getContext());
		// The pair from getScreenRealSize holds width first and height second, as this mapping
		// shows.
		msg.s_h = point.second;
		msg.s_w = point.first;
	}

	private void addDeviceInfo(Map<String, Object> map) {
		map.put("app_v", appVersion);
		map.put("sdk", "android");
		map.put("sdk_v", "1.0.0");
		map.put("manu", Build.MANUFACTURER);
		map.put("model", Build.MODEL);
		map.put("os", "android");
		map.put("os_v", Build.VERSION.SDK_INT + "," + Build.VERSION.RELEASE);
		Pair<Integer, Integer> point = DeviceUtils
				.getScreenRealSize(eventTrack.getContext());
		map.put("s_h", point.second);
		map.put("s_w", point.first);
	}

	/**
	 * Builds the envelope for a batch as a new map on each call, so closeOnce can add its own keys
	 * to it.
	 */
	public Map<String, Object> getBatchParam() {
		long timestamp = System.currentTimeMillis();
		HashMap<String, Object> paramsInstall = new HashMap<String, Object>();
		paramsInstall.put(APP_ID, eventTrack.getAppId());
		String appkey = SecurityUtils.salty_md5(timestamp, eventTrack);
		paramsInstall.put(APP_KEY, appkey);
		paramsInstall.put(PLATFORM, "android");
		paramsInstall.put(UID, eventTrack.getUid());
		paramsInstall.put(DEVICE_ID, eventTrack.getDeviceId());
		paramsInstall.put(TIME, timestamp);
		addDeviceInfo(paramsInstall);
		return paramsInstall;
	}

	@Override
	public EventEntity deviceInfo(boolean isUpdate) {
		Message msg = getCommonParam();
		// isUpdate chooses between update and install, and the event id and type both follow that
		// choice.
		if (isUpdate) {
			msg.event_id = Event.EventId.UPDATE;
			msg.type = Event.EventType.UPDATE;
		} else {
			msg.event_id = Event.EventId.INSTALL;
			msg.type = Event.EventType.INSTALL;
		}
		return new EventEntity(eventTrack.getAppId(),
				JSONObject.toJSONString(msg), msg.time);
	}

	@Override
	public EventEntity errorInfo(boolean isCrash, Throwable throwable,
			String logLevel, String pageName, String pageUrl) {
		Message msg = getCommonParam();
		// Crashes get event_id "fatal" and other errors get "error", but the type is "error"
		// either way.
		msg.event_id = isCrash ? Event.EventId.FATAL : Event.EventId.ERROR;
		msg.type = Event.EventType.ERROR;
		msg.page_name = pageName;
		msg.page_url = pageUrl;
		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// The full printed stack trace, with any causes, becomes the error_log text.
		throwable.printStackTrace(pw);
		String erroMsg = sw.toString();
		msg.error_log = erroMsg;
		msg.error_level = logLevel;
		return new EventEntity(eventTrack.getAppId(),
				JSONObject.toJSONString(msg), msg.time);
	}

	@Override
	public EventEntity onAutoEventInfo(String pageUrl, String eventId,
			Map<String, String> properties) {
		Message msg = getCommonParam();
		msg.event_id = eventId;
		msg.type = Event.EventType.EVENT;
		msg.page_url = pageUrl;
		// setProperties drops any entry whose key or value is empty.
		msg.setProperties(properties);
		return new EventEntity(eventTrack.getAppId(),
				JSONObject.toJSONString(msg), msg.time);
	}

	@Override
	public EventEntity pageVisitInfo(boolean isSession, String pageName,
			String pageUrl, String pagePre, Map<String, String> properties) {
		Message msg = getCommonParam();
		msg.event_id = isSession ? Event.EventId.APP_START
				: Event.EventId.VIEW_PAGE;
		msg.type = Event.EventType.EVENT;
		msg.page_name = pageName;
		msg.page_url = pageUrl;
		msg.page_ref = pagePre;
		msg.setProperties(properties);
		return new EventEntity(eventTrack.getAppId(),
				JSONObject.toJSONString(msg), msg.time);
	}

	@Override
	public EventEntity recordEvent(String eventId, String eventType,
			String pageName, String pageClazz, Map<String, String> properties) {
		Message msg = getCommonParam();
		msg.event_id = eventId;
		msg.type = eventType;
		msg.page_name = pageName;
		// pageClazz fills page_url, the field that the other methods fill with a page URL.
		msg.page_url = pageClazz;
		msg.setProperties(properties);
		return new EventEntity(eventTrack.getAppId(),
				JSONObject.toJSONString(msg), msg.time);
	}

	@Override
	public QueryModel makeSelfCountQuery(Map<String, String> properties) {
		Message msg = getCommonParam();
		// Unlike single events, the self-count message carries app id, device id, platform and
		// device info itself, because it is sent alone and not inside a batch envelope.
		msg.app_id = eventTrack.getAppId();
		msg.device_id = eventTrack.getDeviceId();
		msg.platform = "android";
		msg.event_id = Event.EventId.SELF_COUNT;
		msg.type = Event.EventType.EVENT;
		addDeviceInfo(msg);
		msg.setProperties(properties);
		// The message time serves as createTime, fromTime and toTime, with count 1 and the cache's
		// header.
		return new QueryModel(eventTrack.getAppId(), msg.time,
				JSONObject.toJSONString(msg), queryModelCache.getHeader(),
				msg.time, msg.time, 1, QueryModel.TYPE_SELF_COUNT);
	}

}
