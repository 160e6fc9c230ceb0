/*
 * Drives an update screen that lists pending React Native bundles and the "idssplugin" plugin,
 * then installs them one at a time. The constructor collects the items into mlist and copies them
 * into cachelist, which serves as a queue; init builds the numbered description text. startUpdate
 * begins the chain. checkAndStartDownLoad refreshes the overall progress, pops the next item and
 * hands it to downLoadModel. Every completion path of that item (local install, success, error,
 * cancel) calls checkAndStartDownLoad again. Once the queue is empty, an "updatesucces" click
 * event is posted. Failed items are collected in errorlist but do not stop the chain.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;
import androidx.databinding.ObservableInt;

import com.elmelix.basestore.tables.RNDBInfoBean;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.launchsetting.model.appupdate.DataModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.model.appupdate.PluginDataModel;
import com.elmelix.unite.digitalplatform.module.launchsetting.model.appupdate.RnDataModel;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;
import com.elmelix.unite.updatemodule.rnzip.RNLogUtils;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 更新小黑板;
 */

public class AppUpdateTipViewModel extends BaseViewModel {

    private static final String TAG = LaunchSettingVM.class.getSimpleName();

    public TextObservableField bigTitle = new TextObservableField();
    public TextObservableField smallTitle = new TextObservableField();
    public TextObservableField depict = new TextObservableField();
    public ObservableBoolean startStatus = new ObservableBoolean(false);
    /**
     * Holds every item and never shrinks; its size minus cachelist's size is the number of items
     * already popped.
     */
    public List<DataModel> mlist = new ArrayList<>();
    public TextObservableField childDepict = new TextObservableField();
    public TextObservableField parentDepict = new TextObservableField();
    public ObservableInt childProgressPrecent = new ObservableInt(1);
    public ObservableInt prarentProgressPrecent = new ObservableInt(1);
    public ObservableInt prarentProgressMax = new ObservableInt(1);
    public LinkedList<DataModel> cachelist = new LinkedList<>();

    public List<DataModel> errorlist = new ArrayList<>();

    /**
     * Throttles progress updates for React Native downloads; it is a field, so its count carries
     * over from one download to the next.
     */
    private int count = 0;
    /**
     * Set when any React Native status is a forced one, or whenever the plugin entry is added;
     * cleared once the queue empties.
     */
    public boolean forceUpdate = false;
    public boolean restart = false;

    public AppUpdateTipViewModel(){
        getUpdateModel();
    }
    public void init(){

        String descrp = "";
        // For example, items (A, "fix") and (B, "new") give the text "1 . A : fix;\n\n2 . B :
        // new;\n\n".
        for(int i = 0;i < mlist.size();i++){
            DataModel dataModel = mlist.get(i);
            descrp += ((i+1) +" . "+dataModel.name+" : "+dataModel.depict+";\n\n");
        }
        depict.set(descrp);
    }
    public void setTipTitle(String name,String des){
        bigTitle.set(name);
        smallTitle.set(des);
    }

    /**
     * Local updates take their title and description from the local info bean, and network updates
     * from the update info bean. Any other status leaves the bean null, so the item is skipped.
     * The constructor ignores the returned list.
     */
    private List<DataModel> getUpdateModel(){
        List<ReactNativeInfoObject> rlist = ReactNativeManager.getInstance().getInstallPackageForResident();
        DataModel rnDataModel;
        ReactNativeInfoObject.RNSTATUS rnstatus;
        for(ReactNativeInfoObject rnInfo : rlist){
            RNDBInfoBean rndbInfoBean = null;
            rnstatus = rnInfo.getRnstatus();
            if(rnstatus.equals(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE)
                    || rnstatus.equals(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE)){
                rndbInfoBean = rnInfo.getLocalinfoBean();
            }else if(rnstatus.equals(ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE)
                    || rnstatus.equals(ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE)){
                rndbInfoBean = rnInfo.getUpdateInfoBean();
            }
            if(rndbInfoBean == null){
                continue;
            }
            if(rnInfo.getRnstatus().equals(ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE)
                    || rnInfo.getRnstatus().equals(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE))
                forceUpdate = true;
            rnDataModel = new RnDataModel(rndbInfoBean.titleName,rndbInfoBean.description,rnInfo);
            mlist.add(rnDataModel);
        }
        // The plugin is listed only in the UPDATE, FORCE_UPDATE, UNINSTALLED or SILENT_INSTALL
        // states, and only when it has update info.
        PluginExtra pluginExtra = PluginExtraManager.getInstance().getPluginInfoBeanForName("idssplugin");
        if(pluginExtra != null){
            PluginExtra.PluginState pluginState = pluginExtra.getPluginState();
            if(pluginState == PluginExtra.PluginState.UPDATE
                    || pluginState == PluginExtra.PluginState.FORCE_UPDATE
                    || pluginState == PluginExtra.PluginState.UNINSTALLED
                    || pluginState == PluginExtra.PluginState.SILENT_INSTALL){
                PluginVersionInfoBean pluginVersionInfoBean = pluginExtra.getUpdateInfoBean();
                if(pluginVersionInfoBean != null){
                    DataModel pluginDataModel = new PluginDataModel(pluginExtra.getPluginName(),pluginVersionInfoBean.description,pluginExtra);
                    forceUpdate = true;
                    mlist.add(pluginDataModel);
                }
            }
        }
        // Filled after mlist is complete, so the queue runs the React Native items in manager
        // order, followed by the plugin.
        cachelist.addAll(mlist);
        return mlist;
    }
    public void startUpdate(){
        startStatus.set(true);
        checkAndStartDownLoad();
    }
    /**
     * Re-entered from each item's completion. Local installs call back synchronously, so
     * consecutive local items nest these calls.
     */
    public void checkAndStartDownLoad(){
        setPrarentProgress();
        // If nothing is pending at the start, the success event is posted at once with the child
        // progress set to 100.
        if(cachelist.size() > 0){
            DataModel dataModel = cachelist.pop();
            downLoadModel(dataModel);
        }else{
            setChildPercent(100);
            forceUpdate = false;
            Bundle bundle = new Bundle();
            bundle.putString("click","updatesucces");
            postEvent(bundle);
        }
    }
    /**
     * Runs before each pop. For example, with three items, the first call sees 3 - 3 = 0, sets the
     * maximum to 3 and shows "0/3". After the first item finishes, cachelist holds 2, so the text
     * shows "1/3". The maximum is set only while progress is 0.
     */
    public void setPrarentProgress(){

        int progress = mlist.size() - cachelist.size();
        if(progress == 0)
            prarentProgressMax.set(cachelist.size());
        parentDepict.set(ResUtil.getString(R.string.text_total_progress)+progress+"/"+mlist.size());
        prarentProgressPrecent.set(progress);
    }
    public void setChildProgress(String name){
        childDepict.set(ResUtil.getString(R.string.text_downloading)+name);
        // Resets the per-item bar at the start of each item.
        childProgressPrecent.set(1);
    }
    public void setChildPercent(int count){
        childProgressPrecent.set(count);
    }
    public boolean downLoadModel(final DataModel dataModel){
        if(dataModel instanceof RnDataModel){
            final ReactNativeInfoObject model = (ReactNativeInfoObject)dataModel.object;
            ReactNativeInfoObject.RNSTATUS status = model.getRnstatus();
            if(status.equals(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE) || status.equals(ReactNativeInfoObject.RNSTATUS.LOCAl_UPDATE_FORCE)){
                RNLogUtils.log("AppUpdatTipViewModel.downLoadModel()-1-ReactNativeInfoObject: "+model);
                // A local package is installed synchronously, marked 100 percent, and the chain
                // moves on immediately.
                model.installRNPackage(false);
                setChildProgress(model.getTitleName());
                setChildPercent(100);
                checkAndStartDownLoad();
            }else if(status.equals(ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE_FORCE) || status.equals(ReactNativeInfoObject.RNSTATUS.NETWORK_UPDATE)){
                setChildProgress(model.getTitleName());
                model.downloadRNPackage(new ReactNativeInfoObject.RNListener() {
                    @Override
                    public void onSuccess() {
                        RNLogUtils.log("downLoadModel onSuccess: "+model.getRnName());
                        // Switches the workspace to SDCARD before installing the downloaded
                        // package.
                        model.setRnWorkspace(ReactNativeInfoObject.WORKSPACE.SDCARD);
                        model.installRNPackage(false);
                        checkAndStartDownLoad();
                    }

                    @Override
                    public void onError() {
                        RNLogUtils.log("downLoadModel onError: "+model.getRnName());
                        // The failure is recorded and the chain continues with the next item.
                        errorlist.add(dataModel);
                        checkAndStartDownLoad();
                    }

                    @Override
                    public void onCancel() {
                        RNLogUtils.log("downLoadModel onCancel: "+model.getRnName());
                        errorlist.add(dataModel);
                        checkAndStartDownLoad();
                    }

                    @Override
                    public void onProgressChange(long totalFileSize, long completeFileSize) {
                        // Updates only on every 300th callback. For example, 512 of 2048 bytes
                        // gives 1f * 512 / 2048 * 100 = 25.0, so 25 is set. The 1f makes the
                        // division floating point, so a partial file does not truncate to 0.
                        count++;
                        if(count >= 300){
                            count = 0;
                            float precent = 1f * completeFileSize / totalFileSize * 100;
                            setChildPercent((int)precent);
                        }
                    }
                });
            }
        }else if(dataModel instanceof PluginDataModel) {
            final PluginExtra model = (PluginExtra) dataModel.object;
            setChildProgress(model.getPluginName());
            // The listener is registered before downloadPlugin starts, and each callback reports
            // progress or advances the chain; the isCache flag is ignored.
            model.registerUpdateListener(new PluginExtra.PluginUpdateListener() {

                @Override
                public void onProgressChange(int progress) {
                    setChildPercent(progress);
                }

                @Override
                public void onComplete(boolean isCache) {
                    checkAndStartDownLoad();
                }

                @Override
                public void onError() {
                    errorlist.add(dataModel);
                    checkAndStartDownLoad();
                }
            });
            model.downloadPlugin();
        }
        return true;
    }
}
