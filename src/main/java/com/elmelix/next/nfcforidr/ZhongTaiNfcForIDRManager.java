/*
 * Exposes NFC ID-card reading to React Native JavaScript under the module name returned by
 * getName. The constructor subscribes to activity and host lifecycle events and records the NFC
 * state. registerNfcForIDR builds an NfcAuthenticatorImpl bound to the current top activity. After
 * that, an incoming NFC intent emits the card's hex UID and is handed to the authenticator, whose
 * callbacks become IDR_* events. Resume and pause forward visibility only when the top activity is
 * the registered one, and host destroy releases everything.
 */
package com.elmelix.next.nfcforidr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.nfc.NfcAdapter;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.bridge.WritableNativeMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.elmelix.next.nfcforidr.log.IDSSNfcLogUtils;
import com.elmelix.next.nfcforidr.op.IdCardInfo;
import com.elmelix.next.nfcforidr.op.NfcAuthenticator;
import com.elmelix.next.nfcforidr.op.NfcAuthenticatorImpl;
import com.elmelix.util.toast.TopActivityStorage;
import com.elmelix.utils.GsonUtils;

import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

import static com.elmelix.next.nfcforidr.NfcForIDRStatus.FAIL;
import static com.elmelix.next.nfcforidr.NfcForIDRStatus.IDR_EVENT_RESUME;
import static com.elmelix.next.nfcforidr.NfcForIDRStatus.IDR_FAIL;
import static com.elmelix.next.nfcforidr.NfcForIDRStatus.IDR_ICCARD_SUCCESS;
import static com.elmelix.next.nfcforidr.NfcForIDRStatus.IDR_NOT_READY;
import static com.elmelix.next.nfcforidr.NfcForIDRStatus.IDR_SERVER_ERROR;
import static com.elmelix.next.nfcforidr.NfcForIDRStatus.IDR_SUCCESS;
import static com.elmelix.next.nfcforidr.NfcForIDRStatus.KEY_IDR_IDCARDUUID;
import static com.elmelix.next.nfcforidr.NfcForIDRStatus.KEY_IDR_RESULT;
import static com.elmelix.next.nfcforidr.NfcForIDRStatus.KEY_IDR_TOKEN;
import static com.elmelix.next.nfcforidr.NfcForIDRStatus.KEY_STATUS;
import static com.elmelix.next.nfcforidr.NfcForIDRStatus.SUCCESS;

public class ZhongTaiNfcForIDRManager extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener {

  private Context context;
  /**
   * Set only when the top activity is non-null at registration. checkActivityUni compares against
   * it by identity.
   */
  private Activity registerActivity;
  private Boolean isRegister = false;
  /**
   * Starts true, so the first resume after registration does not call onViewVisible again.
   */
  private Boolean isForeground = true; // 是否处于resume状态
  /**
   * Written only by checkNFCStatus, from the constructor and isEnabled. registerNfcForIDR reads
   * the cached value, so NFC switched on later still fails registration until isEnabled runs
   * again.
   */
  private volatile int nfcState = NON_NFC;

  private NfcAuthenticator mNfcAuthenticator;

  /**
   * Internal int codes. isEnabled maps them to the NFC_* strings JavaScript receives.
   */
  private static final int NON_NFC = 0;// 非NFC设备
  private static final int NFC_ENABLE = 1;//支持NFC
  private static final int NFC_DISABLE = 2;//支持NFC功能，但未开启

  public ZhongTaiNfcForIDRManager(@Nonnull ReactApplicationContext reactContext) {
    super(reactContext);
    this.context = reactContext;
    reactContext.addActivityEventListener(this);
    reactContext.addLifecycleEventListener(this);
    checkNFCStatus();
  }

  @Override
  public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {
  }

  @Override
  public void onNewIntent(Intent intent) {
    // Logs whether the intent is null: true means null.
    IDSSNfcLogUtils.d("####IDSSNFC onNewIntent intent = " + (intent == null));
    if (nfcState == NFC_ENABLE && isRegister && mNfcAuthenticator != null) {
      if (checkActivityUni()) {
        // May be null when the intent has no tag or an empty id. createWritableMap then drops the
        // key, since null matches no supported type.
        String strIDCardUUID = getIDCardUID(intent);
        Bundle mbundle = new Bundle();
        mbundle.putString(KEY_IDR_IDCARDUUID, strIDCardUUID);
        // The UID event goes out before the intent is handed to the authenticator.
        sendEvent(IDR_ICCARD_SUCCESS, createWritableMap(mbundle));
        mNfcAuthenticator.onReady(intent);
      }
    }
  }

  private boolean checkActivityUni() {
    Activity activity = TopActivityStorage.getInstance().getTopActivity();
    if (activity != null && activity == registerActivity) {
      return true;
    } else {
      IDSSNfcLogUtils.d("####IDSSNFC checkActivityUni 注册的activity是 " + registerActivity + " 与当前识别activity不一致，NFC识别失败！");
      return false;
    }
  }

  private String getIDCardUID(Intent intent) {
    Tag tag = (Tag) intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
    if (tag == null) {
      IDSSNfcLogUtils.d("####IDSSNFC onNewIntent intent tag is null");
      return null;
    }
    // uid
    String uid = "";
    Tag tagFromIntent = intent.getParcelableExtra(NfcAdapter.EXTRA_TAG);
    byte[] tagId = tagFromIntent.getId();
    uid = uid + bytesToHexString(tagId);
    return uid;
  }

  /**
   * Each byte becomes two lowercase hex digits; masking with 0x0F keeps sign extension out.
   * Example: {0x0A, 0xF3} gives "0af3". Null or empty input returns null.
   */
  private String bytesToHexString(byte[] src) {
    StringBuilder stringBuilder = new StringBuilder();
    if (src == null || src.length <= 0) {
      return null;
    }
    char[] buffer = new char[2];
    for (byte aSrc : src) {
      buffer[0] = Character.forDigit((aSrc >>> 4) & 0x0F, 16);
      buffer[1] = Character.forDigit(aSrc & 0x0F, 16);
      stringBuilder.append(buffer);
    }
    return stringBuilder.toString();
  }

  @Nonnull
  @Override
  public String getName() {
    return "ZhongTaiNfcForIDRManager";
  }

  @ReactMethod
  public void isEnabled(Callback callback) {
    // Refreshes the cached state first, so this call also updates what registerNfcForIDR later
    // sees.
    int result = checkNFCStatus();
    String status = "NON_NFC";
    if (result == NFC_ENABLE) {
      status = "NFC_ENABLE";
    }
    if (result == NFC_DISABLE) {
      status = "NFC_DISABLE";
    }
    IDSSNfcLogUtils.d("####IDSSNFC isEnabled = " + status);
    callback.invoke(status);
  }

  @ReactMethod
  public void registerNfcForIDR(String nfcIp,int nfcPort,Promise promise) {
    IDSSNfcLogUtils.d("####IDSSNFC registerNfcForIDR start");
    Bundle mbundle = new Bundle();
    if (nfcState == NFC_ENABLE) {
      try {
        Activity activity = TopActivityStorage.getInstance().getTopActivity();
        String nfc_ip;
        int nfc_Port;
        // When TEST_OPEN is set, the caller's address and port are replaced by the NfcForIDRStatus
        // test values.
        if(NfcForIDRStatus.TEST_OPEN) {
          nfc_ip = NfcForIDRStatus.TEST_IP;
          nfc_Port = NfcForIDRStatus.TEST_PORT;
        }else{
          nfc_ip = nfcIp ;
          nfc_Port = nfcPort ;
        }
        IDSSNfcLogUtils.d("####IDSSNFC registerNfcForIDR TEST_OPEN = " + NfcForIDRStatus.TEST_OPEN + " NFC_IP = " + nfc_ip + " NFC_PORT = " + nfc_Port);
        // Each call builds a new authenticator and assigns it to the field.
        mNfcAuthenticator = new NfcAuthenticatorImpl(activity,nfc_ip,nfc_Port, new NfcForIDRCallback());
        mNfcAuthenticator.onViewVisible();
        isRegister = true;
        mbundle.putString(KEY_STATUS, SUCCESS);
        // With a null top activity, registration still resolves and registerActivity keeps its
        // earlier value. checkActivityUni needs a non-null top activity equal to it, so NFC
        // intents are ignored until they match.
        promise.resolve(createWritableMap(mbundle));
        IDSSNfcLogUtils.d("####IDSSNFC registerNfcForIDR success activity = " + activity );
        if (activity != null) {
          registerActivity = activity;
        }
      } catch (Exception e) {
        IDSSNfcLogUtils.d("####IDSSNFC registerNfcForIDR error = " + e.getMessage());
        // Rejects with the code "STATUS".
        promise.reject(KEY_STATUS, e);
      }
    } else {
      IDSSNfcLogUtils.d("####IDSSNFC registerNfcForIDR non");
      promise.reject(KEY_STATUS, "NON_NFC");
    }
  }

  // 释放逻辑在 onHostDestroy 中处理
  @ReactMethod
  public void unregisterNfcForIDR() {
  }

  /**
   * 检查NFC当前状态
   */
  private int checkNFCStatus() {
    if (!nfcEnableBySys()) {
      nfcState = NFC_DISABLE;
      return nfcState;
    }
    // No adapter means NON_NFC. An adapter that is present but off means NFC_DISABLE.
    NfcAdapter nfcAdapter = NfcAdapter.getDefaultAdapter(context);
    if (nfcAdapter != null) {
      if (nfcAdapter.isEnabled()) {
        nfcState = NFC_ENABLE;
      } else {
        nfcState = NFC_DISABLE;
      }
    } else {
      nfcState = NON_NFC;
    }
    return nfcState;
  }

  @Override
  public void onHostResume() {
    // Checked before the foreground test because every resume reports the match result.
    boolean result = checkActivityUni();
    // Calls onViewVisible only on a resume that follows a pause.
    if (!isForeground) {
      if (isRegister && mNfcAuthenticator != null && result) {            // 视图可见
        mNfcAuthenticator.onViewVisible();
      }
    }
    isForeground = true;
    Bundle mbundle = new Bundle();
    mbundle.putString(KEY_STATUS, result?SUCCESS:FAIL);
    // Sent on every resume, registered or not, with STATUS set to SUCCESS or FAIL.
    sendEvent(IDR_EVENT_RESUME, createWritableMap(mbundle));
  }

  @Override
  public void onHostPause() {
    if (isRegister && mNfcAuthenticator != null && checkActivityUni()) {
      mNfcAuthenticator.onViewInvisible();                                  // 视图不可见
    }
    isForeground = false;                                                   // 不处于前台
  }

  @Override
  public void onHostDestroy() {
    IDSSNfcLogUtils.d("####IDSSNFC unregisterNfcForIDR");
    // onViewDestroy runs only for a live registration, but the fields are cleared regardless, so a
    // later register starts fresh.
    if (isRegister && nfcState == NFC_ENABLE && mNfcAuthenticator != null) {
      mNfcAuthenticator.onViewDestroy();
    }
    registerActivity = null;
    mNfcAuthenticator = null;
    isRegister = false;
  }

  //创建WritableMap给响应事件用
  private WritableMap createWritableMap(Bundle extras) {
    // Copies only Integer, String, Double and Boolean values; any other value, including null, is
    // logged and skipped.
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
        params.putBoolean(key, (boolean) o);
      } else {
        Log.d("NfcForIDRManager", "出现一个无法支持的值");
      }
    }
    return params;
  }

  //发送数据
  private void sendEvent(String eventName, @Nullable WritableMap params) {
    getReactApplicationContext().getJSModule(RCTNativeAppEventEmitter.class).emit(eventName, params);
  }

  private boolean nfcEnableBySys() {
    return true;
  }

  private String getSystemVersion() {
    return Build.VERSION.RELEASE;
  }

  /**********************************************NFC识别相关回调 start************************************************/
  private class NfcForIDRCallback implements NfcAuthenticator.Callback {
    public NfcForIDRCallback() {
    }

    @Override
    public void onNfcServerError() {
      //idr服务异常
      IDSSNfcLogUtils.d("####IDSSNFC onNfcServerError");
      WritableMap writableMap = new WritableNativeMap();
      sendEvent(IDR_SERVER_ERROR, writableMap);
    }

    @Override
    public void onNfcFail() {
      IDSSNfcLogUtils.d("####IDSSNFC onNfcFail");
      WritableMap writableMap = new WritableNativeMap();
      sendEvent(IDR_FAIL, writableMap);
    }

    @Override
    public void onNfcSuccess(IdCardInfo cardInfo, String token) {
      Bundle mbundle = new Bundle();
      String cardInfoStr = GsonUtils.bean2Json(cardInfo);
      mbundle.putString(KEY_STATUS, IDR_SUCCESS);
      mbundle.putString(KEY_IDR_RESULT, cardInfoStr);
      // A null token is put into the bundle but dropped by createWritableMap.
      mbundle.putString(KEY_IDR_TOKEN, token);
      sendEvent(IDR_SUCCESS, createWritableMap(mbundle));
      IDSSNfcLogUtils.d("####IDSSNFC onNfcSuccess result = " + cardInfoStr);
    }

    @Override
    public void onNfcNotReady() {
      //获取nfc失败, 权限不足,
      IDSSNfcLogUtils.d("####IDSSNFC onNfcNotReady");
      WritableMap writableMap = new WritableNativeMap();
      sendEvent(IDR_NOT_READY, writableMap);
    }
  }
  /**********************************************NFC识别相关回调 end**************************************************/
}
