/*
 * Answers a React Native request for the user's work-schedule state. The query runs inside a task
 * handed to ThreadUtils.execute, and the fields of the result bean are copied one by one into a
 * map that resolves the JS promise.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.elmelix.unite.comuser.business.WorkScheduleManager;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.elmelix.utils.ThreadUtils;

import javax.annotation.Nonnull;

public class SchedulingInformationModule extends ReactContextBaseJavaModule {

    public SchedulingInformationModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
    }


    @Nonnull
    @Override
    public String getName() {
        // The JS-visible module name is the class's simple name, so renaming the class also
        // renames the module.
        return this.getClass().getSimpleName();
    }

    /* 获取排班信息
     * 在后台线程中查询，通过 promise 返回 work_state、requestState、audit_state、errorMsg
     * errorMsg 表示结果描述
     * requestState  请求状态   boolean类型
     * */
    @ReactMethod
    public static void getXGSchedulingInfo(Promise promise) {
        UserLogUtils.d("排班信息：getXGSchedulingInfo");
        // With no promise there is nobody to answer, so the query is skipped entirely.
        if (promise == null) {
            return;
        }
        ThreadUtils.execute(() -> {
            WritableMap params = Arguments.createMap();
            WorkScheduleManager.ResultBean bean = WorkScheduleManager.getInstance().getWorkSchedule();
            params.putInt("work_state", bean.work_state);
            params.putBoolean("requestState", bean.requestState);
            params.putInt("audit_state", bean.audit_state);
            params.putString("errorMsg", bean.errorMsg);
            UserLogUtils.d("排班信息：getXGSchedulingInfo:" + params.toString());
            // The promise is only resolved here, never rejected. Callers detect a failed request
            // from requestState being false and from the text in errorMsg.
            promise.resolve(params);

        });
    }
}
