/*
 * Backs a single-result scan confirmation screen. It holds the scanned or typed code, decides
 * whether the code is acceptable, and reports to its host by posting Bundles whose "keyAction" is
 * "actionBack" or "actionConfirm". A code arrives through setCode or the text watcher. On confirm,
 * regular checks it either by calling a named method on a class loaded by reflection or, failing
 * that, by the regex in regularStr. Only an accepted code reaches success, which wraps it in JSON
 * for the confirm event.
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
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.util.toast.R;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.json.JSONException;
import org.json.JSONObject;

public class ScanResultVM extends BaseViewModel {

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
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);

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
            DigitalplatformLogUtils.d("ScanResultActivity confirm click");
            regular(qrCode.get());
        }
    });

    /*** 编辑框内容监听 */
    public TextWatcher textWatcherQrCode = new SimpleTextWatcher() {
        // Keeps the confirm flag and qrCode in step with the edit box. Any non-empty text enables
        // confirm and is copied into qrCode. Empty or null text disables confirm and stores an
        // empty string rather than null.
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

    /**
     * Shows the result right away. When a check method name is set, it validates the code only to
     * warn with a toast: a failing code stays in qrCode and nothing is posted.
     */
    public void setCode(String result) {
        qrCode.set(result);
        if (!StringUtil.isEmpty(funcName)) {//当有传入的方法名
            if (!vaildate(funcName, result)) {//如果校验不通过
                showToast.postValue(ResUtil.getString(R.string.toast_current_bar_code_func_illegal));
            }
        }
    }

    public void regular(String result) {
        // A non-empty funcName takes precedence, so the regex in regularStr is then never
        // consulted. A failed method check is only logged, without the toast that the regex path
        // shows.
        if (!StringUtil.isEmpty(funcName)) {//当有传入的方法名
            if (vaildate(funcName, result)) {//如果校验通过
                success(result);
            } else {
                DigitalplatformLogUtils.d("指定校验方法校验失败\n funcName: %s, result:%s", funcName, result);
            }
            return;
        }
        boolean regular = strRegular(result);
        if (!regular) {
            DigitalplatformLogUtils.d("扫码,校验失败\n regularStr:%s, result:%s", regularStr, result);
            showToast.postValue(ResUtil.getString(R.string.toast_current_bar_code_is_illegal, result));
            return;
        }
        success(result);
    }

    /**
     * Posts the confirm event with the code wrapped as {"success":true,"result":code} under
     * "scan_regular_result". A JSONException is only logged, and no event is sent in that case.
     */
    private void success(String result) {
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("success", true);
            jsonObject.put("result", result);
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionConfirm");
            bundle.putString("scan_regular_result", jsonObject.toString());
            postEvent(bundle);
            DigitalplatformLogUtils.d("ScanResultActivity success postEvent = " + jsonObject.toString());
        } catch (JSONException e) {
            DigitalplatformLogUtils.d("ScanResultActivity success error = " + e.getMessage());
            e.printStackTrace();
        }
    }

    /*** 调用外部类校验方法 */
    private boolean vaildate(String funcName, String barcode) {
        // Looks up a public method named funcName that takes one String and builds a new instance
        // of the loaded class with the app's current React context. It then casts the call's
        // return to boolean. Any reflective failure, including an exception thrown inside the
        // check itself, is logged and counts as a failed check.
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
        // The rules apply in order. An empty code always fails; otherwise checking switched off,
        // or an empty regularStr, accepts any code.
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        if (isCheckLegit == false) {
            return true;
        }
        if (TextUtils.isEmpty(regularStr)) {
            return true;
        } else {
            // matches() needs the whole code to fit the pattern. With regularStr "\\d{10}", the
            // code "1234567890" passes but "12345678901" fails.
            Pattern pattern = Pattern.compile(regularStr);
            Matcher matcher = pattern.matcher(result);

            return matcher.matches();
        }
    }
}
