/*
 * Links app modules without compile-time references: activities and services are started from
 * action strings only after PackageManager confirms a match, and module objects are built by
 * reflection from class names and cached in static ConcurrentHashMaps. Start methods report the
 * outcome as one of the int codes declared at the top instead of throwing. Data exchange goes
 * through callback registries keyed either by a callback's canonical class name or by a
 * caller-chosen key. Most registry methods are static synchronized and so share the class lock,
 * and the private constructor blocks instantiation.
 */
package com.elmelix.unite.bridge;

import android.app.Activity;
import android.app.Fragment;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import rx.Observable;

/**
 * 组件连接桥
 */
public class ComModuleBridge {
    /**
     * Zero means the intent was dispatched; each negative code names the check that stopped it.
     */
    public static final int START_SUCCESS = 0;
    /**
     * 没有找到activity或者服务
     */
    public static final int NOT_FOUND = -1;
    /**
     * 参数不为有效类型
     */
    public static final int PARAM_FAILURE = -2;
    /**
     * 跳转的action类型不存在
     */
    public static final int NULL_ACTION = -3;
    /**
     * 没有实现IComModule接口
     */
    public static final int NOT_IMPL = -4;

    /**
     * Module instances made by reflection in getFragment and getFragmentClz, keyed by the class
     * name passed in; one instance per name is reused afterwards.
     */
    private static Map<String, IComModule> mModuleMap = new ConcurrentHashMap<>();
    /**
     * Key-to-set registries for the keyed registerDataCallback overloads; the HashSet values are
     * not thread-safe themselves and are guarded only by the synchronized methods that touch them.
     */
    private static Map<String, Set<IDataCallback>> mCallbackSetMap = new ConcurrentHashMap<>();
    private static Map<String, Set<IResultDataCallback>> mResultCallbackSetMap = new ConcurrentHashMap<>();
    /**
     * Filled by the one-argument register methods under each callback's canonical class name.
     */
    private static Map<String, IDataCallback> mDataModuleMap = new ConcurrentHashMap<>();
    /**
     * Holds IComModuleCallback instances created by registerCallback, keyed by class name.
     */
    private static Map<String, IComModuleCallback> mModuleCallbackMap = new ConcurrentHashMap<>();

    private static Map<String, IResultDataCallback> mResultDataModuleMap = new ConcurrentHashMap<>();
    /**
     * IObservableDataCallback instances made and cached by getObservableData, keyed by class name.
     */
    private static Map<String, IObservableDataCallback> mObservableDataModuleMap = new ConcurrentHashMap<>();

    private ComModuleBridge() {
    }

    /**
     * 启动组件所在的activity
     *
     * @param context
     * @param action  action 名
     */
    public static int startActivity(Context context, String action) {
        // Delegates with no extras; the three-argument overload decides the status code.
        return startActivity(context, action, null);
    }

    /**
     * 启动组件所在的activity，并设置回调
     *
     * @param context
     * @param action
     * @param resultCode
     */
    public static int startActivityForResult(Context context, String action, int resultCode) {
        return startActivityForResult(context, action, null, resultCode);
    }

    public static void registerDataCallback(IDataCallback iDataCallback) {
        if (null != iDataCallback) {
            // The key is the implementation's canonical class name, so a second instance of the
            // same class replaces the first, and sendData or getDataCallback must be given that
            // class name. An anonymous class has a null canonical name, which ConcurrentHashMap
            // rejects with NullPointerException.
            mDataModuleMap.put(iDataCallback.getClass().getCanonicalName(), iDataCallback);
        }
    }

    public static void registerResultDataCallback(IResultDataCallback iResultDataCallback) {
        if (null != iResultDataCallback) {
            mResultDataModuleMap.put(iResultDataCallback.getClass().getCanonicalName(), iResultDataCallback);
        }
    }

    /**
     * 启动组件所在的activity，并设置回调
     *
     * @param context
     * @param action
     * @param bundle
     * @param resultCode
     */
    public static int startActivityForResult(Context context, String action, Bundle bundle, int resultCode) {
        // Check order decides the code: a null action gives NULL_ACTION before the context is
        // examined, and a context that is not an Activity, such as an Application, gives
        // PARAM_FAILURE.
        if (null == action) {
            return NULL_ACTION;
        }

        Intent intent = new Intent(action);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            return startActivityForResult(activity, intent, resultCode);
        }
        return PARAM_FAILURE;
    }

    /**
     * 启动组件所在的activity
     *
     * @param context
     * @param action
     * @param bundle
     */
    public static int startActivity(Context context, String action, Bundle bundle) {
        if (null == action) {
            return NULL_ACTION;
        }

        Intent intent = new Intent(action);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        return startActivity(context, intent);
    }


    /**
     * 启动组件所在的activity
     *
     * @param context
     * @param intent
     */
    public static int startActivity(Context context, Intent intent) {
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            // Uses request code -1, which Activity.startActivityForResult treats as a plain start
            // with no result sent back.
            return startActivityForResult(activity, intent, -1);
        }
        return PARAM_FAILURE;
    }

    /**
     * 启动组件所在的activity
     *
     * @param activity
     * @param intent
     * @param resultCode
     */
    public static int startActivityForResult(Activity activity, Intent intent, int resultCode) {
        if (null == activity || null == intent) {
            return PARAM_FAILURE;
        }

        // Resolving first means an action with no matching activity returns NOT_FOUND rather than
        // throwing ActivityNotFoundException.
        if (isActivityExist(activity, intent)) {
            activity.startActivityForResult(intent, resultCode);
            return START_SUCCESS;
        }
        return NOT_FOUND;
    }


    /**
     * 启动组件的服务
     *
     * @param context
     * @param action
     * @param bundle
     */
    public static int startService(Context context, String action, Bundle bundle) {
        if (null == action) {
            return NULL_ACTION;
        }

        Intent intent = new Intent(action);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        return startService(context, intent);
    }

    /**
     * 绑定service
     *
     * @param context
     * @param action
     * @param bundle
     * @param serviceConnection
     * @param flag
     * @return
     */
    public static int bindService(Context context, String action, Bundle bundle, ServiceConnection serviceConnection, int flag) {
        if (null == action) {
            return NULL_ACTION;
        }

        Intent intent = new Intent(action);
        if (null != bundle) {
            intent.putExtras(bundle);
        }
        return bindService(context, intent, serviceConnection, flag);
    }

    /**
     * 启动服务
     *
     * @param context
     * @param intent
     */
    public static int startService(Context context, Intent intent) {
        // Null inputs are rejected before getPackageManager is reached, and are logged as well as
        // returned as PARAM_FAILURE.
        if (null == context || null == intent) {
            Log.e("ComModuleBridge", "params is null");
            return PARAM_FAILURE;
        }

        if (isServiceExist(context, intent)) {
            // The intent is made explicit before starting, since the platform rejects implicit
            // intents for services.
            context.startService(toExplicitServiceIntent(context, intent));
            return START_SUCCESS;
        }
        return NOT_FOUND;
    }

    /**
     * 绑定服务
     *
     * @param context
     * @param intent
     * @param serviceConnection
     * @param flag
     * @return
     */
    public static int bindService(Context context, Intent intent, ServiceConnection serviceConnection, int flag) {
        if (null == context || null == intent) {
            Log.e("ComModuleBridge", "params is null");
            return PARAM_FAILURE;
        }

        if (isServiceExist(context, intent)) {
            // serviceConnection and flag go straight to Context.bindService; START_SUCCESS only
            // means the service resolved, and the boolean bindService returns is not checked.
            context.bindService(toExplicitServiceIntent(context, intent), serviceConnection, flag);
            return START_SUCCESS;
        }
        return NOT_FOUND;
    }

    /**
     * 根据组件返回fragment,如果没有则初始化
     *
     * @param mName
     * @param id
     * @return
     */
    public synchronized static Fragment getFragment(String mName, int id) {
        // On a miss, the class named mName must implement IComModule and have a public no-argument
        // constructor; only then is it cached. A missing class, a failing constructor or a class
        // without the interface returns null, and the next call tries reflection again.
        if (!mModuleMap.containsKey(mName)) {
            Class<?> clz;
            try {
                clz = Class.forName(mName);
                if (IComModule.class.isAssignableFrom(clz)) {
                    IComModule comModule = (IComModule) clz.newInstance();
                    mModuleMap.put(mName, comModule);
                    return comModule.getFragment(id);
                }
            } catch (Exception e) {
                Log.e("getFragment()", e.getMessage(), e);
            }
            return null;
        } else {
            // Later calls reuse the cached module and only ask it for the fragment with this id.
            return mModuleMap.get(mName).getFragment(id);
        }
    }

    /**
     * 根据组件返回fragmentClass
     *
     * @param mName
     * @param id
     * @return
     */
    public synchronized static Class<? extends Fragment> getFragmentClz(String mName, int id) {
        // Shares mModuleMap with getFragment, so whichever runs first creates the single cached
        // module for mName.
        if (!mModuleMap.containsKey(mName)) {
            Class<?> clz;
            try {
                clz = Class.forName(mName);
                if (IComModule.class.isAssignableFrom(clz)) {
                    IComModule comModule = (IComModule) clz.newInstance();
                    mModuleMap.put(mName, comModule);
                    return comModule.getFragmentClz(id);
                }
            } catch (Exception e) {
                Log.e("getFragmentClz()", e.getMessage(), e);
            }
            return null;
        } else {
            return mModuleMap.get(mName).getFragmentClz(id);
        }
    }

    /**
     * 由宿主调用，发送消息
     *
     * @param moduleName 模块名称
     * @param cmd        命令
     * @param bundle     数据
     */
    @Deprecated
    public synchronized static int sendData(String moduleName, int cmd, Bundle bundle) {

        // moduleName must be the canonical class name used by the one-argument
        // registerDataCallback; returns -1 when nothing is registered and 0 after the call.
        IDataCallback iDataCallback = mDataModuleMap.get(moduleName);
        if (null == iDataCallback) {
            return -1;
        }
        iDataCallback.call(cmd, bundle);
        return 0;
    }

    public synchronized static Bundle getData(String moduleName, int cmd, Bundle bundle) {
        // Returns null both when nothing is registered and when callResult itself returns null, so
        // callers cannot tell the two apart.
        if (!mResultDataModuleMap.containsKey(moduleName)) {
            return null;
        } else {
            return mResultDataModuleMap.get(moduleName).callResult(cmd, bundle);
        }
    }

    public synchronized static Observable getObservableData(String moduleName, int cmd, Bundle bundle) {
        // Unlike getData, a miss here creates the class named moduleName by reflection and caches
        // it; it must be loadable, implement IObservableDataCallback and have a no-argument
        // constructor, or null is returned. The result is a raw RxJava 1 rx.Observable, not the
        // io.reactivex type used in ThreadUtils.
        if (!mObservableDataModuleMap.containsKey(moduleName)) {
            try {
                Class<?> clz = Class.forName(moduleName);
                if (IObservableDataCallback.class.isAssignableFrom(clz)) {
                    IObservableDataCallback observableData = (IObservableDataCallback) clz.newInstance();
                    mObservableDataModuleMap.put(moduleName, observableData);
                    return observableData.callObservable(cmd, bundle);
                }
            } catch (Exception e) {
                Log.e("getObservableData()", e.getMessage(), e);
            }
            return null;
        } else {
            return mObservableDataModuleMap.get(moduleName).callObservable(cmd, bundle);
        }
    }

    /**
     * 注册组件与组件间数据传递，（接收数据），组件中使用
     *
     * @param key      模块key值，一般为包名
     * @param callback 用于组件中接收数据
     */
    @Deprecated
    public synchronized static void registerDataCallback(String key, IDataCallback callback) {
        Set<IDataCallback> dataCallbackSet;
        // Gets or creates the set for key, and puts it only when the callback is new, which is
        // also how a new set gets stored. Duplicates are skipped by the contains check, and since
        // HashSet accepts null, a null callback is stored once.
        if (mCallbackSetMap.containsKey(key)) {
            dataCallbackSet = mCallbackSetMap.get(key);
        } else {
            dataCallbackSet = new HashSet<>();
        }
        if (!dataCallbackSet.contains(callback)) {
            dataCallbackSet.add(callback);
            mCallbackSetMap.put(key, dataCallbackSet);
        }
    }

    /**
     * 注册组件与组件间数据传递，（接收数据），组件中使用
     *
     * @param key
     * @param callback
     */
    public synchronized static void registerDataCallback(String key, IResultDataCallback callback) {
        // Same get-or-create logic on mResultCallbackSetMap; the two overloads keep separate sets
        // even under the same key.
        Set<IResultDataCallback> dataCallbackSet;
        if (mResultCallbackSetMap.containsKey(key)) {
            dataCallbackSet = mResultCallbackSetMap.get(key);
        } else {
            dataCallbackSet = new HashSet<>();
        }
        if (!dataCallbackSet.contains(callback)) {
            dataCallbackSet.add(callback);
            mResultCallbackSetMap.put(key, dataCallbackSet);
        }
    }

    /**
     * 释放 注册组件与组件间数据传递，（接收数据），组件中使用
     *
     * @param key      模块key值，一般为包名
     * @param callback 用于组件中接收数据
     */
    @Deprecated
    public synchronized static void unregisterDataCallback(String key, IDataCallback callback) {
        // Removes in place; an emptied set stays in the map, so containsKey for the key remains
        // true afterward.
        if (mCallbackSetMap.containsKey(key)) {
            Set<IDataCallback> dataCallbackSet = mCallbackSetMap.get(key);
            if (dataCallbackSet.contains(callback)) {
                dataCallbackSet.remove(callback);
            }
        }
    }

    /**
     * 释放 注册组件与组件间数据传递，（接收数据），组件中使用
     *
     * @param key
     * @param callback
     */
    public synchronized static void unregisterDataCallback(String key, IResultDataCallback callback) {
        if (mResultCallbackSetMap.containsKey(key)) {
            Set<IResultDataCallback> dataCallbackSet = mResultCallbackSetMap.get(key);
            if (dataCallbackSet.contains(callback)) {
                dataCallbackSet.remove(callback);
            }
        }
    }

    @Deprecated
    public synchronized static void notifyDataCallback(String key, int cmd, Bundle bundle) {
        if (mCallbackSetMap.containsKey(key)) {
            Set<IDataCallback> dataCallbackSet = mCallbackSetMap.get(key);
            if (null != dataCallbackSet) {
                // Callbacks run synchronously on the caller's thread while the class lock is held,
                // in HashSet order, which is unspecified. A callback that adds to or removes from
                // this same set during the loop makes the iterator throw
                // ConcurrentModificationException.
                for (IDataCallback callback : dataCallbackSet) {
                    if (null != callback) {
                        callback.call(cmd, bundle);
                    }
                }
            }
        }
    }

    public synchronized static void notifyResultDataCallback(String key, int cmd, Bundle bundle) {
        if (mResultCallbackSetMap.containsKey(key)) {
            Set<IResultDataCallback> dataCallbackSet = mResultCallbackSetMap.get(key);
            if (null != dataCallbackSet) {
                for (IResultDataCallback callback : dataCallbackSet) {
                    if (null != callback) {
                        // The Bundle each callResult returns is dropped; getData is the path that
                        // returns a reply.
                        callback.callResult(cmd, bundle);
                    }
                }
            }
        }
    }

    @Deprecated
    public static synchronized Set<IDataCallback> getDataCallbackByModuleName(String moduleName) {
        // When the key exists the live stored set is returned, so changes made through it affect
        // later notifications; otherwise a new empty set is returned and not stored.
        Set<IDataCallback> dataCallbackSet = new HashSet<>();
        if (mCallbackSetMap.containsKey(moduleName)) {
            dataCallbackSet = mCallbackSetMap.get(moduleName);
        }
        return dataCallbackSet;
    }

    public static synchronized Set<IResultDataCallback> getResultDataCallbackByModuleName(String moduleName) {
        Set<IResultDataCallback> dataCallbackSet = new HashSet<>();
        if (mResultCallbackSetMap.containsKey(moduleName)) {
            dataCallbackSet = mResultCallbackSetMap.get(moduleName);
        }
        return dataCallbackSet;
    }

    @Deprecated
    public synchronized static void notifyDataCallback(String key, IDataCallback callback, int cmd, Bundle bundle) {
        if (mCallbackSetMap.containsKey(key)) {
            Set<IDataCallback> dataCallbackSet = mCallbackSetMap.get(key);
            // Calls only the given callback, and only if it was registered under key; the rest of
            // the set is not notified.
            if (null != dataCallbackSet && dataCallbackSet.contains(callback) && null != callback) {
                callback.call(cmd, bundle);
            }
        }
    }

    public synchronized static void notifyDataCallback(String key, IResultDataCallback callback, int cmd, Bundle bundle) {
        if (mResultCallbackSetMap.containsKey(key)) {
            Set<IResultDataCallback> dataCallbackSet = mResultCallbackSetMap.get(key);
            if (null != dataCallbackSet && dataCallbackSet.contains(callback) && null != callback) {
                callback.callResult(cmd, bundle);
            }
        }
    }

    /**
     * 获取组件向宿主注册的IDataCallback
     *
     * @param moduleName
     */
    @Deprecated
    public synchronized static IDataCallback getDataCallback(String moduleName) {
        IDataCallback callback = null;
        // A null or empty name returns null without a lookup, which also keeps a null key away
        // from ConcurrentHashMap.get, which would throw.
        if (!TextUtils.isEmpty(moduleName)) {
            callback = mDataModuleMap.get(moduleName);
        }
        return callback;
    }

    @Deprecated
    public synchronized static int registerCallback(String moduleName, IDataCallback iDataCallback) {
        // The first call for a name creates an IComModuleCallback by reflection, registers
        // iDataCallback on it and caches it; later calls reuse that instance. Returns NOT_IMPL
        // when the class lacks the interface, and NOT_FOUND for any exception in this path,
        // including a missing class.
        if (!mModuleCallbackMap.containsKey(moduleName)) {
            Class<?> clz;
            try {
                clz = Class.forName(moduleName);
                if (IComModuleCallback.class.isAssignableFrom(clz)) {
                    IComModuleCallback comModule = (IComModuleCallback) clz.newInstance();
                    comModule.registerCallback(iDataCallback);
                    mModuleCallbackMap.put(moduleName, comModule);
                } else {
                    return NOT_IMPL;
                }
            } catch (Exception e) {
                Log.e("registerCallback()", e.getMessage(), e);
                return NOT_FOUND;
            }
        } else {
            IComModuleCallback comModuleCallback = mModuleCallbackMap.get(moduleName);
            comModuleCallback.registerCallback(iDataCallback);
            return START_SUCCESS;
        }
        return START_SUCCESS;
    }

    public synchronized static IComModuleCallback getComModuleCallback(String moduleName) {
        IComModuleCallback iComModuleCallback = null;
        if (!TextUtils.isEmpty(moduleName)) {
            iComModuleCallback = mModuleCallbackMap.get(moduleName);
        }
        return iComModuleCallback;
    }

    @Deprecated
    public synchronized static int unregisterCallback(String moduleName, IDataCallback iDataCallback) {
        // When nothing is cached for the name, a new instance is created just to receive the
        // unregister call and is not stored; the cached instance is used only when
        // registerCallback stored one.
        if (!mModuleCallbackMap.containsKey(moduleName)) {
            Class<?> clz;
            try {
                clz = Class.forName(moduleName);
                if (IComModuleCallback.class.isAssignableFrom(clz)) {
                    IComModuleCallback comModule = (IComModuleCallback) clz.newInstance();
                    comModule.unregisterCallback(iDataCallback);
                } else {
                    return NOT_IMPL;
                }
            } catch (Exception e) {
                Log.e("unregisterCallback()", e.getMessage(), e);
                return NOT_FOUND;
            }
        } else {
            IComModuleCallback comModuleCallback = mModuleCallbackMap.get(moduleName);
            comModuleCallback.unregisterCallback(iDataCallback);
            return START_SUCCESS;
        }
        return START_SUCCESS;
    }


    public static boolean isActivityExist(Context context, Intent intent) {
        // MATCH_DEFAULT_ONLY keeps only activities with the DEFAULT category, the same rule an
        // implicit startActivity applies.
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return !resolveInfos.isEmpty();
    }

    public static boolean isServiceExist(Context context, Intent intent) {
        PackageManager packageManager = context.getPackageManager();
        List<ResolveInfo> resolveInfos = packageManager.queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return !resolveInfos.isEmpty();
    }

    private static Intent toExplicitServiceIntent(Context context, Intent intent) {
        // An intent that already names a component or package is returned as is.
        if (null != intent.getComponent() || null != intent.getPackage()) {
            return intent;
        }
        List<ResolveInfo> resolveInfos = context.getPackageManager().queryIntentServices(intent, PackageManager.MATCH_DEFAULT_ONLY);
        // Takes the first resolved service; the start and bind methods call isServiceExist first,
        // so the list is not empty there, and when several services match, the first entry
        // PackageManager returns is chosen.
        ServiceInfo serviceInfo = resolveInfos.get(0).serviceInfo;
        Intent explicitIntent = new Intent(intent);
        explicitIntent.setComponent(new ComponentName(serviceInfo.packageName, serviceInfo.name));
        return explicitIntent;
    }

}
