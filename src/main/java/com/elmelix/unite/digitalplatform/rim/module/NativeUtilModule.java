/*
 * Gives React Native JS a set of native helpers: screen and API-level constants, synchronous
 * device queries, HTML-to-text conversion, frames taken from a video, placing a phone call and
 * closing the top native activity. Most methods look up the current activity through
 * getCurrentActivity or TopActivityStorage and act on it directly. Blocking methods return their
 * value on the JS thread, and the others answer through a Promise. createWritableMap turns a
 * Bundle result into the map type the bridge can pass to JS.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.text.SpannableString;
import android.text.Spanned;
import android.util.Log;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.elmelix.base.AppContext;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.next.location.LocationPermissionUtils;
import com.elmelix.unite.artemis.util.DeviceUtils;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.BuildConfig;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.monitor.AppMonitor;
import com.elmelix.unite.digitalplatform.rim.AuthenticationRnActivity;
import com.elmelix.unite.digitalplatform.rim.utils.VideoUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.unite.digitalplatform.utils.IpUtil;
import com.elmelix.util.toast.TopActivityStorage;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

public class NativeUtilModule extends ReactContextBaseJavaModule {
    /**
     * Set once in the constructor; getConstants reads the screen metrics from it.
     */
    Context mContext;
    /**
     * Used as both key and value of the Bundle that RNPageShowing sends to
     * HomeActivity.eventOccur.
     */
    public static final String RN_IS_SHOWING = "RN_IS_SHOWING";

    public NativeUtilModule(ReactApplicationContext reactContext) {
        super(reactContext);
        mContext = reactContext;
    }

    @Override
    public String getName() {
        // JS reaches this module as NativeModules.NativeUtil, not by its class name.
        return "NativeUtil";
    }

    @Override
    public Map<String, Object> getConstants() {
        // The bridge reads these once when the module is set up, so the pixel sizes are those of
        // the display at that moment and are not refreshed after rotation.
        final Map<String, Object> constants = new HashMap<>();

        constants.put("widthPixels", mContext.getResources().getDisplayMetrics().widthPixels);
        constants.put("heightPixels", mContext.getResources().getDisplayMetrics().heightPixels);
        constants.put("apiLevel", Build.VERSION.SDK_INT);

        return constants;
    }

    @ReactMethod()
    public void exitActivity() {

        // There is nothing to close when no top activity is tracked, and the home screen is never
        // finished from here.
        if (TopActivityStorage.getInstance().getTopActivity() == null || getCurrentActivity() instanceof HomeActivity) {
            return;
        }

        if (BuildConfig.DEBUG) {
            DigitalplatformLogUtils.d("TopActivity ==  " + TopActivityStorage.getInstance().getTopActivity() + "， CurrentActivity==  " + getCurrentActivity());
        }

        if (TopActivityStorage.getInstance().getTopActivity() != null) {
            // Compared by simple class name. For the authentication screen, an OPS config value
            // decides whether to finish it at once or to unmount the RN root first and then wait.
            if ("AuthenticationRnActivity".equals(TopActivityStorage.getInstance().getTopActivity().getClass().getSimpleName())) {
                DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("AuthenticationShowLoading");
                // Only the exact string "false" finishes at once; a missing config or any other
                // value takes the delayed path.
                if (dispositionMsgDto != null && "false".equals(dispositionMsgDto.dispositionContent)) {
                    TopActivityStorage.getInstance().getTopActivity().finish();
                } else {
                    // Posting true asks the authentication activity to unmount its React root
                    // view, and the finish runs 600 ms later on the main handler.
                    AuthenticationRnActivity.unmountRootView.postValue(true);
                    AppContext.getMainHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The top activity is read again when this runs, so it finishes
                            // whatever is on top after the delay.
                            TopActivityStorage.getInstance().getTopActivity().finish();
                        }
                    }, 600);
                }
            } else {
                TopActivityStorage.getInstance().getTopActivity().finish();
            }
        }

    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String  getIpSync() {
        return IpUtil.getIPAddress();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public boolean isHHTDevice() {
        return DeviceUtils.validDevice();
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getDeviceId() {
        // Build.DEVICE is the device design name, not a per-unit ID, so every unit of the same
        // model returns the same string.
        return Build.DEVICE;
    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public String getDeviceModel() {
        return Build.MODEL;

    }

    @ReactMethod(isBlockingSynchronousMethod = true)
    public void RNPageShowing() {

        if (null == getCurrentActivity()) {
            return;
        }

        // Only HomeActivity is told that an RN page is showing; any other current activity is left
        // alone.
        if (getCurrentActivity() instanceof HomeActivity) {
            Bundle b = new Bundle();
            b.putString(RN_IS_SHOWING, RN_IS_SHOWING);
            ((HomeActivity) getCurrentActivity()).eventOccur(b);
        }
    }


    @ReactMethod(isBlockingSynchronousMethod = true)
    public String formatHtml(String html) {
        if (N.isEmpty(html)) {
            return null;
        }
        Spanned text;
        // FROM_HTML_MODE_LEGACY on API 24 and up parses like the one-argument fromHtml used on
        // older versions, so the output matches on both.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            text = Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY);
        } else {
            text = Html.fromHtml(html);
        }
        SpannableString spannableString = new SpannableString(text);
        // toString drops the spans, so JS gets plain text with tags removed and entities decoded;
        // for example, "<b>Hi</b>&amp;" gives "Hi&".
        return spannableString.toString();
    }

    @ReactMethod()
    public void getBitmapFrameFromVideo(String path, Integer num, Promise promise) {
        // Both subscribing and observing use the io scheduler, so the promise is settled off the
        // main thread.
        VideoUtils.getBitmapFrameFromVideo(path, num).subscribeOn(Schedulers.io()).observeOn(Schedulers.io()).subscribe(new Observer<JSONObject>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(JSONObject jsonObject) {
                Bundle mbundle = new Bundle();
                // The frame result is sent as a JSON string under "result", so JS must parse it
                // again.
                mbundle.putString("result", jsonObject.toString());
                promise.resolve(createWritableMap(mbundle));
            }

            @Override
            public void onError(Throwable e) {
                promise.reject("result", e);
            }

            @Override
            public void onComplete() {

            }
        });
    }


    @ReactMethod()
    public void isSit(Promise promise) {

        // Resolves with the build's DEBUG flag, true for debug builds.
        promise.resolve(BuildConfig.DEBUG);

    }

    /**
     * Copies only Integer, String, Double and Boolean values; anything else, null included, is
     * logged and left out.
     */
    private WritableMap createWritableMap(Bundle extras) {
        WritableMap params = Arguments.createMap();
        Set<String> extrasKeys = extras.keySet();
        for (String key : extrasKeys) {
            Object o = extras.get(key);
            if (o instanceof Integer) {
                params.putInt(key, (Integer) o);
            } else if (o instanceof String) {
                params.putString(key, (String) o);
            } else if (o instanceof Double) {
                params.putDouble(key, (Double) o);
            } else if (o instanceof Boolean) {
                params.putBoolean(key, (Boolean) o);
            } else {
                Log.d("NativeUtilModule", "出现一个无法支持的值");
            }
        }
        return params;
    }

    @ReactMethod
    public void getHostNewFileNetWork(Promise promise) {
        // Resolves a fixed host string built into the module, not one read from config.
        promise.resolve("https://file-gateway.example");
    }

    @ReactMethod()
    public void callPhone(String number) {
        // When the permission is not yet granted it is requested and no call is placed this time.
        // 10001 is the request code.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (getCurrentActivity() != null
                    && getCurrentActivity().checkSelfPermission(Manifest.permission.CALL_PHONE) != PackageManager.PERMISSION_GRANTED) {
                getCurrentActivity().requestPermissions(new String[]{Manifest.permission.CALL_PHONE}, 10001);
                return;
            }
        }
        if (getCurrentActivity() != null) {
            // ACTION_CALL with a tel: URI dials at once instead of opening the dialer.
            // startActivity is posted to the main handler, and getCurrentActivity is read again
            // when it runs.
            Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + number));
            AppContext.getMainHandler().post(() -> getCurrentActivity().startActivity(intent));
        }
    }

    @ReactMethod()
    public void checkSysTime(Promise promise) {
        WritableMap params = Arguments.createMap();
        // The key keeps the spelling isStandtime, and JS must read it under that name.
        params.putBoolean("isStandtime", AppMonitor.checkPhoneTime());
        promise.resolve(params);
    }

    /**
     * 保存收派运行时版本号 RN端调用
     */
    @ReactMethod()
    public void saveRunningVersion(String version, Promise promise) {
        // Stored under the key pd_runnning_version as spelled here, so anything reading it back
        // must use the same key.
        SharePreferencesUtil.putString(AppContext.getAppContext(), "pd_runnning_version", version);
        DigitalplatformLogUtils.d("收派运行时版本号:%s", version);
    }


    @ReactMethod()
    public void checkNativeLocationPermissionState(Promise promise) {
        // Resolves with whatever state value LocationPermissionUtils reports, unchanged.
        promise.resolve(LocationPermissionUtils.getLocationPermissionState());
    }

}
