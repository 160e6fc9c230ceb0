/*
 * Launches a separately installed app through an explicit component. If its package is missing, a
 * toast is shown and a browser VIEW intent opens a download page instead. Otherwise the installed
 * version code is traced and toSfPay builds an intent carrying the courier's username and net
 * code, which is then started. toSfPay returns null after a login toast when no courier is logged
 * in. Exceptions thrown while starting the app are logged, not rethrown.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.elmelix.unite.comcourier.util.ApplicationUtils;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.base.AppType;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;

public class SfPayAppItem extends DefaultAppItem {

    /**
     * The package and activity class together form the explicit ComponentName used in toSfPay.
     */
    public static final String SF_PAY_PACKAGE_NAME = "com.solrodor.hht6_sfpay";
    public static final String SF_PAY_ACTION = "com.solrodor.hht6_sfpay.MainActivity";
    /**
     * Extra keys under which toSfPay sends the account and zone values.
     */
    public static final String ACCOUNT_ID = "accountID";
    public static final String ZONE_CODE = "zoneCode";

    public SfPayAppItem(String name, Drawable imgTop, AppType type, String params, String category) {
        super(name, imgTop, type, params, category);
    }

    @Override public void startApp(Context context) {

        if (!ApplicationUtils.isInstalled(context, SF_PAY_PACKAGE_NAME)) {
            ToastUtil.showLong(R.string.toast_install_sfpay_app);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("http://downloads.example/dist/index.html");
            intent.setData(content_url);
            // NEW_TASK is added because context need not be an Activity.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        }
        // The version code is read only after the install is confirmed. It is passed to the trace
        // as a string.
        int versionCode = AppUtils.getVersionCode(context, SF_PAY_PACKAGE_NAME);
        SfGatherBiz.tracePluginStartEvent(itemName, serviceId, String.valueOf(versionCode), sourceType, 1, 1, SfPayAppItem.class);

        // The catch covers failures such as the component no longer resolving. These are logged at
        // debug and error level, and the user sees nothing.
        try {
            Intent intent = toSfPay(context);
            // Null means no courier is logged in, and toSfPay has already shown the toast.
            if (null == intent) return;
            context.startActivity(intent);
        } catch (Exception e) {
            DigitalplatformLogUtils.d("%s", "打开顺手刷失败, 错误日志:::" + e.getLocalizedMessage());
            DigitalplatformLogUtils.e(e);
        }
    }

    /**
     * Public and static, so callers can get the same login-gated intent without an item instance.
     * Returns null when no courier is logged in.
     */
    public static Intent toSfPay(Context context) {
        if (!UserInfoManager.getInstance().isCourierLogin()) {
            ToastUtil.showLong(R.string.toast_unite_not_yet_login);
            return null;
        }
        ComponentName componentName = new ComponentName(SF_PAY_PACKAGE_NAME, SF_PAY_ACTION);
        Intent intent = new Intent();
        intent.setComponent(componentName);
        // The username goes under accountID and the net code under zoneCode.
        intent.putExtra(ACCOUNT_ID, UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        intent.putExtra(ZONE_CODE, UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
        // setFlags replaces any existing flags rather than adding to them.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

}
