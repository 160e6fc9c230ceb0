/*
 * Handles the page's sumitResult bridge call, which reports a submission outcome as JSON with
 * success, message and errorCode. On success it sets RESULT_OK, finishes the hosting Activity and
 * toasts a fixed success text. On failure it toasts the page's message or a text looked up from
 * errorCode, then re-enables back navigation through IWebCallBack. Both helpers check the Context
 * type, so a plain Context only gets the toast.
 */
package com.elmelix.unite.h5platform.jsbridge;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.text.TextUtils;

import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.h5platform.utils.H5LogUtil;
import com.elmelix.unite.h5platform.web.IWebCallBack;
import com.elmelix.unite.h5platform.web.JSInterface;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;

import org.json.JSONObject;

public class UserJsbridge implements JSInterface {

    @Override
    public void excute(Context webContext, String func, String parameters, int callBackId) {
        if (TextUtils.isEmpty(func)) {
            return;
        }

        if (func.equalsIgnoreCase("sumitResult")) {
            sumitRules(webContext, parameters, callBackId);
        }

    }

    /**
     * A null Context returns before parsing, so no toast or result is produced.
     */
    private void sumitRules(Context webContext, String parameters, int callBackId) {
        if(webContext==null){
            return;
        }

        try {
            JSONObject paraJson = new JSONObject(parameters);
            // getBoolean and getString throw when a key is missing, so all three keys are
            // required. Any missing key or bad JSON lands in the catch, which shows the generic
            // failure toast and re-enables back.
            boolean success = paraJson.getBoolean("success");
            String message = paraJson.getString("message");
            String errorCode = paraJson.getString("errorCode");
            message = message == null ? "" : message;
            errorCode = errorCode == null ? "" : errorCode;
            H5LogUtil.v("提交结果，success=%s,message=%s,errorCode=%s"
                    , String.valueOf(success), message, errorCode);
            if (success) {
                finishActivity(webContext);
                ToastUtil.showShort(R.string.toast_com_user_submit_success);
            } else {
                ToastUtil.showShort(getErrorMessage(webContext, errorCode, message));
                // Back navigation is re-enabled only on failure paths, so the user can leave the
                // page after a rejected submit.
                canBack(webContext);
            }
        } catch (Exception e) {
            H5LogUtil.e(e);
            ToastUtil.showShort(R.string.toast_com_user_submit_fail);
            canBack(webContext);
        }
    }

    private void finishActivity(Context webContext) {
        if (webContext instanceof Activity) {
            Activity activity = (Activity) webContext;
            // setResult comes before finish so the launching screen receives RESULT_OK.
            activity.setResult(Activity.RESULT_OK);
            activity.finish();
        }
    }

    private void canBack(Context webContext) {
        if (webContext instanceof IWebCallBack) {
            ((IWebCallBack) webContext).canGoBack(true);
        }
    }

    /**
     * Picks text in this order: the page's non-empty message, then a string resource named
     * exception_ plus the trimmed errorCode, then the generic failure text. For example, errorCode
     * " 1001 " with an empty message looks up exception_1001.
     */
    private String getErrorMessage(Context webContext, String errorCode, String message) {
        if (!TextUtils.isEmpty(message)) {
            return message;
        }

        if (!TextUtils.isEmpty(errorCode)) {
            try {
                //errorCode 能匹配String的id后缀
                Resources resources = webContext.getResources();
                int resId = resources.getIdentifier("exception_" + errorCode.trim()
                        , "string", webContext.getPackageName());

                // getIdentifier returns 0 when no resource matches, so the generic fallback below
                // is used.
                if (resId > 0) {
                    return ResUtil.getString(resId);
                }
            } catch (Exception e) {
                // Lookup errors are logged and fall through to the generic failure text.
                H5LogUtil.e(e);
            }
        }

        return ResUtil.getString(R.string.toast_com_user_submit_fail);
    }
}
