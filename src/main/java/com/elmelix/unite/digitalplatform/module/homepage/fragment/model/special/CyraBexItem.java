/*
 * Opens a card-enquiry screen from a home-page item, but only when the NFC check reports "ok". The
 * enquiry Intent is built from the current top activity and that activity's device id, and the
 * activity start is posted to the main handler. A plugin-start event is traced on every call,
 * whether or not the screen was opened.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;

import com.cyrabex.qtsdk.openapi.QFOffLineTradeManager;
import com.elmelix.base.AppContext;
import com.elmelix.unite.comui.utils.DeviceUtils;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.base.AppType;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;
import com.elmelix.unite.digitalplatform.rim.module.utils.QfOctopusManager;
import com.elmelix.util.toast.TopActivityStorage;

public class CyraBexItem extends DefaultAppItem {

    public CyraBexItem(String name, Drawable imgTop, AppType type, String params, String category) {
        super(name, imgTop, type, params, category);
    }

    @Override
    public void startApp(final Context context) {
        // The check returns a string, and any value other than exactly "ok", including null, skips
        // the launch.
        String isok = QfOctopusManager.getInstance().checkPhoneNfcInstall();
        if ("ok".equals(isok)) {
            final Activity topActivity = TopActivityStorage.getInstance().getTopActivity();
            // The top activity, not the passed context, is used both to build the Intent and to
            // start it.
            final Intent intent = QFOffLineTradeManager.getInstance().octopusCardEnquiry(topActivity, DeviceUtils.getDeviceId(topActivity));
            // Posting runs the start on the main thread whatever thread called startApp.
            AppContext.getMainHandler().post(() -> topActivity.startActivity(intent));
        }
        // This sits after the branch, so the trace fires even when the NFC check fails. The source
        // type is fixed at 3 here.
        SfGatherBiz.tracePluginStartEvent(itemName, serviceId, "", 3, 1, 1, CyraBexItem.class);
    }
}
