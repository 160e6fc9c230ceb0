/*
 * App tile that opens the Fusion app through a custom-scheme view intent. When no activity handles
 * that intent, it falls back to a download page and shows a toast.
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

public class FusionItem extends DefaultAppItem {
    public FusionItem(String name, Drawable imgTop, AppType type, String params, String category) {
        super(name, imgTop, type, params, category);
    }

    @Override
    public void startApp(Context context) {
        // The launch is posted to the main handler and started from the current top activity, so
        // startApp returns before the launch runs.
        AppContext.getMainHandler().post(() -> {
            try {
                Activity topActivity = TopActivityStorage.getInstance().getTopActivity();
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("sfim://applink"));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                topActivity.startActivity(intent);
            } catch (ActivityNotFoundException activityNotFoundException) {
                ToastUtil.showLong(context.getString(R.string.text_pls_download_app));
                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                Uri content_url = Uri.parse("https://fusion.example/static-downapp/#/down?source=electron");
                intent.setData(content_url);
                context.startActivity(intent);
            }
        });
        // Traced right after posting, without waiting for the launch, so the event is recorded
        // whichever branch the posted code takes.
        SfGatherBiz.tracePluginStartEvent(this.itemName, this.serviceId, ""
                , 5, 1, 1, FusionItem.class);
    }
}
