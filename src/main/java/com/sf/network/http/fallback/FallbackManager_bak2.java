/*
 * Picks the base URI that HTTP requests go to, choosing among a fetched host list, locally
 * configured default hosts and a nearest access point looked up by device location. init runs its
 * setup on a three-thread pool and then calls update, which goes through switchDomain: when the
 * network is up, it asks NearestAccessHost for a nearby host, and resetHosts then posts to the
 * host-list URL and hands the parsed list to initAvailableHosts. initAvailableHosts probes the
 * merged list with DnsAvailableCheck, stores the available, unavailable and nearest results
 * through FallbackDaoImpl under keys ending in managerKey, rebuilds the two RandomHost pools and
 * sets curBaseUri. getBaseUri reads that state and falls back to the pools and then to the first
 * default host. Instances come either from the shared getInstance() or, one per key, from
 * initByMapConfig.
 */
package com.sf.network.http.fallback;

import android.content.Context;
import android.location.Location;
import android.util.Log;

import com.sf.network.http.HttpRequestListener;
import com.sf.network.http.HttpRequestTask;
import com.sf.network.http.HttpTaskManager;
import com.sf.network.http.engine.AbstractHttpTaskEngine;
import com.sf.network.http.engine.HttpNet;
import com.sf.network.http.utils.LocationUtils;
import com.sf.network.http.utils.NetWorkUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 多域名切换策略管理器(单域名服务)
 */
public class FallbackManager_bak2 implements IFallBackManager{
    private static final String TAG = "FallbackManager";
    private static final boolean IS_DEBUG = AbstractHttpTaskEngine.IS_DEBUG;
    /**
     * Size of each instance's fixed pool, which runs the init setup, switchDomain and the
     * host-list callbacks.
     */
    private static final int THREAD_COUNT = 3;

    /**
     * Set under the class lock in initAvailableHosts, and lazily in getBaseUri when it is blank.
     */
    private String curBaseUri;//当前base uri 地址
    private Context context;
    /**
     * Created lazily by getInstance(); it is never put into sFallbackManagerMap.
     */
    private static FallbackManager_bak2 sFallbackManager = null;
    /**
     * Created on the first initByMapConfig call and kept across later calls.
     */
    private static Map<String, FallbackManager_bak2> sFallbackManagerMap = null;
    private DnsAvailableCheck dnsAvailableCheck;

    private FallbackDaoImpl fallbackDao;
    private RandomHost randomUnAvailableHost;//不可用域名地址
    /**
     * May refer to the same RandomHost object as randomUnAvailableHost when no host passed the
     * check, which reset() takes into account.
     */
    private RandomHost randomAvailableHosts;//可用域名地址

    /**
     * Assigned by the setup task on the pool, so it is null until that task has run.
     */
    private List<String> defaultHosts;//本地设置默认域名
    private String getHostUrl;
    private String nearestAccessHost;
    private NearestAccessHost nearAccess;
    private ExecutorService mThreadExecutor = null;
    /**
     * Set synchronously in init, before the setup task on the pool has assigned the other fields.
     */
    private boolean isInit;
    /**
     * Appended to every storage key; it stays empty for the getInstance() manager, so that manager
     * uses the bare key constants.
     */
    private String managerKey = "";
    /**
     * Prefixes of the FallbackDaoImpl keys; each is combined with managerKey.
     */
    public static final String HTTP_HOSTS = "http_hosts";
    public static final String LOCAL_AVAILABLE_HOSTS = "local_available_hosts";
    public static final String LOCAL_UNAVAILABLE_HOSTS = "local_unavailable_hosts";
    public static final String LOCAL_NEARESTACCESS_HOSTS = "local_nearestAccess_hosts";
    /**
     * Each instance owns its own pool of THREAD_COUNT threads.
     */
    private FallbackManager_bak2() {
        mThreadExecutor = Executors.newFixedThreadPool(THREAD_COUNT);
    }

    /**
     * Double-checked lazy creation; the returned manager ignores update, switchDomain, reset and
     * getBaseUri until init has been called on it.
     */
    public static FallbackManager_bak2 getInstance() {
        if (sFallbackManager == null)
            synchronized (FallbackManager_bak2.class) {
                if (sFallbackManager == null) {
                    sFallbackManager = new FallbackManager_bak2();
                }
            }

        return sFallbackManager;
    }

    /**
     * Returns null when initByMapConfig has never run or the key has no entry.
     */
    public static FallbackManager_bak2 getInstance(String managerKey) {
        if(sFallbackManagerMap!=null){
            return sFallbackManagerMap.get(managerKey);
        }else{
            return null;
        }
    }

    /**
     * Builds and initialises a new manager for every entry, replacing any manager already stored
     * under the same key.
     */
    public static void initByMapConfig(Context ctx,Map<String, FallbackInitConfig> fallbackInitConfigMap){
        if(sFallbackManagerMap==null){
            sFallbackManagerMap = new HashMap<String, FallbackManager_bak2>();
        }
        Set<Map.Entry<String, FallbackInitConfig>> entrys = fallbackInitConfigMap.entrySet();
        for(Map.Entry<String, FallbackInitConfig> entry:entrys){
            FallbackManager_bak2 fallbackManager = new FallbackManager_bak2();
            // The key must be set before init, because persistence in the asynchronous setup
            // builds its storage keys from it.
            fallbackManager.injectManagerKey(entry.getKey());
            fallbackManager.init(ctx,entry.getValue());
            sFallbackManagerMap.put(entry.getKey(),fallbackManager);
        }
    }
     private void injectManagerKey(String managerKey){
      this.managerKey = managerKey;
     }

    /**
     * 初始化并注册广播接收器
     * @param ctx 上下文
     */
    @Override
    public  void init(Context ctx, final FallbackInitConfig initConfig) {
        // A null context fails fast with a RuntimeException instead of failing later on the pool.
        if(ctx==null){
            throw new RuntimeException("context is null");
        }
        isInit = true;
        // Only the application context is kept, so the manager does not hold on to the caller's
        // context.
        context = ctx.getApplicationContext();
        // init returns before this setup has finished; the task runs on the manager's pool.
        mThreadExecutor.submit(new Runnable() {
            public void run() {
                nearAccess = new NearestAccessHost(context,initConfig.nearestAccessUrl);
                fallbackDao = new FallbackDaoImpl();
                dnsAvailableCheck = new DnsAvailableCheck();
                fallbackDao.init(context);
                // Seeds the unavailable pool with the configured defaults, so getNextHost has
                // candidates before any check has run.
                randomUnAvailableHost = new RandomHost(initConfig.getDefaultHosts());
                getHostUrl = initConfig.getHostsUrl();
                defaultHosts = initConfig.defaultHosts;
                NetWorkReceiver.registerReceiver(context);
                // Starts the first domain switch, which queues a further task on the same pool.
                update();
            }
        });
    }

    /**
     * 判断主机列表是否为空
     */
    private  boolean isEmpty(List<String> hosts){
        if(hosts==null){
            return true;
        }else if(hosts.size()==0){
            return true;
        }
        return false;
    }
    /**
     * Expects a reply like {"success":true,"obj":"a.com,b.com"}, which yields ["a.com","b.com"]; a
     * blank reply, a missing or false success flag, or any parse error yields null.
     */
    private List<String> toHostsList(String result) {
        try {
            List<String> hosts = null;
            if(IS_DEBUG){
                Log.d(TAG,"domain="+result);
            }
            if (result == null || result.trim().equals("")) return null;
            JSONObject resultJson = new JSONObject(result);
            if (resultJson.optBoolean("success")) {
                // A missing obj makes getString throw, which the catch below turns into null.
                String[] ipArray = resultJson.getString("obj").split(",");
                if (ipArray == null || ipArray.length == 0) {
                    return null;
                }
                hosts = new ArrayList<String>();
                for (String ip : ipArray) {
                    hosts.add(ip);
                }
            }
            return  hosts;
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * 优先从可用域名列表取下一个域名，为空时从不可用域名列表取
     */
    private String getNextHost(){
        // Each returned host is removed from its pool's remaining indices, so repeated calls go
        // through a pool without repeats until reset; the result is null when both pools are null
        // or exhausted.
        String availableHost = null;
        if(null !=randomAvailableHosts && !randomAvailableHosts.isEmpty()){
            availableHost = randomAvailableHosts.nextHost();
            if(IS_DEBUG){
                Log.d(TAG,"use http domain host list! domain="+availableHost);
            }
        }else if(null !=randomUnAvailableHost && !randomUnAvailableHost.isEmpty()){
            availableHost = randomUnAvailableHost.nextHost();
            if(IS_DEBUG){
                Log.d(TAG,"use default domain host list! domain="+availableHost);
            }
        }
        return availableHost;
    }

    /**
     * The list must be modifiable, and afterwards its order is the HashSet iteration order, not
     * the insertion order.
     */
    public static void removeDuplicate(List list)  {
        HashSet h  =   new  HashSet(list);
        list.clear();
        list.addAll(h);
    }

    /**
     * 网络变化的时候 ，检测域名是否可用
     */
    @Override
    public synchronized void update() {
        // The lock is held only while switchDomain queues its task, not while the check runs.
        if(!isInit){
              return;
        }
        switchDomain();
    }

    /**
     * 切换可用域名
     */
    @Override
    public void switchDomain() {
        if(!isInit){
            return;
        }
        mThreadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                if(NetWorkUtil.isNetworkConnected(context)){
                    // Without a location fix, the coordinates 0,0 are sent to the nearest-host
                    // lookup.
                    double lng = 0;
                    double lat = 0;
                    final Location location = LocationUtils.getLocation(context);
                    if(location!=null){
                        lng = location.getLongitude();
                        lat = location.getLatitude();
                    }
                    // Both callbacks go to resetHosts, so the host list is fetched whether or not
                    // the lookup succeeds; on failure, nearestAccessHost keeps its previous value.
                    nearAccess.getNearAccessHost(lng, lat, new NearestAccessListener() {
                        @Override
                        public void onSuccess(String address) {
                            nearestAccessHost = address;
                            if(IS_DEBUG){
                                Log.d(TAG,"nearestAccessHost ="+nearestAccessHost);
                            }
                            resetHosts();
                        }

                        @Override
                        public void onFail(String errorMsg, int errorCode) {
                            if(IS_DEBUG){
                                Log.d(TAG,"nearestAccessHost errorMsg="+errorMsg+" errorCode="+errorCode);
                            }
                            //获取最近接入点失败时，使用默认的规则获取域名
                            resetHosts();
                        }
                    });
                }else{
                    // When offline, the lookup and the fetch are skipped and initAvailableHosts
                    // falls back to the stored lists.
                    initAvailableHosts(null);
                }
            }
        });
    }


    /**
     * Posts an empty body to the current base URI plus getHostUrl, so the list comes from
     * whichever host was chosen last.
     */
    private void resetHosts(){
        if(IS_DEBUG){
            Log.d(TAG,"get from http:"+getHostUrl);
        }
        HttpRequestListener  listener = new HttpRequestListener() {
            @Override
            public boolean onSuccess(int taskId, final String result) {
                // Parsing and the blocking host check are handed to the pool instead of running
                // inside the listener callback.
                mThreadExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        List<String> hostsTmp = null;
                        if(result!=null && !result.trim().equals("")){
                            hostsTmp = toHostsList(result);
                        }
                        initAvailableHosts(hostsTmp);
                    }
                });
                return true;
            }
            @Override
            public void onFailed(int taskId, int errorCode, String msg) {
                mThreadExecutor.submit(new Runnable() {
                    @Override
                    public void run() {
                        initAvailableHosts(null);
                    }
                });
            }
        };
        // With no host-list URL, nothing is requested and initAvailableHosts is not called for
        // this round.
        if(getHostUrl!=null){
            HashMap<String,String> map = new HashMap<String,String>();
            map.put("Accept","application/json");
            map.put("content-type","application/json");
            byte[] array = "".getBytes();
            HttpRequestTask task = new HttpRequestTask.Builder()
                    .builderContext(context)
                    .builderListener(listener)
                    .builderHeaders(map)
                    .builderMethod(HttpNet.HttpMethod.METHOD_POST)
                    .builderUrl(getBaseUri()+ getHostUrl)
                    .buildIgnoreFallback(true)
                    .builderContent(array)
                    .build();
            HttpTaskManager.getInstance().startHttpTask(task);
        }
    }

    /**
     * A fetched list is saved under HTTP_HOSTS with this manager's key suffix, so each manager
     * keeps its own list. An empty or null input reuses the last saved list.
     */
    private void initAvailableHosts(List<String> hostsTmp) {
        // Any exception is printed and leaves the fields as they were up to the failing step.
        try {
            List<String> hostsAvailable = null;
            List<String> hostsUnavailable = null;
            String nearestAccess = null;
            if(!isEmpty(hostsTmp)){
                fallbackDao.save(HTTP_HOSTS+managerKey,hostsTmp);
                if(IS_DEBUG){
                    Log.d(TAG,"save to dao");
                }
            }else{
                hostsTmp = fallbackDao.getHosts(HTTP_HOSTS+managerKey);
                if(IS_DEBUG){
                    Log.d(TAG,"get from dao");
                }
            }
            hostsAvailable = hostsTmp;
            // These defaults stand unless the check or the stored results replace them below.
            hostsUnavailable = defaultHosts;
            if(NetWorkUtil.isNetworkConnected(context)){//如果网络通
                if(IS_DEBUG){
                    Log.d(TAG,"dnsAvailableCheck.blockCheck(); before");
                }
                // The list to check merges fetched or stored hosts, the defaults and the nearest
                // host; for example fetched [a,b], defaults [b,c] and nearest d give {a,b,c,d} in
                // set order.
                if(hostsTmp==null){
                    hostsTmp = new ArrayList<String>();
                }
                if(!isEmpty(defaultHosts)){
                    hostsTmp.addAll(defaultHosts);
                }
                if(nearestAccessHost!=null){
                    hostsTmp.add(nearestAccessHost);
                }
                removeDuplicate(hostsTmp);

                // Locking the shared checker keeps two runs on the pool from interleaving
                // setCheckHosts and the reading of its results.
                synchronized (dnsAvailableCheck) {
                dnsAvailableCheck.setCheckHosts(hostsTmp);
                dnsAvailableCheck.blockCheck();//阻塞域名可用性检测
                if(IS_DEBUG){
                    Log.d(TAG,"dnsAvailableCheck.blockCheck(); after");
                }
                hostsAvailable = dnsAvailableCheck.getAvailable();
                hostsUnavailable = dnsAvailableCheck.getUnavailable();
                }
                // The nearest host is used only if it passed the check.
                if(nearestAccessHost!=null && !isEmpty(hostsAvailable)){
                    for(String host:hostsAvailable){//如果最近接入点在可用列表中才使用，否则认为不可
                        if(nearestAccessHost.equals(host)){
                            nearestAccess = nearestAccessHost;
                            break;
                        }
                    }
                }
                // Results are stored so a later offline run can reuse them; nearestAccess is
                // stored even when null.
                fallbackDao.save(LOCAL_AVAILABLE_HOSTS+managerKey,hostsAvailable);
                fallbackDao.save(LOCAL_UNAVAILABLE_HOSTS+managerKey,hostsUnavailable);
                fallbackDao.save(LOCAL_NEARESTACCESS_HOSTS+managerKey,nearestAccess);
            }else{//网络不通则从本地获取
                // When offline, each stored value replaces the default only if it is non-empty.
                List<String> hostsAvailableTmp = fallbackDao.getHosts(LOCAL_AVAILABLE_HOSTS+managerKey);
                List<String>  hostsUnavailableTmp = fallbackDao.getHosts(LOCAL_UNAVAILABLE_HOSTS+managerKey);
                String nearestAccessTmp = fallbackDao.getHost(LOCAL_NEARESTACCESS_HOSTS+managerKey);
                if(!isEmpty(hostsAvailableTmp)){
                    hostsAvailable = hostsAvailableTmp;
                }
                if(!isEmpty(hostsUnavailableTmp)){
                    hostsUnavailable = hostsUnavailableTmp;
                }
                if(nearestAccessTmp!=null && !nearestAccessTmp.trim().equals("")){
                    nearestAccess = nearestAccessTmp;
                }
            }
            // An empty unavailable list keeps the previous pool instead of clearing it.
            if(!isEmpty(hostsUnavailable)){
                randomUnAvailableHost = new RandomHost(hostsUnavailable);
            }
            if(isEmpty(hostsAvailable)){//如果可用域名为空
                // Both fields then share one RandomHost, so drawing from one also drains the
                // other.
                randomAvailableHosts = randomUnAvailableHost;
                if(IS_DEBUG){
                    Log.d(TAG,"use default");
                }
            }else{
                randomAvailableHosts = new RandomHost(hostsAvailable);
            }
            // The class lock serialises the choice of curBaseUri across all instances.
            synchronized (FallbackManager_bak2 .class) {
                if(IS_DEBUG){
                    try {
                        Log.d(TAG,"nearestAccess:"+ nearestAccess);
                        Log.d(TAG,"hostsAvailable:"+ hostsAvailable);
                        Log.d(TAG,"hostsUnavailable:"+ hostsUnavailable);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                String domain;
                // A verified nearest host takes priority over both pools.
                if(nearestAccess!=null&&!nearestAccess.trim().equals("")){
                    curBaseUri = nearestAccess;
                }else{
                    domain = getNextHost();
                    // Example: pool [a,b] with current a; drawing b switches to b, while drawing a
                    // triggers reset, which refills both indices, and then a fresh random draw.
                    if(domain == null || domain.equals(curBaseUri)){//如果可用列表为空 或者 下一轮开始时，刷新列表
                        reset();
                        curBaseUri = getNextHost();
                    }else{
                        curBaseUri = domain;
                    }
                }
                if(IS_DEBUG){
                    Log.d(TAG,"switchDomain:"+ curBaseUri);
                }
            }
        } catch (Exception e) {
              e.printStackTrace();
        }
    }

    /**
     *获取当前可用baseUri
     */
    @Override
    public String getBaseUri() {
        // Returns null until init has been called.
        if(!isInit){
            return null;
        }
        // Falling back to getNextHost uses up one host from the pool.
        if(curBaseUri==null || curBaseUri.trim().equals("")){
            curBaseUri = getNextHost();
        }
        if(curBaseUri==null||curBaseUri.trim().equals("")){
            // Last resort when both pools are exhausted or empty.
            if(defaultHosts!=null && defaultHosts.size()>0){
                curBaseUri = defaultHosts.get(0);
            }
        }
        if(IS_DEBUG){
            Log.d(TAG,"curBaseUri:"+ curBaseUri);
        }
        return curBaseUri;
    }

    /**
     * 重制
     */
    @Override
    public synchronized void reset() {
        // Restores every host to the pools so getNextHost can draw again; it does nothing before
        // init.
        if(!isInit){
            return;
        }
        if(IS_DEBUG){
            Log.d(TAG,"reset");
        }
        if(null == randomAvailableHosts || null ==randomUnAvailableHost){//其中一个为null 则不重制，返回
            return;
        }
        if(randomAvailableHosts!=randomUnAvailableHost){//可用列表与不可用列表 指向不同的随机列表 均重制
            randomAvailableHosts.reset();
            randomUnAvailableHost.reset();
        }else{//可用列表与不可用列表 指向相同的随机列表 重制其一
            randomUnAvailableHost.reset();
        }
    }


}
