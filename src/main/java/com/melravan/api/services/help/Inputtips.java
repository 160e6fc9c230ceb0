/*
 * Runs input-tip lookups for a query, either directly on the caller's thread or on a new thread
 * whose outcome is posted to the shared handler from MessageHub. A query must be present, from the
 * constructor or setQuery, before either request method is called. The listener is only needed on
 * the asynchronous path, where it rides inside the posted message. Both constructors initialise
 * SdkConfig, whose key is read again for every request.
 */
package com.melravan.api.services.help;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.melravan.api.services.core.MessageHub;
import com.melravan.api.services.core.SdkConfig;
import com.melravan.api.services.core.SearchException;

import java.util.List;

public class Inputtips {
    /**
     * InputtipsListener接口
     */

    public interface InputtipsListener {
        /**
         * 返回输入提示的监听事件。
         *
         * @param list      提示列表。
         * @param errorCode 错误码。
         */
        public void onGetInputtips(List<Tip> list, int errorCode);
    }

    private InputtipsQuery query;
    private InputtipsListener listener;
    private Context context;
    private Handler handler = null;

    /**
     * 输入提示功能构造方法。
     *
     * @param context  上下文。
     * @param listener InputtipsListener接口输入提示功能监听器。
     */

    public Inputtips(Context context, InputtipsListener listener) {
        // Stores the application context rather than the one passed in, so this object does not
        // keep a shorter-lived context alive.
        this.context = context.getApplicationContext();
        this.listener = listener;
        // Captured once here and used later in the finally block to post the async result.
        handler = MessageHub.getHandler();
        SdkConfig.init(context);
    }


    /**
     * 输入提示功能构造函数。
     *
     * @param context  上下文。
     * @param query    输入提示查询条件。
     */

    public Inputtips(Context context, InputtipsQuery query) {
        this.context = context.getApplicationContext();
        this.query = query;
        handler = MessageHub.getHandler();
        SdkConfig.init(context);
    }



    /**
     * 设置输入提示功能查询的请求类。
     *
     * @param query 输入提示关键字
     */
    public void setQuery(InputtipsQuery query) {
        this.query = query;
    }

    /**
     * 返回输入提示功能查询的请求类。
     *
     * @return InputtipsQuery类，输入提示关键字
     */
    public InputtipsQuery getQuery() {
        return this.query;
    }



    /**
     * 设置输入提示监听器。
     *
     * @param listener InputtipsListener接口输入提示监听器。
     */
    public void setInputtipsListener(InputtipsListener listener) {
        this.listener = listener;
    }

    /**
     * 根据提交的Inputtipepquery，异步请求输入提示结果列表。
     *
     * @param isGPS 是否为GPS坐标。
     * @param lat   纬度。
     * @param lon   经度。
     */
    public void requestInputtipsAsyn(boolean isGPS, double lat, double lon) {

        // Each call starts its own thread, so overlapping calls run in parallel and post separate
        // messages.
        new Thread(new Runnable() {
            @Override
            public void run() {
                Message msg = MessageHub.getHandler().obtainMessage();
                try {
                    msg.arg1 = 7;
                    msg.arg2 = 0;
                    // The result object is attached before the request runs, so even on failure
                    // the posted message carries the listener, with tips left null.
                    MessageHub.InputtipsMessage result = new MessageHub.InputtipsMessage();
                    msg.obj = result;
                    result.listener = listener;
                    result.tips = requestInputtips(isGPS, lat, lon);
                } catch (SearchException e) {
                    // The exception's code replaces the initial 0 in arg2, so a receiver can tell
                    // failure from success, where arg2 stays 0.
                    msg.arg2 = e.getErrorCode();
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                } finally {
                    // Runs on every path out of the try, so a message is posted unless the
                    // captured handler is null.
                    if (handler != null) {
                        handler.sendMessage(msg);
                    }
                }

            }
        }).start();
    }

    /**
     * 根据提交的Inputtipepquery，返回输入提示结果列表。
     *
     * @param isGPS 是否为GPS坐标。
     * @param lat   纬度。
     * @param lon   经度。
     * @return 输入提示内容列表。
     * @throws SearchException 参数校验失败或请求失败时抛出。
     */
    public List<Tip> requestInputtips(boolean isGPS, double lat,
                                      double lon) throws SearchException {
        // Rejects an empty keyword whatever the adcode is; a null keyword passes only with a
        // non-empty adcode, e.g. keyword null with adcode "" throws, keyword null with a non-empty
        // adcode proceeds.
        if ((getQuery().getKeyword() != null && getQuery().getKeyword().equals("")) || (getQuery().getKeyword() == null && (getQuery().getAdcode() == null || getQuery().getAdcode().equals("")))) {
            throw new SearchException("参数校验错误,缺少必填参数");
        }
        // Runs synchronously on the calling thread, with the key fetched from SdkConfig at call
        // time.
        return new InputtipsRequest(context, getQuery(), SdkConfig.getKey(context), null,
                isGPS, lat, lon).execute();
    }
}
