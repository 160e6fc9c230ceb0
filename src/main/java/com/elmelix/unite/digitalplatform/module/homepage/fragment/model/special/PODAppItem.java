/*
 * App tile that opens the POD app's main menu through an explicit component intent carrying the
 * courier's account, token, phone and zone code. startApp reports failures by toast instead of
 * throwing: one message when the activity is not found, and another for any other exception.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.base.AppType;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.feedback.utils.UserInfoUtils;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;

public class PODAppItem extends DefaultAppItem {
    public PODAppItem(String name, Drawable imgTop, AppType type, String params, String category) {
        super(name, imgTop, type, params, category);
    }

    @Override
    public void startApp(Context context) {
        // The intent is built outside the try, so only starting it is guarded by the catches.
        Intent intent = getPODIntent();
        try {
            // The ActivityNotFoundException catch must stay before the generic one, because Java
            // rejects a subclass catch placed after its superclass catch.
            context.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            // 没有安装POD
            ToastUtil.showShort(R.string.toast_courier_main_uninstall_pod);
            DigitalplatformLogUtils.e(ex);
        } catch (Exception ex) {
            // 安装了POD，但打开异常（例如签名校验异常，被认为未授权打开POD app）
            ToastUtil.showShort(R.string.toast_courier_main_not_get_open_pod_permission);
            DigitalplatformLogUtils.e(ex);
        }
    }

    /**
     * Returns null when UserInfoUtils has no user info; otherwise it targets one fixed activity
     * class by ComponentName, so only that component is started.
     */
    private Intent getPODIntent() {
        CourierUserInfoBean userBean = UserInfoUtils.getUserInfo();
        if (userBean != null) {
            ComponentName componentName = new ComponentName("com.solrodor.pod",
                    "com.solrodor.pod.activity.PodMainMenuActivity");
            Intent intent = new Intent();
            intent.setComponent(componentName);
            intent.putExtra("accountID", userBean.getUsername());
            intent.putExtra("accountPassword", TokenManager.getToken());
            intent.putExtra("accountPhone", userBean.getDigitalMobile());
            intent.putExtra("zone_code", userBean.getNetCode());
            return intent;
        }
        return null;
    }
}
