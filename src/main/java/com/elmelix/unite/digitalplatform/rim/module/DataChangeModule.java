/*
 * Bridges counters and flags pushed from React Native JavaScript into native code. Each
 * @ReactMethod stores or collects the values, logs them, and rebroadcasts them in process as a
 * LocalBroadcastManager Intent with a fixed action string. express, delivery and redDot also write
 * the value into static fields of DataChange, so the latest value stays readable after the
 * broadcast. expressSub, deliverySub and companionData read only known numeric keys from a map and
 * default every absent key to 0. notifyCurrentTime sends no broadcast; it only hands a server time
 * string to NetworkTime.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.content.Intent;
import android.util.Log;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.elmelix.base.AppContext;
import com.elmelix.unite.business.networktime.NetworkTime;
import com.elmelix.unite.digitalplatform.utils.DataChange;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import javax.annotation.Nonnull;

public class DataChangeModule extends ReactContextBaseJavaModule {
    /**
     * TAG is both the log tag and the module name returned by getName, so changing it also renames
     * the module as JavaScript sees it.
     */
    public static final String TAG = "DataChangeModule";
    private ReactApplicationContext mContext ;
    public DataChangeModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        this.mContext = reactContext ;

    }
   public  @Nonnull
    @Override
    String getName() {
        return TAG ;
    }
    @ReactMethod
    public void express(int data){
        // The static field is written before the broadcast is sent, so a receiver that reads
        // DataChange.take when the Intent arrives sees the same value as the extra.
        DataChange.take = data ;
        Log.i(TAG , "express data="+data);
        Intent intent = new Intent() ;
        // The action string and extra key are the contract with receivers and must match what they
        // register and read.
        intent.setAction("rn_data_change_express_action");
        // The extra is stored as an int, so receivers must read it with getIntExtra.
        intent.putExtra("express_key", data);
        LocalBroadcastManager.getInstance(AppContext.getAppContext()).sendBroadcast(intent);

    }
    @ReactMethod
    public void delivery(int data){
        // Same store-then-broadcast order as express, but this writes DataChange.delivery.
        DataChange.delivery = data ;
        Log.i(TAG , "delivery data="+data);
        Intent intent = new Intent() ;
        intent.setAction("rn_data_change_delivery_action");
        intent.putExtra("delivery_key", data);
        LocalBroadcastManager.getInstance(AppContext.getAppContext()).sendBroadcast(intent);
    }
    @ReactMethod
    public void redDot(boolean has){
        DataChange.has = has ;
        Log.i(TAG , "redDot data="+has);
        Intent intent = new Intent() ;
        intent.setAction("rn_data_change_red_dot_action");
        // The extra is a boolean, unlike the int extras in the other broadcasts.
        intent.putExtra("red_dot_key", has);
        LocalBroadcastManager.getInstance(AppContext.getAppContext()).sendBroadcast(intent);
    }

    /**
     * 快递提示语文案数据埋点
     * @param data
     */
    @ReactMethod
    public void expressSub(ReadableMap data){
        // unpay	int	待支付	非必填
        //expired	int	到期	非必填
        int expired = 0 ;
        int unpay = 0 ;
        Intent intent = new Intent() ;
        intent.setAction("rn_data_change_express_tips_action");
        // Only Number-typed values under "expired" or "unpay" are read. Any other key, or one of
        // these keys with another type, keeps the 0 default. For example, {expired: 3, unpay: "2"}
        // broadcasts expired=3 and unpay=0.
        ReadableMapKeySetIterator iterator =  data.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (data.getType(key)) {
                case Null:
                    break;
                case Boolean:
                    break;
                case Number:
                    if (key.equals("expired")){
                        expired = data.getInt(key);

                    }else if (key.equals("unpay")){
                        unpay = data.getInt(key) ;
                    }
                    break;
                case String:
                    break;
                case Map:
                    break;
                case Array:
                    break;
            }

        }
        // Both extras are always put, even when their keys were absent, so receivers get 0 rather
        // than a missing extra.
        intent.putExtra("expired",expired);
        intent.putExtra("unpay",unpay);
        Log.i(TAG , "expressSub expired="+expired +"  unpay"+unpay);
        LocalBroadcastManager.getInstance(AppContext.getAppContext()).sendBroadcast(intent);
    }
    /**
     * 派件提示语文案数据埋点
     * @param data
     */
    @ReactMethod
    public void deliverySub(ReadableMap data){
        //fcBoxTaskCount	int	丰巢柜件，与全部任务页丰巢柜件数一致	非必填
        //codCollect	int	代收货款，与首页代收货款件数一致	非必填
        //cvStoreTaskCount	int	门店件，与门店任务页件数一致	非必填
        //expired	int	到期，与首页到期一致	非必填
        int expired = 0 ;
        int codCollect = 0 ;
        int fcBoxTaskCount = 0 ;
        int cvStoreTaskCount = 0 ;
        Intent intent = new Intent() ;
        intent.setAction("rn_data_change_delivery_tips_action");
        // This uses the same pattern as expressSub with four keys. For example, {codCollect: 5}
        // broadcasts codCollect=5 and 0 for expired, fcBoxTaskCount and cvStoreTaskCount.
        ReadableMapKeySetIterator iterator =  data.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (data.getType(key)) {
                case Null:
                    break;
                case Boolean:
                    break;
                case Number:
                    if (key.equals("expired")){
                        expired = data.getInt(key);

                    }else if (key.equals("codCollect")){
                        codCollect = data.getInt(key) ;
                    }else if (key.equals("fcBoxTaskCount")){
                        fcBoxTaskCount = data.getInt(key);

                    }else if (key.equals("cvStoreTaskCount")){
                        cvStoreTaskCount = data.getInt(key) ;
                    }
                    break;
                case String:
                    break;
                case Map:
                    break;
                case Array:
                    break;
            }

        }
        // All four extras are always present in the Intent.
        intent.putExtra("expired",expired);
        intent.putExtra("codCollect",codCollect);
        intent.putExtra("fcBoxTaskCount",fcBoxTaskCount);
        intent.putExtra("cvStoreTaskCount",cvStoreTaskCount);
        DigitalplatformLogUtils.d("[DataChangeModule][deliverySub] expired = " +expired + "  codCollect = "
                +codCollect  + "  fcBoxTaskCount = " + fcBoxTaskCount + "  cvStoreTaskCount = "
                + cvStoreTaskCount);

        LocalBroadcastManager.getInstance(AppContext.getAppContext()).sendBroadcast(intent);

    }
    /**
     * 陪标提示语文案数据埋点
     * @param data
     */
    @ReactMethod
    public void companionData(ReadableMap data){
        //pickup	int	返单待取件
        //delivery	int	返单待派件
        int pickup = 0 ;
        int delivery = 0 ;
        Intent intent = new Intent() ;
        intent.setAction("rn_data_change_companion_tips_action");
        // Only Number values under "pickup" and "delivery" are used. For example, {delivery: 4}
        // broadcasts pickup=0 and delivery=4.
        ReadableMapKeySetIterator iterator =  data.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (data.getType(key)) {
                case Null:
                    break;
                case Boolean:
                    break;
                case Number:
                    if (key.equals("pickup")){
                        pickup = data.getInt(key);

                    }else if (key.equals("delivery")){
                        delivery = data.getInt(key) ;
                    }
                    break;
                case String:
                    break;
                case Map:
                    break;
                case Array:
                    break;
            }

        }
        intent.putExtra("pickup",pickup);
        intent.putExtra("delivery",delivery);
        Log.i(TAG , "companionData pickup="+pickup +"  delivery"+delivery);
        LocalBroadcastManager.getInstance(AppContext.getAppContext()).sendBroadcast(intent);
    }

    /**
     * 发送当前网络时间，记录到 NetworkTime
     * @param serverTime
     */
    @ReactMethod
    public void notifyCurrentTime(String serverTime) {
        DigitalplatformLogUtils.d("notifyCurrentTime %s", serverTime);
        // The raw string is passed on without any check here; no broadcast is sent for it.
        NetworkTime.recordTime(serverTime);
    }
}
