/*
 * Keeps the registry of natively built pages. A static table turns the text of three string
 * resources into fixed service identifiers. addNativePage stores a NativePageBean under the
 * identifier found for the given text, and getNativePageForName looks beans up by that identifier.
 * A single shared instance is reached through getInstance, and complete sets the flag that isInit
 * reports.
 */
package com.elmelix.unite.updatemodule.nativepage;

import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.updatemodule.R;
import com.elmelix.unite.updatemodule.bean.NativePageBean;
import com.elmelix.unite.updatemodule.util.UpdateModuleLogUtils;

import java.util.HashMap;
import java.util.Map;

/**
* 拉取下来的配置
*/
public class NativePageManager {

    /**
     * Keys are the texts of three string resources, read once when the class is first loaded.
     * Values are the identifiers that key nativePageMap.
     */
    public static Map<String, String> serviceIds = new HashMap<>();

    static {
        serviceIds.put(ResUtil.getString(R.string.unite_ghost_my_report), "voiceOfCustomers");
        serviceIds.put(ResUtil.getString(R.string.unite_ghost_record_find), "recordFind");
        serviceIds.put(ResUtil.getString(R.string.unite_ghost_scan_me_pickup), "scanMinePickup");
    }

    /**
     * Static and keyed by service identifier, not by the text passed to addNativePage.
     */
    private static Map<String, NativePageBean> nativePageMap = new HashMap<>();

    //是否已经初始化
    private boolean init = false;

    private NativePageManager() {
    }

    /**
     * 获取动态构建原生页面信息是否初始化
     */
    public boolean isInit() {
        return init;
    }


    public void complete() {
        init = true;
    }

    /**
     * 添加原生页面
     *
     * @param serviceId 页面名称
     * @param action    页面Action
     */
    public void addNativePage(String serviceId, String action) {
        // The serviceId argument is translated through serviceIds. Text that is not in the table
        // yields a null key, which HashMap accepts, so such pages all share one entry and the last
        // one added wins.
        nativePageMap.put(serviceIds.get(serviceId), new NativePageBean(serviceId, action));
    }

    /**
     * @param name 页面名称
     */
    public NativePageBean getNativePageForName(String name) {
        NativePageBean nativePageBean = null;
        try {
            nativePageBean = nativePageMap.get(name);
        } catch (ClassCastException | NullPointerException e) {
            UpdateModuleLogUtils.e(e);
        }
        return nativePageBean;
    }

    public static NativePageManager getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        /**
         * The holder class is initialised on the first getInstance call, so the JVM's class
         * initialisation creates the instance lazily and exactly once.
         */
        private static final NativePageManager INSTANCE = new NativePageManager();
    }
}
