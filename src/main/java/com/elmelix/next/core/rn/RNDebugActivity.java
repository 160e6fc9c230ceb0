/*
 * Runs a React Native module in a standalone activity that builds its own ReactInstanceManager
 * instead of using a shared host. onCreate reads the module name and entry path from the intent,
 * builds the manager, starts the root view and observes the plugin-update bus. The lifecycle, back
 * and result callbacks then forward to that same manager. Update prompts go through tipsUpdate,
 * which checks the resident package status and lazily builds one reusable dialog that can open the
 * update assistant.
 */
package com.elmelix.next.core.rn;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactRootView;
import com.facebook.react.common.LifecycleState;
import com.elmelix.next.BuildConfig;
import com.elmelix.next.R;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.digitalplatform.base.MaskContext;
import com.elmelix.unite.digitalplatform.module.launchsetting.LaunchSettingActivity;
import com.elmelix.unite.digitalplatform.rim.MPReactNativeInstanceManager;
import com.elmelix.unite.digitalplatform.rim.instance.RNInstance;
import com.elmelix.unite.updatemodule.rnzip.RNLogUtils;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

public class RNDebugActivity extends AppCompatActivity {
    private Bundle launchOptions;
    private ReactInstanceManager mReactInstanceManager;
    private ReactRootView mReactRootView;
    private String moduleName;
    private String serviceId;
    private String appName;
    private String entryFile;
    private TipsDialog tipsDialogUpdate;

    /**
     * Intent 中 replace 为 true 时返回 MaskContext 包装后的 Context
     * @return
     */
    @Override
    public Context getApplicationContext() {
        // With no intent there is no replace flag to read, so the plain application context is
        // returned.
        if (getIntent() == null)
            return super.getApplicationContext();
        // Only an explicit true extra wraps the context, and a new MaskContext is created on every
        // call.
        boolean replace = getIntent().getBooleanExtra("replace",false);
        if(replace){
            return new MaskContext(super.getApplicationContext());
        }
        return super.getApplicationContext();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must run before the builder below, because moduleName and entryFile both come from the
        // intent extras.
        setLaunchOptions(getIntent());
        mReactRootView = new ReactRootView(this);
        // An empty or missing modulePath extra falls back to index.android, which the builder uses
        // as the JS main module path.
        if(StringUtil.isEmpty(entryFile)){
            entryFile = "index.android";
        }
        // On a fresh activity the field is still null, so this builds a new manager.
        mReactInstanceManager = getReactInstanceManager();
        mReactRootView.startReactApplication(mReactInstanceManager,moduleName,launchOptions);
        setContentView(mReactRootView);
        // Observed with this activity as lifecycle owner; null posts are ignored, true shows the
        // forced update prompt and false hides it.
        LiveDataBus.get("key_rn_plugin_update", Boolean.class).observe(this, aBoolean -> {
            if(aBoolean == null){
                return;
            }
            tipsUpdate(true, aBoolean);
        });
    }

    private ReactInstanceManager getReactInstanceManager(){
        // Reuses the existing manager only once it has begun creating its React context; otherwise
        // a new one is built from the current entryFile.
        if(mReactInstanceManager != null && mReactInstanceManager.hasStartedCreatingInitialContext()){
            return mReactInstanceManager;
        }
        // Developer support is on only in debug builds; the native packages come from RNInstance
        // and the application from MPReactNativeInstanceManager.
        return ReactInstanceManager.builder()
                .setApplication(MPReactNativeInstanceManager.getInstance().getApplication())
                .setJSMainModulePath(entryFile)
                .addPackages(new RNInstance("").getPackages())
                .setUseDeveloperSupport(BuildConfig.DEBUG)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();

    }
    /*
        请按照 RN 插件的要求，实现响应的生命周期
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        mReactInstanceManager.onNewIntent(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The back handler calls super.onBackPressed directly because this class's override sends
        // back presses to React; React calls this handler when JS does not consume back, and using
        // the override would loop back into React.
        mReactInstanceManager.onHostResume(this, () -> super.onBackPressed());
    }

    @Override
    protected void onPause() {
        super.onPause();
        mReactInstanceManager.onHostPause(this);
    }

    @Override
    protected void onDestroy() {
        // The root view is unmounted before the manager, which this activity built itself, is
        // destroyed.
        super.onDestroy();
        if(mReactRootView != null){
            mReactRootView.unmountReactApplication();
            mReactRootView = null;
        }
        mReactInstanceManager.onHostDestroy(this);
        mReactInstanceManager.destroy();
    }

    @Override
    public void onBackPressed() {
        if (mReactInstanceManager != null) {
            mReactInstanceManager.onBackPressed();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(mReactInstanceManager != null){
            mReactInstanceManager.onActivityResult(this,requestCode,resultCode,data);
        }
    }

    /// 获取设置
    public void setLaunchOptions(Intent intent){
        // Missing extras reset the fields to null instead of keeping earlier values, so a missing
        // modulePath ends up at the default entry in onCreate.
        if(intent.hasExtra("moduleName")){
            moduleName = intent.getStringExtra("moduleName");
        }else{
            moduleName = null;
        }
        if(intent.hasExtra("modulePath")){
            entryFile = intent.getStringExtra("modulePath");
        }else{
            entryFile = null;
        }
    }

    /***
     * 更新提示
     * @param visible
     */
    protected void tipsUpdate(boolean isForce, boolean visible){
        // A false visible only hides a dialog that is already showing and skips the status check.
        if(!visible){
            //关闭弹窗提示
            if(tipsDialogUpdate != null && tipsDialogUpdate.isShowing()){
                tipsDialogUpdate.hide();
            }
            return;
        }
        // The four update statuses are ORed into one mask and ANDed with the resident status; any
        // shared bit means an update is pending, and a status matching none of them returns
        // without a dialog.
        int status = ReactNativeManager.getInstance().checkResidentPackageStatus();
        boolean needUpdate = false;
        //需要展示更新提醒:1.强制自动更新 2.强制更新到 3.弱更新到 4.弱自动更新，四者都需要提示展示
        if(((ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE.value()
                | ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE.value()
                | ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE.value()
                | ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE.value()) & status) != 0){
            RNLogUtils.log("AsyncReactActivity.tipsUpdate()-1");
            needUpdate = true;
        }
        if(!needUpdate)
            return;
        // Built once and reused, so the labels and message keep the isForce value of the first
        // call that gets here; forced mode gets an empty left label and the forced tip text.
        if(tipsDialogUpdate == null){
            tipsDialogUpdate = new TipsDialog.Builder(this).setLeftDescripter(isForce ? "" : getString(R.string.sfsp_btn_cancel))
                    .setRightDescripter(getString(R.string.goto_update_assistant))
                    .setMessage(getString(isForce ? R.string.force_update_tips : R.string.normal_update_tips))
                    .create();
        }
        // A visible dialog is left as is, and its click listener is not replaced.
        if(tipsDialogUpdate.isShowing()){
            //弹窗已经在显示状态
            return;
        }
        // The right button dismisses the dialog if it is showing, then opens the update assistant.
        tipsDialogUpdate.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                if(tipsDialogUpdate.isShowing()){
                    tipsDialogUpdate.dismiss();
                }
            }

            @Override
            public void rightClick() {
                if(tipsDialogUpdate.isShowing()){
                    tipsDialogUpdate.dismiss();
                }
                //关闭弹窗，并且跳转到更新助手界面
                updateAssistant();
            }
        });
        if(!tipsDialogUpdate.isShowing()){
            tipsDialogUpdate.show();
        }
    }

    /**
     * 打开更新助手界面
     */
    private void updateAssistant(){
        LaunchSettingActivity.updateAssistant(RNDebugActivity.this);
    }
}
