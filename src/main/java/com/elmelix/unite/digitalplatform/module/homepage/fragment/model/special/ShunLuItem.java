/*
 * Starts an installed app through its launcher intent, after tracing a plugin-start event with
 * source type 5. If the package is not installed, only a toast asking the user to download it is
 * shown.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.elmelix.unite.comcourier.util.ApplicationUtils;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.base.AppType;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;
import com.elmelix.util.toast.ToastUtil;

public class ShunLuItem extends DefaultAppItem {

    /**
     * This package is both checked for installation and asked for its launcher intent.
     */
    public static final String ShunLuPkgName = "com.sf.trtms.driver";

    public ShunLuItem(String name, Drawable imgTop, AppType type, String params, String category) {
        super(name, imgTop, type, params, category);
    }

    @Override public void startApp(Context context) {
        // Tracing happens first, so the event is recorded even when the app turns out not to be
        // installed.
        SfGatherBiz.tracePluginStartEvent(itemName, serviceId, "", 5, 1, 1, FusionItem.class);
        if (!ApplicationUtils.isInstalled(context, ShunLuPkgName)) {
            ToastUtil.showLong(context.getString(R.string.text_pls_download_app));
            return;
        }
        // The launcher intent comes from PackageManager, and NEW_TASK is set because context may
        // be a non-Activity context.
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(ShunLuPkgName);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

}
