/*
 * Opens a React Native screen identified by appName. startApp drops the call when clickShake is
 * set, and otherwise runs readyToStart on the main thread. readyToStart loads the
 * ReactNativeInfoObject from ReactNativeManager and fills the entry page, entry file and install
 * path only where they are still empty. Depending on the object's status it either shows an update
 * dialog or launches. startRnApp puts user data into the shared bundle, picks the container
 * action, records a start event and starts the activity, while setPayload and setTaskId also write
 * into the bundle because only the bundle travels with the intent.
 */
package com.elmelix.unite.digitalplatform.starter.model;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.starter.base.Starter;
import com.elmelix.unite.digitalplatform.starter.ui.NewUpdateRnDialog;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.widget.dialog.UpdateDialog;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

/**
 * 启动RN界面
 */
public class SfRNComponentStarter  extends Starter {
    /**
     * lastClickTime is static, so the one-second window in canClick is shared by every instance of
     * this starter rather than kept per object.
     */
    private static final int MIN_CLICK_DELAY_TIME = 1000;
    private static long lastClickTime;
    public SfRNComponentStarter(String mAppName,Context context){
        super(context);
        appName = mAppName;
    }
    @Override
    public void startApp() {
        if(clickShake){//连点检查
        	DigitalplatformLogUtils.d("500ms invert can't start same app %s", appName);
        	return;
        }
        // When called off the main thread, the work is posted to the main looper, because
        // readyToStart may show a dialog and start an activity.
        if(Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()){
            DigitalplatformLogUtils.e("main thread id : " + Looper.getMainLooper().getThread().getId() + " current thread id : " +Thread.currentThread().getId());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    readyToStart();
                }
            });
        }else {
            readyToStart();
        }
    }
    /**
     * 准备启动某个rn应用
     */
    private void readyToStart(){
        if(StringUtils.isEmpty(appName)){
            DigitalplatformLogUtils.d("parameter error appName is null!");
            return;
        }
		// When no RN record exists, the launch still goes ahead with only the caller-set values,
		// and the trace later reports an empty version.
		reactNativeObject = ReactNativeManager.getInstance().getReactNative(appName);
        if(reactNativeObject == null){
            DigitalplatformLogUtils.d("parameter error reactNativeObject is null!");
            startRnApp(contextWeakReference.get());
        }else {
			// Values set by the caller before startApp take priority; the record only fills the
			// blanks.
			if(StringUtils.isEmpty(appStartPage)){
				appStartPage = reactNativeObject.getAppRegistryName();
			}
			if(StringUtils.isEmpty(rnEntryFile)){
				rnEntryFile = reactNativeObject.getEntry();
			}
			if(StringUtils.isEmpty(rnStartPath)){
				rnStartPath = reactNativeObject.getInstallPath();
			}
			ReactNativeInfoObject.RNSTATUS status = reactNativeObject.getRnstatus();
			// All four update states show the dialog and launch from its openApp callback, and
			// restartApp does nothing here. Both silent-install states and INSTALL launch at once.
			switch (status) {
				case LOCAl_UPDATE:
				case NETWORK_UPDATE:
				case NETWORK_UPDATE_FORCE:
				case LOCAl_UPDATE_FORCE:
					NewUpdateRnDialog mUpdateAppDialog = new NewUpdateRnDialog(contextWeakReference.get(), reactNativeObject);
					mUpdateAppDialog.setListener(new UpdateDialog.UpdateAppListener() {
						@Override
						public void openApp(String installPath) {
							startRnApp(contextWeakReference.get());
						}
						@Override
						public void restartApp() {
							
						}
					});
					if(!mUpdateAppDialog.isShowing()){
						mUpdateAppDialog.show();
					}else{
						DigitalplatformLogUtils.e("NewUpdateAppDialog show error:alreadyShow");
					}
					break;
				case LOCAl_UPDATE_FORCE_SILENTINSTALL:
				case NETWORK_UPDATE_FORCE_SILENTINSTALL:
					DigitalplatformLogUtils.d("silentInstall install");
					startRnApp(contextWeakReference.get());
					break;
				case INSTALL:
					startRnApp(contextWeakReference.get());
					break;
			}
		}
	}

    /**
     * lastClickTime is updated even on a rejected tap, so steady tapping stays blocked. A first
     * tap long after the last one gives true; taps 600 ms and 1400 ms after it give false and
     * false, because 1400 - 600 = 800 is below 1000.
     */
    private static boolean canClick() {
        boolean flag = false;
        long curClickTime = System.currentTimeMillis();
        if ((curClickTime - lastClickTime) >= MIN_CLICK_DELAY_TIME) {
            flag = true;
        }
        lastClickTime = curClickTime;
        return flag;
    }
    /**
     *启动rn应用
     */
    private void  startRnApp(Context mContext){
        // A collected weak reference yields null here, and the launch is dropped without a
        // message.
        if (mContext == null) {
            return;
        }
        // The user fields are written into the shared bundle before any early return, so they stay
        // in it even when the throttled authentication launch below is rejected.
        bundle.putString("userId", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        bundle.putString("userName", UserInfoManager.getInstance().getCourierUserInfo().getFullName());
        bundle.putString("netCode", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
        bundle.putInt("channel_in",channelIn);
        if (!TextUtils.isEmpty(source)) {
            bundle.putString("position", source);
        }
        Intent intent = new Intent();
        intent.putExtra("appPage", StringUtils.isEmpty(appStartPage) ? "" : appStartPage);
        intent.putExtra("serviceId", StringUtils.isEmpty(appName) ? "" : appName);
        intent.putExtra("bundle", bundle);
        intent.putExtra("entry_file", StringUtils.isEmpty(rnEntryFile) ? "" : rnEntryFile);
        // Only authenticationRnApp is throttled by canClick and marked with replace.
        if(!StringUtils.isEmpty(appName) &&"authenticationRnApp".equals(appName)) {
            if (!canClick()) {
                return;
            }
            intent.putExtra("replace",true);
            final DispositionMsgDto value = OPSConfigUtils.queryOpsValueForAppAndKeySync("AuthenticationShowLoading");

            // The authentication activity is used unless the config entry exists and its content
            // is not "true". A missing entry therefore also selects the authentication activity.
            if (null != value && !"true".equals(value.dispositionContent)) {
                intent.setAction("com.elmelix.next.action.rncontainer");
            } else {
                intent.setAction("com.elmelix.next.action.authenticationrnactivity");
            }
        }else{
            intent.setAction("com.elmelix.next.action.rncontainer");
        }
		// The traced name falls back from the title name to the RN name, and the literal 3 is the
		// type this starter reports.
		String mGatherName = appName;
		if(reactNativeObject != null){
			String mTitleName = reactNativeObject.getTitleName();
			mGatherName = mTitleName;
			if(StringUtil.isEmpty(mGatherName)){
				mGatherName = reactNativeObject.getRnName();
			}else if(StringUtil.isEmpty(mGatherName)){
				mGatherName = appName;
			}
		}
        SfGatherBiz.tracePluginStartEvent(mGatherName,appName,reactNativeObject != null ? reactNativeObject.getRnVersion() : "",sourceType,3,fromType,SfRNComponentStarter.class);
        // When no result is requested through an Activity, NEW_TASK is set, because the context
        // may be a non-Activity one such as the application context.
        if (requestCode > 0 && mContext instanceof Activity) {
            ((Activity) mContext).startActivityForResult(intent, requestCode);
        } else {
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            mContext.startActivity(intent);
        }
    }

    /**
     * Unlike the plugin starter, this copies the payload into the bundle, since startRnApp sends
     * the bundle as one extra instead of merging it into the intent extras.
     */
    @Override
    public Starter setPayload(String payload) {
        this.payload = payload;
        bundle.putString("payload", payload);
        return this;
    }

    /**
     * Mirrors setPayload, so the task id reaches the RN screen inside the bundle.
     */
    @Override
    public Starter setTaskId(String taskId) {
        this.taskId = taskId;
        bundle.putString("taskId", taskId);
        return this;
    }
}
