/*
 * Pairs a handler instance with one of its @NativeApi methods and the name it is registered under.
 * invoke calls that method by reflection, passing the request JSON and a feedback object. The
 * feedback object returns the handler's results to the plugin, tagged with that name.
 */
package com.sf.asr.handle;

import com.sf.asr.logger.ASRLogger;
import com.sf.asr.protocol.QueryExecFeedback;

import java.lang.reflect.Method;

import org.json.JSONArray;
import org.json.JSONObject;

public class ApiModel {
    private static final String TAG = "ApiModel-";
    public RemoteApiHandle instance;
    public Method apiMethod;
    public String nativeApiName;

    public ApiModel(RemoteApiHandle instance, String nativeApiName, Method method) {
        this.instance = instance;
        this.nativeApiName = nativeApiName;
        this.apiMethod = method;
    }

    public void invoke(JSONObject params, final QueryExecFeedback queryExecFeedback) {
        try {
            // The target method must take exactly (JSONObject, NativeApiFeedback). Any other
            // signature makes the call throw, and the failure is only logged.
            apiMethod.invoke(instance, params, new NativeApiFeedback() {
                @Override
                public void feedback(JSONObject json) {
                    // When queryExecFeedback is null, the handler's results are dropped.
                    if (queryExecFeedback != null) {
                        queryExecFeedback.feedbackObj(nativeApiName, json.toString());
                    }
                }

                @Override
                public void feedback(JSONArray jsonArray) {
                    if (queryExecFeedback != null) {
                        queryExecFeedback.feedbackArray(nativeApiName, jsonArray.toString());
                    }
                }
            });
            ASRLogger.e(TAG + String.format("%s # %s 执行成功", TAG, apiMethod.getName()));
        } catch (Exception e) {
            ASRLogger.e(TAG + " native api invoke fail." + apiMethod.getName());
        }
    }
}
