/*
 * A field bag that fastjson serializes as one event's JSON. With fastjson's default settings, null
 * fields are left out, so each maker method fills only the fields its event needs.
 */
package com.sf.event.model.json;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.Map;

public class Message {

	public String app_id = null;
	public String app_key = null;
	public String platform = null;
	public String uid = null;
	public String sec_uid = null;
	public String login_type = null;
	public String device_id = null;
	public long time = 0L;
	public String event_id = null;
	public String type = null;
	public String page_url = null;
	public String page_name = null;
	public String page_ref = null;
	public String app_v = null;
	public String sdk = null;
	public String sdk_v = null;
	public String manu = null;
	public String model = null;
	public String os = null;
	public String os_v = null;
	/**
	 * Boxed types let unset screen size and location values drop out of the JSON instead of
	 * appearing as 0.
	 */
	public Integer s_h = null;
	public Integer s_w = null;

	public String carrier = null;
	public String net_type = null;
	public Double longitude = null; // 经度
	public Double latitude = null; // 纬度

	/**
	 * Private, but serialized through getProperties.
	 */
	private Map<String, String> properties = null;

	// error exception
	public String error_log = null;
	public String error_level = null;

	/**
	 * Copies into a new map, so later changes to the caller's map do not reach the message; for
	 * example {"a":"1","b":""} keeps only a. A null argument clears the properties.
	 */
	public void setProperties(Map<String, String> properties) {
		if (properties != null) {
			// 去除key或value为空的字段
			this.properties = new HashMap<String, String>();
			for (Map.Entry<String, String> entry : properties.entrySet()) {
				if (TextUtils.isEmpty(entry.getKey())
						|| TextUtils.isEmpty(entry.getValue())) {
					continue;
				}
				this.properties.put(entry.getKey(), entry.getValue());
			}

		} else {

			this.properties = null;
		}
	}

	public Map<String, String> getProperties() {
		return properties;
	}

}
