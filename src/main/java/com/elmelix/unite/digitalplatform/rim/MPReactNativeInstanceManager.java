/*
 * Keeps one process-wide registry that maps service ids to React Native ReactInstanceManager
 * objects. The three-argument get returns a cached manager when one exists. Otherwise it asks
 * RNInstanceFactory for an RNInstance and builds a manager from it, passing the Application stored
 * by init. If init has not been called, that Application is null. The map is a plain HashMap, so
 * entries are not guarded against concurrent access.
 */
package com.elmelix.unite.digitalplatform.rim;

import android.app.Application;

import com.facebook.react.ReactInstanceManager;
import com.elmelix.unite.digitalplatform.rim.instance.RNInstance;
import com.elmelix.unite.digitalplatform.rim.instance.factory.RNInstanceFactory;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.HashMap;

/**
 * @describe : ReactInstanceManager对象管理器
 */
public class MPReactNativeInstanceManager {

    /**
     * volatile lets other threads see a fully constructed instance under the double-checked
     * locking in getInstance.
     */
    private static volatile MPReactNativeInstanceManager mReactNativeInstanceManager;

    /**
     * InstanceId 与 ReactInstanceManager mapping map
     */
    private HashMap<String, ReactInstanceManager> mInstances = new HashMap<>();

    /**
     * Set only by init and handed to every instance that get creates; it stays null until init
     * runs.
     */
    private Application application;

    private MPReactNativeInstanceManager() {}

    /**
     * The outer check skips locking once the instance exists. The inner check, made under the
     * class lock, stops two racing threads from each creating one.
     */
    public static MPReactNativeInstanceManager getInstance() {
        if (mReactNativeInstanceManager == null) {
            synchronized (MPReactNativeInstanceManager.class) {
                if (mReactNativeInstanceManager == null) {
                    mReactNativeInstanceManager = new MPReactNativeInstanceManager();
                }
            }
        }
        return mReactNativeInstanceManager;
    }

    /**
     * Replaces any existing mapping for the key, unlike put, which keeps the first one.
     */
    public void register(String registerKey, ReactInstanceManager reactInstanceManager) {
        mInstances.put(registerKey, reactInstanceManager);
    }

    public void init(Application application) {
        this.application = application;
    }

    public Application getApplication() {
        return application;
    }

    public boolean isContainsInstance(String serviceId) {
        return mInstances.containsKey(serviceId);
    }

    /**
     * @param serviceId 实例标识
     * @param entryFile 启动入口文件
     * @param isPreload 是否是预加载
     */
    public ReactInstanceManager get(String serviceId, String entryFile, boolean isPreload) {
        // A cached manager is returned as is, and entryFile and isPreload are ignored for it.
        if (mInstances.containsKey(serviceId)) {
            DigitalplatformLogUtils.d("[MPReactNative]RN实例存在: %s ", serviceId);
            return mInstances.get(serviceId);
        }
        DigitalplatformLogUtils.d("[MPReactNative]RN实例不存在: %s ", serviceId);
        RNInstance rnInstance = RNInstanceFactory.createRNInstance(serviceId);
        ReactInstanceManager reactInstanceManager = rnInstance.getRectInstanceManager(application, entryFile, isPreload);

        // A null result is not cached, so a later call for the same id tries to create it again.
        if (null != reactInstanceManager) {
            mInstances.put(serviceId, reactInstanceManager);
        }
        return reactInstanceManager;
    }

    public ReactInstanceManager get(String serviceId) {
        return mInstances.get(serviceId);
    }

    public void remove(String serviceId) {
        // An absent id is a silent no-op and is not logged.
        if (mInstances.containsKey(serviceId)) {
            mInstances.remove(serviceId);
            DigitalplatformLogUtils.d("RN实例移除: %s ", serviceId);
        }
    }

    public void clear(){
        mInstances.clear();
    }

    /**
     * Keeps an existing mapping; use register to overwrite one.
     */
    public void put(String serviceId, ReactInstanceManager reactInstanceManager) {
        if (!mInstances.containsKey(serviceId)) {
            mInstances.put(serviceId, reactInstanceManager);
        }
    }

}
