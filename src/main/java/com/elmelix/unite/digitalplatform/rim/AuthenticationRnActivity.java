/*
 * Hosts a React Native screen for an authentication flow and loads the React view after a short
 * delay while a loading dialog is shown. onCreate reads the page name, service id, launch bundle
 * and entry file from the intent. It then posts a runnable that builds the root view from a
 * manager supplied by MPReactNativeInstanceManager. From then on, lifecycle events, back presses,
 * new intents and results are forwarded to that manager. The static unmountRootView LiveData lets
 * other code make the activity unmount the React view and show an exit dialog. A LiveDataBus key
 * shows or hides a dialog pointing to the update assistant when the resident package needs an
 * update.
 */
package com.elmelix.unite.digitalplatform.rim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.elmelix.base.AppContext;
import com.elmelix.thirdtaskplatform.widget.loadingdialog.view.LoadingDialog;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.base.MaskContext;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingActivity;
import com.elmelix.unite.updatemodule.rnzip.RNLogUtils;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

public class AuthenticationRnActivity extends AppCompatActivity {

    public static final String OPS_AUTHENTICATION_SHOWLOADING = "AuthenticationShowLoading";

    /**
     * Static, so every instance shares it; posting true while a root view exists unmounts that
     * view and shows the exit dialog, and onDestroy resets the value to false.
     */
    public static MutableLiveData<Boolean> unmountRootView = new MutableLiveData<>();
    private String appName;
    private String serviceId;
    private Bundle launchOptions;
    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;
    /**
     * True only until the first onResume, which does nothing because the delayed load resumes the
     * host itself.
     */
    private boolean isInit = true;
    /**
     * Built once in onCreate and posted again by onResume after onPause has removed it from the
     * handler.
     */
    private Runnable loadReactRunnable;
    private String entryFile;
    /**
     * 需要认证的界面rn先有加载动画
     */
    private LoadingDialog loadingDialog;

    /**
     * rn认证页面退出的时候显示的加载动画
     */
    private LoadingDialog exitLoadingDialog;

    private TipsDialog tipsDialogUpdate;

    /**
     * 重写上下文，返回MaskContext
     *
     * @return MaskContext
     */
    @Override
    public Context getApplicationContext() {
        // Wraps the real application context in a new MaskContext on every call, so callers never
        // receive the same instance twice.
        return new MaskContext(super.getApplicationContext());
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Must run before the entryFile default below, because it sets entryFile to null when the
        // intent has no entry_file extra.
        setLaunchOptions(getIntent());

        unmountRootView.observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // Null and false values are ignored, and so is a repeat after the view has already
                // been unmounted, since mReactRootView is null by then.
                if (aBoolean != null
                        && aBoolean
                        && mReactRootView != null) {

                    exitLoadingDialog = new LoadingDialog(AuthenticationRnActivity.this);
                    exitLoadingDialog.setLoadingText(ResUtil.getString(R.string.text_pls_later))
                            .setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                            .setRepeatCount(0)
                            .setLoadStyle(0)
                            .show();
                    // Clearing the field stops a second true value from unmounting again; the
                    // instance manager is kept, so back presses and lifecycle calls still reach
                    // it.
                    mReactRootView.unmountReactApplication();
                    mReactRootView = null;
                }
            }
        });

        // Falls back to index.android when the intent names no entry file.
        if (StringUtil.isEmpty(entryFile)) {
            entryFile = "index.android";
        }

        loadReactRunnable = new Runnable() {
            @Override
            public void run() {
                /**
                 * 加载JS Bundle。
                 * 传递一般情况下，应用的名称应该和index.js里的AppRegistry.registerComponent()中的参数保持一致。
                 */
                mReactRootView = new ReactRootView(AuthenticationRnActivity.this);
                // The third argument is always true here, unlike the container activity, which
                // reads it from the replace extra.
                mReactInstanceManager = MPReactNativeInstanceManager.getInstance().get(serviceId,entryFile,true);
                //加载的js模块名字
                mReactRootView.startReactApplication(mReactInstanceManager, appName, launchOptions);
                setContentView(mReactRootView);

                // Needed because the first onResume ran before the manager existed; the lambda
                // gives React the activity's default back handling for presses the JS side does
                // not consume.
                mReactInstanceManager.onHostResume(AuthenticationRnActivity.this, () -> AuthenticationRnActivity.super.onBackPressed());
                if (loadingDialog != null) {
                    loadingDialog.close();
                }
            }
        };
        // During the 600 ms delay the loading dialog created at the end of onCreate is visible,
        // and the runnable closes it after setting the content view.
        AppContext.getMainHandler().postDelayed(loadReactRunnable, 600);

        // Each non-null value asks for the forced-style dialog: true shows it and false hides it.
        LiveDataBus.get("key_rn_plugin_update", Boolean.class).observe(this, isVisible -> {
            if (isVisible == null) {
                return;
            }

            tipsUpdate(true, isVisible);
        });

        // Although it runs after the post, the dialog is shown before the runnable, because the
        // runnable waits 600 ms on the main handler.
        initLoadDlg();
    }


    public void initLoadDlg() {
        loadingDialog = new LoadingDialog(this);
        loadingDialog.setLoadSpeed(LoadingDialog.Speed.SPEED_TWO)
                .setRepeatCount(0)
                .setLoadStyle(0)
                .show();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onNewIntent(intent);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // 首次resume已在延迟加载时处理
        if (!isInit && mReactInstanceManager != null) {
            // On later resumes with a live manager, the host is passed to it again.
            mReactInstanceManager.onHostResume(this, () -> super.onBackPressed());
        } else if (!isInit && loadReactRunnable != null) {
            initLoadDlg();
            AppContext.getMainHandler().postDelayed(loadReactRunnable, 600);
        }
        isInit = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        // Clears every pending callback on the shared main handler, including the delayed React
        // load. If the activity is paused within 600 ms, the root view and manager are not yet
        // created; onResume posts the load again, and until then back uses the default behaviour.
        AppContext.getMainHandler().removeCallbacksAndMessages(null);

        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostPause(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (loadingDialog != null) {
            loadingDialog.close();
        }
        if (exitLoadingDialog != null) {
            exitLoadingDialog.close();
        }
        // Resets the shared value so that an activity created later does not receive a stale true,
        // which LiveData delivers to new observers as soon as they start observing.
        unmountRootView.postValue(false);
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);
        }
    }

    @Override
    public void onBackPressed() {
        // Once the manager exists, back presses go to React, which falls back to the lambda given
        // in onHostResume.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onActivityResult(this, requestCode, resultCode, data);
        }
    }

    /**
     * Reads each extra independently, and an absent extra sets its field to null instead of
     * keeping an earlier value. It is only called from onCreate, so a new intent leaves these
     * fields unchanged.
     */
    public void setLaunchOptions(Intent launchOptions) {

        if (launchOptions.hasExtra("appPage")) {
            appName = launchOptions.getStringExtra("appPage");
        } else {
            appName = null;
        }

        if (launchOptions.hasExtra("serviceId")) {
            serviceId = launchOptions.getStringExtra("serviceId");
        } else {
            serviceId = null;
        }

        if (launchOptions.hasExtra("bundle")) {
            this.launchOptions = launchOptions.getBundleExtra("bundle");
        } else {
            this.launchOptions = null;
        }

        if (launchOptions.hasExtra("entry_file")) {
            entryFile = launchOptions.getStringExtra("entry_file");
        } else {
            entryFile = null;
        }
    }


    /**
     * 检测常驻包是否有升级
     *
     * @param isForceUpdate 是否强制升级
     * @param isVisible     是否显示升级提示
     */
    protected void tipsUpdate(boolean isForceUpdate, boolean isVisible) {
        // A false isVisible only hides a dialog that is open; it never builds one.
        if (!isVisible) {
            if (null != tipsDialogUpdate && tipsDialogUpdate.isShowing()) {
                tipsDialogUpdate.hide();
            }
            return;
        }

        boolean needUpdate = false;
        int status = ReactNativeManager.getInstance().checkResidentPackageStatus();
        // The four update flags are ORed into one mask and ANDed with the status, so any one of
        // them set in the status gives a non-zero result; if none is set, the method returns
        // without showing anything.
        if (((ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE.value()
                | ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE.value()
                | ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE.value()
                | ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE.value()) & status) != 0) {
            needUpdate = true;
            RNLogUtils.log("AsyncReactActivity.tipsUpdate()-1");
        }

        if (!needUpdate) return;


        // The dialog is built only once, so its texts follow the isForceUpdate value of the call
        // that builds it; in force mode the left button text is empty.
        if (null == tipsDialogUpdate) {
            tipsDialogUpdate = new TipsDialog.Builder(this)
                    .setLeftDescripter(isForceUpdate ? "" : getString(R.string.sfsp_btn_cancel))
                    .setRightDescripter(getString(R.string.goto_update_assistant))
                    .setMessage(isForceUpdate ? getString(R.string.force_update_tips) : getString(R.string.normal_update_tips))
                    .create();
        }

        // Leaves a dialog that is already showing alone, so repeated true values neither stack nor
        // reset it.
        if (tipsDialogUpdate.isShowing()) {
            return;
        }
        // The listener is set again before each show: the right button dismisses the dialog and
        // opens the update assistant, while the left one only dismisses it.
        tipsDialogUpdate.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if (tipsDialogUpdate.isShowing()) {
                    tipsDialogUpdate.dismiss();
                }
            }

            @Override
            public void rightClick() {
                if (tipsDialogUpdate.isShowing()) {
                    tipsDialogUpdate.dismiss();
                }
                updateAssistant();

            }
        });
        if (tipsDialogUpdate != null && !tipsDialogUpdate.isShowing()) {
            tipsDialogUpdate.show();
        }


    }

    private void updateAssistant() {
        LaunchSettingActivity.updateAssistant(this);
    }

}
