/*
 * Sends an activation request and stores the licence data it returns. activate takes encrypted
 * request data and an encrypted device-info string from the Decoder singleton and posts them, with
 * device details, as URL-encoded form fields. It then parses the reply twice: first for an
 * optional expiry status that is written to an SD file, then for the result whose message is saved
 * as licence data. It returns 0 on success, -1 for an empty, unparsable or rejected reply or a
 * failed licence write, and -2 for any exception.
 */
package com.brivavio.ddscanner.util;

import android.content.Context;

import com.briderex.decoder.Decoder;
import com.brivavio.ddscanner.activate.HttpHelper;
import com.brivavio.ddscanner.activate.Result;
import com.brivavio.ddscanner.activate.StatusResult;
import com.brivavio.ddscanner.activate.Utility;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

public class HttpUtils {
	public static final String TAG = HttpUtils.class.getSimpleName();

	public static int activate(Context ctx) {
		LogUtils.trace();
		try {
			Decoder decoder = Decoder.getInstance(ctx);
			String encryptedRequestData = decoder.FsaDecoderGetEncryptData();
			
			long currentTime = System.currentTimeMillis();
			// The plain text is the device info, a comma and the current millisecond time; for
			// example, info and 12345 give "info,12345". It is encrypted before sending.
			String str = String.format("%s,%d", Utility.getDeviceInfo(ctx), currentTime);
			String encryptedDeviceInfoData = decoder.Encrypt(str);
			
			HttpHelper httpHttper = new HttpHelper();
			httpHttper.setCharsetToEncode("utf-8");
			
			Map<String, String> params = new HashMap<String, String>();
			
			String appEngine = Utility.appEngine(ctx);
			
			params.put("encryptedRequest", URLEncoder.encode(encryptedRequestData));
			params.put("encryptedDeviceInfoData", URLEncoder.encode(encryptedDeviceInfoData));
			params.put("bsVer", URLEncoder.encode("URo"));
			params.put("decodeLibVer", URLEncoder.encode("YOUR_APP_KEY|" + Utility.getModel(ctx) + "|" + Utility.getUniqueId()));
			params.put("aeLibVer", URLEncoder.encode(appEngine));
			params.put("ccapn", URLEncoder.encode(Utility.getPackageName(ctx)));
			params.put("cccid", URLEncoder.encode(Utility.getDeviceId()));

			String callPost = httpHttper.doPost("http://www.activation.example:80/doAct", params);
			if (callPost == null || callPost.equals("")) {
				LogUtils.e("response result is empty!");
				return -1;
			}

			LogUtils.d("responseResult:" + callPost);
			// The status record is handled only when both key names appear in the text. A failed
			// parse or SD write is only logged and does not change the return value.
			if (callPost.contains("ExpireTime") && callPost.contains("Status")) {
				StatusResult statusResult = JsonUtils.statusFromJson(callPost);
				if (statusResult != null) {
					boolean writeSdFile = Utility.writeSdFile(statusResult);
					if (!writeSdFile) {
						LogUtils.e("Write the sd file information failure!");
					}
				}
			}
			
			Result responseResult = JsonUtils.fromJson(callPost); 
			// Success needs an outer Code of 0, an inner Code of 0 and a non-empty Msg. Any other
			// combination falls through to -1.
			if (responseResult != null && responseResult.getCode() == 0) {
				String cloudDigitSig = responseResult.getData().getMsg();
				int mCode = responseResult.getData().getCode();
				if (cloudDigitSig == null || "".equals(cloudDigitSig) || mCode != 0) {
					LogUtils.e("request failed reason:" + cloudDigitSig);
				}
				else {
					// A failed licence write returns -1 even though the server accepted the
					// request.
					boolean writeLicense = Utility.writeLicenseInfo(ctx, cloudDigitSig);
					if (!writeLicense) {
						LogUtils.e("Write the license information failure!");
						return -1;
					}

					LogUtils.d("activate success!"); 
					return 0;
				}
			}
			else {

				LogUtils.e("request json result is failed!" + callPost);
			}
			return -1;
		}
		catch (UnsupportedEncodingException e) {
			LogUtils.e("request signature service on cloud failed due to UnsupportedEncodingException." + e);
			return -2;
		}
		catch (IOException e) {
			LogUtils.e("request signature service on cloud failed due to IOException." + e);
			return -2;
		}
		catch (Exception e) {
			LogUtils.e("request signature service on cloud failed due to Exception." + e); 

			return -2;
		}
	}
}
