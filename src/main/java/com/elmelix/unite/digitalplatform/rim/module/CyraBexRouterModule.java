/*
 * Exposes two Octopus wallet flows to React Native JavaScript: a card trade and a card enquiry.
 * Each call asks QfOctopusManager for a status string and goes on only when it is "ok". It then
 * keeps the caller's promise in a single field, builds an Intent through QFOffLineTradeManager and
 * launches it for a result from the top activity. The activity event listener registered in the
 * constructor later matches the request code and settles that stored promise. It rejects on cancel
 * or on a non-empty error_msg extra, and otherwise resolves with ok_request. Two helpers convert
 * between React maps and Android Bundles.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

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
import com.cyrabex.qtsdk.openapi.QFOffLineTradeManager;
import com.elmelix.base.AppContext;
import com.elmelix.unite.business.utils.TakeTaskLogUtils;
import com.elmelix.unite.comui.utils.DeviceUtils;
import com.elmelix.unite.digitalplatform.rim.module.utils.QfOctopusManager;
import com.elmelix.util.toast.TopActivityStorage;

import java.util.Set;

import javax.annotation.Nonnull;

/**
 * Registered under the JS name returned by getName. It keeps at most one pending promise, so
 * calling either method again before a result arrives replaces the promise the listener will
 * settle.
 */
public class CyraBexRouterModule extends ReactContextBaseJavaModule {

  /**
   * 返回码.
   */
  private static final String ERROR_REQUEST = "error_request";
  /**
   * 返回原因.
   */
  public static final String ERROR_REQUEST_NO_NFC = "error_request_no_nfc";
  public static final String ERROR_REQUEST_NO_INSTALL = "error_request_no_install";
  public static final String ERROR_REQUEST_DEVICE_NO_SUPPORT = "error_request_device_no_support";


  private static final String OK_REQUEST = "ok_request";
  /**
   * 八达通钱包消费码.
   */
  private static final int REQUEST_CODE_CARD_TRADE = 10101;
  /**
   * 八达通钱包信息查询.
   */
  public static final int REQUEST_CODE_CARD_ENQUIRY = 10102;

  /**
   * 请求结果的Promise.
   */
  private Promise mResultPromise;



  /**
   * Field initializers run before this body, so mActivityEventListener is already built when it is
   * registered here. It then receives activity results for the whole React context, not only the
   * ones this module started.
   */
  public CyraBexRouterModule(@Nonnull ReactApplicationContext reactContext) {
    super(reactContext);
    reactContext.addActivityEventListener(mActivityEventListener);
  }

  @Nonnull
  @Override
  public String getName() {
    return "CyraBexRouterModule";
  }

  /**
   * 八达通钱包消费.
   * @param token token
   * @param ticket    ticket
   * @param param param
   * @param promise promise
   */
  @ReactMethod
  public void octopusCardTrade(String token, String ticket, ReadableMap param, Promise promise) {
    // The status string doubles as the rejection code: anything other than "ok" rejects the
    // promise with that string, and nothing is launched.
    String install = QfOctopusManager.getInstance().checkPhoneNfcInstall();
    if ("ok".equals(install)) {
      // Stored before launching so the listener can find it; it replaces any promise still waiting
      // from an earlier call.
      mResultPromise = promise;
      Activity activity = TopActivityStorage.getInstance().getTopActivity();
      // The third argument is passed empty, and the device id comes from the same top activity
      // that will host the launch.
      Intent tradeIntent = QFOffLineTradeManager.getInstance().octopusCardTrade(activity,
              token, ticket, "", DeviceUtils.getDeviceId(activity), true);
      // Posted to the main handler so startActivityForResult runs on the UI thread instead of the
      // thread that invoked this React method; the result comes back under
      // REQUEST_CODE_CARD_TRADE.
      AppContext.getMainHandler().post(() -> activity.startActivityForResult(tradeIntent, REQUEST_CODE_CARD_TRADE));
    } else {
      promise.reject(install);
    }
  }

  /**
   * 八达通钱包信息查询.
   * @param param param
   * @param promise promise
   */
  @ReactMethod
  public void octopusCardEnquiry(ReadableMap param, Promise promise) {
    String install = QfOctopusManager.getInstance().checkPhoneNfcInstall();
    if ("ok".equals(install)) {
      mResultPromise = promise;
      Activity activity = TopActivityStorage.getInstance().getTopActivity();
      // Same flow as the trade, but only the device id is passed and the result is keyed by
      // REQUEST_CODE_CARD_ENQUIRY.
      Intent intent = QFOffLineTradeManager.getInstance().octopusCardEnquiry(activity,
              DeviceUtils.getDeviceId(activity));
      AppContext.getMainHandler().post(() -> activity.startActivityForResult(intent, REQUEST_CODE_CARD_ENQUIRY));
    } else {
      promise.reject(install);
    }
  }

  /**
   * Copies the scalar entries of a React map into a Bundle; null, map and array values fall into
   * the empty default branch and are skipped.
   */
  private Bundle getBaseBundle(ReadableMap params) {
    Bundle mapBundle = new Bundle();
    ReadableMapKeySetIterator iterator = params.keySetIterator();
    while (iterator.hasNextKey()) {
      String key = iterator.nextKey();
      ReadableType readableType = params.getType(key);
      switch (readableType) {
        case Number:
          double num = params.getDouble(key);
          // Numbers arrive as doubles. A whole value inside int range is stored as int, a whole
          // value beyond it as long, and anything else as double. For example 5 gives int 5, 3e10
          // gives long 30000000000, and 2.5 stays double 2.5.
          if (isIntegerForDouble(num) && num >= Integer.MIN_VALUE && num <= Integer.MAX_VALUE) {
            mapBundle.putInt(key, params.getInt(key));
          } else if (isIntegerForDouble(num)) {
            mapBundle.putLong(key, (long) num);
          } else {
            mapBundle.putDouble(key, num);
          }
          break;
        case String:
          mapBundle.putString(key, params.getString(key));
          break;
        case Boolean:
          mapBundle.putBoolean(key, params.getBoolean(key));
          break;
        default:
      }
    }
    return mapBundle;
  }

  /**
   * Goes the other way from getBaseBundle for int, String, double and boolean values. Any other
   * value type, including a long or a null entry, throws JsonParseException, so one unsupported
   * extra fails the whole conversion.
   */
  private WritableMap createWritableMap(Bundle extras) {
    WritableMap params = Arguments.createMap();

    int size = extras.size();
    Set<String> extrasKeys = extras.keySet();
    for (String key : extrasKeys) {
      Object o = extras.get(key);
        if (o instanceof Integer) {
          params.putInt(key, (int) o);
        } else if (o instanceof String) {
          params.putString(key, (String) o);
        } else if (o instanceof Double) {
          params.putDouble(key, (double) o);
        } else if (o instanceof Boolean) {
          params.putBoolean(key, (boolean) o);
        } else {
          throw new JsonParseException("Not support param type ");
        }
    }
    return params;
  }

  /**
   * 判断一个double是否为一个int.
   *
   * @param obj obj
   * @return boolean boolean
   */
  public static boolean isIntegerForDouble(double obj){
    // Only the distance above the floor is tested: 3.0 and 3.00000000001 count as whole, while
    // 2.99999999999 does not, because its distance above 2 is nearly 1.
    double eps = 1e-10;
    return obj - Math.floor(obj) < eps;
  }

  /**
   * Settles mResultPromise. Results with other request codes, or ones arriving when no promise was
   * ever stored, are ignored.
   */
  ActivityEventListener mActivityEventListener = new BaseActivityEventListener() {
    @Override
    public void onActivityResult(final Activity activity, final int requestCode, final int resultCode, final Intent data) {
      super.onActivityResult(activity, requestCode, resultCode, data);
      TakeTaskLogUtils.d("TAG-TEST", "octopusPay  onActivityResult: requestCode " + requestCode + "，resultCode " + resultCode);
      if (requestCode == REQUEST_CODE_CARD_TRADE && mResultPromise != null) {
        // A cancelled activity rejects with the literal text "error_msg" as message, not with the
        // content of any extra.
        if (resultCode == Activity.RESULT_CANCELED) {
          TakeTaskLogUtils.d("TAG-TEST", "octopusPay onActivityResult: cancel");
          mResultPromise.reject(ERROR_REQUEST, "error_msg"/*description*/);
        } else {
          // A result that was not cancelled still fails when the launched activity put a non-empty
          // error_msg extra; only an absent or empty one resolves.
          String errorMessage = data.getStringExtra("error_msg");
          TakeTaskLogUtils.d("TAG-TEST", "octopusPay onActivityResult: cancel"+errorMessage);
          if (!TextUtils.isEmpty(errorMessage)) {
            mResultPromise.reject(ERROR_REQUEST, "error_msg"/*description*/);
            return;
          }
          TakeTaskLogUtils.d("TAG-TEST", "octopusPay onActivityResult: OK");
          mResultPromise.resolve(OK_REQUEST);
        }
      } else if (requestCode == REQUEST_CODE_CARD_ENQUIRY && mResultPromise != null) {
        // Enquiry results follow the same rules as the trade branch, without logging.
        if (resultCode == Activity.RESULT_CANCELED) {
          mResultPromise.reject(ERROR_REQUEST, "error_msg"/*description*/);
        } else {
          String errorMessage = data.getStringExtra("error_msg");
          if (!TextUtils.isEmpty(errorMessage)) {
            mResultPromise.reject(ERROR_REQUEST, "error_msg"/*description*/);
            return;
          }
          mResultPromise.resolve(OK_REQUEST);
        }
      }
    }
  };
}
