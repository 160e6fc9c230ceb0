/*
 * Exposes page routing to React Native JavaScript. The navigation methods turn a JS params map
 * into a Bundle, then launch either an activity resolved from the action string or a homepage
 * fragment intent, and can finish the calling page. navigationForResult keeps its promise and
 * request code in fields and launches for a result. The listener registered in the constructor
 * settles that promise in onActivityResult. setResult, called from the launched page, stores the
 * result code the listener compares against, so it must run before the result comes back for the
 * promise to resolve with data.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.BaseActivityEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.ReadableMapKeySetIterator;
import com.facebook.react.bridge.ReadableType;
import com.facebook.react.bridge.WritableMap;
import com.google.gson.JsonParseException;
import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.digitalplatform.corenew.navigation.RNFragmentPageNavigation;
import com.elmelix.unite.digitalplatform.module.homepage.HomeActivity;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.Set;

import javax.annotation.Nonnull;

/**
 * PDRouterModule
 *
 */

public class PDRouterModule extends ReactContextBaseJavaModule {


    public static final String MP_CONTAINER_ACTION = "com.elmelix.next.action.rncontainer";
    public static final String MP_AUTHENTICATION_ACTION = "com.elmelix.next.action.authenticationrnactivity";


    public static final String PICK_UP_ACTION = "com.elmelix.rnActivity.ACTION_START";
    /**
     * The only action this file compares against: it selects the "delivery" fragment target, and
     * every other action string falls back to "pickup".
     */
    public static final String DELIVERY_ACTION = "com.elmelix.deliveryActivity.ACTION_START";
    public static final String COMMBIZ_ACTION = "com.elmelix.nextCommbizActivity.ACTION_START";

    public static final String BRIDGE_ENTER_ACTION = "com.elmelix.next.action.bridge.enter";
    public static final String BRIDGE_EXIT_ACTION = "com.elmelix.next.action.bridge.exit";


    public static final String RN_PARAMS_START_PAGE = "appStartPage";
    public static final String RN_PARAMS_REQUEST_CODE = "requestCode";
    /**
     * Optional key. When present its value must be non-empty, otherwise getBundle throws.
     */
    private static final String RN_PARAMS_ROUTER_NAME = "routeName";
    /**
     * Optional boolean key telling a navigation call to finish the calling page after queuing the
     * launch. When absent it counts as false.
     */
    private static final String RN_PARAMS_FINISH = "finish";



    /**
     * Each rejection below passes the same constant as both error code and message.
     */
    private static final String E_REQUEST_CANCELLED = "E_REQUEST_CANCELLED";
    private static final String E_RESOLVE_EXTRA_DATA_FAILED = "E_RESOLVE_EXTRA_DATA_FAILED";
    private static final String E_NO_REQUEST_DATA_FOUND = "E_NO_REQUEST_DATA_FOUND";
    private static final String E_ACTIVITY_DOES_NOT_EXIST = "E_ACTIVITY_DOES_NOT_EXIST";
    private static final String E_FAILED_TO_GET_RESULT = "E_FAILED_TO_GET_RESULT";
    /**
     * Holds only the latest navigationForResult promise, because each call overwrites it. It is
     * settled only from mActivityEventListener.
     */
    private Promise mResultPromise;
    /**
     * Matched against the request code in onActivityResult to tell this module's launch apart from
     * other results.
     */
    private int mRequestCode;
    /**
     * Starts at 0, which equals Activity.RESULT_CANCELED. Cancellation is checked first, so a
     * result resolves only when the returned code is non-zero and equals the last value given to
     * setResult.
     */
    private  int mResultCode;

    public PDRouterModule(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        // Field initializers run before the constructor body, so mActivityEventListener is already
        // built when it is registered here.
        reactContext.addActivityEventListener(mActivityEventListener);
    }

    @Nonnull
    @Override
    public String getName() {
        return "PDRouterModule";
    }


    @ReactMethod()
    public void navigationToFragment(String appPageAction, ReadableMap param) {
        // Throws JsonParseException when routeName is present but empty, so nothing is launched in
        // that case.
        Bundle bundle = getBundle(param);
        Intent intent = new Intent();
        String target = "pickup";
        if (DELIVERY_ACTION.equals(appPageAction)) {
            target = "delivery";
        }
        // Always routes to the homepage fragment, whatever the action, unlike navigation, which
        // can open a new container.
        intent = RNFragmentPageNavigation.buildIntentToHomepageFragment(intent, target, bundle);
        if (getCurrentActivity() != null) {
            Intent finalIntent = intent;
            // The launch is queued on the main thread, while the finish check below runs at once
            // on the calling thread.
            AppContext.getMainHandler().post(() -> getCurrentActivity().startActivity(finalIntent));
        }

        boolean isFinish = false;
        if (param.hasKey(RN_PARAMS_FINISH)) {
            isFinish = param.getBoolean(RN_PARAMS_FINISH);
        }
        // A HomeActivity is never finished here, even when "finish" is true.
        if (isFinish && getCurrentActivity() != null && !(getCurrentActivity() instanceof HomeActivity)) {
            getCurrentActivity().finish();
        }
    }


    @ReactMethod()
    public void navigation(String appPageAction, ReadableMap param) {
        Bundle bundle = getBundle(param);
        Intent intent = new Intent();
        // The action is also passed along inside the extras under "navAction".
        bundle.putString("navAction", appPageAction);

        // Bundle.getBoolean returns false when the key is missing or not a boolean, so only a JS
        // boolean true opens a new container.
        if (bundle.getBoolean("newContainer")) {
            intent.setAction(appPageAction);
            // The same string is used as both action and category, so the target's intent filter
            // must declare both.
            intent.addCategory(appPageAction);
            intent.putExtras(bundle);
        } else {
            String target = "pickup";
            if (DELIVERY_ACTION.equals(appPageAction)) {
                target = "delivery";
            }
            intent = RNFragmentPageNavigation.buildIntentToHomepageFragment(intent, target, bundle);
            DigitalplatformLogUtils.d("####FP navigation:newContainer = false; target = " + target);
        }

        if (getCurrentActivity() != null) {
            Intent finalIntent = intent;
            AppContext.getMainHandler().post(() -> getCurrentActivity().startActivity(finalIntent));
        }

        boolean isFinish = false;
        if (param.hasKey(RN_PARAMS_FINISH)) {
            isFinish = param.getBoolean(RN_PARAMS_FINISH);
        }
        if (isFinish && getCurrentActivity() != null && !(getCurrentActivity() instanceof HomeActivity)) {
            getCurrentActivity().finish();
        }
    }


    @ReactMethod
    public void navigationForResult(String appPageAction, Integer requestCode, ReadableMap param, Promise promise) {

        // A second call before the first result arrives replaces the pending promise, and the
        // earlier one is never settled.
        mResultPromise = promise;
        mRequestCode = requestCode;

        Bundle bundle = getBundle(param);
        Intent intent = new Intent();
        bundle.putString("navAction", appPageAction);
        if (bundle.getBoolean("newContainer")) {
            intent.setAction(appPageAction);
            intent.addCategory(appPageAction);
            intent.putExtras(bundle);
        } else {
            String target = "pickup";
            if (DELIVERY_ACTION.equals(appPageAction)) {
                target = "delivery";
            }
            intent = RNFragmentPageNavigation.buildIntentToHomepageFragment(intent, target, bundle);
            DigitalplatformLogUtils.d("####FP navigation:newContainer = false; target = " + target);
        }

        if (getCurrentActivity() != null) {
            // A plain startActivity is used here, so no onActivityResult arrives for this request
            // code and the promise stays pending.
            if (getCurrentActivity() instanceof HomeActivity && !bundle.getBoolean("newContainer")) {
                Intent finalIntent = intent;
                AppContext.getMainHandler().post(() -> getCurrentActivity().startActivity(finalIntent));
            } else {
                Intent finalIntent1 = intent;
                AppContext.getMainHandler().post(() -> getCurrentActivity().startActivityForResult(finalIntent1, mRequestCode));
            }
        }
    }

    @ReactMethod
    public void setResult(Integer resultCode, ReadableMap param) {
        DigitalplatformLogUtils.d("####FP setResult  resultCode = " + resultCode);
        // Unlike the navigation methods, this skips the routeName check, because it uses
        // getBaseBundle directly.
        Bundle bundle = getBaseBundle(param);
        Intent intent = new Intent();
        // Stored before setResult is applied so the caller's listener can match it. Both sides
        // share this module instance within one React context.
        mResultCode = resultCode;
        intent.putExtras(bundle);
        if (getCurrentActivity() != null) {
            DigitalplatformLogUtils.d("####FP setResult  currentActivity is HomeActivity = " + (getCurrentActivity() instanceof HomeActivity));
            getCurrentActivity().setResult(mResultCode, intent);
            // A HomeActivity keeps running after its result is set. Any other page is closed so
            // the result is delivered.
            if (!(getCurrentActivity() instanceof HomeActivity)) {
                getCurrentActivity().finish();
            }
        }
    }


    private Bundle getBundle(ReadableMap param) {
        Bundle bundle = getBaseBundle(param);
        if (param.hasKey(RN_PARAMS_ROUTER_NAME)) {
            String routeName = param.getString(RN_PARAMS_ROUTER_NAME);
            if (StringUtil.isEmpty(routeName)) {
                throw new JsonParseException("router name is null");
            }
            bundle.putString(RN_PARAMS_ROUTER_NAME, routeName);
        }
        return bundle;
    }


    /**
     * Copies only numbers, strings and booleans; arrays and maps are dropped. A whole number in
     * int range becomes an int and any other number a double, e.g. 3 goes to putInt(3) and 2.5 to
     * putDouble(2.5).
     */
    private Bundle getBaseBundle(ReadableMap param) {
        Bundle bundle = new Bundle();
        ReadableMapKeySetIterator readableMapKeySetIterator = param.keySetIterator();
        while (readableMapKeySetIterator.hasNextKey()) {
            String key = readableMapKeySetIterator.nextKey();
            ReadableType readableType = param.getType(key);
            switch (readableType) {
                case Number:
                    double num = param.getDouble(key);
                    // The range check keeps getInt within int bounds. For example, 3e10 is a whole
                    // number but exceeds Integer.MAX_VALUE, so it is stored with putDouble.
                    if (isIntegerForDouble(num) && num >= Integer.MIN_VALUE && num <= Integer.MAX_VALUE) {
                        bundle.putInt(key, param.getInt(key));
                    } else {
                        bundle.putDouble(key, num);
                    }
                    break;
                case String:
                    bundle.putString(key, param.getString(key));
                    break;
                case Boolean:
                    bundle.putBoolean(key, param.getBoolean(key));
                case Array:
                case Map:
                default:
                    break;
            }
        }
        return bundle;
    }

    /**
     * Reverses getBaseBundle for int, String, double and boolean values. Any other value type,
     * such as a long or a nested Bundle, throws, and the listener turns that into
     * E_RESOLVE_EXTRA_DATA_FAILED.
     */
    private WritableMap createWritableMap(Bundle extras) {
        WritableMap params = Arguments.createMap();
        int size = extras.size();
        Set<String> extrasKeys = extras.keySet();
        for (String key : extrasKeys) {
            Object value = extras.get(key);
            if (value instanceof Integer) {
                params.putInt(key, (Integer) value);
            } else if (value instanceof String) {
                params.putString(key, (String) value);
            } else if (value instanceof Double) {
                params.putDouble(key, (Double) value);
            } else if (value instanceof Boolean) {
                params.putBoolean(key, (Boolean) value);
            } else {
                throw new JsonParseException("Not support param type ");
            }
        }
        return params;
    }


    /**
     * Compares the fractional part against 1e-10. For -2.5, floor gives -3 and the difference 0.5
     * yields false. For 3.00000000001 the difference is about 1e-11, so it counts as whole.
     */
    public static boolean isIntegerForDouble(double obj) {
        double eps = 1e-10;
        return obj - Math.floor(obj) < eps;
    }


    /**
     * Settles mResultPromise only when the request code matches. A result code that is neither
     * RESULT_CANCELED nor mResultCode leaves the promise pending.
     */
    ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
        @Override
        public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
            super.onActivityResult(activity, requestCode, resultCode, data);
            if (requestCode == mRequestCode && mResultPromise != null) {
                if (resultCode == Activity.RESULT_CANCELED) {
                    mResultPromise.reject(E_REQUEST_CANCELLED, E_REQUEST_CANCELLED);
                } else if (resultCode == mResultCode) {
                    Bundle bundle = null;
                    if (data != null) {
                        bundle = data.getExtras();
                    }
                    // Covers both a null Intent and one without extras.
                    if (bundle == null) {
                        mResultPromise.reject(E_NO_REQUEST_DATA_FOUND, E_NO_REQUEST_DATA_FOUND);
                    } else {
                        try {
                            mResultPromise.resolve(createWritableMap(bundle));
                        } catch (Exception e) {
                            mResultPromise.reject(E_RESOLVE_EXTRA_DATA_FAILED, E_RESOLVE_EXTRA_DATA_FAILED);
                        }
                    }
                }
            }

        }
    };
}
