/*
 * A home-page item that opens a React Native micro app found by service id. The constructor tries
 * to cache the app's info object right away. startApp uses the cached object, or repeats the
 * lookup once if nothing was cached. Either way it passes params to the app as the "routeName"
 * extra. If neither lookup finds info, a toast is shown instead of launching.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.special;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.module.homepage.fragment.model.ItemModel;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;

public class ResidentRNAppItem extends ItemModel<ReactNativeInfoObject> {
    /**
     * The route name sent to the RN app. The constructor overwrites this default with its
     * argument, which may be null.
     */
    private String params = "";

    public ResidentRNAppItem(String name,
                             Drawable imgTop,
                             String serviceId,
                             String params) {
        super(name, "", imgTop, true);
        this.serviceId = serviceId;
        this.params = params;
        // This lookup can return null, for example when no RN info is registered yet for this id.
        // In that case startApp repeats the lookup later.
        ReactNativeInfoObject reactNativeInfoObject = ReactNativeManager.getInstance().getReactNative(this.serviceId);
        if (reactNativeInfoObject != null) {
            setObject(reactNativeInfoObject);
        }
    }

    @Override
    public void startApp(Context mContext) {
        // The bundle is built once before branching, so both launch paths carry the same route
        // name.
        Bundle bundle = new Bundle();
        bundle.putString("routeName", params);
        // Fast path: info was cached by the constructor or by an earlier successful call.
        if (object != null) {
            SfMicroAppStarter.build(object.getRnName(),
                    "PLUGIN_EXTRA_RN", mContext)
                    .setBundle(bundle).startApp();
            return;
        }

        // The lookup is skipped when serviceId is empty, and control falls through to the toast.
        if (!StringUtils.isEmpty(serviceId)) {
            ReactNativeInfoObject reactNativeInfoObject = ReactNativeManager.getInstance().getReactNative(serviceId);
            if (reactNativeInfoObject != null) {
                // Caching the result here lets later calls take the fast path.
                setObject(reactNativeInfoObject);
                SfMicroAppStarter.build(reactNativeInfoObject.getRnName(),
                        "PLUGIN_EXTRA_RN", mContext)
                        .setBundle(bundle)
                        .startApp();
                return;
            }
        }
        // Reached when serviceId is empty or no RN info exists for it.
        ToastUtil.showShort(R.string.toast_app_exception_tips);
    }
}
