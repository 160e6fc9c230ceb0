/*
 * Builds and holds a process-wide registry of business plugins, keyed by plugin name and kept in a
 * static in-memory map that is also exposed as LiveData. buildExtraPluginInfo gathers entries in a
 * fixed order: plugins already installed through RePlugin, then names listed in an assets JSON
 * file, then stored database rows. It starts an async install for each entry and merges the result
 * into the shared map. PluginExtraUpdate is created with this manager and later calls back into
 * mergeNewPluginInfo with server results and into enableExtraPlugin when its check ends, so the
 * build is expected to run before the post-login check. Build, login check and enable all lock on
 * the class object, while merge locks a separate instance object.
 */
package com.elmelix.unite.updatemodule.extraplugin;

import android.content.Context;
import android.content.res.AssetManager;

import androidx.lifecycle.LiveData;

import com.google.common.base.Charsets;
import com.qihoo360.replugin.RePlugin;
import com.qihoo360.replugin.model.PluginInfo;
import com.qihoo360.replugin.utils.FileUtils;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.pluginstorge.PluginStoreDbHelper;
import com.elmelix.basestore.pluginstorge.PluginStoreInnerDbHelper;
import com.elmelix.basestore.tables.PluginDBInfoBean;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.updatemodule.AppUpdater;
import com.elmelix.unite.updatemodule.BuildConfig;
import com.elmelix.unite.updatemodule.Constant;
import com.elmelix.unite.updatemodule.bean.PluginVersionInfoBean;
import com.elmelix.unite.updatemodule.extraplugin.factory.PluginExtraFactory;
import com.elmelix.unite.updatemodule.extraplugin.impl.PluginExtraImpl;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtraInfo;
import com.elmelix.unite.updatemodule.store.BaseObjectForMemoryMap;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.io.BufferedReader;
import java.io.File;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class PluginExtraManager implements PluginExtraImpl {

    /**
     * Static, so every caller shares it. This class only adds or replaces entries through put and
     * putAll and never removes one, so a name registered once stays listed for the life of the
     * process.
     */
    private static BaseObjectForMemoryMap<String, PluginExtraInfo> pluginExtraMap = new BaseObjectForMemoryMap<>();
    /**
     * Gets this manager back so its network callbacks can read the plugin list and call
     * mergeNewPluginInfo and enableExtraPlugin.
     */
    private PluginExtraUpdate updateManager = new PluginExtraUpdate(this);

    private PluginExtraManager() {
    }

    /**
     * Holder idiom: the class loader creates INSTANCE on the first call, and class initialization
     * makes that creation thread-safe.
     */
    public static PluginExtraManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    //通过json配置或数据库，获取自己的业务插件列表，加载到内存
    public void buildExtraPluginInfo() {
        // Entries are built in a local map and pushed into the shared map with one putAll at the
        // end, so the shared map only receives them after every source has been applied. putAll
        // replaces any existing entry of the same name with the fresh object.
        synchronized (PluginExtraManager.class) {
            Map<String, PluginExtraInfo> cacheMap = new ConcurrentHashMap<>();
            // 已安装的插件
            List<PluginInfo> installPlugin = RePlugin.getPluginInfoList();
            for (PluginInfo p : installPlugin) {
                // 类型 2：内置插件，跳过
                if (p.getType() == 2) {
                    UpdateModuleLogUtils.d("plugin build in name : %s.", p.getName());
                    continue;
                }
                //已安装的非内置插件，保存到内存
                UpdateModuleLogUtils.d("plugin install name : %s.", p.getName());
                // The guard keeps the first entry if RePlugin reports a name twice. Installed
                // entries start in INSTALLED with the version RePlugin reports.
                if (!cacheMap.containsKey(p.getName())){
                    PluginExtraInfo installPluginInfo = PluginExtraFactory.createPluginInfo(p.getName());
                    installPluginInfo.initPluginExtraInfo(updateManager, PluginExtra.PluginState.INSTALLED, p.getVersion());
                    cacheMap.put(p.getName(), installPluginInfo);
                }
            }

            // When the debug file names a plugin, only the installed plugins plus that one are
            // published. The early return skips the assets, database and install-all steps below.
            if (BuildConfig.DEBUG) {
                String name = getDebugJson();
                if (!StringUtils.isEmpty(name)) {
                    UpdateModuleLogUtils.d("enter extra plugin Debug mode");
                    PluginDBInfoBean pluginDBInfoBean = new PluginDBInfoBean();
                    pluginDBInfoBean.setJarSDcardPath(Constant.SDPTAH_EXTRA_DEBUG_PLUGIN + name + ".jar");
                    pluginDBInfoBean.setPluginVersion(Integer.MAX_VALUE);
                    // A debug plugin that is not installed yet starts UNINSTALLED at version 0, is
                    // marked valid and installs from the external-storage jar path. If it is
                    // already installed, its entry is reused and no install is started here.
                    if (!cacheMap.containsKey(name)) {
                        UpdateModuleLogUtils.d("install pluginName %s.", name);
                        PluginExtraInfo pluginExtraInfo = PluginExtraFactory.createPluginInfo(name);
                        pluginExtraInfo.initPluginExtraInfo(updateManager, PluginExtra.PluginState.UNINSTALLED, 0);
                        pluginExtraInfo.setLocalInfoBean(pluginDBInfoBean);
                        pluginExtraInfo.setPluginVaild(true);
                        pluginExtraInfo.installAsyn();
                        cacheMap.put(name, pluginExtraInfo);
                    } else {
                        PluginExtraInfo pluginExtraInfo = cacheMap.get(name);
                        pluginDBInfoBean.setJarSDcardPath(Constant.SDPTAH_EXTRA_DEBUG_PLUGIN + name + ".jar");
                        pluginDBInfoBean.setPluginVersion(Integer.MAX_VALUE);

                        // The name was found in cacheMap, which at this point only holds plugins
                        // from RePlugin's installed list, so RePlugin has info for it and its
                        // entrance class can be copied into the local bean.
                        String entrance = RePlugin.getPluginInfo(name).getEntrance();
                        pluginDBInfoBean.setClassStartName(entrance);
                        pluginExtraInfo.setLocalInfoBean(pluginDBInfoBean);
                        pluginExtraInfo.setPluginVaild(true);
                    }
                    pluginExtraMap.putAll(cacheMap);
                    return;
                } else {
                    UpdateModuleLogUtils.d("Normal mode!");
                }
            }
            //1、注册 assets中 plugin_extra.json
            String plugin_extra = getExtraJson("plugin_extra.json", AppContext.getAppContext());
            try {
                JSONArray pArray = new JSONArray(plugin_extra);
                for (int i = 0, size = pArray.length(); i < size; i++) {
                    JSONObject pObject = pArray.getJSONObject(i);
                    if (pObject != null) {
                        // getString throws when an object has no pluginName. Because the catch
                        // sits outside the loop, that abandons all remaining array entries, not
                        // just this one.
                        String name = pObject.getString("pluginName");
                        //判断是否已经在map中被内置存储，存在则修改其属性，不存在就添加
                        if (cacheMap.containsKey(name)) {
                            // An installed plugin that is also listed in the file is flagged as
                            // registered (1), marked valid and preloaded. A listed plugin that is
                            // not installed becomes a new UNINSTALLED entry at version 0.
                            cacheMap.get(name).setRegisterPlugin(1);
                            cacheMap.get(name).setPluginVaild(true);
                            cacheMap.get(name).pluginPreload();

                        } else {
                            PluginExtraInfo registerPluginInfo = PluginExtraFactory.
                                    createPluginInfo(name);
                            registerPluginInfo.initPluginExtraInfo(updateManager,
                                    PluginExtra.PluginState.UNINSTALLED, 0);
                            registerPluginInfo.setRegisterPlugin(1);
                            registerPluginInfo.setPluginVaild(true);
                            cacheMap.put(name, registerPluginInfo);
                            UpdateModuleLogUtils.d("plugin register name : %s.", name);
                        }
                    }
                }
            } catch (JSONException e) {
                UpdateModuleLogUtils.d("plugin_extra.json parse error!");
                UpdateModuleLogUtils.d(e.toString());
            }
            //2、注册 数据库保存信息
            List<PluginDBInfoBean> dblist = PluginStoreInnerDbHelper.getInstance().getPluginDao().queryAll();
            if (dblist == null || dblist.isEmpty()) {
                UpdateModuleLogUtils.d("plugin exist info. use sdcard db file.");
                dblist = PluginStoreDbHelper.getInstance().getPluginDao().queryAll();
                // sdcard 数据库存在，转存到新的内部数据库
                if (dblist != null && !dblist.isEmpty()) {
                    PluginStoreInnerDbHelper.getInstance().getPluginDao().insertItems(dblist);
                }
            }

            //处理插件信息
            if (null == dblist) {
                dblist = new ArrayList<PluginDBInfoBean>();
            }
            UpdateModuleLogUtils.d("plugin exist info. has extra : %s.", dblist.size());
            for (PluginDBInfoBean pDB : dblist) {
                String pluginName = pDB.getPluginName();
                //内存Map中已存在的插件信息，将其更新信息保存
                if (cacheMap.containsKey(pluginName)) {
                    PluginExtraInfo pluginExtraInfo = cacheMap.get(pluginName);
                    pluginExtraInfo.setLocalInfoBean(pDB);
                    pluginExtraInfo.setTitleName(pDB.titleName);
                    UpdateModuleLogUtils.d("plugin exist info. has init name : %s.", pluginName);
                    continue;
                }
                PluginExtraInfo pluginExtraInfo = PluginExtraFactory.createPluginInfo(pluginName);
                pluginExtraInfo.initPluginExtraInfo(updateManager, PluginExtra.PluginState.UNINSTALLED, 0);
                pluginExtraInfo.setLocalInfoBean(pDB);
                pluginExtraInfo.setTitleName(pDB.titleName);
                cacheMap.put(pluginName, pluginExtraInfo);
                UpdateModuleLogUtils.d("plugin exist info. has no init name : %s.", pluginName);
            }

            // Every cached entry gets installAsyn, including ones that are already installed. A
            // registered entry that no database row matched first tries loadOldLocalInfoBean so it
            // has local info before installing.
            Iterator<Map.Entry<String, PluginExtraInfo>> iterator = cacheMap.entrySet().iterator();
            while (iterator.hasNext()) {
                Map.Entry<String, PluginExtraInfo> entry = iterator.next();
                PluginExtraInfo pluginInfo = entry.getValue();
                //注册插件、数据库存中，没有本地信息，从数据库中索引一下
                if (pluginInfo.getRegisterPlugin() == 1 && pluginInfo.getLocalInfoBean() == null) {
                    pluginInfo.loadOldLocalInfoBean();
                }
                pluginInfo.installAsyn();

            }
            //3、存入内存Map
            pluginExtraMap.putAll(cacheMap);
        }

    }

    //登录后，检查业务插件更新
    public void buildExtraPluginInfoAfterLogin() {
        // Holding the class lock means the state reset and request snapshot in
        // checkAllExtraPluginUpdate cannot interleave with a running build or enable.
        synchronized (PluginExtraManager.class) {
            updateManager.checkAllExtraPluginUpdate();
        }
    }


    @Override
    public void enableExtraPlugin() {
        // checkExtraPluginEnable runs before the state and validity are read. pluginInit(true) is
        // passed only for a valid entry in INSTALLED or UPDATE. For example, a valid entry in
        // FORCE_UPDATE, or an INSTALLED entry marked invalid, gets pluginInit(false).
        synchronized (PluginExtraManager.class) {
            UpdateModuleLogUtils.d("enableExtraPlugin");
            for (PluginExtraInfo bean : pluginExtraMap.getValueList()) {
                bean.checkExtraPluginEnable();
                PluginExtra.PluginState pluginState = bean.getPluginState();
                boolean isVaild = bean.checkPluginValid();
                if ((pluginState == PluginExtra.PluginState.INSTALLED || pluginState == PluginExtra.PluginState.UPDATE) && isVaild) {
                    UpdateModuleLogUtils.d("pluginInit");
                    bean.pluginInit(true);
                } else {
                    bean.pluginInit(false);
                }
            }
        }
    }

    @Override
    public List<PluginExtraInfo> getPluginExtraList() {
        return pluginExtraMap.getValueList();
    }

    @Override
    public Map<String, PluginExtraInfo> getPluginExtraMap() {
        // Returns the shared map object itself, so callers that change it change the registry for
        // everyone.
        return pluginExtraMap;
    }

    public LiveData<Map<String, PluginExtraInfo>> getStoreLiveData() {
        return pluginExtraMap.getStoreLiveData();
    }

    //合并新检查的插件包，可能有内置的插件、服务器配置的插件，保存到本地缓存，其他地方无需操作
    private final Object mLock = new Object();

    @Override
    public void mergeNewPluginInfo(List<PluginVersionInfoBean> pluginlist, PluginExtraInfo.PublishChannel channal, boolean increase) {
        synchronized (mLock) {
            // With the third-party channel, every unregistered entry last published on that
            // channel is invalidated first. The loop below makes valid again only the entries
            // named in this list. For any other channel, such as the ops channel used by
            // PluginExtraUpdate, nothing is invalidated.
            if (pluginlist != null && !pluginlist.isEmpty()) {
                for (PluginExtraInfo pluginInfo : pluginExtraMap.getValueList()) {
                    PluginExtraInfo.PublishChannel publishChannel = pluginInfo.getChannel();
                    //判断进来的pluginInfosBeanList，剔除内置插件
                    //非内置插件、非此次返回的插件，对应的插件设置为失效
                    if (channal.equals(PluginExtraInfo.PublishChannel.THIRD_PLATFORM_PUBLISH)
                            && pluginInfo.getRegisterPlugin() == 0
                            && channal.equals(publishChannel)) {
                        pluginInfo.setPluginVaild(false);
                    }
                }
                for (PluginVersionInfoBean info : pluginlist) {
                    // Server names are reduced to the suffix-free, trimmed form so they match the
                    // map keys.
                    String pluginName = info.getNameWithNoSuffixes().trim();
                    UpdateModuleLogUtils.d("pluginName : %s", pluginName);
                    PluginExtraInfo extraInfoBean = pluginExtraMap.get(pluginName);
                    if (extraInfoBean != null) {
                        int localVersion = extraInfoBean.getVersionCode();
                        int localupdateVersion = 0;
                        int serverVersion = info.getPluginVersion();
                        PluginVersionInfoBean pluginVersionInfoBean = extraInfoBean.getUpdateInfoBean();
                        if (pluginVersionInfoBean != null) {
                            localupdateVersion = pluginVersionInfoBean.getPluginVersion();
                        }
                        UpdateModuleLogUtils.d("local plugin version : " + localVersion +
                                " server version : " + serverVersion + " local update version : " + localupdateVersion);
                        // Keeps the higher of the server version and any pending update version.
                        // With pending 12 and server 10, serverVersion becomes 12 and the existing
                        // update bean and channel stay. With pending 12 and server 12, this server
                        // info replaces them.
                        if (localupdateVersion > serverVersion) {
                            serverVersion = localupdateVersion;
                        } else {
                            extraInfoBean.setChannel(channal);
                            extraInfoBean.setUpdateInfoBean(info);
                        }
                        extraInfoBean.setPluginVaild(true);
                        // State changes only for an INSTALLED entry whose installed version is
                        // lower. For example, local 5 and server 7 with force update and
                        // silentInstall 1 gives SILENT_INSTALL. Entries in any other state keep
                        // their state.
                        if (localVersion < serverVersion &&
                                extraInfoBean.getPluginState() == PluginExtra.PluginState.INSTALLED) {
                            //强制更新（静默安装或强制更新）;非强制更新
                            if (info.isExPluginForceUpdate()) {
                                if (info.silentInstall == 1) {
                                    extraInfoBean.setPluginState(PluginExtra.PluginState.SILENT_INSTALL);
                                } else {
                                    extraInfoBean.setPluginState(PluginExtra.PluginState.FORCE_UPDATE);
                                }
                            } else {
                                extraInfoBean.setPluginState(PluginExtra.PluginState.UPDATE);
                            }
                        }
                    } else {
                        // A name the map does not know yet becomes an UNINSTALLED entry carrying
                        // the server info, put straight into the shared map.
                        UpdateModuleLogUtils.d("pluginName has in map : " + pluginExtraMap.contains(pluginName));
                        PluginExtraInfo pluginInfo = PluginExtraFactory.createPluginInfo(pluginName);
                        pluginInfo.initPluginExtraInfo(updateManager, PluginExtra.PluginState.UNINSTALLED, 0);
                        pluginInfo.setUpdateInfoBean(info);
                        pluginInfo.setChannel(channal);
                        pluginInfo.setPluginVaild(true);
                        pluginExtraMap.put(pluginName, pluginInfo);
                    }
                }
            }
            // Posts a fixed notice string to the updater's LiveData. This runs even when the list
            // was null or empty.
            if (increase) {
                AppUpdater.getStoreLiveData().postValue("原生插件更新");
            }
            // Wakes any thread waiting on mLock. It runs on every call, including calls with a
            // null or empty list.
            mLock.notifyAll();
        }
    }


    /**
     * A ClassCastException or NullPointerException from the lookup is logged, and any other
     * Throwable is dropped silently. In each of these cases null is returned.
     */
    public PluginExtra getPluginInfoBeanForName(String name) {
        PluginExtra mPluginExtra = null;
        try {
            mPluginExtra = pluginExtraMap.get(name);
        } catch (ClassCastException e) {
            UpdateModuleLogUtils.e(e);
        } catch (NullPointerException e) {
            UpdateModuleLogUtils.e(e);
        } catch (Throwable e) {
        }
        return mPluginExtra;
    }

    /**
     * 从Assets 中读取json文件配置，转成字符串
     **/
    private String getExtraJson(String fileName, Context context) {
        //将json数据变成字符串
        StringBuilder stringBuilder = new StringBuilder();

        // Lines are joined without separators, which JSON parsing tolerates. On IOException,
        // whatever was read before the failure is returned, possibly an empty string.
        try {
            //获取assets资源管理器
            AssetManager assetManager = context.getAssets();
            //通过管理器打开文件并读取
            BufferedReader bf = new BufferedReader(new InputStreamReader(
                    assetManager.open(fileName)));
            String line;
            while ((line = bf.readLine()) != null) {
                stringBuilder.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
        return stringBuilder.toString();
    }


    /**
     * 返回单例
     */
    private static class SingletonHolder {
        private static final PluginExtraManager INSTANCE = new PluginExtraManager();
    }


    /**
     * Returns an empty string when the file is absent, unreadable or has no pluginName.
     * buildExtraPluginInfo treats an empty result as normal mode.
     */
    private String getDebugJson() {
        String pluginName = "";
        File debugJson = new File(Constant.SDPTAH_EXTRA_DEBUG_PLUGIN + "debug_plugin.json");
        if (!debugJson.exists()) {
            return pluginName;
        }
        try {
            String json = FileUtils.readFileToString(debugJson, Charsets.UTF_8);
            JSONObject object = new JSONObject(json);
            pluginName = object.getString("pluginName");
            UpdateModuleLogUtils.d("pluginName %s.", pluginName);
        } catch (IOException e) {
            e.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return pluginName;
    }

    public List<PluginExtra> getUpdatePluginExtraList() {
        List<PluginExtra> mlist = new ArrayList<>();
        for (PluginExtraInfo info : pluginExtraMap.getValueList()) {
            // Collects entries in UNINSTALLED, UPDATE or FORCE_UPDATE. Any other state, such as
            // INSTALLED or SILENT_INSTALL, is left out.
            switch (info.getPluginState()) {
                case UNINSTALLED:
                case UPDATE:
                case FORCE_UPDATE:
                    mlist.add(info);
                    break;
                default:
                    break;
            }
        }
        return mlist;
    }
}
