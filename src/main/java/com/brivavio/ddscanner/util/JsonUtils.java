/*
 * Parses the activation server's JSON reply either into a Result with nested DetailData or into a
 * StatusResult holding an expiry time and a status. Each field is read with getString, which also
 * accepts JSON numbers and booleans, and then converted. A missing key or malformed JSON is logged
 * and yields null.
 */
package com.brivavio.ddscanner.util;

import com.brivavio.ddscanner.activate.DetailData;
import com.brivavio.ddscanner.activate.Result;
import com.brivavio.ddscanner.activate.StatusResult;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtils {
	public static Result fromJson(String json) {
		Result result = new Result();
		DetailData detailData = new DetailData();
		try {
			JSONObject object = new JSONObject(json);
			String code = object.getString("Code");
			// Integer.valueOf throws NumberFormatException for non-numeric text. That is not a
			// JSONException, so it reaches the caller instead of producing null.
			result.setCode(Integer.valueOf(code));
			String message = object.getString("Message");
			result.setMessage(message);
			String encrypted = object.getString("Encrypted");
			// Boolean.valueOf is true only for "true" in any letter case; any other text, such as
			// "1", gives false.
			result.setEncrypted(Boolean.valueOf(encrypted));
			JSONObject jsonObject = object.getJSONObject("Data");
			String detailCode = jsonObject.getString("Code");
			detailData.setCode(Integer.valueOf(detailCode));
			String msg = jsonObject.getString("Msg");
			detailData.setMsg(msg);
			String isSuccess = jsonObject.getString("IsSuccess");
			detailData.setSuccess(Boolean.valueOf(isSuccess));
			result.setData(detailData);
			return result;
		}
		catch (JSONException e) {
			LogUtils.e("parse Json failed:" + json);
			return null;
		}
	}
	
	public static StatusResult statusFromJson(String json) {
		StatusResult statusResult = new StatusResult();
		try {
			JSONObject object = new JSONObject(json);
			String ExpireTime = object.getString("ExpireTime");
			statusResult.setExpireTime(Integer.parseInt(ExpireTime));
			String Status = object.getString("Status");
			statusResult.setStatus(Integer.parseInt(Status));
			
			return statusResult;
		}
		catch (JSONException e) {
			LogUtils.e("parse Json failed:" + json);
			return null;
		}
	}
}
