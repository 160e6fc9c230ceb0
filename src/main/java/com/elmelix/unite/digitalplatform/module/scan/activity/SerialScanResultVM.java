/*
 * Backs the continuous scan screen. It turns each scanned code into a ScanModel using intercept
 * rules supplied as JSON, and on confirm serializes the adapter's whole list into a single result
 * event. Confirm posts nothing until setAdapter has been called, and the rules apply only after
 * setInterceptModelList has stored them. Results reach the activity as Bundles posted with a
 * "keyAction" of "actionBack" or "actionConfirm".
 */
package com.elmelix.unite.digitalplatform.module.scan.activity;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import androidx.databinding.ObservableField;

import com.facebook.react.ReactApplication;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContext;
import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.SimpleTextWatcher;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.digitalplatform.module.scan.activity.bean.ScanInterceptModel;
import com.elmelix.unite.digitalplatform.module.scan.activity.bean.ScanModel;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.util.toast.R;
import com.elmelix.utils.GsonUtils;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 扫描viewModel
 */
public class SerialScanResultVM extends BaseViewModel {

    /**
     * The activity sets this field, and the confirm command reads the current list from it.
     */
    private SerialScanAdapter adapter;

    /*** 扫码正则表达式 */
    public String regularStr = "";

    /*** 扫码是否校验规则 */
    public boolean isCheckLegit = false;

    /*** 校验方法名 */
    public String funcName = "";

    /***标题 */
    public TextObservableField title = new TextObservableField("");

    /*** 扫码结果回显内容 */
    public TextObservableField qrCode = new TextObservableField("");

    /*** 确认按钮是否可点击 */
    public ObservableField<Boolean> btnClickable = new ObservableField<>(true);

    /** 拦截规则 */
    private List<ScanInterceptModel> interceptModelList = new ArrayList<>();

    /*** 返回按钮 */
    public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });

    /*** 确认按钮 */
    public BindingCommand btnConfirmOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("SerialScanResultActivity confirm click");
            // Nothing is posted while no adapter is set. The list becomes a JSON array string,
            // which success then embeds as a string value.
            if (adapter != null) {
                success(GsonUtils.array2Json(adapter.getData()));
            }
        }
    });

    /*** 编辑框内容监听 */
    public TextWatcher textWatcherQrCode = new SimpleTextWatcher() {
        // Non-empty text enables confirm and is copied into qrCode. Empty or null text disables
        // confirm and stores an empty string.
        @Override public void afterTextChanged(Editable s) {
            if (null != s && s.length() > 0) {
                btnClickable.set(true);
                qrCode.set(s.toString());
            } else {
                btnClickable.set(false);
                qrCode.set("");
            }
        }
    };

    public void setAdapter(SerialScanAdapter adapter) {
        this.adapter = adapter;
    }

    public void setInterceptModelList(String interceptModelS){
        // Each of these leaves the current rules unchanged: a null or empty string, a parse that
        // gives null, or an empty list. The rules start as an empty list.
        if(StringUtil.isEmpty(interceptModelS)){
            return;
        }
        List<ScanInterceptModel> modelList = GsonUtils.json2Array(interceptModelS,ScanInterceptModel.class);
        if(modelList != null && !modelList.isEmpty()){
            interceptModelList = modelList;
        }
    }

    /**
     * Stores the code. When a check method name is set, a failed check only shows a toast; it does
     * not clear the code.
     */
    public void setCode(String result) {
        qrCode.set(result);
        if (!StringUtil.isEmpty(funcName)) {//当有传入的方法名
            if (!vaildate(funcName, result)) {//如果校验不通过
                showToast.postValue(ResUtil.getString(R.string.toast_current_bar_code_func_illegal));
            }
        }
    }

    public ScanModel regular(String result) {
        // Rules are tried in list order, and the first whose pattern matches the whole code wins.
        // Null rules and rules without a pattern are skipped. With pattern "A(\\d+)" and index 1,
        // the code "A123" gives a model with content "A123" and extracted part "123".
        if(interceptModelList != null){
            for (ScanInterceptModel intercept : interceptModelList) {
                if(intercept == null || TextUtils.isEmpty(intercept.pattern)){
                    continue;
                }
                Pattern pattern = Pattern.compile(intercept.pattern);
                Matcher matcher = pattern.matcher(result);
                if (matcher.matches()) {
                    try {
                        // If index is not a valid group of the pattern, group throws. The code is
                        // then kept with an empty extracted part, and later rules are not tried.
                        ScanModel model = new ScanModel(result,matcher.group(intercept.index));
                        return model;
                    }catch (Exception e){
                        return new ScanModel(result,"");
                    }
                }
            }
        }

        // When no rule matches, the extracted part is empty, and the adapter shows the raw code
        // instead.
        return new ScanModel(result,"");
    }

    /**
     * Wraps the serialized list as {"success":true,"result":listString} under
     * "scan_serial_result", which the activity passes on unchanged. A JSONException is only
     * logged, and no event is sent in that case.
     */
    private void success(String result) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("success", true);
            jsonObject.put("result", result);
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionConfirm");
            bundle.putString("scan_serial_result", jsonObject.toString());
            postEvent(bundle);
            DigitalplatformLogUtils.d("SerialScanResultActivity success postEvent = " + jsonObject.toString());
        } catch (JSONException e) {
            DigitalplatformLogUtils.d("SerialScanResultActivity success error = " + e.getMessage());
            e.printStackTrace();
        }
    }

    /*** 调用外部类校验方法 */
    private boolean vaildate(String funcName, String barcode) {
        // Builds a new instance of the loaded class with the current React context on every call,
        // then invokes the named public method that takes one String. Any of these gives false
        // after logging: a class or method that cannot be found, a failed construction, or an
        // exception inside the check.
        try {
            //校验工具类的路径
            Class clz = Class.forName("com.elmelix.unite.digitalplatform.rim.module.WaybillNoUtilModule");
            //调用校验方法名
            Method method = clz.getMethod(funcName, String.class);
            //获取当前ReactContext
            ReactApplication reactApplication = (ReactApplication) AppContext.getAppContext();
            ReactInstanceManager manager =
                reactApplication.getReactNativeHost().getReactInstanceManager();
            ReactContext currentReactContext = manager.getCurrentReactContext();
            //构造函数
            Constructor constructor = clz.getConstructor(ReactApplicationContext.class);

            boolean result = (boolean) method.invoke(constructor.newInstance(currentReactContext),
                barcode);
            return result;
        } catch (ClassNotFoundException | NoSuchMethodException | IllegalAccessException | InstantiationException | InvocationTargetException e) {
            DigitalplatformLogUtils.d("指定校验方法失败，没有指定的方法 \n funcName:%s, barcode:%s", funcName, barcode);
            e.printStackTrace();
        }
        return false;
    }

    /**校验扫码正则方法*/
    private boolean strRegular(String result) {
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        if (isCheckLegit == false) {
            return true;
        }
        if (TextUtils.isEmpty(regularStr)) {
            return false;
        } else {
            Pattern pattern = Pattern.compile(regularStr);
            Matcher matcher = pattern.matcher(result);

            return matcher.matches();
        }
    }
}
