/*
 * Sends POST requests with HttpURLConnection and returns the response body as text. doPost turns
 * the parameter map into a query string on the URL. post then sends the request with no body, adds
 * fixed os and version headers and an optional Content-Type, and makes up to three attempts with a
 * one-second pause after each failure. The setters change this instance's state and must be called
 * before doPost to take effect.
 */
package com.brivavio.ddscanner.activate;

import com.brivavio.ddscanner.util.IOUtils;
import com.brivavio.ddscanner.util.LogUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Map;

public class HttpHelper {

	private final String TAG = "Http";

	/**
	 * 请求和读取超时设置
	 */
	public final int TIMEOUT_MILLIS = 15000;
	/**
	 * POST编码类型
	 */
	private final static String charset = "utf-8";

	/**
	 * When null, no Content-Type header is sent.
	 */
	private String contentType;
	/**
	 * When null, parameter values go into the query string without URL encoding.
	 */
	private String charsetToEncode;
	/**
	 * Counts total attempts, not extra retries: the third failure rethrows.
	 */
	private static final int RETRY_TIME = 3;
	private static final String VERSION = "V1";
	private static final String OS = "Android";

	/**
	 * POST请求
	 *
	 * @param url
	 * @param params
	 * @return
	 * @throws IOException
	 */
	public String doPost(String url, Map<String, String> params) throws IOException, Exception {
		String body = null;

		String queryString = getQueryString(params);

		if (queryString != null && queryString.trim().length() > 0) {
			url = url + "?" + queryString;
		}
		// Parameters travel only in the URL. The null body means nothing is written to the output
		// stream.
		body = post(url, null, charset);
		return body;
	}

	/**
	 * 向指定 URL 发送POST方法的请求
	 *
	 * @param url
	 *            发送请求的 URL
	 *            请求参数，请求参数应该是 name1=value1&name2=value2 的形式。
	 * @return 所代表远程资源的响应结果
	 * @throws Exception
	 */
	private String post(String url, byte[] param, String encode) throws IOException, Exception {

		LogUtils.trace();
		HttpURLConnection conn = null;
		String strRet = null;

		URL httpUrl = new URL(url);
		InputStream is = null;
		// Counts failed attempts. Example: fail, sleep 1 s, fail, sleep 1 s, fail and throw. Each
		// attempt can also wait up to 15 s to connect and 15 s to read.
		int time = 0;
		while (true) {
			try {
				conn = (HttpURLConnection) httpUrl.openConnection();
				if (contentType != null) {
					conn.setRequestProperty("Content-Type", contentType);
				}
				conn.setRequestProperty("os", OS);
				conn.setRequestProperty("version", VERSION);
				conn.setRequestMethod("POST");
				conn.setConnectTimeout(TIMEOUT_MILLIS);
				conn.setReadTimeout(TIMEOUT_MILLIS);
				conn.setDoOutput(true);
				// post设置
				conn.setDoInput(true);
				conn.connect();
				if (param != null) {
					OutputStream outStrm = conn.getOutputStream();
					outStrm.write(param);
					outStrm.flush();
					outStrm.close();
				}
				int status = conn.getResponseCode();
				LogUtils.d("status:" + status);
				// For a status of 400 or higher, the error stream's body is read and returned like
				// a normal result, without an exception, so callers must inspect the content.
				if (status >= 400) {
					LogUtils.e("Request Error code from server: " + status);
					is = conn.getErrorStream();
				} else {
					is = conn.getInputStream();
				}
				strRet = IOUtils.toString(is, encode);
				is.close();
				return strRet;
			} catch (IOException e) {
				if (++time >= RETRY_TIME) {
					throw e;
				}
				// 失败后等待1秒再重试
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ie) {
				}
			} catch (Exception e) {
				if (++time >= RETRY_TIME) {
					throw e;
				}
				try {
					Thread.sleep(1000);
				} catch (InterruptedException ie) {
				}
			} finally {
				// Runs after every attempt, including the one that returns, so each attempt gets a
				// fresh connection.
				if (conn != null) {
					conn.disconnect();
				}
			}
		}
	}

	/**
	 * 把所有元素转换为字符串并按照"参数=参数值"的模式用"&"字符拼接成字符串
	 *
	 */
	private String getQueryString(Map<String, String> params) throws IOException {
		if (params == null || params.size() == 0) {
			return null;
		}
		String keyStr = null;

		for (String key : params.keySet()) {
			Object valueObject = params.get(key);
			String valueStr = null;

			if (valueObject != null) {

				valueStr = valueObject.toString();

				if (charsetToEncode != null) {
					valueStr = URLEncoder.encode(valueStr, charsetToEncode);
				}

				keyStr = (keyStr == null ? "" : keyStr + "&") + key + "=" + valueStr;
			}

		}

		return keyStr;

	}

	public void setContentType(String contentType) {
		this.contentType = contentType;
	}

	public void setCharsetToEncode(String charsetToEncode) {
		this.charsetToEncode = charsetToEncode;
	}

}
