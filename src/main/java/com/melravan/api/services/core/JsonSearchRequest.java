/*
 * Turns a response body into a result for requests whose server returns one JSON object.
 * parseResponse reads the stream to text with readString, logs it, and hands a top-level
 * JSONObject to the subclass's parseJson. Malformed JSON or any other top-level value yields null.
 * Static helpers read fields with fallbacks, and checkStatus rejects non-success codes.
 */
package com.melravan.api.services.core;

import android.content.Context;
import android.util.Log;

import java.io.InputStream;
import java.net.Proxy;

import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * JSONObject解析抽象基类，用于解析只返回JSON的结果；
 * 
 */
public abstract class JsonSearchRequest<T, V> extends
		BaseSearchRequest<T, V> {
	
	private String tag = JsonSearchRequest.class.getSimpleName();

	public JsonSearchRequest(Context context, T t, Proxy proxy, String baseHost) {
		super(context,t, proxy, baseHost);
	}

	@Override
	protected V parseResponse(InputStream input) throws SearchException {
		String resultJson = readString(input);
		Log.d(tag, resultJson);
		JSONTokener tokener = new JSONTokener(resultJson);
		V result = null;
		try {
			// nextValue reads only the first value, so a body like [1] gives a JSONArray and the
			// result stays null.
			Object object = tokener.nextValue();
			if (object != null && object instanceof JSONObject) {
				// 获取jsonObject对象
				JSONObject jsonObject = (JSONObject) object;
				result = parseJson(jsonObject);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		return result;
	}
	
	public static String optString(JSONObject obj, String field,String defaultString){
		if(obj == null || field == null)
			return defaultString;
		if (obj.has(field)) {
			try {
				return obj.getString(field);
			} catch (JSONException e) {
				return defaultString;
			}
		}
		return defaultString;
		
	}
	
	/**
	 * Reads the field with getInt and widens it to long. It returns defaultInt when obj or field
	 * is null, the field is absent, or getInt cannot read it.
	 */
	public static long optLong(JSONObject obj, String field,int defaultInt){
		if(obj == null || field == null)
			return defaultInt;
		if (obj.has(field)) {
			try {
				return obj.getInt(field);
			} catch (JSONException e) {
				return defaultInt;
			}
		}
		return defaultInt;
		
	}

	/**
	 * 解析jsonObject，从jsonObject中得到到实体类
	 */
	protected abstract V parseJson(JSONObject jsonObject)
			throws SearchException;

	/**
	 * 检查是否得到了正确的结果
	 * 
	 * @throws SearchException
	 *             若不是正确的结果，带上错误信息
	 */
	protected void checkStatus(String status, String info)
			throws SearchException {
		// Only the exact string "0" passes; any other status throws with info as the message.
		if (!status.equals("0")) {
			throw new SearchException(info);
		}
	}
}
