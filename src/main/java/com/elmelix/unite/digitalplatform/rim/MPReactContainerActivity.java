/*
 * Hosts a React Native plugin screen whose page name, service id, launch bundle and entry file
 * come from the intent. onCreate gets a ReactInstanceManager from MPReactNativeInstanceManager for
 * the service id and entry file and starts the React application in a new root view. From then on
 * it forwards new intents, resume, pause, destroy, back presses and activity results to that
 * manager. If no manager is returned, it reports the error with the user name, shows a toast and
 * finishes. The replace extra selects both the MaskContext-wrapped application context and the
 * flag passed to the manager lookup. A LiveDataBus key shows or hides an update-assistant dialog
 * when the resident package needs an update.
 */
package com.elmelix.unite.digitalplatform.rim;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.base.MaskContext;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingActivity;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.rnzip.RNLogUtils;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.elmelix.util.toast.ToastUtil;
import com.umeng.analytics.MobclickAgent;

public class MPReactContainerActivity extends AppCompatActivity {

    private String appName;
    private String entryFile;
    private String serviceId;
    private Bundle launchOptions;
    private ReactRootView mReactRootView;
    private ReactInstanceManager mReactInstanceManager;
    private TipsDialog tipsDialogUpdate;

    /**
     * intent中replace为true时返回MaskContext
     *
     * @return 应用上下文
     */
    @Override
    public Context getApplicationContext() {
        // Covers calls made while no intent is available, in which case the plain application
        // context is returned.
        if(getIntent() == null){
            return super.getApplicationContext();
        }
        // Read on every call, so the result follows whatever intent the activity holds at that
        // moment.
        boolean replace = getIntent().getBooleanExtra("replace", false);
        if (replace) {
            return new MaskContext(super.getApplicationContext());
        }
        return super.getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the entryFile default, because it clears entryFile when the extra is
        // absent.
        setLaunchOptions(getIntent());
        mReactRootView = new ReactRootView(this);
        if (StringUtil.isEmpty(entryFile)) {
            entryFile = "index.android";
        }

        // The same flag that selects the masked context above is passed to the manager lookup.
        boolean replace = getIntent().getBooleanExtra("replace", false);
        mReactInstanceManager = MPReactNativeInstanceManager.getInstance().get(serviceId, entryFile, replace);
        // A null manager ends the activity before any content view is set; the error report
        // carries the user name and the service id.
        if (null == mReactInstanceManager) {
            DigitalplatformLogUtils.d("[MPReactNative][Activity][onCreate] serviceId exception restart!");
            String username = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
            MobclickAgent.reportError(AppContext.getAppContext(), "MPReactContainerActivity serviceId exception restart! username = " + username +" serviceId = " + serviceId);
            ToastUtil.showShort("插件启动异常，请重启！");
            finish();
            return;
        }
        //加载的js模块名字
        mReactRootView.startReactApplication(mReactInstanceManager, appName, launchOptions);
        setContentView(mReactRootView);

        // Each non-null value asks for the forced-style dialog: true shows it and false hides it.
        LiveDataBus.get("key_rn_plugin_update", Boolean.class).observe(this, isVisible -> {
            if (isVisible == null) {
                return;
            }
            tipsUpdate(true, isVisible);
        });
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mReactInstanceManager.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        DigitalplatformLogUtils.d("[MPReactNative][Activity]onResume!");
        // The lambda gives React the activity's default back handling for presses the JS side does
        // not consume.
        mReactInstanceManager.onHostResume(this, () -> super.onBackPressed());
    }

    @Override
    protected void onPause() {
        super.onPause();
        DigitalplatformLogUtils.d("[MPReactNative][Activity]onPause!");
        mReactInstanceManager.onHostPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unmounts the React application before the manager is told the host is destroyed, and
        // clears the field so this happens only once.
        if (null != mReactRootView) {
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onHostDestroy(this);

        }
    }

    @Override
    public void onBackPressed() {
        // Back presses go to React when a manager exists; the log line runs in either case.
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }

        DigitalplatformLogUtils.d("MPReactContainerActivity  onBackPressed");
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
     * keeping an earlier value; the serviceId presence is logged because a missing id leads to the
     * failure path in onCreate.
     */
    public void setLaunchOptions(Intent launchOptions) {
        if (launchOptions.hasExtra("appPage")) {
            appName = launchOptions.getStringExtra("appPage");
        } else {
            appName = null;
        }

        DigitalplatformLogUtils.d("[MPReactNative][Activity][setLaunchOptions] has serviceId = " + launchOptions.hasExtra("serviceId"));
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
        // The four update flags form one mask, so any one of them set in the status makes the AND
        // non-zero and the dialog is shown; otherwise the method returns.
        if (((ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE.value()
                | ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE.value()
                | ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE.value()
                | ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE.value()) & status) != 0) {
            needUpdate = true;
            RNLogUtils.log("AsyncReactActivity.tipsUpdate()-1");
        }

        if (!needUpdate) return;


        // Built only once, so its texts follow the isForceUpdate value of the call that builds it;
        // in force mode the left button text is empty.
        if (null == tipsDialogUpdate) {
            tipsDialogUpdate = new TipsDialog.Builder(this)
                    .setLeftDescripter(isForceUpdate ? "" : getString(R.string.sfsp_btn_cancel))
                    .setRightDescripter(getString(R.string.goto_update_assistant))
                    .setMessage(isForceUpdate ? getString(R.string.force_update_tips) : getString(R.string.normal_update_tips))
                    .create();
        }

        // A dialog that is already showing is left as it is, so repeated true values neither stack
        // nor reset it.
        if (tipsDialogUpdate.isShowing()) {
            return;
        }
        // The right button dismisses the dialog and opens the update assistant, while the left one
        // only dismisses it.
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
