/*
 * Lets React Native code open Android pages and get their results back as promises, and lets a
 * page opened this way return values. Each start method copies a JS map into Intent or Bundle
 * extras, records the request code and stores the caller's promise in one shared slot.
 * mActivityEventListener later matches the returned request code against that slot and settles the
 * promise with the extras, converted by createWritableMap. Only one pending request is tracked,
 * because every later start call overwrites the stored code and promise, so only the most recent
 * caller can be settled. setResult is the counterpart used inside the opened page.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.JSApplicationIllegalArgumentException;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.WritableMap;
import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.Set;

import javax.annotation.Nonnull;

/**
 * 带有回调通信的页面打开
 */

public class StartPageForResultModule extends ReactContextBaseJavaModule {
    /**
     * Error codes passed to Promise.reject; the listener's rejects use the code string as the
     * message as well.
     */
    private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";
    private static final String E_FAILED_TO_GET_RESULT = "E_FAILED_TO_GET_RESULT";
    private static final String E_REQUEST_CANCELLED = "E_REQUEST_CANCELLED";
    private static final String E_NO_REQUEST_DATA_FOUND = "E_NO_REQUEST_DATA_FOUND";
    private static final String E_RESOLVE_EXTRA_DATA_FAILED = "E_RESOLVE_EXTRA_DATA_FAILED";

    /**
     * Promise of the latest start call that got past building its extras; it is the only promise
     * the listener can settle.
     */
    private Promise mResultPromise;
    /**
     * Request code of the latest start call. It starts at 0 and keeps its old value when the JS
     * side passes null.
     */
    private int mRequestCode;

    public StartPageForResultModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        // Without this registration onActivityResult never reaches this module and no stored
        // promise is settled.
        reactContext.addActivityEventListener(mActivityEventListener);
    }

    /**
     * Converts result extras into a JS map and copies only Integer, String, Double and Boolean
     * values. Any other type, such as a Long or a nested Bundle, is logged and dropped, so that
     * key is missing on the JS side. Numbers sent by setResult arrive as Double, because it stores
     * every number with getDouble.
     */
    private WritableMap createWritableMap(Bundle extras) {
        WritableMap params = Arguments.createMap();
        extras.size();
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
                Log.d("StartPageForResultModule", "出现一个无法支持的值");
            }
        }
        return params;
    }

    /**
     * Receives results for every activity of the React context but acts only when the code equals
     * mRequestCode and a promise is stored. RESULT_CANCELED rejects, RESULT_OK resolves with the
     * extras, and any other result code leaves the promise pending.
     */
    ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {

        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            super.onActivityResult(activity, requestCode, resultCode, data);
            if (requestCode == mRequestCode && mResultPromise != null) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    mResultPromise.reject(E_REQUEST_CANCELLED, E_REQUEST_CANCELLED);
                } else if (resultCode == Activity.RESULT_OK) {
                    Bundle extras = null;
                    if (data != null) {
                        extras = data.getExtras();
                    }
                    // An OK result with no Intent or no extras is rejected instead of being
                    // resolved with an empty map.
                    if (extras == null) {
                        mResultPromise.reject(E_NO_REQUEST_DATA_FOUND, E_NO_REQUEST_DATA_FOUND);
                    } else {
                        // A conversion failure is caught, so the promise is rejected instead of
                        // the exception escaping into the activity-result dispatch.
                        try {
                            mResultPromise.resolve(createWritableMap(extras));
                        } catch (Exception e) {
                            Log.e("StartPageForResultModule", e.getMessage());
                            mResultPromise.reject(E_RESOLVE_EXTRA_DATA_FAILED, E_RESOLVE_EXTRA_DATA_FAILED);
                        }
                    }
                }


            }

        }
    };


    @Nonnull
    @Override
    public String getName() {
        return "StartPageForResultModule";
    }

    /**
     * 用于给上一个页面传值
     *
     * @param requestCode 申请码
     * @param intentData
     */
    @ReactMethod
    public void setResult(Integer requestCode, ReadableMap intentData) {
        // Without a current activity the call returns quietly, and JS gets no signal because this
        // method has no promise.
        Activity currentActivity = getCurrentActivity();
        if (currentActivity == null) {
            return;
        }
        try {
            Intent mIntent = new Intent();
            // A null, map or array value throws partway through the loop and the catch only logs
            // it. In that case no result is set at all, not even for the keys copied before the
            // bad one.
            ReadableMapKeySetIterator iterator = intentData.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                switch (intentData.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("intentData could not null !");
                    case Boolean:
                        mIntent.putExtra(key, intentData.getBoolean(key));
                        break;
                    case Number:
                        mIntent.putExtra(key, intentData.getDouble(key));
                        break;
                    case String:
                        mIntent.putExtra(key, intentData.getString(key));
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("intentData could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("intentData could not Array !");
                }
            }
            // The value JS passes as requestCode becomes the result code, which the opener
            // compares with RESULT_OK (-1) and RESULT_CANCELED (0). For example, passing -1 lets
            // the opener resolve with these extras. A null requestCode fails unboxing here and is
            // only logged.
            currentActivity.setResult(requestCode, mIntent);
        } catch (Exception e) {
            DigitalplatformLogUtils.e(e);
        }
    }

    /**
     * 打开页面
     *
     * @param action      intent动作
     * @param requestCode 申请码
     * @param intentData
     * @param promise     回调
     */
    @ReactMethod
    public void startPageForResult(String action, Integer requestCode, ReadableMap intentData, Promise promise) {

        // The request code is stored before the activity check, so even a call rejected for lack
        // of an activity changes mRequestCode for any request still pending.
        Activity currentActivity = getCurrentActivity();
        if (requestCode != null) {
            mRequestCode = requestCode;
        }

        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(action);

            // Every number is put as a double extra, so a JS value of 5 reaches the target as 5.0
            // and must be read with getDoubleExtra.
            ReadableMapKeySetIterator iterator = intentData.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                switch (intentData.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("intentData could not null !");
                    case Boolean:
                        intent.putExtra(key, intentData.getBoolean(key));
                        break;
                    case Number:
                        intent.putExtra(key, intentData.getDouble(key));
                        break;
                    case String:
                        intent.putExtra(key, intentData.getString(key));
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("intentData could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("intentData could not Array !");
                }
            }

            // Copying the code into a local fixes it for this launch, because the posted lambda
            // runs later and mRequestCode may change by then.
            final int code = mRequestCode;
            // Posting moves the launch onto the main thread after this method returns, so the try
            // block here covers only building the Intent.
            AppContext.getMainHandler().post(() -> currentActivity.startActivityForResult(intent, code));
            // The promise is stored only after the Intent is built, so a bad extra rejects this
            // call without replacing the pending promise.
            mResultPromise = promise;
        } catch (Exception e) {
            promise.reject(E_FAILED_TO_GET_RESULT, e);
        }
    }

    /**
     * 打开页面
     *
     * @param action      intent动作
     * @param requestCode 申请码
     * @param intentData
     * @param promise     回调
     */
    @ReactMethod
    public void startPageWithUriForResult(String action, String uriString, Integer requestCode, ReadableMap intentData, Promise promise) {

        // Follows the same flow as startPageForResult, with the parsed URI added as the Intent
        // data.
        Activity currentActivity = getCurrentActivity();
        if (requestCode != null) {
            mRequestCode = requestCode;
        }

        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }
        try {
            Intent intent = new Intent();
            intent.setAction(action);
            // setData runs before the extras loop, so the Intent carries the URI.
            intent.setData(Uri.parse(uriString));

            ReadableMapKeySetIterator iterator = intentData.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                switch (intentData.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("intentData could not null !");
                    case Boolean:
                        intent.putExtra(key, intentData.getBoolean(key));
                        break;
                    case Number:
                        intent.putExtra(key, intentData.getDouble(key));
                        break;
                    case String:
                        intent.putExtra(key, intentData.getString(key));
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("intentData could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("intentData could not Array !");
                }
            }

            final int code = mRequestCode;
            AppContext.getMainHandler().post(() -> currentActivity.startActivityForResult(intent, code));
            mResultPromise = promise;
        } catch (Exception e) {
            promise.reject(E_FAILED_TO_GET_RESULT, e);
        }
    }


    /**
     * 打开页面
     *
     * @param pkgName 包名
     * @param targetName 类名
     * @param requestCode 申请码
     * @param intentData
     * @param promise     回调
     */
    @ReactMethod
    public void startAppForResult(String pkgName, String targetName, Integer requestCode, ReadableMap intentData, Promise promise) {

        Activity currentActivity = getCurrentActivity();
        if (requestCode != null) {
            mRequestCode = requestCode;
        }

        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }
        try {
            Intent intent = new Intent();
            // Targets an explicit component by package and class name with no action set, so the
            // Intent resolves only to that class.
            intent.setComponent(new ComponentName(pkgName, targetName));

            // Unlike the other start methods, extras go through setIntentData. It sends whole
            // numbers as int where they fit and turns strings ending in "fxgl" into long.
            setIntentData(intent, intentData);

            final int code = mRequestCode;
            AppContext.getMainHandler().post(() -> currentActivity.startActivityForResult(intent, code));
            mResultPromise = promise;
        } catch (Exception e) {
            promise.reject(E_FAILED_TO_GET_RESULT, e);
        }
    }

    /**
     * 打开签派rn的普通页面
     *
     * @param appName      指定action跳转
     * @param destPage     指定要跳转组件的名称
     * @param intentData
     * @param requestCode  请求码
     * @param promise      回调
     */
    @ReactMethod
    public void startPDAppForResult(String appName, String destPage, Integer requestCode, ReadableMap intentData, Promise promise) {

        // Hands the page to SfMicroAppStarter instead of launching an Intent itself; mRequestCode
        // is recorded but is not passed to the starter.
        Activity currentActivity = getCurrentActivity();
        // Flag read from intentData; only the value 1 finishes the current page after the start.
        int isFinishCurrentPage = 0;
        if (requestCode != null) {
            mRequestCode = requestCode;
        }

        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }
        try {
            Bundle bundle = new Bundle();
            ReadableMapKeySetIterator iterator = intentData.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                // isFinishCurrentPage is read with getInt and kept out of the bundle. A value that
                // is not a number makes getInt throw, and the call is rejected.
                if ("isFinishCurrentPage".equals(key)) {
                    isFinishCurrentPage = intentData.getInt("isFinishCurrentPage");
                    continue;
                }
                switch (intentData.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("intentData could not null !");
                    case Boolean:
                        bundle.putBoolean(key, intentData.getBoolean(key));
                        break;
                    case Number:
                        bundle.putDouble(key, intentData.getDouble(key));
                        break;
                    case String:
                        bundle.putString(key, intentData.getString(key));
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("intentData could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("intentData could not Array !");
                }
            }

            // Only the two listed start actions are accepted. Any other appName is rejected
            // through the catch after the bundle is built but before anything starts, and a null
            // appName throws here and is rejected the same way.
            if (!appName.equals("com.elmelix.rnActivity.ACTION_START")  && !appName.equals("com.elmelix.deliveryActivity.ACTION_START")) {
                throw new JSApplicationIllegalArgumentException("appName error !");
            }

            // Put after the loop, so destPage replaces any routeName key that came from
            // intentData.
            bundle.putString("routeName", destPage);

            SfMicroAppStarter.buildPD(currentActivity)
                    .setAppStartPage(appName)
                    .setBundle(bundle)
                    .startApp();
            // Finishing happens after startApp returns, so the calling page closes only once the
            // new page has been requested.
            if (isFinishCurrentPage == 1) {
                currentActivity.finish();
            }

            mResultPromise = promise;
        } catch (Exception e) {
            promise.reject(E_FAILED_TO_GET_RESULT, e);
        }
    }

    /**
     * 打开独立仓（非签派）的rn普通页面
     *
     * @param appName      指定MicoApp的包名
     * @param destPage     指定要跳转组件的名称
     * @param intentData
     * @param requestCode  请求码
     * @param promise      回调
     */
    @ReactMethod
    public void startMicoAppForResult(String appName, String destPage, Integer requestCode, ReadableMap intentData, Promise promise) {

        // sourceType records which HomeActivity tab made the call. Fragment index 0 gives 1 and
        // index 1 gives 2; any other index, or an activity that is not HomeActivity, keeps -1.
        Activity currentActivity = getCurrentActivity();
        int sourceType = -1;
        if (currentActivity instanceof HomeActivity) {
            int i = ((HomeActivity)currentActivity).getCurrentFragmentIndex();
            if (i == 0) {
                sourceType = 1;
            } else if (i == 1) {
                sourceType = 2;
            }
        }
        if (requestCode != null) {
            mRequestCode = requestCode;
        }

        if (currentActivity == null) {
            promise.reject(E_ACTIVITY_DOES_NOT_EXIST, "Activity doesn't exist");
            return;
        }
        try {
            Bundle bundle = new Bundle();
            ReadableMapKeySetIterator iterator = intentData.keySetIterator();
            while (iterator.hasNextKey()) {
                String key = iterator.nextKey();
                switch (intentData.getType(key)) {
                    case Null:
                        throw new JSApplicationIllegalArgumentException("intentData could not null !");
                    case Boolean:
                        bundle.putBoolean(key, intentData.getBoolean(key));
                        break;
                    case Number:
                        bundle.putDouble(key, intentData.getDouble(key));
                        break;
                    case String:
                        bundle.putString(key, intentData.getString(key));
                        break;
                    case Map:
                        throw new JSApplicationIllegalArgumentException("intentData could not Map !");
                    case Array:
                        throw new JSApplicationIllegalArgumentException("intentData could not Array !");
                }
            }

            // When a payload entry is present it is also sent on its own through setPayload and
            // stays in the bundle; otherwise an empty string is sent.
            String payloadData = "";
            if (bundle.containsKey("payload")) {
                payloadData = bundle.getString("payload");
            }
            // Unlike startPDAppForResult, this passes the requestCode argument itself, which may
            // be null, instead of mRequestCode.
            SfMicroAppStarter.build(appName, currentActivity)
                    .setAppStartPage(destPage)
                    .setPayload(payloadData)
                    .setRequestCode(requestCode)
                    .sourceType(sourceType)
                    .setBundle(bundle)
                    .startApp();
            mResultPromise = promise;
        } catch (Exception e) {
            promise.reject(E_FAILED_TO_GET_RESULT, e);
        }
    }

    /**
     * Copies a JS map into Intent extras, narrowing numbers by type and applying a suffix rule to
     * strings. A null, map or array value throws and stops the copy, and the extras already put
     * stay on the Intent.
     */
    private void setIntentData(Intent intent, ReadableMap intentData) {
        ReadableMapKeySetIterator iterator = intentData.keySetIterator();
        while (iterator.hasNextKey()) {
            String key = iterator.nextKey();
            switch (intentData.getType(key)) {
                case Null:
                    throw new JSApplicationIllegalArgumentException("intentData could not null !");
                case Boolean:
                    intent.putExtra(key, intentData.getBoolean(key));
                    break;
                case Number:
                    // Whole numbers within int range become int extras, larger whole numbers long
                    // and others double: 3.0 is sent as 3 and 3.5 as 3.5.
                    double num = intentData.getDouble(key);
                    // For example, 30000000000 is whole but above Integer.MAX_VALUE (2147483647),
                    // so it falls through to the long branch. getInt is used only once the value
                    // is known to fit.
                    if (isIntegerForDouble(num) && num >= Integer.MIN_VALUE && num <= Integer.MAX_VALUE) {
                        intent.putExtra(key, intentData.getInt(key));
                    } else if (isIntegerForDouble(num)) {
                        intent.putExtra(key, (long) num);
                    } else {
                        intent.putExtra(key, num);
                    }
                    break;
                case String:
                    String datas = intentData.getString(key);
                    // A non-empty string ending in "fxgl" has every "fxgl" removed and is parsed
                    // as a long, so "123fxgl" becomes 123L. If what remains is not a valid long,
                    // parseLong throws NumberFormatException, which startAppForResult turns into a
                    // rejection.
                    if (!StringUtil.isEmpty(datas) && intentData.getString(key).endsWith("fxgl")) {
                        intent.putExtra(key, Long.parseLong(datas.replace("fxgl", "")));
                    } else {
                        intent.putExtra(key, intentData.getString(key));
                    }
                    break;
                case Map:
                    throw new JSApplicationIllegalArgumentException("intentData could not Map !");
                case Array:
                    throw new JSApplicationIllegalArgumentException("intentData could not Array !");
            }
        }
    }

    /**
     * Treats a value as whole when its fractional part is below 1e-10. For example, 4.0 gives 0
     * and true, while 4.25 gives 0.25 and false.
     */
    public static boolean isIntegerForDouble(double obj) {
        double eps = 1e-10;
        return obj - Math.floor(obj) < eps;
    }
}
