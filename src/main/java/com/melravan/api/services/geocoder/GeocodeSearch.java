/*
 * Runs forward and reverse geocoding. Synchronous methods build a GeocodeSearchTask or
 * RegeocodeSearchTask from the application context and SdkConfig and run it on the calling thread.
 * Async methods make the same call on a new thread and send a Message through the MessageHub
 * handler, which carries the listener and the result. The listener is read when the worker thread
 * runs, so set it before calling an async method.
 */
package com.melravan.api.services.geocoder;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melravan.api.services.core.LatLonPoint;
import com.melravan.api.services.core.MessageHub;
import com.melravan.api.services.core.SdkConfig;
import com.melravan.api.services.core.SearchException;

/**
 * 地理编码搜索类
 */
public final class GeocodeSearch {
	private OnGeocodeSearchListener listener;
	public interface OnGeocodeSearchListener {
		/**
		 * 返回逆地理编码查询结果回调函数
		 * @param result
		 * @param resultCode
		 */
		public void onRegeocodeSearched(RegeocodeResult result, int resultCode);

		/**
		 * 返回地址编码查询结果回调函数
		 * @param result
		 * @param resultCode
		 */
		public void onGeocodeSearched(GeocodeResult result, int resultCode);
	}

	private Handler handler = null;
	private Context context;

	/**
	 * Keeps the application context instead of the one passed in, and initializes SdkConfig with
	 * it before any search.
	 */
	public GeocodeSearch(Context context) {
		this.context = context.getApplicationContext();
		SdkConfig.init(this.context);
		handler = MessageHub.getInstance();
	}

	/**
	 * 根据坐标点获取地址信息
	 * @param query
	 * @return RegeocodeResult
	 * @throws SearchException
	 */
	public RegeocodeResult getFromLocation(final RegeocodeQuery query) throws SearchException {
		// Blocks the caller until the task returns a result or throws SearchException.
		return new RegeocodeSearchTask(context, query, SdkConfig.getConfig(context), null).execute();
	}
	
	/**
	 * 根据坐标点获取地址信息
	 * @param context
	 * @param latitude 纬度
	 * @param longitude 经度
	 * @return String
	 */
	public static String getFromLocation(Context context,double latitude, double longitude) {
		// Builds a throwaway GeocodeSearch and returns the formatted address of the first result,
		// or an empty string when the result or its list is null or empty, or when the search
		// throws.
		RegeocodeQuery regeocodeQuery = new RegeocodeQuery(new LatLonPoint(latitude, longitude));
		try {
			RegeocodeResult regeocodeResult = new GeocodeSearch(context).getFromLocation(regeocodeQuery);
			if(regeocodeResult != null && regeocodeResult.getRegeocodeAddressList() != null && regeocodeResult.getRegeocodeAddressList().size() > 0) {
				return regeocodeResult.getRegeocodeAddressList().get(0).getFormatAddress();
			}
		} catch (SearchException e) {
			e.printStackTrace();
		}
		return "";
	}

	/**
	 * 根据地址名字获取坐标信息，可以通过 setCity(String) 设置城市提升搜索精度
	 * @param query
	 * @return GeocodeResult
	 * @throws SearchException
	 */
	public GeocodeResult getFromLocationName(final GeocodeQuery query) throws SearchException {
		return new GeocodeSearchTask(context, query, SdkConfig.getConfig(context), null).execute();
	}

	/**
	 * 根据坐标点获取地址信息的异步查询。
	 * @param query
	 */
	public void getFromLocationAsyn(final RegeocodeQuery query) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message result = MessageHub.getInstance().obtainMessage();
				try {
					// what is 201 here and 200 in the forward method, so the two replies can be
					// told apart; arg2 starts at 0 and takes the SearchException error code on
					// failure.
					result.what = 201;
					result.arg1 = 2;
					result.arg2 = 0;
					MessageHub.RegeocodeMessage message = new MessageHub.RegeocodeMessage();
					message.listener = listener;
					result.obj = message;
					RegeocodeResult res = getFromLocation(query);
					// If getFromLocation throws, message.result is never set, so the listener gets
					// the message with a null result and the error code in arg2.
					message.result = res;
				} catch (SearchException e) {
					result.arg2 = e.getErrorCode();
				} finally {
					// finally sends the message on both success and failure, as long as the
					// constructor got a handler.
					if (handler != null) {
						handler.sendMessage(result);
					}
				}
			}
		}).start();
	}

	/**
	 * 根据地址名字获取坐标信息,可以通过 setCity(String) 设置城市提升搜索精度
	 * @param query
	 */
	public void getFromLocationNameAsyn(final GeocodeQuery query) {
		new Thread(new Runnable() {
			@Override
			public void run() {
				Message result = MessageHub.getInstance().obtainMessage();
				try {
					result.what = 200;
					result.arg1 = 2;
					result.arg2 = 0;
					MessageHub.GeocodeMessage message = new MessageHub.GeocodeMessage();
					message.listener = listener;
					result.obj = message;
					// Same flow as the reverse method: on SearchException, result stays null and
					// arg2 holds the error code.
					GeocodeResult res = getFromLocationName(query);
					message.result = res;
				} catch (SearchException e) {
					result.arg2 = e.getErrorCode();
				} finally {
					if (handler != null) {
						handler.sendMessage(result);
					}
				}
			}
		}).start();
	}

	/**
	 * Affects only async calls whose worker thread has not yet read the listener.
	 */
	public void setOnGeocodeSearchListener(OnGeocodeSearchListener listener) {
		this.listener = listener;
	}
}
