/*
 * Keeps a current base host for HTTP requests and switches it among a pool of candidate hosts.
 * Instances are either one process-wide singleton or one per key built from a config map, and each
 * runs its background work on its own three-thread pool. After init, update or switchDomain checks
 * the network and location, takes a cached nearest host or asks NearestAccessHost for one, then
 * rebuilds the RandomHost pool from the default hosts. That pool sets curBaseUri, which getBaseUri
 * returns. Nothing is chosen until init has run and its background tasks finish.
 */
package com.sf.network.http.fallback;

import android.content.Context;
import android.location.Location;
import android.text.TextUtils;
import android.util.Log;

import com.sf.NetLogUtils;
import com.sf.network.http.engine.AbstractHttpTaskEngine;
import com.sf.network.http.utils.LocationUtils;
import com.sf.network.http.utils.NetWorkUtil;
import com.sf.network.http.utils.SharePreferencesUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import org.json.JSONObject;

/**
 * 故障转移
 */
public class FallbackManager implements IFallBackManager {

    private static final int THREAD_COUNT = 3;
    /**
     * One pool per instance, so every manager made by initByMapConfig has its own three worker
     * threads.
     */
    private ExecutorService mThreadExecutor = null;

    private static final boolean IS_DEBUG = AbstractHttpTaskEngine.IS_DEBUG;
    private static final String TAG = "FallbackManager";

    /**
     * Set only through initByMapConfig; it stays empty for the getInstance() singleton.
     */
    private String managerKey = "";
    /**
     * Set to true before the background setup in init finishes, so callers can pass the isInit
     * checks while defaultHosts and nearAccess are still null.
     */
    private boolean isInit;
    private Context context;
    private String curBaseUri;
    /**
     * Replaced with a new RandomHost on each host rebuild; null until the first rebuild completes.
     */
    private RandomHost randomAvailableHosts;

    private String getHostUrl;
    private List<String> defaultHosts;

    public static final String LOCAL_AVAILABLE_HOSTS = "local_available_hosts";
    public static final String LOCAL_UNAVAILABLE_HOSTS = "local_unavailable_hosts";
    public static final String LOCAL_NEARESTACCESS_HOSTS = "local_nearestAccess_hosts";
    public static final String HTTP_HOSTS = "http_hosts";

    private FallbackDaoImpl fallbackDao;

    private DnsAvailableCheck dnsAvailableCheck;
    private NearestAccessHost nearAccess;
    /**
     * Kept only when it is one of defaultHosts; onFail in getNearAh leaves the previous value
     * unchanged.
     */
    private String nearestAccessHost;

    private static FallbackManager sFallbackManager = null;
    private static Map<String, FallbackManager> sFallbackManagerMap = null;

    /**
     * Builds the shared instance lazily, with a second null check under the class lock so that
     * racing first callers create only one.
     */
    public static FallbackManager getInstance() {
        if (sFallbackManager == null) {
            synchronized (FallbackManager.class) {
                if (sFallbackManager == null) {
                    sFallbackManager = new FallbackManager();
                }
            }
        }
        return sFallbackManager;
    }

    /**
     * Returns null before initByMapConfig has run or when the key was not configured.
     */
    public static FallbackManager getInstance(String managerKey) {
        if (sFallbackManagerMap != null) {
            return sFallbackManagerMap.get(managerKey);
        }
        return null;
    }

    /**
     * Creates and initialises a new manager for each entry. An entry whose key already exists
     * replaces the earlier manager in the map.
     */
    public static void initByMapConfig(Context context, Map<String, FallbackInitConfig> fallbackInitConfigMap) {
        if (sFallbackManagerMap == null) {
            sFallbackManagerMap = new HashMap<String, FallbackManager>();
        }
        Set<Map.Entry<String, FallbackInitConfig>> entrys = fallbackInitConfigMap.entrySet();
        for (Map.Entry<String, FallbackInitConfig> entry : entrys) {
            FallbackManager fallbackManager = new FallbackManager();
            fallbackManager.injectManagerKey(entry.getKey());
            fallbackManager.init(context, entry.getValue());
            sFallbackManagerMap.put(entry.getKey(), fallbackManager);
        }
    }

    private void injectManagerKey(String key) {
        this.managerKey = key;
    }

    private FallbackManager() {
        mThreadExecutor = Executors.newFixedThreadPool(THREAD_COUNT);
    }


    @Override
    public void init(Context context, final FallbackInitConfig initConfig) {
        // The check happens before isInit is set, so a null context leaves the manager
        // uninitialised.
        if (context == null) {
            throw new RuntimeException("context is null");
        }
        isInit = true;
        this.context = context.getApplicationContext();
        // Setup runs on the pool, so fields it assigns (nearAccess, defaultHosts, getHostUrl) are
        // not ready when init returns; its update() then queues the first host selection.
        mThreadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                nearAccess = new NearestAccessHost(FallbackManager.this.context, initConfig.nearestAccessUrl);
                fallbackDao = new FallbackDaoImpl();
                fallbackDao.init(FallbackManager.this.context);
                getHostUrl = initConfig.getHostsUrl();
                defaultHosts = initConfig.defaultHosts;
                NetWorkReceiver.registerReceiver(FallbackManager.this.context);
                update();
            }
        });

    }


    private boolean isEmpty(List<String> list) {
        return list == null || list.size() == 0;
    }

    /**
     * Parses a reply such as {"success":true,"obj":"a.com,b.com"} into [a.com, b.com]. It returns
     * null when the input is blank, when success is false or missing, or when parsing throws.
     */
    private List<String> toHostsList(String domain) {
        try {
            if (IS_DEBUG) {
                Log.d(TAG, "domain=" + domain);
            }
            if (domain != null && !domain.trim().equals("")) {
                JSONObject dobj = new JSONObject(domain);
                boolean success = dobj.optBoolean("success");
                List<String> hosts = null;
                if (success) {
                    String objStr = dobj.getString("obj");
                    String[] objs = objStr.split(",");
                    if (objs != null && objs.length != 0) {
                        hosts = new ArrayList<>();
                        for (String obj : objs) {
                            hosts.add(obj);
                        }
                    }
                }
                return hosts;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * Returns null when there is no pool yet or the pool is empty, so callers must handle a
     * missing host.
     */
    private String getNextHost() {
        String host = null;
        if (randomAvailableHosts != null && !randomAvailableHosts.isEmpty()) {
            host = randomAvailableHosts.nextHost();
        }
        return host;
    }

    /**
     * 删除重复的元素
     */
    public static void removeDuplicate(List list) {
        // A HashSet does not keep insertion order, so [b, a, b] comes back with two elements in
        // hash order, not necessarily [b, a].
        HashSet h = new HashSet(list);
        list.clear();
        list.addAll(h);
    }


    /**
     * Locks on the instance, but the work is only queued by switchDomain, so the lock does not
     * cover host selection.
     */
    @Override
    public synchronized void update() {
        if (!isInit) {
            return;
        }
        switchDomain();
    }

    @Override
    public void switchDomain() {
        if (!isInit) {
            return;
        }
        //切换域名 逻辑
        NetLogUtils.d("switchDomain:");
        // All steps below run on a pool thread; without a network connection the pool is rebuilt
        // from defaultHosts without any nearest-host lookup.
        mThreadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                if (NetWorkUtil.isNetworkConnected(context)) {
                    // Stays at 0.0, 0.0 when LocationUtils gives no location, and these values are
                    // still sent to the lookup.
                    double lng = 0.0;
                    double lat = 0.0;
                    Location location = LocationUtils.getLocation(context);
                    if (location != null) {
                        lng = location.getLongitude();
                        lat = location.getLatitude();
                    }
                    //先验证缓存中最近接入点是否超过一天
                    final String spNearAccess = com.sf.network.http.utils.SharePreferencesUtil.getString(context, "nearAccess");
                    NetLogUtils.d("[取缓存就近域名集合] [spNearAccess = %s]", spNearAccess);
                    // The cache value has the form host|millis, written by onSuccess below, so
                    // index 0 is the host and index 1 the save time.
                    if (spNearAccess != null && spNearAccess.contains("|")) {
                        String[] spNearAcce = spNearAccess.split("[|]");
                        NetLogUtils.d("[取缓存就近域名] [spNearAccess = %s, spNearAcce = %s]", spNearAccess, Arrays.toString(spNearAcce));
                        long time = Long.parseLong(spNearAcce[1]);
                        long nowTime = System.currentTimeMillis();
                        // 24 * 60 * 60 * 1000 = 86,400,000 ms. For example, a value saved at t is
                        // reused until t + 86,400,000 and refetched after that.
                        if (nowTime > time + 24 * 60 * 60 * 1000) {
                            NetLogUtils.d("大于一天了 nearestAccessHost ");
                            getNearAh(lng, lat);
                        } else {
                            nearestAccessHost = spNearAcce[0];
                            NetLogUtils.d("缓存中的nearestAccessHost: %s", nearestAccessHost);
                            resetHosts();
                        }
                    } else {
                        getNearAh(lng, lat);
                    }
                } else {
                    initAvailableHosts(null);
                }
            }

            private void getNearAh(double lng, double lat) {
                NetLogUtils.d("FallbackManager---getNearAh()---nearestAccessHost: 获取最近接入点");
                nearAccess.getNearAccessHost(lng, lat, new NearestAccessListener() {
                    @Override
                    public void onSuccess(String host) {
                        nearestAccessHost = host;
                        NetLogUtils.d("getNearAh nearestAccessHost: %s\n ", nearestAccessHost);
                        //存储就近根域名
                        if (!TextUtils.isEmpty(nearestAccessHost)) {
                            // A host outside defaultHosts is dropped and not cached, so the
                            // selection logic falls back to a random pick.
                            if (defaultHosts == null || !defaultHosts.contains(nearestAccessHost)) {
                                nearestAccessHost = null;
                            } else {
                                SharePreferencesUtil.putString(context, "nearAccess", nearestAccessHost + "|" + System.currentTimeMillis());
                                String spNearAccess = SharePreferencesUtil.getString(context, "nearAccess");
                                NetLogUtils.d("spNearAccess: %s\n ", spNearAccess);
                            }
                        }
                        // Called on both success and failure, so the pool is rebuilt even when the
                        // lookup yields nothing.
                        resetHosts();
                    }

                    @Override
                    public void onFail(String msg, int resultCode) {
                        resetHosts();
                    }
                });
            }
        });
    }

    private void resetHosts() {
        if (IS_DEBUG) {
            Log.d(TAG, "get from http:" + getHostUrl);
        }
        NetLogUtils.d("[重新获取域名列表]");
        // Passes null, so the new pool holds only defaultHosts; getHostUrl is only logged here.
        initAvailableHosts(null);
    }

    private void initAvailableHosts(final List<String> hostsTmps) {
        NetLogUtils.d("FallbackManager---initAvailableHosts()");
        // Queues yet another task, so the rebuild ends after switchDomain's own task has returned.
        mThreadExecutor.submit(new Runnable() {
            @Override
            public void run() {
                initAvailableHostsInner(hostsTmps);
            }
        });
    }

    private void initAvailableHostsInner(List<String> hostsTmps) {
        NetLogUtils.d("FallbackManager---initAvailableHostsInner()");
        try {
            // A non-null argument list is changed in place: the defaults are added to it and
            // duplicates are removed.
            List<String> hostsAvailable = hostsTmps;
            if (hostsAvailable == null) {
                hostsAvailable = new ArrayList<>();
            }
            if (!isEmpty(defaultHosts)) {
                hostsAvailable.addAll(defaultHosts);
            }
            removeDuplicate(hostsAvailable);
            String ownHost = null;
            // ownHost is set only when nearestAccessHost is present in the merged list, which lets
            // it take priority over the random choice.
            boolean b = (nearestAccessHost != null && !isEmpty(hostsAvailable));
            if (b) {
                for (String host : hostsAvailable) {
                    if (nearestAccessHost.equals(host)) {
                        ownHost = nearestAccessHost;
                        break;
                    }
                }
            }

            // This only logs; the pool is rebuilt either way.
            if (!NetWorkUtil.isNetworkConnected(context)) {
                NetLogUtils.d("FallbackManager---initAvailableHostsInner()---网络异常");
            }

            randomAvailableHosts = new RandomHost(hostsAvailable);
            // Locks on the class object, not the instance lock used by update and reset, and that
            // lock is shared by every manager.
            synchronized (FallbackManager.class) {
                if (ownHost == null || ownHost.trim().equals("")) {
                    String ahost = getNextHost();
                    // If the random pick repeats the current host, the pool is reset and drawn
                    // again so the host switches when it can; with a single host the same one
                    // comes back.
                    if (ahost == null || ahost.equals(curBaseUri)) {
                        reset();
                        ahost = getNextHost();
                    }
                    curBaseUri = ahost;
                } else {
                    curBaseUri = ownHost;
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public String getBaseUri() {
        if (!isInit) {
            return null;
        }

        // Before the first rebuild both checks can fall through, and then the result is the first
        // default host or null.
        if (curBaseUri == null || curBaseUri.trim().equals("")) {
            curBaseUri = getNextHost();
        }
        if (curBaseUri == null || curBaseUri.trim().equals("")) {
            if (defaultHosts != null && defaultHosts.size() > 0) {
                curBaseUri = defaultHosts.get(0);
            }
        }

        return curBaseUri;
    }


    /**
     * Does nothing before init or before the first pool exists; otherwise RandomHost.reset
     * restores its draw state.
     */
    @Override
    public synchronized void reset() {
        if (!isInit) {
            return;
        }
        if (randomAvailableHosts == null) {
            return;
        }

        randomAvailableHosts.reset();
    }

}
