/*
 * An RN homepage tile that opens only through startApp(Context, Bundle) and carries an integer
 * rightId into the RN side as JSON. Launching is wrapped in CheckFHDUtils.readyToStart for
 * "dqcApp", and the launch code runs in that listener's installed callback. A positive rightId is
 * required; with no ReactNativeInfoObject, the "dqcApp" package is used instead.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model;

import android.content.Context;
import android.os.Bundle;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.module.study.CheckFHDUtils;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.elmelix.util.toast.ToastUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * plugin RN get plugin App local data
 *
 *
 */
public class RNLocationEntryAppItem extends ItemModel<ReactNativeInfoObject> {


    /**
     * 0 means not set; startApp then shows a toast instead of launching.
     */
    private int rightId = 0;

    /**
     * 构造Item对象
     *
     * @param itemName      item名称
     * @param itemTopImgUrl top图片url
     * @param extra         ReactNativeInfoObject
     */
    public RNLocationEntryAppItem(String itemName, String itemTopImgUrl, ReactNativeInfoObject extra, int locationImgRes) {
        super(itemName, itemTopImgUrl, null, true);
        setObject(extra);
        // A null extra is allowed. serviceId and categoryZhName then stay "", locationImgRes stays
        // 0, and launching falls back to "dqcApp".
        if (extra == null) {
            return;
        }
        if (!StringUtil.isEmpty(extra.getCategoryZhName())) {
            this.categoryZhName = extra.getCategoryZhName();
        }
        this.serviceId = extra.getRnName();
        this.locationImgRes = locationImgRes;

    }

    /**
     * The four-argument constructor runs first, so rightId is assigned even when extra is null.
     */
    public RNLocationEntryAppItem(String itemName, String itemTopImgUrl, ReactNativeInfoObject extra, int locationImgRes, int rightId) {
        this(itemName, itemTopImgUrl, extra, locationImgRes);
        this.rightId = rightId;
    }

    /**
     * Intentionally empty: this item launches only through the overload that takes a Bundle.
     */
    @Override
    public void startApp(Context mContext) {


    }

    /**
     * The caller's bundle is changed by adding "params", and it must be non-null when rightId is
     * positive.
     */
    public void startApp(Context mContext, Bundle bundle) {
        CheckFHDUtils.readyToStart(mContext, new CheckFHDUtils.OnInstallLinstener() {
            @Override
            public void installed() {


                // For example, rightId 5 puts "params" = {"rightId":5} into the bundle before the
                // launch.
                if (rightId > 0) {

                    try {
                        //创建 json对象，
                        JSONObject paramsJson = new JSONObject();
                        paramsJson.put("rightId", rightId);
                        //将json转成字符串，然后放入bundle传到RN
                        bundle.putString("params", paramsJson.toString());
                    } catch (JSONException e) {
                        // If the JSON fails, the launch still goes ahead without "params".
                        e.printStackTrace();
                    }

                    //未指定RN时默认启动dqcApp
                    if (object == null) {
                        // Fallback when the item was built without an RN object.
                        ReactNativeInfoObject rnObject = ReactNativeManager.getInstance().getReactNative("dqcApp");
                        //跳转到可以展示的RN
                        SfMicroAppStarter.build(rnObject.getRnName(), "PLUGIN_EXTRA_RN", mContext)
                                .sourceType(sourceType)
                                .setBundle(bundle)
                                .setFormType(1)
                                .startApp();
                    } else {
                        SfMicroAppStarter.build(object.getRnName(), "PLUGIN_EXTRA_RN", mContext)
                                .sourceType(sourceType)
                                .setBundle(bundle)
                                .setFormType(1)
                                .startApp();
                    }

                } else {
                    // Shows a fixed network-error toast when rightId is 0 or negative.
                    ToastUtil.showShort("网络异常，请重新进入");
                }


            }

            // The not-installed and dialog-dismissed callbacks deliberately do nothing.
            @Override
            public void noInstall() {
            }

            @Override
            public void onDlgDissmiss() {

            }
        }, "dqcApp");

    }

    public int getRightId() {
        return rightId;
    }

    /**
     * Changing this after construction affects the next startApp, since rightId is read inside the
     * callback.
     */
    public void setRightId(int rightId) {
        this.rightId = rightId;
    }
}
