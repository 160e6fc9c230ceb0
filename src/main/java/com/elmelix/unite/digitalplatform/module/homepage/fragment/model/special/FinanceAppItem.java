/*
 * App tile that opens the external finance app, or sends the user to a download page when that app
 * is not installed. When it is installed, startApp traces the start with the app's version code
 * and then asks toMyFinance for a package-restricted intent carrying the courier username and
 * current token. A null intent, returned after a toast when no courier is logged in, ends the
 * call.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comcourier.util.ApplicationUtils;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.base.AppType;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;

public class FinanceAppItem extends DefaultAppItem {

    public static final String MY_FINANCE_PACKAGE_NAME = "com.solrodor.finance";
    public static final String MY_FINANCE_ACTION = "com.roman.solrodor.finance";
    public static final String SGS_APP_USERNAME = "sgs_app_username";
    public static final String SGS_APP_TOKEN = "sgs_app_token";


    public FinanceAppItem(String name, Drawable imgTop, AppType type, String params, String category) {
        super(name, imgTop, type, params, category);
    }

    @Override
    public void startApp(Context mContext) {
        // Not installed: show the install toast and fire a VIEW intent for the download page;
        // nothing is traced in this branch.
        if (!ApplicationUtils.isInstalled(mContext, MY_FINANCE_PACKAGE_NAME)) {
            ToastUtil.showLong(R.string.toast_install_my_finance_app);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("http://downloads.example/sgs/dist/index.html");
            intent.setData(content_url);
            mContext.startActivity(intent);
        } else {
            int versionCode = AppUtils.getVersionCode(mContext, MY_FINANCE_PACKAGE_NAME);
            // The trace is recorded before the login check in toMyFinance, so a start event is
            // logged even when no intent is returned.
            SfGatherBiz.tracePluginStartEvent(this.itemName, this.serviceId
                    , String.valueOf(versionCode)
                    , this.sourceType, 1, 1, FinanceAppItem.class);
            Intent intent = toMyFinance(mContext);
            if (intent == null) {
                return;
            }
            mContext.startActivity(intent);
        }
    }

    /**
     * 构建打开我的收益应用的 Intent，未登录时返回 null
     */
    public static Intent toMyFinance(Context context) {
        if (!UserInfoManager.getInstance().isCourierLogin()) {
            ToastUtil.showLong(R.string.toast_unite_not_yet_login);
            return null;
        }
        // The action combined with setPackage limits resolution to the finance package, so no
        // other app can answer this action.
        Intent mIntent = new Intent(MY_FINANCE_ACTION);
        mIntent.setPackage(MY_FINANCE_PACKAGE_NAME);
        mIntent.putExtra(SGS_APP_USERNAME, UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        mIntent.putExtra(SGS_APP_TOKEN, TokenManager.getToken());
        return mIntent;
    }

}
