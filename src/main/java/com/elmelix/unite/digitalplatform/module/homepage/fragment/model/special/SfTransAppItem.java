/*
 * Opens another installed app through a custom-scheme URI that carries the courier's employee
 * number. If the package is missing, a toast is shown and a download page opens in the browser.
 * Otherwise the version code is traced, toSfTrans builds the deep-link intent, and it is started.
 * toSfTrans returns null when no courier is logged in. Start failures are caught and logged.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special;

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

import java.text.MessageFormat;

public class SfTransAppItem extends DefaultAppItem {

    /**
     * Used only for the install check and the version lookup. The launch itself resolves through
     * the URI scheme, not this package name.
     */
    public static final String SF_TRANS_PACKAGE_NAME = "com.sfic.extmse.driver";

    public SfTransAppItem(String name, Drawable imgTop, AppType type, String params, String category) {
        super(name, imgTop, type, params, category);
    }

    @Override public void startApp(Context context) {
        if (!ApplicationUtils.isInstalled(context, SF_TRANS_PACKAGE_NAME)) {
            ToastUtil.showLong(R.string.toast_install_sftrans_app);
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse("http://downloads.example/dist/index.html");
            intent.setData(content_url);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // The item returns right after opening the download page, so no trace is recorded for
            // a missing app.
            context.startActivity(intent);
            return;
        }

        int versionCode = AppUtils.getVersionCode(context, SF_TRANS_PACKAGE_NAME);
        // The installed version is recorded as a string together with the item's sourceType.
        SfGatherBiz.tracePluginStartEvent(itemName, serviceId, String.valueOf(versionCode), sourceType, 1, 1, SfTransAppItem.class);

        try {
            Intent intent = toSfTrans(context);
            // Null means not logged in, and the toast has already been shown.
            if (null == intent) return;
            context.startActivity(intent);
        } catch (Exception e) {
            DigitalplatformLogUtils.d("%s", "打开丰运失败, 错误日志:::" + e.getLocalizedMessage());
            DigitalplatformLogUtils.e(e);
        }
    }

    /**
     * Private and static. Returns null, after a login toast, when no courier is logged in.
     */
    private static Intent toSfTrans(Context context) {
        if (!UserInfoManager.getInstance().isCourierLogin()) {
            ToastUtil.showLong(R.string.toast_unite_not_yet_login);
            return null;
        }
        final String empNum = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
        // MessageFormat puts empNum in place of {0} and the fixed value in place of {1}. For
        // example, an empNum of "12345" gives account=12345 in the query.
        String data = MessageFormat.format("extremedriver://native/login?source=fengyuan&account={0}&authentication={1}", empNum, "fengyuan");
        Uri uri = Uri.parse(data);
        // With ACTION_VIEW, the system picks whichever activity handles this scheme. If none does,
        // startActivity throws and the catch in startApp logs it.
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        return intent;
    }

}
