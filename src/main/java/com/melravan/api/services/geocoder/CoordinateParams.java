/*
 * Collects a coordinate pair and app identity strings and renders them as a JSON object string in
 * toString; a field left unset stays null and is left out, because JSONObject.put with a null
 * value removes the key.
 */
package com.melravan.api.services.geocoder;

import org.json.JSONObject;

public class CoordinateParams {
	
	private String x;
	
	private String y;
	
	private String appPackageName;
	
	private String appCerSha1;

	public void setX(String x) {
		this.x = x;
	}
	
	public void setY(String y) {
		this.y = y;
	}
	
	public void setAppPackageName(String appPackageName) {
		this.appPackageName = appPackageName;
	}
	
	public void setAppCerSha1(String appCerSha1) {
		this.appCerSha1 = appCerSha1;
	}
	
	@Override
	public String toString() {
		JSONObject jsonObject = new JSONObject();
		// put declares JSONException; any exception is swallowed, so toString still returns the
		// keys added before it.
		try {
			jsonObject.put("x", x);
			jsonObject.put("y", y);
			jsonObject.put("appPackageName", appPackageName);
			jsonObject.put("appCerSha1", appCerSha1);
		} catch (Exception e) {
		}
		return jsonObject.toString();
	}
}
