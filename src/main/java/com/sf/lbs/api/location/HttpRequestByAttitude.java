/*
 * Sends one upload for a named attitude value and runs it asynchronously. submitUploadRequest puts
 * the attitude, three stored preference strings and the result of CommUtil.getImei into a JSON
 * object. It posts that JSON as the single form field args over plain HTTP to the configured
 * server's track collection path, and gives the compressed request to TaskManager. A caller
 * registers an HttpCallback through setHttpCallback to hear about success; failures are only
 * logged.
 */
package com.sf.lbs.api.location;

import android.content.Context;

import com.sf.lbs.api.config.Config;
import com.sf.lbs.api.util.CommUtil;
import com.sf.lbs.api.util.HttpRequest;
import com.sf.lbs.api.util.SharedPreferencesUtil;
import com.sf.lbs.api.util.TaskManager;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class HttpRequestByAttitude {

	private static final String TAG = "HttpRequestByAttitude";
	private final Context mContext;

	public HttpRequestByAttitude(Context con) {
		mContext = con;
	}

	public void submitUploadRequest(String  attitudeName) {
		String upziptype = "http://";
		String service = Config.getInstance(mContext).getWifiServerIP();
		String urlPrefix = upziptype + service + "/gis-track/track/col?";
		Map<String, Object> mapData = new HashMap<String, Object>();
		JSONObject jsonObject = new JSONObject();
		try {
			jsonObject.put("type", "attitude");
			jsonObject.put("atts", attitudeName);
			jsonObject.put("app", SharedPreferencesUtil.getInstance(mContext).getString("appName"));
			jsonObject.put("un", SharedPreferencesUtil.getInstance(mContext).getString("username"));
			jsonObject.put("bn", SharedPreferencesUtil.getInstance(mContext).getString("branchname"));
			jsonObject.put("id", CommUtil.getImei(mContext));

			mapData.put("args", jsonObject.toString());

			log("行为识别-上传");

			HttpRequest request = new HttpRequest(urlPrefix, mapData, "post");
			//请求压缩
			request.setCompress(true);
			request.setListener(new HttpRequest.OnHttpRequestedListener() {

				@Override
				public void onRequestSuccessed(String content) {
					log("行为识别-上传成功：\n" + content);
					// The field is read when the response arrives, so a callback set after
					// submitting but before the reply still gets called.
					if (mHttpCallback != null) {
						mHttpCallback.onSuccess();
					}
				}

				@Override
				public void onRequestFailed(String content) {
					log("行为识别-上传失败：" + content);
				}
			});

			TaskManager.runTask(request);
		} catch (Exception e) {
			log("异常-行为识别-上传：" + CommUtil.getStackTrace(e));
		}
	}

	public interface HttpCallback {
		void onSuccess();
	}


	private HttpCallback mHttpCallback;

	private void log(String log) {
		CommUtil.d(mContext, TAG, log);
	}

	public void setHttpCallback(HttpCallback httpCallback) {
		this.mHttpCallback = httpCallback;
	}
}
