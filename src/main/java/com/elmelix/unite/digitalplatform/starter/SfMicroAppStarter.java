/*
 * Picks and configures the Starter that opens a named app, service or page. It probes the RN,
 * plugin-extra, micro-service and native-page registries in a fixed order and wraps the first
 * match in the matching Starter subclass. Every factory path except the final fallback stamps the
 * result with setShake(isShake(key)), so building a starter also records the tap used for
 * repeat-tap suppression. The caller then applies optional setters and calls startApp, which
 * returns without launching when the shake flag is set. The last name and time in isShake are
 * static and shared by every caller in the process.
 */
package com.elmelix.unite.digitalplatform.starter;

import android.content.Context;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.starter.base.Starter;
import com.elmelix.unite.digitalplatform.starter.model.PDAppStarter;
import com.elmelix.unite.digitalplatform.starter.model.SfMicroServerStarter;
import com.elmelix.unite.digitalplatform.starter.model.SfNativePageStarter;
import com.elmelix.unite.digitalplatform.starter.model.SfPluginExtraStarter;
import com.elmelix.unite.digitalplatform.starter.model.SfRNComponentStarter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.bean.MicroServiceBean;
import com.elmelix.unite.updatemodule.bean.NativePageBean;
import com.elmelix.unite.updatemodule.extraplugin.PluginExtraManager;
import com.elmelix.unite.updatemodule.extraplugin.object.PluginExtra;
import com.elmelix.unite.updatemodule.microserver.MicroServiceManager;
import com.elmelix.unite.updatemodule.nativepage.NativePageManager;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.util.toast.ToastUtil;

public class SfMicroAppStarter {

    /**
     * Window in milliseconds in which a second build for the same name is treated as a repeat tap.
     */
    private static final long INTERVEl = 500;
    /**
     * Time of the last accepted (non-shaken) build; suppressed taps leave it unchanged, so the
     * window is always measured from the last accepted one.
     */
    private static long lastStartTime = 0;
    private static String lastStartName = "";

    public static Starter build(String appName, String pluginType, Context context) {
        // Only these two type strings get a dedicated path; any other value, null included, falls
        // through to the name-based lookup below.
        if ("PLUGIN_EXTRA_H5".equals(pluginType)) {
            return buildH5(appName, context);
        } else if ("PLUGIN_EXTRA_RN".equals(pluginType)) {
            return buildRNComponent(appName, context);
        } else if ("plugin_extra_native".equals(pluginType)) {
        }
        return build(appName, context);
    }

    /**
     * 根据服务进行启动
     *
     * @param appName 服务名称
     * @param context 上下文
     * @return 服务启动对象
     */
    public static Starter build(String appName, Context context) {
        // The literal "pd" bypasses every registry and always yields the PD starter.
        if ("pd".equals(appName)) {
            /*RN标识1*/
            DigitalplatformLogUtils.d("buildPD go pd package!");
            return buildPD(context);
        }
        /*RN标识2*/
        if (ReactNativeManager.getInstance().getReactNative(appName) != null) {
            DigitalplatformLogUtils.d("SfMicroAppStarter appName : " + appName + " go rn package!");
            return new SfRNComponentStarter(appName, context).setShake(isShake(appName));
        }
        /*RN标识3*/
        String appNameRN = appName + "RN";
        // Second RN probe with an "RN" suffix: for appName "foo" with only "fooRN" registered, the
        // component "fooRN" is launched, while the shake key stays "foo".
        if (ReactNativeManager.getInstance().getReactNative(appNameRN) != null) {
            DigitalplatformLogUtils.d("SfMicroAppStarter appName : " + appNameRN + " go rn package!");
            return new SfRNComponentStarter(appNameRN, context).setShake(isShake(appName));
        }
        /*插件*/
        PluginExtra pluginExtra = PluginExtraManager.getInstance().getPluginInfoBeanForName(appName);
        if (pluginExtra != null) {
            DigitalplatformLogUtils.d("SfMicroAppStarter appName : " + appName + " go pluginExtra!");
            return new SfPluginExtraStarter(appName, pluginExtra, context)
                    .setShake(isShake(appName));
        }
        /*微服务*/
        MicroServiceBean microServiceBean = MicroServiceManager.getInstance().getMicroServiceForName(appName);
        if (microServiceBean != null) {
            DigitalplatformLogUtils.d("SfMicroAppStarter appName : " + appName + " go MicroServiceBean!");
            return new SfMicroServerStarter(appName, microServiceBean, context)
                    .setShake(isShake(appName));
        }

        /*原生页*/
        NativePageBean nativePageBean = NativePageManager.getInstance().getNativePageForName(appName);
        if (nativePageBean != null) {
            DigitalplatformLogUtils.d("SfMicroAppStarter appName : " + appName + " go MicroServiceBean!");
            return new SfNativePageStarter(appName, nativePageBean, context)
                    .setShake(isShake(appName));
        }

        /*没有获取到对应的启动项*/
        DigitalplatformLogUtils.d("SfMicroAppStarter appName : " + appName + " go default!");
        // Fallback when nothing matched; it never calls isShake, so it neither records the tap nor
        // is suppressed, and its startApp only toasts errorResID, which is read at launch time and
        // so can still be changed with setErrorResID.
        return new Starter(context) {
            @Override
            public void startApp() {
                ToastUtil.showShort(errorResID);
            }
        };
    }

    /**
     * No registry lookup: the plugin name is both the starter's app name and the shake key.
     */
    public static Starter build(PluginExtra pluginExtra, Context context) {
        DigitalplatformLogUtils.d("SfMicroAppStarter PluginExtra : " + pluginExtra.getPluginName());
        return new SfPluginExtraStarter(pluginExtra.getPluginName(), pluginExtra, context)
                .setShake(isShake(pluginExtra.getPluginName()));
    }

    /**
     * No registry lookup: the service appId is both the starter's app name and the shake key.
     */
    public static Starter build(MicroServiceBean microServiceBean, Context context) {
        DigitalplatformLogUtils.d("SfMicroAppStarter MicroServiceBean : " + microServiceBean.getAppId());
        return new SfMicroServerStarter(microServiceBean.getAppId(), microServiceBean, context)
                .setShake(isShake(microServiceBean.getAppId()));
    }

    /**
     * Builds an RN starter directly without checking that the component is registered.
     */
    public static Starter buildRNComponent(String appName, Context context) {
        DigitalplatformLogUtils.d("SfMicroAppStarter RN Component : " + appName);
        return new SfRNComponentStarter(appName, context).setShake(isShake(appName));
    }

    /**
     * H5的启动动作
     *
     * @param appName 服务名称
     * @param context 上下文
     * @return 启动对象
     */
    public static Starter buildH5(String appName, Context context) {
        /*微服务*/
        MicroServiceBean microServiceBean = MicroServiceManager.getInstance().getMicroServiceForName(appName);
        // A registered micro service wins; otherwise the bean-less constructor is used, and that
        // starter then takes appName as serviceId and its page address from setHostUrl.
        if (microServiceBean != null) {
            DigitalplatformLogUtils.d("SfMicroAppStarter appName : " + appName + " go MicroServiceBean!");
            return new SfMicroServerStarter(appName, microServiceBean, context)
                    .setShake(isShake(appName));
        }
        DigitalplatformLogUtils.d("SfMicroAppStarter appName : " + appName + " go third gateway!");
        /*3.H5微网关*/
        return new SfMicroServerStarter(appName, context)
                .setShake(isShake(appName));
    }

    public static Starter buildPD(Context context) {
        // Shake key is a fixed string, so any two PD builds within the window count as a repeat
        // regardless of route.
        return new PDAppStarter(context).setShake(isShake("PD_Fengyuan"));
    }

    /**
     * 反微网关是否进入
     * 500ms内不会再次进入
     */
    public static boolean isShake(String name) {
        // Example: "foo" at t=1000 is accepted and recorded; "foo" at 1400 gives 400 ≤ 500 and is
        // shaken; "foo" at 1600 gives 600 and is accepted again. A different name is always
        // accepted.
        long currentTime = System.currentTimeMillis();
        // An empty or null name is always reported as shaken and is never recorded.
        if (StringUtil.isEmpty(name) || ((currentTime - lastStartTime <= INTERVEl) && name.equals(lastStartName))) {
            return true;
        } else {
            lastStartTime = currentTime;
            lastStartName = name;
            return false;
        }
    }
}
