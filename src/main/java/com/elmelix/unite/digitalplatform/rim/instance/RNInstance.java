/*
 * Builds a React Native runtime for one named bundle and lists the native packages that bundle can
 * call. getRectInstanceManager asks ReactNativeManager for the bundle registered under the name
 * given to the constructor. It then configures a ReactInstanceManager with that bundle's workspace
 * path and the package list from getPackages. It returns null when the name is empty or no bundle
 * is registered, so callers must check for null. Each call builds a new manager and fresh package
 * objects, and nothing is cached between calls.
 */
package com.elmelix.unite.digitalplatform.rim.instance;

import android.app.Application;

import com.AlexanderZaytsev.RNI18n.RNI18nPackage;
import com.BV.LinearGradient.LinearGradientPackage;
import com.brentvatne.react.ReactVideoPackage;
import com.facebook.react.ReactInstanceManager;
import com.facebook.react.ReactPackage;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.shell.MainReactPackage;
import com.github.yamill.orientation.OrientationPackage;
import com.horcrux.svg.SvgPackage;
import com.psykar.cookiemanager.CookieManagerPackage;
import com.reactcommunity.rndatetimepicker.RNDateTimePickerPackage;
import com.reactnative.ivpusic.imagepicker.PickerPackage;
import com.reactnativecommunity.asyncstorage.AsyncStoragePackage;
import com.reactnativecommunity.cameraroll.CameraRollPackage;
import com.reactnativecommunity.netinfo.NetInfoPackage;
import com.reactnativecommunity.viewpager.RNCViewPagerPackage;
import com.reactnativecommunity.webview.RNCWebViewPackage;
import com.rnfs.RNFSPackage;
import com.rnim.rn.audio.ReactNativeAudioPackage;
import com.elmelix.next.nfcforidr.ZhongTaiNfcForIDRManagerPackage;
import com.elmelix.next.ocrforidr.ZhongTaiOcrForIDRManagerPackage;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.BuildConfig;
import com.elmelix.unite.digitalplatform.rim.idletimer.IdleTimerPackage;
import com.elmelix.unite.digitalplatform.rim.module.imagepicker.ImagePickerPackage;
import com.elmelix.unite.digitalplatform.rim.module.pgsqlite.SQLitePluginPackage;
import com.elmelix.unite.digitalplatform.rim.module.picker.PickerViewPackage;
import com.elmelix.unite.digitalplatform.rim.module.rssignaturecapture.RSSignatureCapturePackage;
import com.elmelix.unite.digitalplatform.rim.pkg.ReactNativePushNotificationPackage;
import com.elmelix.unite.digitalplatform.rim.pkg.SGSAIXGPackage;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.updatemodule.rnzip.ReactNativeManager;
import com.elmelix.unite.updatemodule.rnzip.object.ReactNativeInfoObject;
import com.swmansion.gesturehandler.react.RNGestureHandlerPackage;
import com.swmansion.reanimated.ReanimatedPackage;
import com.theweflex.react.WeChatPackage;
import com.zmxv.RNSound.RNSoundPackage;

import fr.greweb.reactnativeviewshot.RNViewShotPackage;

import java.util.Arrays;
import java.util.List;

import org.reactnative.camera.RNCameraPackage;

public class RNInstance {
    /**
     * Lookup key for ReactNativeManager; set once in the constructor and read on every
     * getRectInstanceManager call.
     */
    private String name ;

    public RNInstance(String name) {
        this.name = name;
    }

    /**
     * 获取 react-native context
     */
    public ReactInstanceManager getRectInstanceManager(Application application,String modulePath , boolean isDynamicInitEnabled) {
        // With dynamic init the manager starts in BEFORE_CREATE and waits for a host lifecycle
        // event; otherwise it starts as RESUMED, as if its screen were already in front.
        LifecycleState currentState = isDynamicInitEnabled == true?LifecycleState.BEFORE_CREATE:LifecycleState.RESUMED;
        DigitalplatformLogUtils.d("[MPReactNative][RNInstance] name = "+name);
        // An empty name returns null before any lookup is made, as does an unknown name further
        // down.
        if (StringUtil.isEmpty(name)){
            return null;
        }
        // A null result means no bundle is registered under this name, for example one not yet
        // downloaded or unpacked.
        ReactNativeInfoObject reactNativeInfoObject = ReactNativeManager.getInstance().getReactNative(name);
        DigitalplatformLogUtils.d("[MPReactNative][RNInstance] object = "+(reactNativeInfoObject == null));
        if (reactNativeInfoObject != null){
            // The workspace path is used as the JS bundle file, so the script is loaded from that
            // file on disk rather than from assets.
            String bundlePath = reactNativeInfoObject.getWorkSpacePath();
            // Developer support follows BuildConfig.DEBUG, so only debug builds enable React
            // Native's developer tools.
            return ReactInstanceManager.builder()
                    .setApplication(application)
                    .setJSBundleFile(bundlePath)
                    .setJSMainModulePath(modulePath)
                    .addPackages(getPackages())
                    .setUseDeveloperSupport(BuildConfig.DEBUG)
                    .setInitialLifecycleState(currentState)
                    .build();
        }
        // Reached only when the name is set but has no registered bundle.
        return null;
    }

    /**
     * 获取注册的 react-native package
     */
    public List<ReactPackage> getPackages() {
        // Arrays.asList gives a fixed-size list, so callers cannot add to it. Every call creates
        // new package instances, and the builder registers the native modules and view managers of
        // all of them.
        return Arrays.<ReactPackage>asList(
                new MainReactPackage(),
                new RNGestureHandlerPackage(),
                new ReactNativeAudioPackage(),
                new RNCWebViewPackage(),
                new RNI18nPackage(),
                new RNCViewPagerPackage(),
                new AsyncStoragePackage(),
                new NetInfoPackage(),
                new LinearGradientPackage(),
                new SGSAIXGPackage(),
                new ReanimatedPackage(),
                new PickerPackage(),
                new ImagePickerPackage(),
                new RNCameraPackage(),
                new RSSignatureCapturePackage(),
                new ReactVideoPackage(),
                new SQLitePluginPackage(),
                new SvgPackage(),
                new IdleTimerPackage(),
                new PickerViewPackage(),
                new ReactNativePushNotificationPackage(),
                new RNSoundPackage(),
                new ZhongTaiNfcForIDRManagerPackage(),
                new ZhongTaiOcrForIDRManagerPackage(),
                new OrientationPackage(),
                new RNFSPackage(),
                new RNDateTimePickerPackage(),
                new CookieManagerPackage(),
                new RNViewShotPackage(),
                new WeChatPackage(),
                new CameraRollPackage()
        );
    }
}
