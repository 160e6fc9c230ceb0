/*
 * Uploads one combined snapshot of positions from several location sources. Any source argument
 * may be null. A source that is present adds its longitude, latitude and time under its own prefix
 * (gd, gps, bd, tx, sf); a missing one only writes a log line. The payload can therefore carry
 * anywhere from none to all five position sets. The JSON is sent as the args form field over plain
 * HTTP to the configured server, compressed and run through TaskManager, and the result is only
 * logged.
 */
package com.sf.lbs.api.location;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.baidu.location.BDLocation;
import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.HttpRequest;
import com.sf.lbs.api.util.TaskManager;
import com.melravan.api.location.MelraVanLocation;
import com.tencent.map.geolocation.TencentLocation;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpRequestByNetLoc {

	private static final String TAG = "HttpRequestByNetLoc";
	private final Context mContext;

	public HttpRequestByNetLoc(Context con) {
		mContext = con;
	}

	public void submitUploadRequest(MapLocation GPSLocation, BDLocation bdLocation, AMapLocation gdLocation, MelraVanLocation melraVanLocation, TencentLocation tencentLocation) {
		String upziptype = "http://";
		String service = Config.getInstance(mContext).getWifiServerIP();
		String urlPrefix = upziptype + service + "/gis-track/track/col?";

		Map<String, Object> mapData = new HashMap<String, Object>();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", "netloc");

			if (gdLocation != null) {
				jsonObject.put("gdX", gdLocation.getLongitude());
				jsonObject.put("gdY", gdLocation.getLatitude());
				// Times are sent in whole seconds. A getTime of 12345678 ms becomes 12345 after
				// integer division.
				jsonObject.put("gdTm", gdLocation.getTime() / 1000L);
			} else {
				log("\n*************** 多源-高德没采集到数据 ***************\n");
			}
			if (GPSLocation != null) {
				// Only the GPS fix also carries the satellite count, under the key num.
				jsonObject.put("num", GPSLocation.getSatellites());
				jsonObject.put("gpsX", GPSLocation.getLongitude());
				jsonObject.put("gpsY", GPSLocation.getLatitude());
				jsonObject.put("gpsTm", GPSLocation.getTime() / 1000L);
			} else {
				log("\n*************** 多源-GPS没采集到数据 ***************\n");
			}
			if (bdLocation != null) {
				jsonObject.put("bdX", bdLocation.getLongitude());
				jsonObject.put("bdY", bdLocation.getLatitude());
				// The Baidu time goes through CommUtil.getTime before the same division, instead
				// of using getTime directly as the other sources do.
				jsonObject.put("bdTm", CommUtil.getTime(bdLocation.getTime()) / 1000L);

			} else {
				log("\n*************** 多源-百度没采集到数据 ***************\n");
			}

			if (tencentLocation != null) {
				jsonObject.put("txX", tencentLocation.getLongitude());
				jsonObject.put("txY", tencentLocation.getLatitude());
				jsonObject.put("txTm", tencentLocation.getTime() / 1000L);
			} else {
				log("\n*************** 多源-腾讯没采集到数据 ***************\n");
			}

			if (melraVanLocation != null) {
				jsonObject.put("sfX", melraVanLocation.getLongitude());
				jsonObject.put("sfY", melraVanLocation.getLatitude());
				jsonObject.put("sfTm", melraVanLocation.getTime() / 1000L);
			} else {
				log("\n*************** 多源-顺丰没采集到数据 ***************\n");
			}

			// The full payload is logged before it is sent, including which source groups are
			// present.
			log("多源-上传：" + jsonObject);

			mapData.put("args", jsonObject.toString());

			HttpRequest request = new HttpRequest(urlPrefix, mapData, "post");
			//请求压缩
			request.setCompress(true);
			request.setListener(new HttpRequest.OnHttpRequestedListener() {

				@Override
				public void onRequestSuccessed(String content) {
					log("多源-上传成功\n" + content);
				}

				@Override
				public void onRequestFailed(String content) {
					log("多源-上传失败：" + content);
				}
			});

			TaskManager.runTask(request);
		} catch (Exception e) {
			// A failure here, such as a JSONException from a non-finite coordinate, is logged.
			// Nothing is sent if it happens before TaskManager.runTask.
			log("异常-多源上传：" + CommUtil.getStackTrace(e));
		}
	}

	private void log(String log) {
		CommUtil.d(mContext, TAG, log);
	}
}
