/*
 * Turns a request to the RN side into a callback with an 8-second default timeout. query stores a
 * wrapper in queryTaskMap under the api name, schedules that wrapper as a delayed background
 * runnable, and then asks the registered QueryHandler to send the event. When RN answers, onResult
 * finds the wrapper by the "api" field of the reply, cancels its timer and forwards the "result"
 * object. Either outcome, reply or timeout, makes the wrapper call onCallFinish, which removes the
 * map entry. The QueryHandler has to be registered through addApiHandler before any query, or
 * every query times out at once.
 */
package com.elmelix.assist.model;

import com.sf.asr.logger.ASRLogger;
import com.elmelix.assist.skillhandle.ASRProtocol.BizKey;
import com.elmelix.assist.skillhandle.RNResponseBuilder;
import com.elmelix.utils.ThreadUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 异步调用RN API管理
 */
public class RNAsyncCallManager implements RNCallFinishListener {
    private static final String TAG = "RNAsyncCallManager-";
    /**
     * Pending calls keyed by api name, at most one per key. A new put replaces an older wrapper
     * stored under the same key.
     */
    private HashMap<String, CallResultListenerWrapper> queryTaskMap = new HashMap<>();
    private QueryHandler mQueryHandler;

    private RNAsyncCallManager() {
    }

    public static RNAsyncCallManager getInstance() {
        return AsyncQueryManagerHolder.INSTANCE;
    }

    public void addApiHandler(QueryHandler handler) {
        this.mQueryHandler = handler;
    }

    /**
     * If no handler is registered, the listener gets onTimeout synchronously and nothing is
     * stored. Otherwise the wrapper is registered before the handler sends, so a reply delivered
     * while mQueryHandler.query runs can already find it.
     */
    public void query(String eventName, String api, String params, CallResultListener listener, long timeout) {
        // The map lookup uses eventName. In queryExceptionInfo both strings are
        // EVENT_QUERY_EXCEPTION, so an earlier pending call there is timed out before the new one
        // is stored.
        cancelLastCall(eventName);
        if (mQueryHandler == null) {
            listener.onTimeout(eventName);
            return;
        }

        // The wrapper reports eventName to its listener on timeout. Its finish callback removes
        // the entry by the real api key.
        CallResultListenerWrapper callResultListenerWrapper = new CallResultListenerWrapper(eventName, listener, finished -> onCallFinish(api));
        queryTaskMap.put(api, callResultListenerWrapper);
        // timeout is in milliseconds. The callers below pass 8_000, which is 8 seconds.
        ThreadUtils.postBackThreadDelayed(callResultListenerWrapper, timeout);
        mQueryHandler.query(eventName, params);
    }

    public void queryOrderForCall(String tail, CallResultListener listener) {
        query(BizKey.EVENT_QUERY_FULL_ORDER,
                BizKey.API_QUERY_FOR_CALL,
                RNResponseBuilder.api(BizKey.API_QUERY_FOR_CALL).addParams(BizKey.DUI_PARAM_ORDER_TAIL, tail).build(),
                listener,
                8_000);
    }

    public void queryOrderForTransfer(String tail, CallResultListener listener) {
        query(BizKey.EVENT_QUERY_FULL_ORDER,
                BizKey.API_QUERY_FOR_TRANSFER,
                RNResponseBuilder.api(BizKey.API_QUERY_FOR_TRANSFER).addParams(BizKey.DUI_PARAM_ORDER_TAIL, tail).build(),
                listener,
                8_000);
    }

    public void queryExceptionInfo(String code, String tail, CallResultListener listener) {
        query(BizKey.EVENT_QUERY_EXCEPTION,
                BizKey.EVENT_QUERY_EXCEPTION,
                RNResponseBuilder.api(BizKey.EVENT_QUERY_EXCEPTION)
                        .addParams(BizKey.DUI_PARAM_ORDER_TAIL, tail)
                        .addParams(BizKey.DUI_PARAM_EXCEPTION_CODE, code)
                        .build(),
                listener,
                8_000);
    }

    @Override
    public void onCallFinish(String api) {
        queryTaskMap.remove(api);
    }

    /**
     * Removes the scheduled timer first, so the same wrapper can't time out twice, and then
     * reports a timeout, which also removes the map entry.
     */
    private void cancelLastCall(String api) {
        CallResultListenerWrapper callResultListenerWrapper = queryTaskMap.get(api);
        if (callResultListenerWrapper != null) {
            ThreadUtils.removeBackThreadRunnable(callResultListenerWrapper);
            callResultListenerWrapper.onTimeout(api);
        }
    }

    /**
     * Expects JSON such as {"api":"query_for_call","result":{...}}. A missing "result" object
     * throws, and the exception is caught and printed, so the pending call stays until its timer
     * fires. A missing "api" becomes "", which normally matches nothing and is logged as already
     * finished.
     */
    public void onResult(String data) {
        try {
            JSONObject jsonObject = new JSONObject(data);
            String api = jsonObject.optString(BizKey.RN_PARAM_PROTOCOL_KEY);
            JSONObject result = jsonObject.getJSONObject(BizKey.RN_PARAM_RESPONSE_RESULT);
            CallResultListenerWrapper callResultListenerWrapper = queryTaskMap.get(api);
            if (callResultListenerWrapper != null) {
                ThreadUtils.removeBackThreadRunnable(callResultListenerWrapper);
                callResultListenerWrapper.onResult(api, result);
            } else {
                ASRLogger.e(TAG + "" + api + " 查询已经结束;");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public interface CallResultListener {
        void onResult(String api, JSONObject value);

        void onTimeout(String api);
    }

    public interface QueryHandler {
        void query(String eventName, String params);
    }

    /**
     * Serves both as the delayed timeout runnable and as the listener. Each outcome is forwarded
     * first, and then the map entry is released through callFinishListener.
     */
    private static class CallResultListenerWrapper implements Runnable, CallResultListener {
        private final String api;
        private final CallResultListener listener;
        private final RNCallFinishListener callFinishListener;

        public CallResultListenerWrapper(String api, CallResultListener listener, RNCallFinishListener callFinishListener) {
            this.api = api;
            this.listener = listener;
            this.callFinishListener = callFinishListener;
        }


        @Override
        public void run() {
            onTimeout(api);
        }

        @Override
        public void onResult(String api, JSONObject value) {
            ASRLogger.d(TAG + "" + api + " 查询成功: " + value);
            listener.onResult(api, value);
            callFinishListener.onCallFinish(api);
        }

        @Override
        public void onTimeout(String api) {
            ASRLogger.d(TAG + "" + api + " 查询超时");
            listener.onTimeout(api);
            callFinishListener.onCallFinish(api);
        }
    }

    /**
     * Holder idiom: the singleton is created when getInstance first touches this class, and the
     * JVM's class initialisation guards that step.
     */
    private static class AsyncQueryManagerHolder {
        private static final RNAsyncCallManager INSTANCE = new RNAsyncCallManager();
    }
}
