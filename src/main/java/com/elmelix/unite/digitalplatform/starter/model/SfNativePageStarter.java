/*
 * Opens a native page by firing an implicit intent with the action stored in its NativePageBean,
 * always on the main thread.
 */
package com.elmelix.unite.digitalplatform.starter.model;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.elmelix.unite.digitalplatform.starter.base.Starter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.bean.NativePageBean;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;

public class SfNativePageStarter extends Starter {

    public SfNativePageStarter(String appName, NativePageBean nativePageBean, Context context) {
        super(context);
        this.appName = appName;
        this.nativePageBean = nativePageBean;
    }

    @Override
    public void startApp() {
        // A repeat tap within the factory's window returns without launching.
        if (clickShake) {
            DigitalplatformLogUtils.d("500ms invert can't start same app %s", appName);
            return;
        }
        /*页面需在主线程启动*/
        if (Looper.getMainLooper().getThread().getId() == Thread.currentThread().getId()) {
            gotoPlugin();
        } else {
            DigitalplatformLogUtils.e("main thread id : " + Looper.getMainLooper().getThread().getId()
                    + " current thread id : " + Thread.currentThread().getId());
            new Handler(Looper.getMainLooper()).post(() -> gotoPlugin());
        }

    }

    private void gotoPlugin() {
        // A null bean shows the default error as a long toast instead of launching.
        if (nativePageBean == null) {
            ToastUtil.showLong(R.string.toast_plugin_sfsp_null_error);
            return;
        }
        // The context may have been collected before a posted call runs, in which case nothing is
        // launched.
        if (contextWeakReference.get() != null) {
            Intent intent = new Intent();
            intent.setAction(nativePageBean.getAction());
            contextWeakReference.get().startActivity(intent);
        }
    }
}
