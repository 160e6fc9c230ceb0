/*
 * App tile that hands off to FengChuang through ExtraAppRouter. Only when that launch reports
 * success does it record a plugin-start trace, using the version code of a fixed companion
 * package.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special;

import android.content.Context;
import android.graphics.drawable.Drawable;

import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.base.AppType;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;
import com.elmelix.unite.messagemodule.utils.ExtraAppRouter;

public class FengChuangItem extends DefaultAppItem {

    /**
     * These key strings have the same values as the intent extra keys LeafnetItem uses.
     */
    public static final String SGS_APP_TGC="sgs_app_tgc";
    public static final String SGS_APP_EMPNUM="sgs_app_empnum";

    public FengChuangItem(String name, Drawable imgTop, AppType type, String params, String category) {
        super(name, imgTop, type, params, category);
    }

    @Override
    public void startApp(Context context) {
        boolean isLaunch = ExtraAppRouter.launchFengChuang(context, "0", null);
        // A failed launch returns early, so no trace is recorded for it.
        if (!isLaunch) {
            return;
        }
        int versionCode = AppUtils.getVersionCode(context, "com.sf.fxapp");
        SfGatherBiz.tracePluginStartEvent(this.itemName, this.serviceId
                , String.valueOf(versionCode)
                , this.sourceType, 1, 1, FengChuangItem.class);
    }
}
