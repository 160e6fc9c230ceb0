/*
 * Gives React Native JavaScript access to printer services. It builds local print commands from
 * pickup JSON through TemplateFactory, fetches cloud print commands through CloudPrinterManager's
 * callback, and computes K7 check codes. It also reads the stored printer settings from the
 * current activity. TemplateFactory is initialized with the user's city code and username at
 * construction and again before each local template request. The cloud path resolves an empty
 * string on failure instead of rejecting, so JS callers must accept either an array or "".
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.text.TextUtils;

import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableNativeArray;
import com.google.gson.JsonParseException;
import com.elmelix.base.AppContext;
import com.elmelix.cloudprint.CloudPrinterManager;
import com.elmelix.printer.template.ITemplate;
import com.elmelix.printer.template.TemplateFactory;
import com.elmelix.printer.template.bean.PrintPickupBean;
import com.elmelix.printer.template.utils.K7Util;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.feedback.utils.UserInfoUtils;
import com.elmelix.unite.messagemodule.activity.PrinterSettingActivity;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.AppInfoUtil;
import com.elmelix.utils.GsonUtils;

import java.util.List;

import javax.annotation.Nonnull;

public class PrinterTemplateModule extends ReactContextBaseJavaModule {

    private static final String TAG = "PrinterTemplateModule-";

    public PrinterTemplateModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        // Uses the values UserInfoUtils returns when the module is created.
        TemplateFactory.init(reactContext, UserInfoUtils.getOriginCityCode(), UserInfoUtils.getUsername());
    }

    @Nonnull
    @Override
    public String getName() {
        return "PrinterTemplateModule";
    }

    @ReactMethod
    public void getPrintTemplate(String printData, Promise promise) {
        if (AppInfoUtil.isDebug()) {
            DigitalplatformLogUtils.d(TAG + "----printData---%s", printData);
        }
        // Re-initialized on every call with the application context and the current user values,
        // before any template is assembled.
        TemplateFactory.init(AppContext.getAppContext(), UserInfoUtils.getOriginCityCode(), UserInfoUtils.getUsername());
        WritableArray templates = new WritableNativeArray();
        // Rejects before parsing when printData is empty.
        if (StringUtil.isEmpty(printData)) {
            promise.reject(new NullPointerException("print data can't null"));
            return;
        }
        PrintPickupBean printPickupBean;
        try {
            printPickupBean = GsonUtils.json2Bean(printData, PrintPickupBean.class);
            // Any failure in parsing or assembling lands in the catch below and rejects with that
            // exception.
            List<ITemplate> iTemplates = TemplateFactory.assembleOneTask(printPickupBean);
            for (ITemplate iTemplate : iTemplates) {
                // doPrinter is called twice per template, once for the log and once for the pushed
                // string.
                DigitalplatformLogUtils.e("doPrinter\n %s",  iTemplate.doPrinter());
                templates.pushString(iTemplate.doPrinter());
            }
        } catch (Exception e) {
            promise.reject(e);
            e.printStackTrace();
            return;
        }
        // Resolves an array holding one command string per assembled template, in
        // TemplateFactory's order.
        promise.resolve(templates);
    }


    @ReactMethod
    public void getServicePrintTemplate(String json, Promise promise) {
        if (AppInfoUtil.isDebug()) {
            DigitalplatformLogUtils.d("[云打印获取指令] [json: %s]", json);
        }
        try {

            DigitalplatformLogUtils.d("[云打印获取指令 invoke]");
            // The promise is settled inside the callback, not on return from assemblePrintCommand.
            CloudPrinterManager.assemblePrintCommand(json, new CloudPrinterManager.AssembleResultCallback() {
                @Override
                public void onSuccess(List<String> contents) {

                    CloudPrinterManager.getLogger().d(TAG + "[云打印获取指令 success]," + "size " + contents.size());
                    WritableArray templates = new WritableNativeArray();
                    for (String content : contents) {
                        // Each command is trimmed and given exactly one trailing newline, e.g. "
                        // AB \n\n" becomes "AB\n".
                        templates.pushString(content.trim() + "\n");
                    }
                    promise.resolve(templates);
                }

                @Override
                public void onFail(String errorCode, String errorMsg) {
                    CloudPrinterManager.getLogger().d(TAG + "[云打印获取指令 fail]" + "[errorMsg = " + errorMsg);
                    // A toast is shown only when the message contains that specific phrase. All
                    // other failures are silent to the user.
                    if (!TextUtils.isEmpty(errorMsg) && errorMsg.contains("打印功能不支持当前手机")) {
                        ToastUtil.showShort(errorMsg);
                    }
                    // Failure resolves rather than rejects, so JS receives "" instead of a command
                    // array.
                    promise.resolve("");
                }
            });
        } catch (Exception e) {
            // An exception thrown synchronously by assemblePrintCommand is treated the same as
            // onFail.
            promise.resolve("");
            DigitalplatformLogUtils.d("[云打印获取指令 异常][Exception = %s]", e.getLocalizedMessage());
        }
    }

    @ReactMethod
    public void getAllTemplateInfo(String sysCode, String appKey, String json, Promise promise) {
        // Resolves true without reading any of its arguments.
        promise.resolve(true);
    }

    /**
     * Runs synchronously, so the JS caller gets the string directly instead of a promise.
     */
    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getSystemCurrentLanguage() {
        return CloudPrinterManager.getSystemCurrentLanguage();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getK7CRC32CheckCode(String waybillNo, String transitCode, String deptCode, String teamCode, String timeLimit, String abFlag) {
        try {
            // Any exception from genCheckCode makes this return "", so JS cannot tell bad input
            // apart from an empty code.
            String result = K7Util.genCheckCode(waybillNo, transitCode, deptCode, teamCode, timeLimit, abFlag);
            if (AppInfoUtil.isDebug()) {
                DigitalplatformLogUtils.d("[getK7CRC32CheckCode] result = %s, waybillNo = %s, transitCode = %s, deptCode = %s, teamCode = %s, timeLimit = %s, abFlag = %s",
                        result, waybillNo, transitCode, deptCode, teamCode, timeLimit, abFlag
                );
            }
            return result;

        } catch (Exception e) {
            return "";
        }
    }

    @ReactMethod()
    public void getPrinterSettingInfo(Promise promise) {
        // An activity is required because the settings are read through it.
        if (getCurrentActivity() == null) {
            promise.reject(new JsonParseException("getCurrentActivity() is null"));
            return;
        }
        String info = PrinterSettingActivity.getPrinterSettingBeanByJson(getCurrentActivity());
        // Rejects when no settings are stored, so JS only ever receives a non-empty string.
        if (StringUtil.isEmpty(info)) {
            promise.reject(new JsonParseException("info is null"));
            return;
        }
        promise.resolve(info);
    }
}
