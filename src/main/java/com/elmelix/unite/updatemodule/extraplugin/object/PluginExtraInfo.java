/*
 * Tracks one RePlugin plugin's installed version, state and stored record, and drives its
 * download, md5 check, install and bookkeeping. An outside PluginExtraUpdate, supplied through
 * initPluginExtraInfo, runs the work. downloadPlugin hands it a DownLoadRunnable, whose success
 * callback passes the instance back to that updater. updatePlugin here checks the downloaded
 * file's md5, installs it through installPlugin and upserts the new record into two plugin stores.
 * State changes reach a registered PluginUpdateListener through onComplete, onProgressChange and
 * onError, or go out as a broadcast when no listener is set; updatePlugin and these callbacks
 * share mLock, and because Java monitors are reentrant the nested calls do not block.
 */
package com.elmelix.unite.updatemodule.extraplugin.object;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.text.format.DateUtils;

import com.google.common.base.Charsets;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.qihoo360.replugin.utils.FileUtils;
import com.sf.download.DownLoadFileWrapper;
import com.sf.download.net.NdError;
import com.sf.download.net.NdListener;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.pluginstorge.PluginStoreDbHelper;
import com.elmelix.basestore.pluginstorge.PluginStoreInnerDbHelper;
import com.elmelix.basestore.tables.PluginDBInfoBean;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.updatemodule.Constant;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraUpdate;
import com.elmelix.unite.updatemodule.rnzip.RnUtil;
import com.elmelix.unite.updatemodule.util.PluginInfoManager;
import com.elmelix.unite.updatemodule.util.PluginUtil;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.elmelix.utils.GsonUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Subclasses supply only pluginInit, which runs with true at most once per instance, after its
 * first successful install.
 */
public abstract class PluginExtraInfo implements PluginExtra {

    private String pluginName = null;    //插件名
    /**
     * Starts at 0; installPlugin skips any package whose version is not greater than this and
     * raises it after a successful install.
     */
    private int versionCode = 0; //插件安装版本

    /**
     * Starts UNINSTALLED; installAsyn acts only in that state, and checkExtraPluginEnable may turn
     * it into DISABLE.
     */
    private PluginExtra.PluginState pluginState = PluginExtra.PluginState.UNINSTALLED; //插件状态
    /**
     * Updater that runs downloads and installs; downloadPlugin calls it without a null check, so
     * initPluginExtraInfo must have supplied it first.
     */
    private PluginExtraUpdate pluginExtraUpdate = null;  //插件更新界面
    private int registerPlugin = 0;

    /**
     * Set from outside through setPluginVaild and only read back by checkPluginValid; nothing in
     * this class derives it.
     */
    private boolean pluginValidSign = false; //插件是否可用

    /**
     * Stays true until the first successful install, or until initPluginExtraInfo is called with a
     * version above 0. While it is true, installPlugin skips the RePlugin uninstall and
     * notifyMessage runs pluginInit.
     */
    private boolean firstInstall = true;   // 区分第一次安装和更新
    private PublishChannel channel = PublishChannel.OPS_PLUGIN_PUBLISH; //记录更新包来源

    private String titleName = ""; //插件标题名

    private PluginDBInfoBean localInfoBean = null;   //存储在数据库中的插件信息bean
    /**
     * Holds the row found in the inner store before the last upsert; its version is compared with
     * updateInfoBean to decide whether an install success is reported.
     */
    private PluginDBInfoBean localDBinfoBean = null;   //用于上传成功消息到服务端
    /**
     * Reset when a download starts and passed to the success report as the start time of this
     * update.
     */
    private long updateStartTime = System.currentTimeMillis();  //记录插件更新开始时间

    /**
     * getCategoryZhName prefers this over localInfoBean, and updatePlugin and DownLoadRunnable
     * both need it. When it is missing and there is no stored record, checkExtraPluginEnable
     * disables a plugin that is not installed.
     */
    private PluginVersionInfoBean updateInfoBean = null; // 用于暂时存储插件版本信息,包括新版本的信息等

    private PluginUpdateListener updateListener = null; //监听插件状态变化
    /**
     * Current download task; cancelDownloadPlugin, onComplete and onError clear it, so a later
     * cancel does not act on a download that has already finished.
     */
    private DownLoadRunnable downLoadRunnable = null;

    /**
     * Lazily cached start address. It is filled by getStartPageAddress or by a successful install,
     * and updatePlugin writes it into the stored record.
     */
    private String entrance = null;  // 当前插件启动界面地址等字段
    /**
     * Guards the listener callbacks and the whole body of updatePlugin.
     */
    private final Object mLock = new Object();  // 互斥变量（同步锁）
    protected boolean isInit = false;
    public PluginExtraInfo( final String pluginName,
                            final int  versionCode) {

        this.pluginName = pluginName;
        this.versionCode = versionCode;

    }
    /**
     * Delegates with a fixed name and version 0; setPluginName can replace the name afterwards.
     */
    public PluginExtraInfo() {
        this("test",0);
    }

    /**
     * Supplies the updater and the starting state and version. A version of 0 or less leaves
     * firstInstall true, so the next successful install counts as a first install. For example,
     * version 3 marks it as an update, so RePlugin.uninstall runs before the new package is
     * installed.
     */
    public void initPluginExtraInfo(PluginExtraUpdate pluginExtraUpdate, PluginState pluginState, int version) {
        this.pluginExtraUpdate = pluginExtraUpdate;
        this.pluginState = pluginState;
        this.versionCode = version;
        if (version > 0){
            this.firstInstall = false;
        }

    }

    @Override
    public String getPluginName() {
        return this.pluginName;
    }

    @Override
    public String getTitleName() { return titleName; }

    public void setTitleName(String titleName) { this.titleName = titleName; }

    @Override
    public int getVersionCode() {
        return this.versionCode;
    }

    @Override
    public String getCategoryZhName() {
        // Falls back from the latest update info to the stored record, and then to an empty string
        // when neither has a non-empty category.
        if(updateInfoBean != null && !StringUtil.isEmpty(updateInfoBean.categoryZhName)){
            return updateInfoBean.categoryZhName;
        }
        if(localInfoBean != null && !StringUtil.isEmpty(localInfoBean.categoryZhName)){
            return localInfoBean.categoryZhName;
        }
        return "";
    }

    @Override
    public PluginState getPluginState() {
        return pluginState;
    }

    @Override
    public void registerUpdateListener(PluginUpdateListener listener) {
        synchronized (PluginExtraInfo.class) {
            this.updateListener = listener;
        }
    }

    @Override
    public void unregisterUpdateListener() {
        synchronized (PluginExtraInfo.class) {
            this.updateListener = null;
        }
    }

    @Override
    public void downloadPlugin() {
        // Creates a new task on each call and hands it to the updater; the reference is kept so
        // cancelDownloadPlugin can reach it.
        downLoadRunnable = new DownLoadRunnable() ;
        pluginExtraUpdate.downLoadFile(this,downLoadRunnable) ;
    }

    @Override
    public void cancelDownloadPlugin(){
        if(null != downLoadRunnable){
            // Asks the download library to discard the transfer identified by the update's
            // download URL.
            downLoadRunnable.cancelDownLoad();
            downLoadRunnable = null;
        }
    }

    @Override
    public void startPlugin(Context mContext) {
        Intent mIntent = new Intent();
        String pluginClassName = null;
        // Without a stored record or a stored class name, nothing is started; the plugin name
        // serves as the package part of the component passed to RePlugin.startActivity.
        if (localInfoBean != null) {
            pluginClassName = localInfoBean.getClassStartName();
        }

        if (pluginClassName != null) {
            mIntent.setComponent(new ComponentName(pluginName, pluginClassName));
            RePlugin.startActivity(mContext, mIntent);
        }
    }

    @Override
    public String getStartPageAddress(int pageCode) {
        // Lookup order is the cached entrance, then the stored record's class start name, then
        // RePlugin's entrance for an installed plugin. A non-empty result stays cached for later
        // calls, and null or empty is returned when none of them has one.
        if (!TextUtils.isEmpty(entrance)) {
            return entrance;
        }

        if (localInfoBean != null) {
            entrance = localInfoBean.getClassStartName();  // 先直接获取进入地址，来源于存数据库，本地数据
        }
        if(TextUtils.isEmpty(entrance) && RePlugin.isPluginInstalled(pluginName)){ // 数据没有迁移过来的时候，entrance获取不到
            // 数据库中没有入口地址时，从已安装插件信息中获取
            PluginInfo pluginInfo = RePlugin.getPluginInfo(pluginName);
            entrance = pluginInfo.getEntrance();
        }
        return entrance;
    }

    public void setPluginVaild(boolean isValid) {
        pluginValidSign = isValid;
    }

    @Override
    public boolean checkPluginValid() {
        return pluginValidSign;
    }

    public void setPluginName(String name) {
        this.pluginName = name;
    }

    public void setVersionCode(int version) {
        this.versionCode = version;
    }

    /**
     * A null argument is ignored, so this setter cannot clear an existing record.
     */
    public void setLocalInfoBean(PluginDBInfoBean localInfoBean) {
        if (localInfoBean != null) {
            this.localInfoBean = localInfoBean;
        }
    }

    public void setChannel(PublishChannel channel) {
        this.channel = channel;
    }

    public PublishChannel getChannel() {
        return channel;
    }

    public PluginDBInfoBean getLocalInfoBean() {
        return localInfoBean;
    }

    @Override
    public PluginVersionInfoBean getUpdateInfoBean() {
        return updateInfoBean;
    }

    /**
     * 检查是否在安装前必须校验
     * 上层可以覆盖实现
     * @return
     */
    public boolean checkPluginPreInstall() {
        return true;
    }

    /**
     * 上层可以覆盖实现
     * 检查是否能校验插件本地包
     * @return
     */
    public boolean checkPluginPackageValid() {
        // A stored record counts as valid for one week after its update time, with the boundary
        // included. For example, an update 3 days ago gives a difference below WEEK_IN_MILLIS and
        // returns true, 8 days ago returns false, and no record at all returns false.
        if (localInfoBean == null) {
            return false;
        }
        long timeDiffS = DateUtils.WEEK_IN_MILLIS;  // 这个代表一周
        long timeDiff = System.currentTimeMillis() - localInfoBean.getUpdateTime();

        if (timeDiffS >= timeDiff) {
            return  true;
        } else {
            return false;
        }
    }

    /**
     * 保存当前最新的插件更新信息
     *
     * @param updateInfoBean
     */
    public void setUpdateInfoBean(PluginVersionInfoBean updateInfoBean) {
        this.updateInfoBean = updateInfoBean;
    }

    /**
     * 设置插件状态
     * @param pluginState
     *
     */
    public void setPluginState(PluginState pluginState) {
        this.pluginState = pluginState;
    }

    public int getRegisterPlugin() {
        return registerPlugin;
    }

    public void setRegisterPlugin(int registerPlugin) {
        this.registerPlugin = registerPlugin;
    }

    /**
     * 内部状态更新时调用,用来通知监听者
     *
     * @param ifSendBroadcast 表示是否将结果广播出去
     */
    public void onComplete(boolean ifSendBroadcast) {
        // With a listener, the flag is passed on; with none, the broadcast goes out only when the
        // flag is false. notifyMessage passes firstInstall, so without a listener an update sends
        // the broadcast and a first install does not. The download reference is cleared in both
        // cases.
        synchronized (mLock) {
            PluginUpdateListener listener = updateListener;
            if (listener != null) {
                listener.onComplete(ifSendBroadcast);
            } else {
                if(!ifSendBroadcast){
                    sendUpdateBroadcast();
                }
            }
            downLoadRunnable = null;
        }
    }

    public void onProgressChange(int percent) {
        // Progress is dropped silently when no listener is registered.
        synchronized (mLock) {
            PluginUpdateListener listener = updateListener;
            if (listener != null) {
                listener.onProgressChange(percent);
            }
        }
    }

    public void onError() {
        // The error notice goes only to a listener, with no broadcast fallback; like onComplete,
        // it also drops the current download reference.
        synchronized (mLock) {
            PluginUpdateListener listener = updateListener;
            if (listener != null) {
                listener.onError();
            }
            downLoadRunnable = null;
        }
    }

    /**
     * 检查插件是否被禁用,如果是幽灵插件,前台显示,后台没有  检查之前的安装情况等，控制状态已可进行下一步
     * 该方法需在@{link initPluginExtraInfo}后才能被调用
     */
    public void checkExtraPluginEnable() {
        // With a stored record, the state given to initPluginExtraInfo is kept. Without one,
        // DISABLE first becomes UNINSTALLED, and then any state other than INSTALLED becomes
        // DISABLE unless update info exists. For example, DISABLE with update info ends as
        // UNINSTALLED, and UPDATE without update info ends as DISABLE.
        if (localInfoBean != null) {
            // 1. 如果本地有记录，那么必定已安装，或者曾经安装过
            // pluginState 即为数据库中存有的
        } else {
            // 2. 本地无记录，有三种情况，一是该插件从未安装；二是插件使用期间从外网下载到的是空包，本地还是为unable；三是可能是运维币未补丁。
            // 这边可从数据库中查询是否有bean的记录，若为unable表示需从外网查询是否有地址更新；
            // 若从未安装，外网也没有地址更新，则可显示乐事拼图；若本地有地址，就提示插件更新
            if (pluginState == PluginState.DISABLE) { // 这里的依据只能表示该插件已使用期间为幽灵插件，或者从未出现过。
                pluginState = PluginState.UNINSTALLED;
            }
            if(updateInfoBean == null && pluginState != PluginState.INSTALLED) { //如果当前插件状态不是已经安装，并且插件更新api没有返回，直接判定没有插件存在，禁用。
                // 不显示
                pluginState = PluginState.DISABLE;
            }
        }
        // 3. 本地数据库中已安装插件中就有，该插件，比如在使用期间被人为删除了数据库 。
    }

    /**
     * 表示仅从本地存储中获取安装后插件的localBean。
     * 是前台线程运行。会阻塞UI线程。慎用。
     */
    public void loadOldLocalInfoBean(){
        // Reads the saved version JSON, turns it into a stored record stamped with the current
        // time and upserts it into both stores; without a readable file, localInfoBean is left as
        // it was.
        PluginVersionInfoBean infoBeanSdcard = getPluginExtraInfoInSdcard();
        if (infoBeanSdcard != null) {
            localInfoBean = getPluginLocalInfo(infoBeanSdcard);  //存储该插件的更新信息等
            savePluginExtraInfoToDB(localInfoBean);
        }
    }

    public void installAsyn() {
        // 未安装且满足安装前检查时，交由更新器安装插件
        if (pluginState == PluginState.UNINSTALLED) {    //判断插件的安装状态
            // checkPluginPreInstall allows the install by default; a subclass can override it to
            // hold the install back.
            if (pluginExtraUpdate != null && checkPluginPreInstall()) {
                pluginExtraUpdate.installPlugin(this) ;
            }
        }
    }

    public PluginState install(PluginDBInfoBean pluginStoreDbHelper) {
        // A null record becomes a null path and version 0, which installPlugin turns into onError
        // and UNINSTALLED without changing pluginState.
        return installPlugin(pluginStoreDbHelper == null ? null : pluginStoreDbHelper.getJarSDcardPath(),pluginStoreDbHelper == null ? 0 : pluginStoreDbHelper.getPluginVersion());
    }

    public PluginState install( PluginVersionInfoBean infoBean) {
        // Installs from the bean's stored jar path as given; updatePlugin instead installs from
        // the download path after an md5 check.
        return installPlugin(infoBean.jarSDcardPath,infoBean.pluginVersion);
    }

    // 只对自己进行插件预进程管理
    public boolean pluginPreload() {
        // Always returns true; for an installed plugin it asks RePlugin to fetch the plugin's
        // context before it is used.
        boolean success = true;
        if (pluginState == PluginState.INSTALLED) {
            RePlugin.fetchContext(this.getPluginName());
        }

        return success;
    }
    /**
     * 三个更新线程任务当中，第一和第三个都使用这个函数来对插件更新
     * 为了确保不会发生死锁问题，暂定，所有地方插件更新逻辑尽量都调用这个，否则都使用同一把锁。
     */
    public void updatePlugin() {

        UpdateModuleLogUtils.d("updatePlugin");
        // The whole check, install and record sequence runs under mLock, and the onComplete and
        // onError calls made inside it reenter the same lock. It requires a non-null
        // updateInfoBean. A missing file or an md5 mismatch reports an error and sets the state to
        // UPDATE.
        synchronized (mLock) {  // 互斥锁
            //校验md5
            PluginVersionInfoBean infoBean = getUpdateInfoBean();
            String md5 = infoBean.md5;
            String pluginName = infoBean.getNameWithNoSuffixes();
            String jarSDcardPath = infoBean.getDownloadFileExtraPath();

            File file = new File(jarSDcardPath);
            if (file.exists()) {

                if (PluginUtil.isTheFileMd5Valid(md5, file)) { //判断md5
                    // installPlugin also returns INSTALLED when the installed version already
                    // equals or exceeds the package version. For example, installed 5 with package
                    // 5 rewrites the record without a new install.
                    PluginExtra.PluginState state = installPlugin(file.getAbsolutePath(), infoBean.pluginVersion);
                    if (state == PluginExtra.PluginState.INSTALLED) {
                        //更正本地备份 相同
                        try {
                            PluginDBInfoBean bean = new PluginDBInfoBean(infoBean.getNameWithNoSuffixes(),infoBean.titleName, infoBean.pluginVersion, infoBean.downloadUrl, infoBean.md5, infoBean.size, infoBean.description, infoBean.jarSDcardPath,infoBean.categoryZhName);
                            localInfoBean = bean;
                            // The record points at the download location that was actually
                            // installed from, replacing the jar path copied from the update info.
                            localInfoBean.setJarSDcardPath(infoBean.getDownloadFileExtraPath());
                            // A fresh update time restarts the one-week window checked by
                            // checkPluginPackageValid.
                            localInfoBean.setUpdateTime(System.currentTimeMillis());
                            localInfoBean.setClassStartName(entrance); //存入启动页面地址
                            savePluginExtraInfoToDB(localInfoBean); //有备份所以成功失败不用管。是否和以前插件包名一样
                            // Runs after localInfoBean has been replaced, because the folder name
                            // is built from its plugin name.
                            deleteJarFileDir();  //安装结束，删除非 最新包函数
                        } catch (Exception e){
                            e.printStackTrace();
                            UpdateModuleLogUtils.d(String.valueOf(e));
                        }
                        UpdateModuleLogUtils.d(pluginName + ">>> install finish , new plugin info backup <<<");
                    } else {
                        UpdateModuleLogUtils.d(pluginName + "install fail !! ，plugin name:" + pluginName + " version:" + String.valueOf(versionCode));
                    }
                } else {
                    onError();
                    setPluginState(PluginState.UPDATE);
                    UpdateModuleLogUtils.d(pluginName + ">>> check md5 fail !! , can't update plugin <<< ");
                }
            } else {
                onError();
                setPluginState(PluginState.UPDATE);
                UpdateModuleLogUtils.d(pluginName + ">>> can't read plugin file , can't update plugin <<<");
            }
        }

    }

    /**
     * 安装插件
     * @param installPackagePath  更新路径
     * @param version 更新插件版本
     * @return
     */
    private PluginState installPlugin(String installPackagePath, int version) {

        // A null path leaves pluginState unchanged but still reports an error to the listener.
        if(installPackagePath == null){
            onError();
            return PluginExtra.PluginState.UNINSTALLED;
        }

        UpdateModuleLogUtils.d(pluginName + " has installed is version : "
                + versionCode
                +" need install file version : "
                + version);

        // There is no downgrade or reinstall of the same version. For example, installed 5 with
        // package 5 returns INSTALLED without calling RePlugin or notifying anyone.
        if (versionCode >= version) {
            //已安装,则通知完成安装
            return PluginExtra.PluginState.INSTALLED;
        }

        if (!firstInstall) {  // 更新的话都是先卸载(覆盖方式)
            RePlugin.uninstall(pluginName);
        }

        pluginState = PluginState.INSTALLING;//更新插件状态
        UpdateModuleLogUtils.d("install " + pluginName + " path : " + installPackagePath);
        // RePlugin.install returns null on failure; on success, its entrance and the new version
        // are recorded before listeners are notified.
        PluginInfo info = RePlugin.install(installPackagePath);
        PluginState installState;
        if (info != null) {
            //安装成功,则获取插件返回信息
            entrance = info.getEntrance();
            versionCode = version;
            pluginState = PluginState.INSTALLED;
            installState = pluginState;
            // 安装成功，通知,根据监听是否存在分成两种方式
            notifyMessage();
        } else {
            UpdateModuleLogUtils.d("cann't install " + pluginName + " and return null");
            //安装失败更新状态为unInstall
            pluginState = PluginState.UNINSTALLED;
            installState = pluginState;
            onError();
        }
        return installState;
    }

    // 通知后续
    private void notifyMessage() {
        // 如果今后有加载预处理等，需将次接口封装到插件内部

        onComplete(firstInstall);
        // pluginInit sees firstInstall before it is cleared, so it runs only on the first
        // successful install. Later installs find the flag false and uninstall the old version
        // first.
        if (firstInstall) {
            pluginInit(true);
        }
        firstInstall = false;
    }
    // 发送广播
    private void sendUpdateBroadcast() {

        UpdateModuleLogUtils.d("发送插件更新成功广播");

        // Sends a broadcast with ACTION_UPDATE and a forced-update flag through the application
        // context.
        Intent intent = new Intent("com.elmelix.unite.comuser.receiver.DownloadReceiver");
        intent.putExtra("action", "ACTION_UPDATE");

        intent.putExtra("force_update", true);

        AppContext.getAppContext().sendBroadcast(intent);
    }
    private void deleteJarFileDir() {
        // The directory constant is used as a format pattern, with the plugin name inserted into
        // it.
        String path = Constant.PLUGIN_EXTRA_DOWNLOAD_PATH_DIR;

        path = String.format(path, this.getLocalInfoBean().getPluginName());

        File downloadDir = new File(path);
        if (!downloadDir.isDirectory()) {
            return;
        }
        File[] cacheFiles = downloadDir.listFiles();
        // With fewer than two entries, there is no older version to remove.
        if (cacheFiles.length < 2) {
            return;
        }
        try {
            // Every entry name must parse as an integer. All names are parsed before anything is
            // deleted, so a single non-numeric name stops the cleanup with nothing removed.
            List<Integer> dirs = new ArrayList<>();
            for (File file :cacheFiles) {
                int dir;
                dir = Integer.parseInt(file.getName());
                dirs.add(dir);
            }
            // Sorted numerically, so the last entry is the highest. For example, 3, 12 and 7 sort
            // to 3, 7, 12; then 3 and 7 are deleted and 12 is kept.
            Collections.sort(dirs);
            for (int i = 0; i < dirs.size() - 1; i++) {
                FileUtils.deleteDirectory(new File(path, dirs.get(i).toString()));
            }
        } catch (NumberFormatException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    // 保存安装插件信息,包括本地和数据库,以数据库为主,更新也要更新本地因为用于对比
    private void savePluginExtraInfoToDB(PluginDBInfoBean pluginDBInfoBean) {

        // Taking the title from the saved record keeps getTitleName in step with what was stored.
        titleName = pluginDBInfoBean.titleName;

        Map<String, Object> where = new HashMap<>();
        where.put("pluginName", pluginDBInfoBean.getPluginName());

        // Upserts by plugin name: an existing row lends its id so updateItem overwrites it, and
        // that old row is kept for the version comparison below; otherwise a new row is inserted.
        List<PluginDBInfoBean> list = PluginStoreInnerDbHelper.getInstance().getPluginDao().queryListByName(pluginDBInfoBean.getPluginName());
        if (list!=null && !list.isEmpty()) {
            pluginDBInfoBean.setId(list.get(0).getId());
            localDBinfoBean = list.get(0);
            PluginStoreInnerDbHelper.getInstance().getPluginDao().updateItem(pluginDBInfoBean);
        } else {
            PluginStoreInnerDbHelper.getInstance().getPluginDao().insertItem(pluginDBInfoBean);
        }

        // The same record is then upserted into the second store.
        saveToSdcard(pluginDBInfoBean);

        // A success report goes out only when both versions are known and differ. For example,
        // stored version 3 with update version 4 is reported, while equal versions, or a 0 on
        // either side, are not.
        if (localDBinfoBean != null
                && updateInfoBean != null
                && localDBinfoBean.pluginVersion != 0
                && updateInfoBean.pluginVersion != 0
                && updateInfoBean.pluginVersion != localDBinfoBean.pluginVersion) {
            RnUtil.sendRequestInstallSuccess(localDBinfoBean, updateInfoBean, "ok", updateStartTime);
        }
    }
    private void saveToSdcard(PluginDBInfoBean pluginDBInfoBean) {

        // Performs the same upsert by name as the inner store, but through PluginStoreDbHelper and
        // without the version report.
        List<PluginDBInfoBean> list = PluginStoreDbHelper.getInstance().getPluginDao().queryListByName(pluginDBInfoBean.getPluginName());
        if (list!=null && !list.isEmpty()) {
            pluginDBInfoBean.setId(list.get(0).getId());
            PluginStoreDbHelper.getInstance().getPluginDao().updateItem(pluginDBInfoBean);
        } else {
            PluginStoreDbHelper.getInstance().getPluginDao().insertItem(pluginDBInfoBean);
        }
    }

    private void savePluginExtraInfo(PluginVersionInfoBean pluginVersionInfoBean) {

        String string = GsonUtils.bean2Json(pluginVersionInfoBean);
        File file = new File(PluginInfoManager.getPluginExtraVersionInfoPath() + File.separator
                , pluginVersionInfoBean.getNameWithNoSuffixes());
        try {
            FileUtils.writeStringToFile(file, string, Charsets.UTF_8);
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
    /**
     * 本地上报成功与否，插件的第一次安装，转换成Bean
     */
    private PluginDBInfoBean getPluginLocalInfo(PluginVersionInfoBean pluginVersionInfoBean) {

        // Copies the update info field by field into a stored record and stamps it with the
        // current time; null in gives null out.
        if(pluginVersionInfoBean == null) {
            return null;
        }
        PluginDBInfoBean infoBean;
        infoBean = new PluginDBInfoBean(pluginVersionInfoBean.getNameWithNoSuffixes(),pluginVersionInfoBean.titleName, pluginVersionInfoBean.pluginVersion, pluginVersionInfoBean.downloadUrl
                , pluginVersionInfoBean.md5, pluginVersionInfoBean.size, pluginVersionInfoBean.description, pluginVersionInfoBean.jarSDcardPath,pluginVersionInfoBean.categoryZhName);
        infoBean.setUpdateTime(System.currentTimeMillis());
        return infoBean;
    }

    /**
     * 在sdcard读插件更新信息, 并返回上次本地的内容
     */
    private  PluginVersionInfoBean getPluginExtraInfoInSdcard() {

        // A temporary bean carries only the name, so getNameWithNoSuffixes can derive the JSON
        // file name.
        PluginVersionInfoBean infoBean = new PluginVersionInfoBean();
        infoBean.pluginName = pluginName;
        PluginVersionInfoBean sdcardPluginInfo;   //本地版本和更新版本插件信息
        File file = new File(PluginInfoManager.getPluginExtraVersionInfoPath() + File.separator
                , infoBean.getNameWithNoSuffixes());

        // A missing or unreadable file yields null, which loadOldLocalInfoBean treats as nothing
        // to restore.
        if (!file.exists()) {
            UpdateModuleLogUtils.d("sdcard infoBean is null");
            return null;
        }

        String string;
        try {
            string = FileUtils.readFileToString(file, Charsets.UTF_8);
        } catch (IOException e) {
            UpdateModuleLogUtils.d("sdcard infoBean file read error : " + e.getMessage());
            return null;
        }

        sdcardPluginInfo = GsonUtils.json2Bean(string, PluginVersionInfoBean.class);

        File pluginjar = new File(sdcardPluginInfo.jarSDcardPath);
        if (!pluginjar.exists()) {
            // 本地插件包不存在时不删除记录，版本置为-1以便重新安装
            sdcardPluginInfo.pluginVersion = -1; //则执行下面的安装动作
        }

        UpdateModuleLogUtils.d("buildExtraPluginInfos get PluginVersionInfoBean version " + sdcardPluginInfo.getPluginVersion());
        return sdcardPluginInfo;
    }

    /**
     * notifyMessage calls this with true, and only after the first successful install; the
     * factory's instance leaves it empty.
     */
    public abstract void pluginInit(boolean firstInstall);


    /**
     * An inner class, so its callbacks read the enclosing instance's updateInfoBean and
     * pluginExtraUpdate as they are when each callback fires.
     */
    public class DownLoadRunnable implements Runnable{
        /**
         * Counts progress callbacks to throttle logging and listener updates.
         */
        private int count = 0;

        public void cancelDownLoad() {
            // Needs updateInfoBean, because the download URL identifies which transfer to discard.
            DownLoadFileWrapper.getInstance(AppContext.getAppContext()).discardDownLoadFile(updateInfoBean.downloadUrl) ;
        }

        @Override
        public void run() {

            // Without update info there is nothing to fetch, and the state is left untouched.
            if (updateInfoBean == null){
                return;
            }
            setPluginState(PluginState.UPDATING);
            UpdateModuleLogUtils.d("Download fileurl = " + updateInfoBean.downloadUrl + " "
                    + updateInfoBean.getDownloadSaveFileExtraDir() + " "
                    + updateInfoBean.getDownloadFileName());
            // Marks the start of this update for the install success report.
            updateStartTime = System.currentTimeMillis();

            DownLoadFileWrapper.getInstance(AppContext.getAppContext()).downLoadFile(
                    updateInfoBean.downloadUrl, //url
                    updateInfoBean.getDownloadSaveFileExtraDir(), //下载文件保存文件夹名
                    updateInfoBean.getDownloadFileName(), //下载文件保存文件名
                    new NdListener() {

                @Override
                public void onSuccess(Object response) {

                    UpdateModuleLogUtils.d(updateInfoBean.getName() + " download success!");
                    // Passes the instance back to the updater once the file is saved; the md5
                    // check and install are left to that updater.
                    pluginExtraUpdate.updatePlugin(PluginExtraInfo.this) ;
                }

                @Override
                public void onError(NdError error) {
                    UpdateModuleLogUtils.d(updateInfoBean.getName() + " download failure: error = " + error);
                    super.onError(error);
                    setPluginState(PluginState.UPDATE); //下载插件失败,暂置为UPDATE,待下次根据checkPluginValid()进行检查
                    //用于更新界面
                    PluginExtraInfo.this.onError();
                }

                @Override
                public void onCancel() {
                    super.onCancel();
                    // A cancel is handled like a failure: the state goes back to UPDATE and the
                    // listener receives onError.
                    setPluginState(PluginState.UPDATE);
                    //用于更新界面
                    PluginExtraInfo.this.onError();
                }

                /**
                 *
                 * @param fileSize 总大小
                 * @param downloadedSize 已经下载大小
                 */
                @Override
                public void onProgressChange(long fileSize, long downloadedSize) {
                    super.onProgressChange(fileSize, downloadedSize);
                    count ++;
                    // Only every 300th callback is forwarded; for example, 2,500,000 of 10,000,000
                    // bytes gives 25.0, which is reported as 25. The counter belongs to this task,
                    // so each new download starts counting from zero.
                    if (count >= 300) {
                        count = 0;
                        UpdateModuleLogUtils.d("filename = " + updateInfoBean.getName() + " fileSize = " + fileSize + " downloadedSize = " + downloadedSize);

                        float percent = (float)downloadedSize / fileSize * 100.0F;

                        PluginExtraInfo.this.onProgressChange((int)percent);

                    }

                }
            }) ;
        }
    }
    public enum PublishChannel {
        // 运维后台更新包
        OPS_PLUGIN_PUBLISH,
        // 第三方平台更新包
        THIRD_PLATFORM_PUBLISH
    }

}
