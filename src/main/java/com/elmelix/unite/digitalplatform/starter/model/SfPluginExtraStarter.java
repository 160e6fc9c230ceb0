/*
 * Launches a RePlugin-hosted plugin described by a PluginExtra. startApp drops the call when
 * clickShake is set, and otherwise runs gotoPlugin on the main thread. gotoPlugin picks a path
 * from the plugin's state: an update dialog, a direct launch, or a launch followed by a download.
 * startPlugin resolves the entry page and fills the inherited intent with bundle extras, user data
 * and the debug flag. It then records a start event and hands the intent to RePlugin.
 */
package com.elmelix.unite.digitalplatform.starter.model;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.qihoo360.replugin.RePlugin;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.BuildConfig;
import com.elmelix.unite.digitalplatform.starter.base.Starter;
import com.elmelix.unite.digitalplatform.starter.ui.NewUpdatePluginDialog;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.widget.dialog.UpdateDialog;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;

/**
 * 跳转sf插件
 */
public class SfPluginExtraStarter extends Starter {
    /**
     * Stores the plugin package name and its metadata. appName later becomes the package half of
     * the ComponentName, so it must be non-empty for a launch to pass checkEntrance.
     */
    public SfPluginExtraStarter(String mAppName,PluginExtra pPluginExtra, Context context) {
        super(context);
        appName = mAppName;
        pluginExtra = pPluginExtra;
    }
    @Override
    public void startApp() {
    	 /** 连点检查 */
        if(clickShake){
        	DigitalplatformLogUtils.d("500ms invert can't start same app %s", appName);
        	return;
        }
        // Thread ids are compared rather than loopers. When called off the main thread, the work
        // is posted to the main looper, because gotoPlugin may show a dialog and start activities.
        if (Looper.getMainLooper().getThread().getId() != Thread.currentThread().getId()) {
            DigitalplatformLogUtils.e("main thread id : " + Looper.getMainLooper().getThread().getId() + " current thread id : " + Thread.currentThread().getId());
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    gotoPlugin();
                }
            });
        } else {
            gotoPlugin();
        }
    }
    /**
     * Returns false when the metadata or the name is missing, or when no entry page can be found.
     * A caller-set appStartPage wins over the plugin's first start page address (index 0), which
     * is cached only when nothing was set before.
     */
    private boolean checkEntrance() {
        if (pluginExtra == null || StringUtils.isEmpty(appName)) {
            return false;
        }
        if(StringUtils.isEmpty(appStartPage)){
        	// 入口地址缓存在成员变量中
        	appStartPage = pluginExtra.getStartPageAddress(0);
        	if(StringUtils.isEmpty(appStartPage)){
        		 return false;
        	}
        }
        return true;
    }
    /**
     * 启动插件
     */
    private void startPlugin(Context mContext) {
        if (!checkEntrance()) {
            ToastUtil.showLong(R.string.toast_plugin_sfsp_entrance_error);
            return;
        }
        // Bundle extras are copied first, so a taskId or payload already in the bundle is kept.
        // The fields below only fill the gaps, with empty strings replacing null.
        intent.putExtras(bundle);
        if(!intent.hasExtra("taskId")){
        	intent.putExtra("taskId", StringUtils.isEmpty(taskId) ? "" : taskId);
        }
        if(!intent.hasExtra("payload")){
        	intent.putExtra("payload", StringUtils.isEmpty(payload) ? "" : payload);
        }
        intent.putExtra("userId", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        intent.putExtra("userName", UserInfoManager.getInstance().getCourierUserInfo().getFullName());
        intent.putExtra("netCode", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
        intent.putExtra("isDebug", BuildConfig.DEBUG);
        // The target is the plugin package appName together with the cached entry page, so the
        // launch names one exact activity inside that plugin.
        intent.setComponent(new ComponentName(appName, appStartPage));
        DigitalplatformLogUtils.d("start micro app name : " + appName + " entrance : " + appStartPage + " taskId : " + (StringUtils.isEmpty(taskId) ? "" : taskId));
        // The traced name prefers the title name and falls back to the plugin name. The version is
        // the numeric version code as text, and the literal 1 is the type this starter reports,
        // where the RN starter passes 3.
        String mGatherName = appName;
        String mGatherVersion = "";
        if (pluginExtra != null) {
        	String mTitleName = pluginExtra.getTitleName();
            mGatherName = mTitleName;
            if(StringUtils.isEmpty(mGatherName)){
            	mGatherName = pluginExtra.getPluginName();
            }else if(StringUtils.isEmpty(mGatherName)){
            	mGatherName = appName;
            }
        	mGatherVersion = String.valueOf(pluginExtra.getVersionCode());
		}
    	SfGatherBiz.tracePluginStartEvent(mGatherName,mGatherName,mGatherVersion,sourceType,1,fromType,SfPluginExtraStarter.class);
        // A result is requested only when requestCode is positive and the context is an Activity;
        // otherwise a plain start is used. A caller expecting onActivityResult must therefore pass
        // an Activity.
        if (requestCode > 0 && mContext instanceof Activity) {
            RePlugin.startActivityForResult((Activity) mContext, intent, requestCode);
        } else {
            RePlugin.startActivity(mContext, intent);
        }
    }
   /**
     * 去使用插件
     */
    private void gotoPlugin() {
        if (pluginExtra == null) {
            ToastUtil.showLong(R.string.toast_plugin_sfsp_null_error);
            return;
        }
        // UNINSTALLED, UPDATE and FORCE_UPDATE go through the update dialog, and INSTALLED
        // launches directly. SILENT_INSTALL launches the current copy and then downloads the new
        // one.
        PluginExtra.PluginState status = pluginExtra.getPluginState();
        switch (status){
        	case UNINSTALLED:
            case UPDATE:
            case FORCE_UPDATE:
            	// The idssplugin package skips the dialog for UPDATE and FORCE_UPDATE and launches
            	// its present copy. When it is UNINSTALLED it still gets the dialog.
            	if (appName!=null&&appName.equals("idssplugin")&&status!=PluginExtra.PluginState.UNINSTALLED) {
					startPlugin(contextWeakReference.get());
					break;
				}
                NewUpdatePluginDialog mUpdateAppDialog = new NewUpdatePluginDialog(contextWeakReference.get(),pluginExtra);
                mUpdateAppDialog.setListener(new UpdateDialog.UpdateAppListener() {
                    @Override
                    public void openApp(String installPath) {
                        startPlugin(contextWeakReference.get());
                    }
                    @Override
                    public void restartApp() {
                    	// Restart is requested through an implicit action naming the home
                    	// activity, with startType set to "restart".
                    	Intent mIntent = new Intent("com.elmelix.unite.digitalplatform.module.homepage.HomeActivity");
                    	mIntent.putExtra("startType", "restart");
                    	contextWeakReference.get().startActivity(mIntent);
                    }
                });
                if (!mUpdateAppDialog.isShowing()) {
                    mUpdateAppDialog.show();
                } else {
                	DigitalplatformLogUtils.e("NewUpdateAppDialog show error:alreadyShow");
                }
                break;
            case INSTALLED:
            	startPlugin(contextWeakReference.get());
                break;
            case SILENT_INSTALL:
            	// In this branch status is always SILENT_INSTALL. For idssplugin this launches
            	// without calling downloadPlugin, while other plugins start first and download
            	// afterwards.
            	if (appName!=null&&appName.equals("idssplugin")&&status!=PluginExtra.PluginState.UNINSTALLED) {
            		startPlugin(contextWeakReference.get());
            		break;
				}
                startPlugin(contextWeakReference.get());
                pluginExtra.downloadPlugin();
                break;
        }
    }
}
