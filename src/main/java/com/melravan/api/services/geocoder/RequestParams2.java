/*
 * Collects an address, an optional city and app identity strings and renders them as a JSON object
 * string in toString; a null field is left out because JSONObject.put with a null value removes
 * the key.
 */
package com.melravan.api.services.geocoder;

import org.json.JSONObject;

public class RequestParams2 {
	
	private String address;
	
	private String city;
	
	private String appPackageName;
	
	private String appCerSha1;

	public void setAddress(String address) {
		this.address = address;
	}
	
	public void setCity(String city) {
		this.city = city;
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
		// Any exception from put is swallowed, so the output keeps only the keys added before it.
		try {
			jsonObject.put("address", address);
			jsonObject.put("city", city);
			jsonObject.put("appPackageName", appPackageName);
			jsonObject.put("appCerSha1", appCerSha1);
		} catch (Exception e) {
		}
		return jsonObject.toString();
	}
}
