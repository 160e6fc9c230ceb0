/*
 * Runs the server version check for business plugins and performs their downloads, installs and
 * upgrades. checkAllExtraPluginUpdate clears stale pending update data, then sends one POST with
 * every known plugin name and version plus the user's area, network and employee codes. A usable
 * reply goes to the manager's mergeNewPluginInfo under the ops channel. Whether the request
 * succeeds or fails, it ends with the manager's enableExtraPlugin. Download, install and upgrade
 * work is queued on a thread pool that is created on first use and shared by every call on this
 * instance.
 */
package com.elmelix.unite.updatemodule.extraplugin;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.plugin.PluginConfigurations;
import com.elmelix.unite.comui.utils.FileUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.updatemodule.Constant;
import com.elmelix.unite.updatemodule.bean.PluginRequestBean;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.unite.updatemodule.bean.UpgradeInfoBean;
import com.elmelix.unite.updatemodule.extraplugin.impl.PluginExtraImpl;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtraInfo;
import com.elmelix.unite.updatemodule.util.PluginUtil;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;
import com.elmelix.utils.GsonUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * 原生业务插件更新模块<p>
 */

public class PluginExtraUpdate {

    /**
     * A response body equal to this text is treated as carrying no upgrade data.
     */
    public static final String BACK_NULL = "null";

    private PluginExtraImpl pluginManager = null;

    public PluginExtraUpdate(PluginExtraImpl pluginManager){
        this.pluginManager = pluginManager;
    }

    //检查插件更新信息
    public void checkAllExtraPluginUpdate() {
        UpdateModuleLogUtils.d("checkAllExtraPluginUpdate");
        List<PluginExtraInfo> pluginInfoList = pluginManager.getPluginExtraList();
        if (pluginInfoList == null || pluginInfoList.isEmpty()) {
            UpdateModuleLogUtils.d("pluginList is invaild and return.");
            return;
        }
        // Entries that are neither INSTALLED nor UPDATING lose their update bean, and an UPDATE
        // entry first drops back to INSTALLED so the coming merge can judge it again. A
        // FORCE_UPDATE entry keeps its state but loses its update info.
        for (PluginExtraInfo pluginInfo : pluginInfoList) {
            PluginExtra.PluginState pluginState = pluginInfo.getPluginState();
            if (pluginState != PluginExtra.PluginState.INSTALLED
                    && pluginState != PluginExtra.PluginState.UPDATING) {
                if (pluginState == PluginExtra.PluginState.UPDATE) {
                    pluginInfo.setPluginState(PluginExtra.PluginState.INSTALLED);
                }
                pluginInfo.setUpdateInfoBean(null);
            }
        }
        checkAllPluginVersion();
    }

    /**
     * 检查插件版本号
     */
    private void checkAllPluginVersion() {
        List<PluginRequestBean> list = getPluginRequestBeans();
        Map<String, Object> params = generateParams(list);
        HashMap<String, String> header=null;
        String host= "";
        UpdateModuleLogUtils.d("host url : %s",host);
        UpdateModuleLogUtils.d(params.toString());
        // The parameter map is serialized to JSON and sent as the raw POST body.
        ComRequestConfig config = new ComRequestConfig()
                .setHost(host)
                .setUrl(Constant.PATH_CHECK_EXTRA_VERSION)
                .setHeaders(header)
                .setBodyParam(PluginUtil.map2JsonExtra(params).getBytes());
        ComRequestManager.sendPostHttpRequest(config, new ICallBack2() {
            @Override
            public void onSuccess(int taskId, String result) {
                UpdateModuleLogUtils.d("checkAllPluginVersion onSuccess : taskId = " + taskId + " result = " + result);
                // A null body or the "null" text skips parsing, but processCompleted still runs.
                if (result != null && !result.equals(PluginExtraUpdate.BACK_NULL)) {
                    UpgradeInfoBean upgradeInfoBean = GsonUtils.json2Bean(result, UpgradeInfoBean.class);
                    if (upgradeInfoBean != null) {
                        List<PluginVersionInfoBean> pluginInfoList = upgradeInfoBean.getUpgrades();
                        // Invalid items are removed from the list before it reaches the merge
                        // step.
                        PluginUtil.removeInvalidData(pluginInfoList);
                    }
                    processUpgradeInfoBean(upgradeInfoBean);
                }
                processCompleted();
            }

            @Override
            public void onFailed(int taskId, String errorCode, String msg, List<String> params) {
                UpdateModuleLogUtils.d("checkAllPluginVersion onFailed : taskId = " + taskId + " errorCode = " + errorCode + " msg = " + msg);
                processCompleted();

            }
        });
    }

    /**
     * 处理网络返回数据
     *
     * @param upgradeInfoBean
     */
    private void processUpgradeInfoBean(final UpgradeInfoBean upgradeInfoBean) {
        if (upgradeInfoBean == null) {
            return;
        }
        // Server results are dropped when PluginConfigurations reports that plugins are not run.
        if (!PluginConfigurations.getInstance().isRunPlugin()) {
            return;
        }
        List<PluginVersionInfoBean> plugins = upgradeInfoBean.getUpgrades();
        if (plugins == null || plugins.isEmpty()) {
            return;
        }
        UpdateModuleLogUtils.d("has need update plugin info!");
        // Passing false for increase means the merge posts no LiveData notice.
        pluginManager.mergeNewPluginInfo(plugins, PluginExtraInfo.PublishChannel.OPS_PLUGIN_PUBLISH,false);
    }

    private void processCompleted() {
        UpdateModuleLogUtils.d("onCompleted,check and do install direct plugin!");
        // Runs on both the success and the failure path, so plugins are enabled even when the
        // check fails.
        pluginManager.enableExtraPlugin();
    }

    /**
     * 构造参数
     *
     * @param list
     * @return
     */
    private HashMap<String, Object> generateParams(List<PluginRequestBean> list) {
        HashMap<String, Object> params = new HashMap<>();
        params.put("pluginInfo", list);
        params.put("areaCode", UserInfoManager.getInstance().getCourierUserInfo().getAreaCode());
        String userNetCode = UserInfoManager.getInstance().getCourierUserInfo().getNetCode();
        params.put("userNetCode", userNetCode);
        params.put("empCode", UserInfoManager.getInstance().getCourierUserInfo().getUsername());
        params.put("type", 2);
        return params;
    }

    /**
     * 插件升级请求参数<br>
     *
     * @return
     */
    private List<PluginRequestBean> getPluginRequestBeans() {
        List<PluginRequestBean> beans = new ArrayList<>();
        List<PluginExtraInfo> pluginInfoList = pluginManager.getPluginExtraList();
        if (pluginInfoList == null || pluginInfoList.isEmpty()) {
            return beans;
        }
        for (PluginExtraInfo pluginInfo : pluginInfoList) {
            String pluginName = pluginInfo.getPluginName();
            // Entries with an empty name are not sent to the server.
            if (!StringUtils.isEmpty(pluginName)) {
                PluginRequestBean bean = new PluginRequestBean(pluginName, pluginInfo.getVersionCode());
                beans.add(bean);
            }
        }
        return beans;
    }

    public void downLoadFile(PluginExtraInfo pluignInfoBean, PluginExtraInfo.DownLoadRunnable runnable) {
        UpdateModuleLogUtils.d("downLoadFile  filename = " + (pluignInfoBean == null ? null : pluignInfoBean.getPluginName()));
        // Without an update bean and a download path there is nothing to fetch, so the call
        // returns without doing anything.
        if (pluignInfoBean == null || pluignInfoBean.getUpdateInfoBean() == null
                || pluignInfoBean.getUpdateInfoBean().getDownloadFileExtraPath() == null) {
            UpdateModuleLogUtils.d("downLoadFile pluginInfoBean == null and return");
            return;
        }
        File downloadFile = new File(pluignInfoBean.getUpdateInfoBean().getDownloadFileExtraPath());
        // A file whose md5 matches is installed directly with no download. A file that fails the
        // check is deleted and then downloaded again. A missing file is downloaded. On the
        // download path nothing is queued if runnable is null.
        if (downloadFile != null && downloadFile.exists()) {
            if (PluginUtil.isTheFileMd5Valid(pluignInfoBean.getUpdateInfoBean().md5, downloadFile) == true) {
                UpdateModuleLogUtils.d("file exist and md5 check pass,go to direct install");
                updatePlugin(pluignInfoBean, DirectInstall, null);
            } else {
                UpdateModuleLogUtils.d("file exist and md5 check unpass,delete file and download new file");
                FileUtils.delFile(downloadFile.getAbsolutePath());
                updatePlugin(pluignInfoBean, Exchange, runnable);
            }
        } else {
            UpdateModuleLogUtils.d("file is not exist and download new file");
            updatePlugin(pluignInfoBean, Exchange, runnable);
        }
    }

    /**
     * 安装操作
     *
     * @param infoBean
     */
    public void installPlugin(PluginExtraInfo infoBean) {
        updatePlugin(infoBean, Installer, null);
    }

    /**
     * 升级操作
     *
     * @param infoBean
     */
    public void updatePlugin(PluginExtraInfo infoBean) {
        updatePlugin(infoBean, DirectInstall, null);
    }

    /**
     * Status codes that updatePlugin switches on: queue the download runnable, upgrade directly,
     * or install from local info.
     */
    private static final int Exchange = 1;
    private static final int DirectInstall = 2;
    private static final int Installer = 3;
    private final Object mLock = new Object();
    // 做升级动作的线程池
    private ExecutorService mSingleThreadExecutor;

    private void updatePlugin(final PluginExtraInfo infoBean, int status, PluginExtraInfo.DownLoadRunnable runnable) {
        // The lock ensures the pool is created only once. With zero core threads and an unbounded
        // queue, ThreadPoolExecutor adds a worker only when none is alive, so tasks run one at a
        // time in submit order on one thread, which exits after 60 ms idle.
        synchronized (mLock) {
            if (mSingleThreadExecutor == null) {
                mSingleThreadExecutor = new ThreadPoolExecutor(0, 5, 60, TimeUnit.MILLISECONDS,
                        new LinkedBlockingQueue<Runnable>());
            }
            switch (status) {
                //文件不存在或md5校验失败，提交下载任务
                case Exchange:
                    if (runnable != null) {
                        mSingleThreadExecutor.submit(runnable);
                    }
                    break;
                //md5检查通过，直接升级插件
                case DirectInstall:
                    mSingleThreadExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            // Runs the entry's own upgrade on the pool thread, outside mLock.
                            infoBean.updatePlugin();
                        }
                    });
                    break;
                //安装插件
                case Installer:
                    mSingleThreadExecutor.submit(new Runnable() {
                        @Override
                        public void run() {
                            // Installs from the entry's local info bean, as read when the task
                            // runs rather than when it was submitted.
                            infoBean.install(infoBean.getLocalInfoBean());
                        }
                    });
                    break;
                default:
                    break;
            }
        }
    }
}
