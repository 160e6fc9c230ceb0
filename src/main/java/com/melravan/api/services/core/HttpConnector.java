/*
 * Opens an HTTP GET or POST connection to a URL, either directly or through a given proxy, with a
 * 10 s connect timeout and a 20 s read timeout. It hands the connection back only when the server
 * answered 200. Any other status and each caught network error become a SearchException with a
 * fixed message. For those caught errors, the connection is disconnected first. The returned
 * connection stays open for the caller to read its body and disconnect.
 */
package com.melravan.api.services.core;

import android.util.Log;

import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.ProtocolException;
import java.net.Proxy;
import java.net.SocketTimeoutException;
import java.net.URL;
import java.net.UnknownHostException;

public class HttpConnector {

	public static String TAG = HttpConnector.class.getSimpleName();

	/**
	 * 打开一个GET连接
	 * 
	 * @param url
	 * @return 连接
	 * @throws SearchException 
	 */
	public static HttpURLConnection openGetConnection(String url, Proxy proxy)
			throws SearchException {
		// A null url fails before any connection exists, so there is nothing to disconnect.
		if (url == null) {
			throw new SearchException("无效的参数 - IllegalArgumentException");
		}

		// Declared outside the try so the catch blocks can disconnect it; it stays null when the
		// URL is malformed.
		HttpURLConnection urlConnection = null;

		try {
			URL urlGet = new URL(url);
			if (proxy != null) {
				urlConnection = (HttpURLConnection) urlGet
						.openConnection(proxy);
			} else {
				urlConnection = (HttpURLConnection) urlGet.openConnection();
			}
			// 设置请求方法
			urlConnection.setRequestMethod("GET");
			// 设置连接超时
			urlConnection.setConnectTimeout(10 * 1000);
			urlConnection.setReadTimeout(20 * 1000);
			// 连接
			urlConnection.connect();

			// The first getResponseCode call sends the request and reads the status; the next call
			// returns the same stored code.
			Log.d(TAG, "ResponseCode:"+urlConnection.getResponseCode());
			 
	        if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {  
	            return urlConnection;
	        } else {  
	        	Log.d(TAG, "SearchException.ERROR_CONNECTION");  
	        	throw new SearchException("http连接失败 - ConnectionException");  
	        } 
			
		} catch (UnknownHostException e) {
			// 关闭连接
			disconnectQuietly(urlConnection);
			throw new SearchException("未知主机 - UnKnowHostException");
		} catch (MalformedURLException e) {
			// 关闭连接
			disconnectQuietly(urlConnection);
			throw new SearchException("url异常 - MalformedURLException");
		} catch (ProtocolException e) {
			// 关闭连接
			disconnectQuietly(urlConnection);
			throw new SearchException("协议解析错误 - ProtocolException");
		} catch (SocketTimeoutException e) {
			// 关闭连接
			disconnectQuietly(urlConnection);
			throw new SearchException("socket 连接超时 - SocketTimeoutException");
		} catch (IOException e) {
			// 关闭连接
			disconnectQuietly(urlConnection);
			// Caught last because each earlier catch is a subclass of IOException, and Java
			// refuses a subclass catch placed after its superclass.
			throw new SearchException("IO 操作异常 - IOException");
		}
	}
	
	private static void disconnectQuietly(HttpURLConnection urlConnection) {
		// Null when the failure came before openConnection returned, for example from new URL.
		if (urlConnection != null) {
			urlConnection.disconnect();
		}
	}

	/**
	 * 打开一个POST连接
	 * 
	 * @param url
	 * @param postData
	 *            post传输的数据
	 * @return 连接
	 * @throws SearchException
	 */
	public static HttpURLConnection openPostConnection(String url, byte[] postData, Proxy proxy) throws SearchException {
		if (url == null) {
			throw new SearchException("无效的参数 - IllegalArgumentException");
		}

		HttpURLConnection urlConnection = null;

		try {
			URL urlGet = new URL(url);
			if (proxy != null) {
				urlConnection = (HttpURLConnection) urlGet
						.openConnection(proxy);
			} else {
				urlConnection = (HttpURLConnection) urlGet.openConnection();
			}
			// 设置请求方法
			urlConnection.setRequestMethod("POST");
			urlConnection.setInstanceFollowRedirects(true);
			// 设置连接超时
			urlConnection.setConnectTimeout(10 * 1000);
			urlConnection.setReadTimeout(20 * 1000);
			urlConnection.setDoInput(true);
			// Output must be enabled before getOutputStream, which this method uses to send
			// postData as the request body.
			urlConnection.setDoOutput(true);
			urlConnection.setUseCaches(false);

			urlConnection.setRequestProperty("Content-Type",
					"application/x-www-form-urlencoded");
			// The header length comes from postData, so a null postData throws
			// NullPointerException, which none of the catches handle.
			urlConnection.setRequestProperty("Content-Length",
					String.valueOf(postData.length));
			urlConnection.setRequestProperty("Connection", "Keep-Alive");
			urlConnection.connect();

			OutputStream out = urlConnection.getOutputStream();
			out.write(postData);
			out.flush();
			// The body is written and closed before getResponseCode, because reading the status
			// ends the request.
			out.close();

			if (urlConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
				return urlConnection;
			} else {
				throw new SearchException("http连接失败 - ConnectionException");
			}

		} catch (UnknownHostException e) {
			// 关闭连接
			disconnectQuietly(urlConnection);
			throw new SearchException("未知主机 - UnKnowHostException");
		} catch (MalformedURLException e) {
			// 关闭连接
			disconnectQuietly(urlConnection);
			throw new SearchException("url异常 - MalformedURLException");
		} catch (ProtocolException e) {
			// 关闭连接
			disconnectQuietly(urlConnection);
			throw new SearchException("协议解析错误 - ProtocolException");
		} catch (SocketTimeoutException e) {
			// 关闭连接
			disconnectQuietly(urlConnection);
			throw new SearchException("socket 连接超时 - SocketTimeoutException");
		} catch (IOException e) {
			// 关闭连接
			disconnectQuietly(urlConnection);
			throw new SearchException("IO 操作异常 - IOException");
		}
	}
}
