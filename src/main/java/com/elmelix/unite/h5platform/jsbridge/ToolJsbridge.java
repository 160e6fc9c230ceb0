/*
 * Handles JavaScript bridge calls by function name. Only doToast is recognised, and it shows
 * page-supplied content as a short toast; other names are ignored.
 */
package com.elmelix.unite.h5platform.jsbridge;

import android.content.Context;
import android.text.TextUtils;

import com.elmelix.unite.h5platform.utils.H5LogUtil;
import com.elmelix.unite.h5platform.web.JSInterface;
import com.elmelix.util.toast.ToastUtil;

import org.json.JSONObject;

/**
 * 引入此jsbridge才可以使用Toast的jsbridge
 */
public class ToolJsbridge implements JSInterface {

    @Override
    public void excute(Context webContext, String func, String parameters, int callBackId) {
        // Empty or null names return early, so the equalsIgnoreCase check below never sees null.
        if (TextUtils.isEmpty(func)) {
            return;
        }

        if (func.equalsIgnoreCase("doToast")) {
            String content= "";
            try {
                // Bad JSON or a missing content key is logged by the catch and leaves content
                // empty. No toast is then shown, and a null Context also suppresses it.
                JSONObject object = new JSONObject(parameters);
                content = object.getString("content");
            } catch (Exception e) {
                H5LogUtil.e(e);
            }
            if (!TextUtils.isEmpty(content) && webContext!=null) {
                ToastUtil.showShort(content);
            }
        }

    }

}
