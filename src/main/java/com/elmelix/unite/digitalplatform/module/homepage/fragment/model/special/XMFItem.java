/*
 * Opens an app through a custom-scheme deep link, started from the top activity inside a task
 * posted to the main handler. If no activity handles the link, the ActivityNotFoundException is
 * caught and a toast plus a browser download page are shown instead. The trace call does not wait
 * for the posted task, so it is recorded whatever the launch outcome.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.elmelix.base.AppContext;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.base.AppType;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.DefaultAppItem;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.util.toast.TopActivityStorage;

public class XMFItem extends DefaultAppItem {

    public XMFItem(String name, Drawable imgTop, AppType type, String params, String category) {
        super(name, imgTop, type, params, category);
    }

    @Override public void startApp(final Context context) {
        // The whole launch, including the fallback, runs on the main thread, and startApp returns
        // without waiting for it.
        AppContext.getMainHandler().post(() -> {
            try {
                // The top activity is read when the posted task runs, not when startApp is called.
                Activity topActivity = TopActivityStorage.getInstance().getTopActivity();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("xmflink://com.sf.cotp/open"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                topActivity.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // App not installed: open the download page instead
                ToastUtil.showLong(context.getString(R.string.text_pls_download_app));
                // The fallback starts from the passed context instead of the top activity, so
                // NEW_TASK is set.
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri content_url = Uri.parse("https://static.example/appweb/openXMF.html");
                intent.setData(content_url);
                context.startActivity(intent);
            }
        });
        // Source type 5 is traced here, the same as in the launcher-intent items.
        SfGatherBiz.tracePluginStartEvent(itemName, serviceId, "", 5, 1, 1, FusionItem.class);
    }

}
