/*
 * Keeps per-employee remote configuration in a local table and answers lookups through an
 * in-memory cache in front of it. init records the context and settings, then opens the DAO and
 * dispatcher in a background task, so fetches wait 800 ms until that task sets isInitSuccess. A
 * full fetch replaces the owner's rows when the server's version changes, then starts an interval
 * that re-fetches with the last version; push messages and the mc merge can also add, update or
 * delete single rows. Table writes are followed by OPSConfigUtils.reset so reads reload, and
 * release drops the context, config and DAO until init runs again.
 */
package com.sf.appManager.ops;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import com.sf.appManager.ops.bean.CacheBean;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.sf.appManager.ops.bean.OpsInitConfig;
import com.sf.appManager.ops.bean.PluginConfig;
import com.sf.appManager.ops.bean.PushContentBean;
import com.sf.appManager.ops.biz.OnHttpsRequestCallback;
import com.sf.appManager.ops.biz.OpsLifecycle;
import com.sf.appManager.ops.db.OpsConfigStoreHelper;
import com.sf.appManager.ops.db.dao.ConfigDao;
import com.sf.appManager.ops.db.dao.ConfigMsgDto;
import com.sf.appManager.ops.delegate.ILog;
import com.sf.appManager.ops.delegate.LogFactory;
import com.sf.appManager.ops.utils.GsonUtils;
import com.sf.appManager.ops.utils.HttpRequestUtils;
import com.sf.appManager.ops.utils.OPSConfigUtils;
import com.sf.appManager.ops.utils.OpsConfigLogUtils;
import com.sf.appManager.ops.utils.ThreadUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide singleton whose fields are shared by the public calls and by callbacks on RxJava io
 * threads, the main thread and the Runnables handed to ThreadUtils.execFunAsync.
 */
public class OpsConfigManager {

    /**
     * Init settings plus the user fields written by refreshConfig; null before init and after
     * release, which is the condition each public getter checks before answering with its
     * not-initialised default.
     */
    private OpsInitConfig config;
    private Context context;
    /**
     * Assigned inside the asynchronous init task and read from other threads, hence volatile; null
     * until that task finishes and again after release, so code that reaches the DB helpers relies
     * on init having completed.
     */
    private volatile ConfigDao configDao;
    /**
     * Event sink, also assigned by the asynchronous init task; every notification below checks it
     * for null because calls can arrive before the task has run.
     */
    private volatile OpsDispatcher dispatcher;
    /**
     * Registered lifecycle callbacks; this list instance is passed to the dispatcher in initDb.
     */
    private List<OpsLifecycle> listeners = new ArrayList<>();
    /**
     * Version string the server reported on the last successful full fetch; polling sends it back
     * so an unchanged version skips the save. It starts empty and is emptied again by release.
     */
    private String latestVersion = "";
    /**
     * Holds the polling interval subscription; release disposes and nulls it, and init builds a
     * new one after a release.
     */
    private CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Holds the delay timer of the pending full fetch; each full fetch clears it first, so at most
     * one such timer waits at a time.
     */
    private CompositeDisposable fetchDisposables = new CompositeDisposable();
    /**
     * Collects delay timers of single-entry fetches; unlike full fetches, several of these may be
     * waiting at once.
     */
    private CompositeDisposable fetchSingleDisposables = new CompositeDisposable();
    /**
     * True once the polling interval is running; startTimer returns early while it is set, so
     * every fetch callback can call startTimer without stacking intervals.
     */
    private boolean isLooper = false;
    /**
     * Set by release; both fetch methods return early while it is true, and init clears it
     * together with fresh disposable containers.
     */
    private boolean isRelease = false;
    /**
     * Becomes true only after the asynchronous init task has assigned configDao and dispatcher;
     * the fetch methods read it to choose a 0 or 800 ms delay.
     */
    private volatile boolean isInitSuccess = false;

    /**
     * Initialisation-on-demand holder: the JVM creates INSTANCE when getInstance first touches
     * this class, and class loading guarantees it is constructed once.
     */
    private static class SingletonHolder {
        private static final OpsConfigManager INSTANCE = new OpsConfigManager();
    }

    public static OpsConfigManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private OpsConfigManager() {
    }

    /**
     * Must run before the getters can return stored data. Only the application context is kept, so
     * the singleton never holds on to an Activity or other short-lived context passed in.
     */
    public void init(Context context, OpsInitConfig opsInitConfig) {
        this.context = context.getApplicationContext();
        this.config = opsInitConfig;
        // release disposed and nulled the containers, and a disposed CompositeDisposable disposes
        // anything added to it later, so fresh ones are needed before fetching or polling can work
        // again.
        if (isRelease) {
            disposables = new CompositeDisposable();
            fetchDisposables = new CompositeDisposable();
            isInitSuccess = false;
            isRelease = false;
        }
        // initDb only schedules the database work, so this method returns, and initAppConfig runs,
        // before configDao and dispatcher exist.
        initDb();
        initAppConfig();
    }

    /**
     * 设置日志代理
     */
    public void setDelegateLog(ILog opsLog){
        // Hands the implementation to the shared LogFactory, which the SDK's logging goes through.
        LogFactory.setOpsLog(opsLog);
    }


    /**
     * 初始化DB
     */
    private void initDb() {
        // The Room database is opened off the calling thread. isInitSuccess is written last, and
        // because it is volatile a thread that reads true also sees the DAO and dispatcher
        // assigned before it.
        ThreadUtils.execFunAsync(new Runnable() {
            @Override
            public void run() {
                long beginTime = System.currentTimeMillis();
                configDao = OpsConfigStoreHelper.getInstance(context).getRoomDB().getConfigDao();
                dispatcher = OpsDispatcher.getInstance();
                dispatcher.setOpsLifeCycleListeners(listeners);
                isInitSuccess = true;
                OpsConfigLogUtils.d("open-ops sdk init cost %s ms",
                        (System.currentTimeMillis() - beginTime));
            }
        });
    }

    /**
     * 初始化上下文配置id以及appKey
     */
    private void initAppConfig(){
        // Manifest meta-data is read only when the caller left appId or appKey empty; when both
        // are set the method returns before OPSConfigUtils.reset is reached.
        if (!TextUtils.isEmpty(config.appId) && !TextUtils.isEmpty(config.appKey)){
            return;
        }
        try {
            ApplicationInfo applicationInfo = context.getPackageManager().getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
            if (applicationInfo != null){
                // appId is read as an int entry and turned into text, so a missing entry becomes
                // "0" because Bundle.getInt defaults to 0; appKey is read as a string and is null
                // when absent.
                String appId = applicationInfo.metaData.getInt("app_manager_appId") +"";
                String appKey =applicationInfo.metaData.getString("app_manager_appKey");
                config.appId = appId;
                config.appKey = appKey;
            }
        } catch (PackageManager.NameNotFoundException e) {
            OpsConfigLogUtils.e(e);
        }
        // 置空缓存数据
        OPSConfigUtils.reset();
    }



    /**
     * 添加监听进来
     */
    public void registerOpsListener(OpsLifecycle lifecycle) {
        OpsConfigLogUtils.d("open-ops 注册配置监听 listener: %s",lifecycle);
        // Null listeners are skipped and duplicates are not filtered, so registering the same
        // object twice adds it twice.
        if (listeners != null && lifecycle != null) {
            listeners.add(lifecycle);
        }
    }

    /**
     * 更新配置信息
     *
     * @param empNo
     * @param deptCode
     * @param cityCode
     * @param areaCode
     */
    public void refreshConfig(String empNo, String deptCode,
                              String cityCode, String areaCode) {
        OpsConfigLogUtils.d("open-ops refreshConfig config = %s  empNo=%s  deptCode=%s  cityCode=%s  areaCode=%s ",
                config,empNo,deptCode,cityCode,areaCode);
        // Before init or after release config is null and the values are dropped. empNo and
        // warehouseCode form the owner key of every table query, so changing them changes which
        // rows later database reads match.
        if (config != null) {
            config.empNo = empNo;
            config.deptCode = deptCode;
            config.cityCode = cityCode;
            config.areaCode = areaCode;
        }
    }

    /**
     * 从服务器拉取数据
     */
    public void fetchOps() {
        // The empty version is compared with the server's version in the success callback, so the
        // result is saved unless the server also reports an empty version.
        fetchOps("");
    }


    /**
     * 从服务器拉取配置数据
     *
     * @param version
     */
    private void fetchOps(final String version) {
        if (isRelease) {
            // 已释放则不执行
            return;
        }
        // Disposes any earlier full-fetch timer still waiting, so back-to-back calls from the
        // caller, polling or pushes don't queue several delayed requests.
        fetchDisposables.clear();
        OpsConfigLogUtils.d("open-ops OPS 开始请求  version=%s",version);
        // The 800 ms delay gives the asynchronous DB setup time to finish when it hasn't yet; once
        // isInitSuccess is true the request is issued immediately on an io thread.
        Disposable disposable = Observable.timer(isInitSuccess?0:800, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        HttpRequestUtils.requestOps(version, new OnHttpsRequestCallback() {
                            @Override
                            public void onSuccess(final String currentVersion, final String result) {
                                // The dispatcher receives every successful result, but rows are
                                // rewritten only when the server's version differs from the one
                                // sent. Example: a poll sends "12" and the server answers "12", so
                                // nothing is saved; it answers "13", so saveOps replaces this
                                // owner's rows.
                                if (dispatcher != null) {
                                    dispatcher.onFetchSuccess(result);
                                }
                                if (TextUtils.equals(version, currentVersion)) {
                                    OpsConfigLogUtils.d("open-ops 服务端数据没有更新 当前version：%s   latestVersion=%s",version,latestVersion);
                                } else {
                                    saveOps(result);
                                }
                                // Stored even when nothing changed, so the next poll sends this
                                // version back.
                                latestVersion = currentVersion;
                                OpsConfigLogUtils.d("open-ops S-开启OPS轮询 当前version：%s  isLooper:%s",latestVersion,isLooper);
                                // The first response starts polling; later calls return early
                                // because isLooper is already set.
                                startTimer();
                            }

                            @Override
                            public void OnFail(int code, String err) {
                                if (dispatcher != null) {
                                    dispatcher.onFailed(code, err);
                                }
                                OpsConfigLogUtils.d("open-ops F-开启OPS轮询 当前version：%s isLooper:%s",version,isLooper);
                                // Polling starts after a failure too, so a failed first fetch is
                                // retried at the next interval.
                                startTimer();
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        OpsConfigLogUtils.e(throwable);
                        // A timer or request error also starts polling, for the same retry reason
                        // as the failure callback.
                        startTimer();
                    }
                });
        fetchDisposables.add(disposable);
    }

    /**
     * 拉取单个OPS信息
     * @param configName
     * @param refType
     * @param refId
     */
    private void fetchSingleOps(final String configName,final int refType,final String refId) {
        // Fetches one entry and merges it into the table by name, instead of replacing the owner's
        // rows as a full fetch does.
        if (isRelease) {
            // 已释放则不执行
            return;
        }
        OpsConfigLogUtils.d("open-ops OPS 开始请求单个配置  configName=%s,refType=%s,refId=%s",configName,refType,refId);
        Disposable disposable = Observable.timer(isInitSuccess?0:800, TimeUnit.MILLISECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        HttpRequestUtils.requestSingleOps(configName, refType, refId, new OnHttpsRequestCallback() {
                            @Override
                            public void onSuccess(String currentVersion, String result) {
                                if (dispatcher != null) {
                                    dispatcher.onFetchSuccess(result);
                                }
                                // 后续业务处理
                                if (!TextUtils.isEmpty(result)){
                                    // The response is read as a single row and stamped with the
                                    // current owner key before it is compared with the stored one.
                                    ConfigMsgDto reqConfigMsgDto = GsonUtils.json2Bean(result,ConfigMsgDto.class);
                                    reqConfigMsgDto.empId = ownerEmpId();

                                    // 查看数据库现有该条数据，如果没有则新增，如果有更新
                                    ConfigMsgDto configMsgDto;
                                    // refType 2 marks a plugin row, looked up by name and plugin
                                    // code; any other value is looked up as an app row by name and
                                    // this app's appId.
                                    if (reqConfigMsgDto.refType == 2){
                                        configMsgDto = getPluginConfigMsgDtoFromDb(reqConfigMsgDto.configName,reqConfigMsgDto.pluginCode);
                                    } else {
                                        configMsgDto = getAppConfigMsgDtoFromDb(reqConfigMsgDto.configName);
                                    }


                                    // No stored row means insert; otherwise the row is overwritten
                                    // only if the response is strictly newer. Example: stored
                                    // createTime 1000, response 1500, so value, type and time are
                                    // replaced; a response of 1000 or less is ignored. Both write
                                    // paths report status 3 to the dispatcher.
                                    if (configMsgDto == null){
                                        long id = configDao.insertItem(reqConfigMsgDto);
                                        OpsConfigLogUtils.d("open-ops 处理拉取单个配置数据 新增一条配置 configName=%s id=%s",reqConfigMsgDto.configName,id);
                                        // 重置ops缓存数据
                                        OPSConfigUtils.reset();

                                        if (dispatcher != null) {
                                            dispatcher.onReceivedPushData(3, reqConfigMsgDto.configName, reqConfigMsgDto.configValue);
                                        }
                                    } else if (configMsgDto.createTime < reqConfigMsgDto.createTime){
                                        // 更新数据
                                        configMsgDto.createTime = reqConfigMsgDto.createTime;
                                        configMsgDto.configValue = reqConfigMsgDto.configValue;
                                        configMsgDto.configType = reqConfigMsgDto.configType;
                                        int id = configDao.updateItem(configMsgDto);
                                        OpsConfigLogUtils.d("open-ops 处理拉取单个配置数据 更新一条配置 configName=%s id=%s",reqConfigMsgDto.configName,id);
                                        // 重置ops缓存数据
                                        OPSConfigUtils.reset();

                                        if (dispatcher != null) {
                                            dispatcher.onReceivedPushData(3, configMsgDto.configName, configMsgDto.configValue);
                                        }
                                    } else {
                                        OpsConfigLogUtils.d("open-ops 处理拉取单个配置数据 推送配置的时间早于本地配置的时间，不做处理");
                                    }
                                }
                            }

                            @Override
                            public void OnFail(int code, String err) {
                                if (dispatcher != null) {
                                    dispatcher.onFailed(code, err);
                                }
                            }
                        });
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        OpsConfigLogUtils.e(throwable);
                    }
                });
        fetchSingleDisposables.add(disposable);
    }


    /**
     * 保存成功的数据
     *
     * @param result
     */
    private void saveOps(final String result) {
        // Success code 200 is announced before the rows are written; the write itself is handed to
        // ThreadUtils.execFunAsync. An empty result string writes nothing at all.
        if (dispatcher != null) {
            dispatcher.onReceivedOpsData(200, "open-ops 获取配置信息成功！");
        }
        ThreadUtils.execFunAsync(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(result)){
                    List<ConfigMsgDto> jsonResult = GsonUtils.json2Array(result,ConfigMsgDto.class);
                    // Owner key built by the same rule as ownerEmpId; the parsed rows must carry
                    // it to be found by the per-owner queries.
                    String userName = config.empNo;
                    if (!TextUtils.isEmpty(config.warehouseCode)) {
                        userName = userName + "_" + config.warehouseCode;
                    }
                    // Each row is stamped with the owner key before insert so the per-owner
                    // queries and clearTab match it.
                    if (jsonResult.size() > 0){
                        for (ConfigMsgDto configMsgDto:jsonResult){
                            configMsgDto.empId = userName;
                        }
                    }
                    // A non-empty list replaces this owner's rows; an empty list clears them, so
                    // lookups return null rather than values the server no longer lists.
                    if (!jsonResult.isEmpty()) {
                        updateOpsConfigTable(jsonResult, userName);
                    }else {
                        configDao.clearTab(userName);
                        // 置空缓存数据
                        OPSConfigUtils.reset();
                        if (dispatcher != null) {
                            dispatcher.onSavedOps("open-ops 清空表中的所有数据");
                        }
                        OpsConfigLogUtils.d("open-ops 获取配置数据集为空,清空当前数据");

                    }
                }
            }
        });

    }

    /**
     * 插入数据库
     *
     * @param mlist
     * @param empId
     */
    private synchronized void updateOpsConfigTable(List<ConfigMsgDto> mlist, String empId) {
        // 清空当前用户的所有数据
        configDao.clearTab(empId);

        // The method is synchronized so two saves, or a save and mergeMcData, cannot interleave
        // their clear and insert steps. The timer starts after clearTab, so the reported cost
        // covers only the insert.
        long beginTime = System.currentTimeMillis();
        configDao.insertItems(mlist);
        // 置空缓存数据
        OPSConfigUtils.reset();

        if (dispatcher != null) {
            dispatcher.onSavedOps("open-ops 更新数据，插入数据库成功！耗时：   "
                    + (System.currentTimeMillis() - beginTime) + " ms   length:" + mlist.size());
        }

    }


    /**
     * 循环拉取数据配置
     */
    private void startTimer() {
        // Only one polling interval runs: isLooper is set before subscribing and stays true until
        // release clears it.
        if (isLooper) {
            return;
        }
        isLooper = true;
        // Drops any earlier interval before the new one is added.
        disposables.clear();
        long finalIntervalMinutes ;
        // A value of zero or less falls back to 60 minutes; e.g. 15 gives the first poll 15
        // minutes after start and one every 15 minutes after that.
        if (config.intervalMinute > 0) {
            finalIntervalMinutes = config.intervalMinute;
        } else {
            // 默认每隔60分钟拉取一次配置
            finalIntervalMinutes = 60;
        }
        OpsConfigLogUtils.d("open-ops OPS 启动轮询 intervalMinutes=%s",finalIntervalMinutes);
        // Ticks arrive on the main thread, but fetchOps only schedules a timer there; the request
        // itself runs on an io thread.
        Disposable disposable = Observable.interval(finalIntervalMinutes, finalIntervalMinutes, TimeUnit.MINUTES)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        OpsConfigLogUtils.d("open-ops OPS 开启轮询拉取配置 当前version：%s",latestVersion);
                        // Sends the last known version so an unchanged server version skips the
                        // save.
                        fetchOps(latestVersion);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        OpsConfigLogUtils.e(throwable);
                        if (isLooper) {
                            startTimer();
                        }
                    }
                });
        disposables.add(disposable);
    }


    /**
     * 获取app配置，使用configName+appId作为缓存key
     *
     * @param configName
     * @return
     */
    public String getAppConfigValue(String configName) {
        // Lookup order is the cache, keyed by configName and appId, then the app row in the table.
        // Code 109 reports an uninitialised SDK and 202 a cache hit.
        if (config == null) {
            OpsConfigLogUtils.d("open-ops 未初始化，返回默认值null");
            if (dispatcher != null) {
                dispatcher.onGetOpsSuccess(configName, 109, "open-ops 未初始化，返回默认值null");
            }
            return null;
        }
        // 如果缓存中存在数据，则从缓存中获取
        CacheBean cacheBean = OPSConfigUtils.getResultFromCache(configName,config.appId+"");
        if (cacheBean != null){
            // A cache entry that wraps a null row is a remembered miss: the name is not queried
            // again until the next reset.
            if (null == cacheBean.getConfigMsgDto()){
                if (dispatcher != null) {
                    dispatcher.onGetOpsSuccess(configName, 202, configName + " cache value is null");
                }
                return null;
            }
            if (dispatcher != null) {
                dispatcher.onGetOpsSuccess(configName, 202, cacheBean.getConfigMsgDto().configName +
                        ":" + cacheBean.getConfigMsgDto().configValue);
            }
            return cacheBean.getConfigMsgDto().configValue;
        }

        // The database result is cached even when null, which turns later lookups of the same
        // missing name into 202 cache hits.
        ConfigMsgDto configMsgDto = getAppConfigMsgDtoFromDb(configName);
        // 将从数据库获取的数据放入缓存中
        OPSConfigUtils.saveToCache(configName,config.appId+"",new CacheBean(configName,configMsgDto));

        if (configMsgDto != null) {
            OpsConfigLogUtils.d("open-ops 从数据库获取数据 key:%s  result: %s",configName,GsonUtils.bean2Json(configMsgDto));
            return configMsgDto.configValue;
        } else {
            return null;
        }
    }

    /**
     * 获取app switch配置
     *
     * @param configName
     * @return
     */
    public boolean getAppConfigSwitchValue(String configName) {
        // A switch is on only when its row has configType "1" and configValue "1"; any other type
        // or value, a missing row or an uninitialised SDK gives false. It shares cache entries
        // with getAppConfigValue, since both key by configName and appId.
        if (config == null) {
            OpsConfigLogUtils.d("open-ops 未初始化，返回默认值null");
            if (dispatcher != null) {
                dispatcher.onGetOpsSuccess(configName, 109, "open-ops 未初始化，返回默认值null");
            }
            return false;
        }
        CacheBean cacheBean = OPSConfigUtils.getResultFromCache(configName,config.appId+"");
        if (cacheBean != null){
            if (null == cacheBean.getConfigMsgDto()){
                if (dispatcher != null) {
                    dispatcher.onGetOpsSuccess(configName, 202, configName + " cache value is null");
                }
                return false;
            }
            if (dispatcher != null) {
                dispatcher.onGetOpsSuccess(configName, 202, cacheBean.getConfigMsgDto().configName+
                        ":" + cacheBean.getConfigMsgDto().configValue);
            }
            // Example: type "1" with value "1" gives true; type "2" with value "1" gives false
            // because the type check comes first.
            return "1".equals(cacheBean.getConfigMsgDto().configType) ? "1".equals(cacheBean.getConfigMsgDto().configValue) : false;
        }
        ConfigMsgDto configMsgDto = getAppConfigMsgDtoFromDb(configName);
        OPSConfigUtils.saveToCache(configName,config.appId+"",new CacheBean(configName,configMsgDto));
        if (configMsgDto != null) {
            OpsConfigLogUtils.d("open-ops 从数据库获取数据 key:%s  result: %s",configName,GsonUtils.bean2Json(configMsgDto));
            return "1".equals(configMsgDto.configType) ? "1".equals(configMsgDto.configValue) : false;
        } else {
            return false;
        }
    }

    /**
     * 获取app配置列表
     * @return
     */
    public List<ConfigMsgDto> getAppConfigValues(){
        // The whole app list is cached under the employee number and appId, in the same cache that
        // single entries use; a cached null list answers null without a query.
        if (config == null) {
            OpsConfigLogUtils.d("open-ops 未初始化，返回默认值null");
            if (dispatcher != null) {
                dispatcher.onGetOpsSuccess(null, 109, "open-ops 未初始化，返回默认值null");
            }
            return null;
        }
        CacheBean cacheBean = OPSConfigUtils.getResultFromCache(config.empNo,config.appId+"");
        if (cacheBean != null){
            if (null == cacheBean.getConfigMsgDtos()){
                if (dispatcher != null) {
                    dispatcher.onGetOpsSuccess(config.empNo, 202, " cache value is null");
                }
                return null;
            }
            if (dispatcher != null) {
                dispatcher.onGetOpsSuccess(config.empNo, 202, cacheBean.getConfigType() +
                        ":" + cacheBean.getConfigMsgDtos().size());
            }
            return cacheBean.getConfigMsgDtos();
        }
        // An empty list from the table is cached and returned as it is; only a null result becomes
        // a remembered miss.
        List<ConfigMsgDto> configMsgDtos = getAppConfigMsgDtosFromDb();
        OPSConfigUtils.saveToCache(config.empNo,config.appId+"",new CacheBean(config.empNo,configMsgDtos));
        if (configMsgDtos != null) {
            OpsConfigLogUtils.d("open-ops 从数据库获取数据 key:%s  size: %s",config.empNo,configMsgDtos.size());
            return configMsgDtos;
        } else {
            return null;
        }
    }


    /**
     * 获取单个插件配置
     * @param configName
     * @param pluginCode
     * @return
     */
    public String getPluginConfigValue(String configName, String pluginCode) {
        // Plugin entries are cached under configName and pluginCode instead of appId, and table
        // rows are matched by owner key, name and plugin code.
        if (config == null) {
            OpsConfigLogUtils.d("open-ops 未初始化，返回默认值null");
            if (dispatcher != null) {
                dispatcher.onGetOpsSuccess(configName, 109, "ops sdk 未初始化，返回默认值null");
            }
            return null;
        }
        CacheBean cacheBean = OPSConfigUtils.getResultFromCache(configName,pluginCode);
        if (cacheBean != null){
            if (null == cacheBean.getConfigMsgDto()){
                if (dispatcher != null) {
                    dispatcher.onGetOpsSuccess(configName, 202, configName + " cache value is null");
                }
                return null;
            }
            if (dispatcher != null) {
                dispatcher.onGetOpsSuccess(configName, 202, cacheBean.getConfigMsgDto().configName +
                        ":" + cacheBean.getConfigMsgDto().configValue);
            }
            return cacheBean.getConfigMsgDto().configValue;
        }
        ConfigMsgDto configMsgDto = getPluginConfigMsgDtoFromDb(configName,pluginCode);
        OPSConfigUtils.saveToCache(configName,pluginCode,new CacheBean(configName,configMsgDto));
        if (configMsgDto != null) {
            OpsConfigLogUtils.d("open-ops 从数据库获取数据 key:%s  result: %s",configName,GsonUtils.bean2Json(configMsgDto));
            return configMsgDto.configValue;
        } else {
            return null;
        }
    }

    /**
     * 获取单个插件switch配置
     * @param configName
     * @param pluginCode
     * @return
     */
    public boolean getPluginConfigSwitchValue(String configName, String pluginCode) {
        // Same on rule as the app switch: configType "1" and configValue "1" are both needed,
        // otherwise false.
        if (config == null) {
            OpsConfigLogUtils.d("open-ops 未初始化，返回默认值null");
            if (dispatcher != null) {
                dispatcher.onGetOpsSuccess(configName, 109, "open-ops 未初始化，返回默认值null");
            }
            return false;
        }
        CacheBean cacheBean = OPSConfigUtils.getResultFromCache(configName,pluginCode);
        if (cacheBean != null){
            if (null == cacheBean.getConfigMsgDto()){
                if (dispatcher != null) {
                    dispatcher.onGetOpsSuccess(configName, 202, configName + " cache value is null");
                }
                return false;
            }
            if (dispatcher != null) {
                dispatcher.onGetOpsSuccess(configName, 202, cacheBean.getConfigMsgDto().configName +
                        ":" + cacheBean.getConfigMsgDto().configValue);
            }
            return "1".equals(cacheBean.getConfigMsgDto().configType) ? "1".equals(cacheBean.getConfigMsgDto().configValue) : false;
        }
        ConfigMsgDto configMsgDto = getPluginConfigMsgDtoFromDb(configName,pluginCode);
        OPSConfigUtils.saveToCache(configName,pluginCode,new CacheBean(configName,configMsgDto));
        if (configMsgDto != null) {
            OpsConfigLogUtils.d("open-ops 从数据库获取数据 key:%s  result: %s",configName,GsonUtils.bean2Json(configMsgDto));
            return "1".equals(configMsgDto.configType) ? "1".equals(configMsgDto.configValue) : false;
        } else {
            return false;
        }
    }

    /**
     * 获取单个插件配置
     * @param configName
     * @param pluginCode
     * @return
     */
    public ConfigMsgDto getPluginConfig(String configName,String pluginCode) {
        // Returns the whole stored row and shares its cache entries with getPluginConfigValue and
        // getPluginConfigSwitchValue, since all three key by configName and pluginCode.
        if (config == null) {
            OpsConfigLogUtils.d("open-ops 未初始化，返回默认值null");
            if (dispatcher != null) {
                dispatcher.onGetOpsSuccess(configName, 109, "ops sdk 未初始化，返回默认值null");
            }
            return null;
        }
        CacheBean cacheBean = OPSConfigUtils.getResultFromCache(configName,pluginCode);
        if (cacheBean != null){
            if (null == cacheBean.getConfigMsgDto()){
                if (dispatcher != null) {
                    dispatcher.onGetOpsSuccess(configName, 202, configName + " cache value is null");
                }
                return null;
            }
            if (dispatcher != null) {
                dispatcher.onGetOpsSuccess(configName, 202, cacheBean.getConfigMsgDto().configName +
                        ":" + cacheBean.getConfigMsgDto().configValue);
            }
            return cacheBean.getConfigMsgDto();
        }
        ConfigMsgDto configMsgDto = getPluginConfigMsgDtoFromDb(configName,pluginCode);
        OPSConfigUtils.saveToCache(configName,pluginCode,new CacheBean(configName,configMsgDto));
        if (configMsgDto != null) {
            OpsConfigLogUtils.d("open-ops 从数据库获取数据 key:%s  result: %s",configName,GsonUtils.bean2Json(configMsgDto));
            return configMsgDto;
        } else {
            return null;
        }
    }

    /**
     * 获取单个插件所有配置
     * @param pluginCode
     * @return
     */
    public List<PluginConfig> getPluginConfigValues(String pluginCode) {
        // Skips the cache and queries the table on every call; an empty row list also yields null,
        // because generatePluginConfig returns null for it.
        if (config == null) {
            OpsConfigLogUtils.d("open-ops 未初始化，返回默认值null");
            if (dispatcher != null) {
                dispatcher.onGetOpsSuccess(pluginCode, 109, "open-ops 未初始化，返回默认值null");
            }
            return null;
        }
        List<ConfigMsgDto> configMsgDtos = getPluginConfigMsgDtosFromDb(pluginCode);
        if (configMsgDtos != null) {
            return generatePluginConfig(configMsgDtos);
        } else {
            return null;
        }
    }

    /**
     * 获取单个插件所有配置的JSON键值对
     * @param pluginCode
     * @return
     */
    public String getPluginConfigJSONValues(String pluginCode) {
        // The JSON is cached under pluginCode and appId; a cached entry with an empty string
        // counts as a miss and is rebuilt from the table. No dispatcher events are sent on any
        // path here.
        if (config == null) {
            OpsConfigLogUtils.d("open-ops 未初始化，返回默认值null");
            return null;
        }
        CacheBean cacheBean = OPSConfigUtils.getResultFromCache(pluginCode,config.appId+"");
        if (cacheBean != null && !TextUtils.isEmpty(cacheBean.getConfigJsonStringValue())){
            OpsConfigLogUtils.d("open-ops 从缓存获取数据 pluginCode:%s ",pluginCode);
            return cacheBean.getConfigJsonStringValue();
        }
        List<ConfigMsgDto> configMsgDtos = getPluginConfigMsgDtosFromDb(pluginCode);
        if (configMsgDtos != null) {
            List<PluginConfig> pluginConfigs = generatePluginConfig(configMsgDtos);
            String json = GsonUtils.array2Json(pluginConfigs);
            OPSConfigUtils.saveToCache(pluginCode, config.appId + "", new CacheBean(pluginCode, json));
            OpsConfigLogUtils.d("open-ops 从数据库获取插件所有数据，转换JSON返回");
            return json;
        } else {
            return null;
        }
    }

    /**
     * 获取配置dao对象
     * @return
     */
    public ConfigDao getConfigDao(){
        // Null until the asynchronous init task finishes and again after release.
        return configDao;
    }

    /**
     * 推送业务逻辑处理
     *
     * @param pushContent
     */
    public void handlePushContent(String pushContent) {
        // Pushes are dropped after release, before init, and while the DAO is still being opened,
        // since configDao is assigned only by the asynchronous init task.
        if (isRelease || config == null || configDao == null) {
            OpsConfigLogUtils.d("open-ops 处理推送数据中止，SDK被注销或未初始化");
            return;
        }
        if (TextUtils.isEmpty(pushContent)) {
            return;
        }
        OpsConfigLogUtils.d("open-ops 处理推送数据 pushContent:%s",pushContent);
        try {
            // Parse errors and table errors alike are caught at the end, reported to the
            // dispatcher as code 108 and logged.
            PushContentBean pushContentBean = GsonUtils.json2Bean(pushContent,PushContentBean.class);
            if (pushContentBean == null || TextUtils.isEmpty(pushContentBean.getConfigName())) {
                OpsConfigLogUtils.d("open-ops 处理推送数据 解析数据为空，不处理");
                return;
            }
            String configName = pushContentBean.getConfigName();
            String pluginCode = pushContentBean.getPluginCode();
            String refId = pushContentBean.getRefId();
            int refType = pushContentBean.getRefType();
            ConfigMsgDto configMsgDto;
            // Same lookup rule as the single fetch: refType 2 uses name and plugin code, anything
            // else name and appId.
            if (refType == 2) {
                configMsgDto = getPluginConfigMsgDtoFromDb(configName, pluginCode);
            } else {
                configMsgDto = getAppConfigMsgDtoFromDb(configName);
            }
            // status：1新增或更新 2删除 3拉取单个配置 其它拉取全部配置
            if (pushContentBean.getStatus() == 1) {
                // An existing row is changed only when the push is strictly newer, e.g. stored
                // 2000 and push 2000 is ignored, push 2001 replaces value and time while
                // configType is kept. A missing row is inserted with every field taken from the
                // push and the current owner key.
                if (configMsgDto != null) {
                    // 推送数据的时间晚于本地数据时才更新
                    if (configMsgDto.createTime < pushContentBean.getUpdateTime()) {
                        configMsgDto.configValue = pushContentBean.getConfigValue();
                        configMsgDto.createTime = pushContentBean.getUpdateTime();

                        int id = configDao.updateItem(configMsgDto);
                        OpsConfigLogUtils.d("open-ops 处理推送数据 更新一条配置 key=%s id=%s",configMsgDto.configName,id);
                        // 重置ops缓存数据
                        OPSConfigUtils.reset();

                        if (dispatcher != null) {
                            dispatcher.onReceivedPushData(pushContentBean.getStatus(), configMsgDto.configName, configMsgDto.configValue);
                        }
                    } else {
                        OpsConfigLogUtils.d("open-ops 处理推送数据 推送配置的时间早于本地配置的时间，不做处理 key=%s",configMsgDto.configName);
                    }
                } else {
                    ConfigMsgDto newConfigMsgDto = new ConfigMsgDto();
                    newConfigMsgDto.empId = ownerEmpId();
                    newConfigMsgDto.refType = pushContentBean.getRefType();
                    newConfigMsgDto.refId = pushContentBean.getRefId();
                    newConfigMsgDto.configName = pushContentBean.getConfigName();
                    newConfigMsgDto.configValue = pushContentBean.getConfigValue();
                    newConfigMsgDto.pluginCode = pushContentBean.getPluginCode();
                    newConfigMsgDto.configType = pushContentBean.getConfigType();
                    newConfigMsgDto.createTime = pushContentBean.getUpdateTime();

                    long id = configDao.insertItem(newConfigMsgDto);
                    OpsConfigLogUtils.d("open-ops 处理推送数据 新增一条配置 key=%s id=%s",newConfigMsgDto.configName,id);
                    // 重置ops缓存数据
                    OPSConfigUtils.reset();

                    if (dispatcher != null) {
                        dispatcher.onReceivedPushData(pushContentBean.getStatus(), newConfigMsgDto.configName, newConfigMsgDto.configValue);
                    }
                }
            } else if (pushContentBean.getStatus() == 2) {
                // A delete needs an existing row older than the push, using the same strict
                // comparison as updates.
                if (configMsgDto != null) {
                    if (configMsgDto.createTime < pushContentBean.getUpdateTime()) {
                        //删除数据
                        int id = configDao.deleteItem(configMsgDto);
                        OpsConfigLogUtils.d("open-ops 处理推送数据 删除一条配置 key=%s id=%s",configMsgDto.configName,id);
                        // 重置ops缓存数据
                        OPSConfigUtils.reset();

                        if (dispatcher != null) {
                            dispatcher.onReceivedPushData(pushContentBean.getStatus(), configMsgDto.configName, configMsgDto.configValue);
                        }
                    } else {
                        OpsConfigLogUtils.d("open-ops 处理推送数据 当前数据库数据时间晚于推送时间，不执行删除操作");
                    }
                } else {
                    OpsConfigLogUtils.d("open-ops 处理推送数据 当前数据库没有此数据，不执行删除操作");
                }
            } else if (pushContentBean.getStatus() == 3){
                // The single entry is fetched unless the stored row is at least as new as the
                // push, e.g. stored 3000 and push 2999 is skipped; with no stored row it is
                // fetched.
                if (configMsgDto != null && configMsgDto.createTime >= pushContentBean.getUpdateTime()){
                    OpsConfigLogUtils.d("open-ops 处理推送数据 当前数据库数据时间晚于推送时间，不执行拉取操作");
                } else {
                    OpsConfigLogUtils.d("open-ops 处理推送数据 执行拉取操作");
                    fetchSingleOps(configName,refType,refId);
                }
            } else {
                // Any other status triggers a full fetch with the last known version, sending an
                // empty string if that version is null.
                fetchOps(latestVersion == null ? "" : latestVersion);
            }
        } catch (Exception e) {
            if (dispatcher != null) {
                dispatcher.onFailed(108, "解析推送报文出错 pushContent:"+pushContent);
            }
            OpsConfigLogUtils.e(e);
        }

    }


    /**
     * 处理mc兼容数据
     *
     * @param mcJsonData
     */
    public synchronized void mergeMcData(String mcJsonData, List<String> allKetList) {
        // Reconciles the keys in allKetList with the mc JSON list, storing matches as plugin rows
        // with plugin code "pd" under the current owner. Empty JSON, a null key list or an empty
        // key list does nothing. The lock is shared with updateOpsConfigTable and the plugin
        // lookup.
        if (TextUtils.isEmpty(mcJsonData) || allKetList == null || allKetList.size() <=0) {
            return;
        }
        try {
            List<DispositionMsgDto> mclist = GsonUtils.json2Array(mcJsonData,DispositionMsgDto.class);
            if (mclist.size() > 0) {
                OpsConfigLogUtils.d("open-ops 处理mc兼容数据 length:%s",mclist.size());
                List<ConfigMsgDto> addList = new ArrayList<>();
                List<ConfigMsgDto> updateList = new ArrayList<>();
                List<String> deleteList = new ArrayList<>();// 没用到
                // For each expected key, every mc entry whose title equals it is merged; if
                // several entries share a title, each is processed in turn.
                for (String plankey : allKetList){
                    boolean isContain = false;

                    for (DispositionMsgDto dispositionMsgDto : mclist) {
                        String configName = dispositionMsgDto.dispositionTitle;
                        String configValue = dispositionMsgDto.dispositionContent;
                        // An empty modifyTime counts as 0, so such an entry never replaces a
                        // stored row whose createTime is 0 or more. A non-numeric value throws,
                        // and the outer catch logs it, abandoning the remaining keys and the batch
                        // insert and update.
                        long modifyTime = Long.parseLong(TextUtils.isEmpty(dispositionMsgDto.modifyTime) ? "0" : dispositionMsgDto.modifyTime);

                        if (TextUtils.isEmpty(configName)) {
                            continue;
                        }
                        if (!configName.equals(plankey)){
                            continue;
                        }
                        isContain = true;
                        // An existing "pd" row is replaced only when the mc entry is newer, and
                        // the value is stored as a one-element JSON array holding the mc content
                        // rather than the bare text.
                        ConfigMsgDto addampDto = getPluginConfigMsgDtoFromDb(configName, "pd");
                        if (addampDto != null) {
                            if (addampDto.createTime <modifyTime) {
                                List<String> jsonArrayList = new ArrayList<>(1);
                                jsonArrayList.add(configValue);
                                addampDto.configValue = GsonUtils.array2Json(jsonArrayList);
                                addampDto.createTime = modifyTime;
                                updateList.add(addampDto);
                            }
                            OpsConfigLogUtils.d("open-ops 处理mc兼容数据 update key: %s ",configName);
                        } else {
                            // New rows get refType 2, configType "2" and plugin code "pd", so the
                            // plugin getters find them and the switch getters report false for
                            // them.
                            addampDto = new ConfigMsgDto();
                            addampDto.configName = configName;
                            List<String> jsonArrayList = new ArrayList<>(1);
                            jsonArrayList.add(configValue);
                            addampDto.configValue = GsonUtils.array2Json(jsonArrayList);
                            addampDto.refType = 2;
                            addampDto.createTime = modifyTime;
                            addampDto.configType = "2";
                            addampDto.pluginCode = "pd";
                            addampDto.empId = ownerEmpId();
                            addList.add(addampDto);
                            OpsConfigLogUtils.d("open-ops 处理mc兼容数据 add key: %s ",configName);
                        }
                    }
                    // key不在mc数据中时，删除数据库中对应的配置（以mc数据为准）
                    if (!isContain){
                        // A key with no matching mc title loses its "pd" row right away, whereas
                        // inserts and updates are collected and written after the loop.
                        ConfigMsgDto addampDto = getPluginConfigMsgDtoFromDb(plankey, "pd");
                        if (addampDto != null) {
                            configDao.deleteItem(addampDto);
                            OpsConfigLogUtils.d("open-ops 处理mc兼容数据 delete key: %s ",plankey);
                        }
                    }
                }
                // Writes are batched into one insert and one update call, then the cache is reset
                // so reads see the merged rows.
                if (addList.size() > 0) {
                    configDao.insertItems(addList);
                    OpsConfigLogUtils.d("open-ops 批量处理mc兼容数据 add length: %s ",addList.size());
                }
                if (updateList.size() > 0) {
                    configDao.updateItems(updateList);
                    OpsConfigLogUtils.d("open-ops 批量处理mc兼容数据 update length: %s ",updateList.size());
                }
                // 重置ops缓存数据
                OPSConfigUtils.reset();
            }
        } catch (Exception e) {
            OpsConfigLogUtils.e(e);
        }

    }

    /**
     * 资源释放
     */
    public void release() {
        // Clearing isLooper lets the next init start polling again. Afterwards the config getters
        // return their uninitialised defaults and fetches return early until init runs; the
        // listener list and dispatcher are kept.
        isLooper = false;
        latestVersion = "";
        // 重置ops缓存数据
        OPSConfigUtils.reset();
        try {
            context = null;
            config = null;
            configDao = null;
            // Set before disposing, so any fetch started from now on returns early instead of
            // adding to a disposed or null container.
            isRelease = true;
            if (disposables != null) {
                // 释放所有订阅
                disposables.dispose();
                disposables = null;
            }
            if (fetchDisposables != null) {
                // 释放fetch订阅
                fetchDisposables.dispose();
                fetchDisposables = null;
            }
            OpsConfigLogUtils.d("open-ops 资源已被释放，需重新初始化！！！");
        } catch (Exception e) {
            OpsConfigLogUtils.e(e);
        }
    }

    /**
     * 获取Appid
     *
     * @return
     */
    public String getConfigAppId() {
        // Gives the appId passed to init or read from the manifest; null before init or after
        // release.
        if (config == null) {
            OpsConfigLogUtils.d("open-ops 未初始化，返回默认值null");
            return null;
        }
        return config.appId;
    }

    /**
     * The employee key that rows are stored and read under: the employee number, joined with the
     * warehouse code when there is one.
     */
    private String ownerEmpId() {
        // Reads config directly, so it may only run while config is set; e.g. employee "E1" with
        // warehouse "W2" gives "E1_W2", and with no warehouse just "E1".
        return TextUtils.isEmpty(config.warehouseCode) ? config.empNo : config.empNo + "_" + config.warehouseCode;
    }

    /**
     * 获取单个APP配置内容
     *
     * @param configRefId
     * @return
     */
    private ConfigMsgDto getAppConfigMsgDtoFromDb(String configRefId) {
        // App rows are matched by owner key, name and this app's appId. A miss is reported as code
        // 104 before returning null, so a getter fires 104 on the first lookup of an absent name
        // and 202 on later cached ones.
        long beginTime = System.currentTimeMillis();
        String userName = config.empNo ;
        if (!TextUtils.isEmpty(config.warehouseCode)) {
            userName = userName + "_" + config.warehouseCode;
        }
        ConfigMsgDto resultDto = configDao.queryAppConfigValue(userName, configRefId, config.appId);
        long endTime = System.currentTimeMillis();
        OpsConfigLogUtils.d("open-ops 查询 OPS key=%s 耗时：%s ms",configRefId,(endTime - beginTime));
        if (resultDto != null) {
            return resultDto;
        } else {
            if (dispatcher != null) {
                dispatcher.onFailed(104, configRefId + " 读取数据库获取内容为null");
            }
            return null;
        }
    }

    /**
     * 获取所有APP配置内容
     *
     * @return
     */
    private synchronized List<ConfigMsgDto> getAppConfigMsgDtosFromDb() {
        // Lists all app rows for this owner and appId; an empty list is returned as it is, and
        // only a null result reports code 104.
        long beginTime = System.currentTimeMillis();
        String userName = config.empNo ;
        if (!TextUtils.isEmpty(config.warehouseCode)) {
            userName = userName + "_" + config.warehouseCode;
        }
        List<ConfigMsgDto> resultDto = configDao.queryAppConfigValues(userName, config.appId);
        long endTime = System.currentTimeMillis();
        OpsConfigLogUtils.d("open-ops 查询 OPS 耗时：%s ms",(endTime - beginTime));
        if (resultDto != null) {
            return resultDto;
        } else {
            if (dispatcher != null) {
                dispatcher.onFailed(104, "open-ops 读取数据库获取内容为null");
            }
            return null;
        }
    }


    /**
     * 获取单个插件配置内容
     *
     * @param configRefId
     * @return
     */
    private synchronized ConfigMsgDto getPluginConfigMsgDtoFromDb(String configRefId, String pluginCode) {
        // Plugin rows are matched by owner key, name and plugin code, without appId; a miss
        // reports code 104 like the app lookup.
        long beginTime = System.currentTimeMillis();
        String userName = config.empNo;
        if (!TextUtils.isEmpty(config.warehouseCode)) {
            userName = userName + "_" + config.warehouseCode;
        }
        ConfigMsgDto resultDto = configDao.queryPluginConfigValue(userName, configRefId, pluginCode);
        long endTime = System.currentTimeMillis();
        OpsConfigLogUtils.d("open-ops 查询 OPS key=%s 耗时：%s ms",configRefId,(endTime - beginTime));
        if (resultDto != null) {
            return resultDto;
        } else {
            if (dispatcher != null) {
                dispatcher.onFailed(104, configRefId + " 读取数据库获取内容为null");
            }
            return null;
        }
    }


    /**
     * 获取插件所有配置内容
     *
     * @param pluginCode
     * @return
     */
    private List<ConfigMsgDto> getPluginConfigMsgDtosFromDb(String pluginCode) {
        // Lists every row of one plugin for this owner; only a null result reports code 104, an
        // empty list is returned unchanged.
        long beginTime = System.currentTimeMillis();
        String userName = config.empNo;
        if (!TextUtils.isEmpty(config.warehouseCode)) {
            userName = userName + "_" + config.warehouseCode;
        }
        List<ConfigMsgDto> resultDtos = configDao.queryPluginValues(userName, pluginCode);
        long endTime = System.currentTimeMillis();
        OpsConfigLogUtils.d("open-ops 查询 插件所有OPS pluginCode=%s 耗时：%s ms",pluginCode,(endTime - beginTime));
        if (resultDtos != null) {
            return resultDtos;
        } else {
            if (dispatcher != null) {
                dispatcher.onFailed(104, pluginCode + " 读取数据库获取插件所有内容为null");
            }
            return null;
        }
    }


    /**
     * 获取上下文
     *
     * @return
     */
    public Context getContext() {
        // Application context from init; null before init and after release.
        return context;
    }

    /**
     * 获取初始化信息
     *
     * @return
     */
    public OpsInitConfig getConfig() {
        // Returns the field itself, so changes made through it, as refreshConfig does, affect
        // every later query.
        return config;
    }


    /**
     * 获取所有的生命周期监听
     *
     * @return
     */
    public List<OpsLifecycle> getLifecycleListeners() {
        // Returns the field itself, not a copy, so changes through it alter this manager's
        // listener list.
        return listeners;
    }

    /**
     * 转换请求插件的数据格式
     */
    private List<PluginConfig> generatePluginConfig(List<ConfigMsgDto> configMsgDtos) {
        // Null or empty input gives null rather than an empty list; each row keeps only its name
        // and value in the PluginConfig it becomes.
        if (configMsgDtos != null && configMsgDtos.size() > 0) {
            List<PluginConfig> pluginConfigs = new ArrayList<>();
            for (ConfigMsgDto configMsgDto : configMsgDtos) {
                PluginConfig pluginConfig = new PluginConfig(configMsgDto.configName, configMsgDto.configValue);
                pluginConfigs.add(pluginConfig);
            }
            return pluginConfigs;
        }
        return null;
    }

}
