/*
 * Keeps one process-wide table from string keys to MutableLiveData channels, so screens can
 * publish and observe by agreeing on a key. get creates a channel on first use, or again after the
 * earlier one was collected. The loading-dialog helpers build a per-class key from a lifecycle
 * owner, so a view model can drive its screen's progress dialog.
 */
package com.elmelix.unite.arch;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.elmelix.unite.arch.base.BaseViewModel;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

/**
 * app架构组件-App全局消息通信总线
 *
 */
public class LiveDataBus {

    /**
     * Values are weak, so a channel lives only while something else references it; shared by all
     * callers and guarded by the synchronized get.
     */
    private static Map<String, WeakReference<MutableLiveData<Object>>> liveDatas = new HashMap<>();

    /**
     * 这个方法是根据key来取消息的的管道，T是消息的类型
     *
     * @param key   String 例如"key_1"
     * @param clazz 这是类，可以是任何类型
     * @param <T>   支持任何类型
     * @return key对应的消息管道
     */
    public synchronized static <T> MutableLiveData<T> get(String key, Class<T> clazz) {
        WeakReference<MutableLiveData<Object>> weak = liveDatas.get(key);
        MutableLiveData<Object> liveData;
        // If the collector has cleared the entry, a fresh empty channel replaces it, and values
        // and observers of the old one are not carried over.
        if (weak == null || weak.get() == null) {
            liveData = new MutableLiveData<>();
            weak = new WeakReference<>(liveData);
            liveDatas.put(key, weak);
        }
        // clazz only fixes T; the cast is unchecked, so the same key requested with different
        // classes returns the same object.
        return (MutableLiveData<T>) weak.get();
    }

    /**
     * 这个key用来标记应用内全局的event类型
     */
    public interface LiveDataKey {

        String KEY_TOAST = "key_toast";

        String KEY_LOGIN = "key_login";
        /** H5 token */
        String KEY_H5TOKEN = "key_h5Token";

        String KEY_INCOMING = "key_incoming";
        String KEY_OUTCOMING = "key_outcoming";
        String KEY_SCAN_BLUETOOTH_STATUS = "key_scan_bluetooth_status";
        String KEY_PANEL_DRAG_UP = "key_panel_dragup";
        String KEY_PANEL_REFRESH = "key_panel_refresh";

        /** 列表的刷新态 */
        String KEY_REFRESHING = "key_refreshing";
        String KEY_FLATLIST_EVENT = "key_flatlist_begin";

        /** RN 插件更新 */
        String KEY_RN_PLUGIN_UPDATE = "key_rn_plugin_update";

        /** mainPage Tab红点展示的事件 */
        String KEY_MAINPAGE_TAB_RED_VISIBLE = "key_mainpage_tab_red_visible";

        String KEY_SEARCHEDIT = "key_searchedit";
    }

    /**
     * Key is the owner's class name plus "_loadDialog", e.g. "com.a.MainActivity_loadDialog", so
     * all instances of one class share this channel.
     */
    public static void observeLoadingDialog(LifecycleOwner lifecycleOwner, Observer observer) {
        LiveDataBus.get(lifecycleOwner.getClass().getName() + "_loadDialog", String.class).observe(lifecycleOwner, observer);
    }

    public static <T extends BaseViewModel> void postLoadingDialog(T viewModel, String content) {
        // postValue may be called from any thread, while setLoadingDialog below uses setValue,
        // which must run on the main thread.
        LiveDataBus.get(viewModel.getLifecycleOwner().getClass().getName() + "_loadDialog", String.class).postValue(content);
    }

    public static <T extends BaseViewModel> void setLoadingDialog(T viewModel, String content) {
        LiveDataBus.get(viewModel.getLifecycleOwner().getClass().getName() + "_loadDialog", String.class).setValue(content);
    }
}
