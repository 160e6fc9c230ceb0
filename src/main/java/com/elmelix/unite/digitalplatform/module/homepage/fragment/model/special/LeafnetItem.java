/*
 * App tile that starts the Leafnet app, or opens a download page when that app is not installed.
 * On the installed path it first traces the start with the app's version code. toLeafnet then
 * builds the launch intent with the employee number and a ticket from the shared LoginModelImpl
 * for the last login account. Any exception while building or starting that intent is logged
 * instead of thrown.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.elmelix.unite.comcourier.util.ApplicationUtils;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.impl.LoginModelImpl;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.base.AppType;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;

public class LeafnetItem extends DefaultAppItem {

    public static final String LEAFNET_PACKAGE_NAME ="com.sf.leafnetnext";
    public static final String LEAFNET_ACTION ="com.sf.leafnet.action.MAIN ";
    public static final String SGS_APP_TGC="sgs_app_tgc";
    public static final String SGS_APP_EMPNUM="sgs_app_empnum";
    /**
     * A single static LoginModelImpl shared by every instance and by the static toLeafnet.
     */
    private static LoginModelImpl loginModel = new LoginModelImpl();

    public LeafnetItem(String name, Drawable imgTop, AppType type, String params, String category) {
        super(name, imgTop, type, params, category);
    }

    @Override
    public void startApp(Context context) {
        if (!ApplicationUtils.isInstalled(context, LEAFNET_PACKAGE_NAME)) {
            ToastUtil.showLong(R.string.toast_install_leafnet_app);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("http://downloads.example/sgs/dist/index.html");
            intent.setData(content_url);
            // NEW_TASK lets the download page start from a non-Activity context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
            return;
        } else {
            int versionCode = AppUtils.getVersionCode(context, LEAFNET_PACKAGE_NAME);
            SfGatherBiz.tracePluginStartEvent(this.itemName, this.serviceId
                    , String.valueOf(versionCode)
                    , this.sourceType, 1, 1, LeafnetItem.class);
        }
        // Reached only on the installed path, because the not-installed branch returns.
        try {
            Intent intent = toLeafnet(context);
            if (intent == null) {
                return;
            }
            context.startActivity(intent);
        } catch (Exception e) {
            DigitalplatformLogUtils.d("%s","打开仓管家失败, 错误日志:::" + e.getLocalizedMessage());
            DigitalplatformLogUtils.e(e);
        }
    }

    /**
     * 唤起仓管家
     */
    public static Intent toLeafnet(Context context) {
        // Returns null after a login toast when no courier is logged in; startApp treats null as
        // nothing to start.
        if (!UserInfoManager.getInstance().isCourierLogin()) {
            ToastUtil.showLong(R.string.toast_unite_not_yet_login);
            return null;
        }
        // Starts from the package's launch intent, then replaces its action with LEAFNET_ACTION
        // and sets NEW_TASK while keeping the component it resolved to.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(LEAFNET_PACKAGE_NAME);
        intent.putExtra(SGS_APP_EMPNUM, UserInfoManager.getInstance().getCourierUserInfo().getEmpNum());
        intent.putExtra(SGS_APP_TGC, loginModel.
                getCasTGC(UserInfoManager.getInstance().getLastLoginAccount()));
        intent.setAction(LEAFNET_ACTION);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }
}
