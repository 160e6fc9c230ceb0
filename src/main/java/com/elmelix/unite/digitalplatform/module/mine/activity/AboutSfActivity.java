/*
 * Builds the about screen, which shows the app version, the installed React Native bundle versions
 * and a stored running version, and lets the user check for an app update. initData assembles the
 * version text and sets up the top bar. initEvent sends the check-version click to the view model.
 * initViewObservable reacts to the view model's appInfo by opening an update dialog, and that
 * dialog hands the downloaded file to mInstall. filterInnerPlugin merges the installed bundles
 * with the built-in ones, keeping one entry per bundle name, before they are listed.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.lifecycle.Observer;

import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.artemis.util.InstallUtil;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.plugin.PluginConfigurations;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.AppUtils;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.digitalplatform.BuildConfig;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityUcAboutSfBinding;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.AboutSfViewModel;
import com.elmelix.unite.digitalplatform.widget.dialog.NewUpdateAppDialog;
import com.elmelix.unite.messagemodule.receiver.TcpNotifyReceiver;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.RnUtil;
import com.elmelix.unite.updatemodule.rnzip.innerpackage.impl.InnterPackage;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.elmelix.update.UploadSdkBean;
import com.elmelix.util.toast.ToastUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class AboutSfActivity extends BaseActivity<ActivityUcAboutSfBinding> {

    /**
     * The activity calls getLatestVersionByScopeNew on this view model and observes its appInfo
     * LiveData to learn about an available update.
     */
    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AboutSfViewModel viewModel;


    /**
     * Starts the screen with a plain intent that carries no extras or flags.
     */
    public static void startMe(Context activity) {
        Intent intent = new Intent(activity, AboutSfActivity.class);
        activity.startActivity(intent);
    }


    /**
     * Looked up by id in initView instead of through binding. initTopBar dereferences it, so
     * initTopBar depends on initView having run first.
     */
    private ComTopBarNew mToolBar;


    @Override
    protected void initView() {
        mToolBar = (ComTopBarNew) findViewById(R.id.toolBar);
        // The placeholder id comes from another module's R class. The status bar is made
        // see-through with that view as its spacer.
        StatusBarUtils.barTranslate(this, findViewById(com.elmelix.next.funintroduce.R.id.v_placeholder));
    }

    @Override
    protected void bindingViewModel() {

    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_uc_about_sf;
    }

    @Override
    public void eventOccur(Bundle bundle) {

    }

    @Override
    public void initParam() {


    }

    @Override
    public void initData() {


        // The text is the label plus the version name, a newline, the bundle lines (each starting
        // with "\n"), and then the running-version block. For example, version "5.1.0", one bundle
        // titled "Order" at "2.3" and a stored running version "7" give
        // label+"5.1.0\n\nOrder:2.3\n"+runningLabel+"7\n".
        String space = getString(R.string.about_activity_app_version);
        String versionName = AppUtils.getVersionName(this);
        String RNVersion = getRNVersion();
        String PdRunningVersion = getPDRunningVersion();
        binding.tvVersionName.setText(space + versionName + "\n" + RNVersion + PdRunningVersion);

        initTopBar();

    }

    private String getPDRunningVersion() {
        // Read from shared preferences under the key exactly as spelled. A missing or empty value
        // gives "", so the running-version line is left out entirely.
        String pd_RunningVersion = SharePreferencesUtil.getString(AppContext.getAppContext(), "pd_runnning_version");
        if (StringUtil.isEmpty(pd_RunningVersion)) {
            return "";
        }
        String PD_RunningVersion = ResUtil.getString(R.string.text_pd_running_version) + pd_RunningVersion;
        // Wrapped in newlines so it sits on its own line below the bundle list.
        return "\n" + PD_RunningVersion + "\n";
    }


    public String getCloudTemplateVersion() {
        return ResUtil.getString(R.string.text_cloud_version);
    }

    @Override
    public void initViewObservable() {
        //检查更新
        viewModel.appInfo.observe(this, new Observer<UploadSdkBean>() {
            @Override
            public void onChanged(UploadSdkBean uploadSdkBean) {
                NewUpdateAppDialog dialog = new NewUpdateAppDialog(AboutSfActivity.this, uploadSdkBean);
                dialog.setUpdateAppListener(new NewUpdateAppDialog.UpdateAppListener() {
                    @Override
                    public void complete(String filePath, boolean isProxy) {
                        // The path has to be set on mInstall before install is called, because
                        // install receives no path of its own. The proxy flag from the dialog is
                        // passed on unchanged.
                        mInstall.setPath(filePath);
                        mInstall.install(isProxy, false);
                    }
                });
                if (!dialog.isShowing()) {
                    dialog.show();
                }
            }
        });
    }

    @Override
    public void initEvent() {
        binding.btnCheckVersion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // No result is handled here. Any update info comes back through the appInfo
                // observer above.
                viewModel.getLatestVersionByScopeNew();
            }
        });
        // Debug builds only. A long press shows the push alias, tag and connection state held in
        // TcpNotifyReceiver's static fields, then stores false under "isRnSocketClose".
        if (BuildConfig.DEBUG) {
            binding.btnCheckVersion.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    ToastUtil.showShort(getString(R.string.text_close_rn_debug));
                    ToastUtil.showLong(ResUtil.getString(R.string.text_push_alias) + TcpNotifyReceiver.alias +
                            ResUtil.getString(R.string.text_tag) + TcpNotifyReceiver.tag +
                            ResUtil.getString(R.string.text_connect_state) + TcpNotifyReceiver.connect);
                    SharePreferencesUtil.putBoolean(AppContext.getAppContext(), "isRnSocketClose", false);
                    return false;
                }
            });
        }


    }

    /**
     * Created together with the activity from its own reference. Only the update dialog's
     * completion callback uses it.
     */
    private InstallUtil mInstall = new InstallUtil(AboutSfActivity.this);


    /**
     * Returns "" when plugin running is turned off. Otherwise it lists each RePlugin plugin as
     * "\nname:version" and uses the title from PluginExtraManager when one exists. Only the first
     * plugin with a given name is listed. For example, plugins A:1, A:2 and B:3 with no titles
     * give "\nA:1\nB:3".
     */
    private String getPluginVersion() {
        if (!PluginConfigurations.getInstance().isRunPlugin()) {
            return "";
        }
        StringBuilder version = new StringBuilder("");
        List<PluginInfo> all = RePlugin.getPluginInfoList();

        List<String> temp = new ArrayList<>();

        if (all != null) {
            for (PluginInfo item : all) {

                if (temp.contains(item.getName())) {
                    continue;
                } else {
                    temp.add(item.getName());
                }
                PluginExtra pluginExtra = PluginExtraManager.getInstance().getPluginInfoBeanForName(item.getName());
                String pluginName = "";
                if (pluginExtra != null) {
                    pluginName = pluginExtra.getTitleName();
                }
                version.append("\n");
                version.append(TextUtils.isEmpty(pluginName) ? item.getName() : pluginName)
                        .append(":")
                        .append(item.getVersion());
            }
        }
        return version.toString();
    }

    private String getRNVersion() {

        // Each merged bundle adds "\n" plus its title, or its rnName when the title is empty, then
        // ":" and its version. Lines follow HashMap iteration order, so they are not sorted.
        StringBuilder version = new StringBuilder("");
        List<ReactNativeInfoObject> all = ReactNativeManager.getInstance().getInstallReactNativeList();
        all = filterInnerPlugin(all);
        if (all != null) {
            for (ReactNativeInfoObject item : all) {
                version.append("\n");
                version.append(TextUtils.isEmpty(item.getTitleName()) ? item.getRnName() : item.getTitleName())
                        .append(":")
                        .append(item.getRnVersion());
            }
        }
        return version.toString();
    }


    /*****
     * 获取插件列表
     **********/
    private List<ReactNativeInfoObject> filterInnerPlugin(List<ReactNativeInfoObject> objects) {
        // Returns a new list holding one bundle per rnName. A built-in bundle replaces an
        // installed one of the same name when the installed entry is missing or null, when
        // checkInnerPluginVersion rejects the installed version, or when compareInnerVersion rates
        // the built-in version higher. Otherwise the installed bundle is kept.
        List<ReactNativeInfoObject> installObjs = new ArrayList<>();

        // A null or empty input still gives a result: the built-in bundles alone.
        if (objects != null && !objects.isEmpty()) {
            installObjs.addAll(objects);
        }

        //检查是否有内置的插件
        Map<String, ReactNativeInfoObject> installObjMap = new HashMap<>();
        List<InnterPackage> innerPackageList = ReactNativeManager.getInstance().getInnerPackageList();


        // If two installed bundles share an rnName, the later one overwrites the earlier in the
        // map.
        for (ReactNativeInfoObject object : installObjs) {
            installObjMap.put(object.getRnName(), object);
        }
        for (InnterPackage innerPackage : innerPackageList) {
            ReactNativeInfoObject innerObj = innerPackage.getAssetReactNativeInfoObject();
            if (null == innerObj) {
                continue;
            }
            if (installObjMap.containsKey(innerObj.getRnName())) {
                ReactNativeInfoObject installObj = installObjMap.get(innerObj.getRnName());
                if (null == installObj) {
                    installObjMap.put(innerObj.getRnName(), innerObj);
                    continue;
                }
                // When the installed version fails this check, the built-in bundle wins without
                // any version comparison.
                if (!RnUtil.checkInnerPluginVersion(installObj.getRnVersion())) {
                    installObjMap.put(innerObj.getRnName(), innerObj);
                    continue;
                }
                // Only a positive result replaces the installed entry, so equal versions keep the
                // installed bundle. For example, with installed "1.2" passing the check and
                // built-in "1.3" comparing higher, "1.3" is the one listed.
                int compare = RnUtil.compareInnerVersion(innerObj.getRnVersion(), installObj.getRnVersion());
                if (compare > 0) {
                    installObjMap.put(innerObj.getRnName(), innerObj);
                }

            } else {
                installObjMap.put(innerObj.getRnName(), innerObj);
            }
        }


        // The same list object is reused: it is emptied and refilled from the map values in
        // HashMap order.
        installObjs.clear();

        Set<Map.Entry<String, ReactNativeInfoObject>> entries = installObjMap.entrySet();
        for (Map.Entry<String, ReactNativeInfoObject> entry : entries) {
            installObjs.add(entry.getValue());
        }

        return installObjs;
    }

    private void initTopBar() {

        // Blank title, back navigation with its icon, and a transparent background so the
        // translucent status bar area shows through.
        mToolBar.setTitle("");
        mToolBar.setUpNavigate();//设置返回按钮
        mToolBar.setLeftImage(R.drawable.topbarnew_comm_back);
        mToolBar.setBackground(getResources().getColor(R.color.transparent));

    }



}
