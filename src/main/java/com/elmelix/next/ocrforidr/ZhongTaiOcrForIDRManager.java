/*
 * Exposes identity-card OCR to JavaScript as the React Native module "ZhongTaiOcrForIDRManager". A
 * start call schedules OCRManager to begin scanning and settles its promise only with whether
 * scanning started. The recognized card comes back later through ocrResult, which this module
 * receives as the OCRResultInterface and forwards as an IDR_OCR_SUCCESS or IDR_OCR_FAIL event. The
 * needImg flag and save names set by the start calls are read again in that callback, so they are
 * state shared across the two steps. mergeIdssImg separately joins two image files side by side
 * and resolves with the value returned from saving the result.
 */
package com.elmelix.next.ocrforidr;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.Log;

import com.facebook.react.bridge.ActivityEventListener;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.modules.core.RCTNativeAppEventEmitter;
import com.elmelix.base.AppContext;
import com.elmelix.next.ocrforidr.log.IDSSOcrLogUtils;
import com.elmelix.next.ocrforidr.ocr.OCRManager;
import com.elmelix.next.ocrforidr.ocr.OCRResultInterface;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.FastClickUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.generaldir.GeneralDirManager;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.GsonUtils;

import exocr.exocrengine.EXIDCardResult;

import java.io.File;
import java.util.Set;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * @Description: ReactNative ocr 识别模块
 */
public class ZhongTaiOcrForIDRManager extends ReactContextBaseJavaModule implements ActivityEventListener, LifecycleEventListener, OCRResultInterface {
    private Context context;
    private String frontSaveName;
    private String backSaveName;
    private String mergeImgSaveName;
    /**
     * Set to false by startOcr and to true by startOcrImg, then read in ocrResult; a later
     * startOcr clears it but leaves the earlier save names in place.
     */
    private boolean needImg;

    public ZhongTaiOcrForIDRManager(@Nonnull ReactApplicationContext reactContext) {
        super(reactContext);
        context = reactContext;
        // Registering for activity and lifecycle events is what makes onHostDestroy run; the
        // activity-result, new-intent, resume and pause hooks do nothing.
        reactContext.addActivityEventListener(this);
        reactContext.addLifecycleEventListener(this);
    }

    @Override
    public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data) {

    }

    @Override
    public void onNewIntent(Intent intent) {

    }

    @Nonnull
    @Override
    public String getName() {
        return "ZhongTaiOcrForIDRManager";
    }

    @Override
    public void onHostResume() {

    }

    @Override
    public void onHostPause() {

    }

    //销毁OCR
    @Override
    public void onHostDestroy() {
        IDSSOcrLogUtils.d("####OCR exitOcr");
        OCRManager.exit();
    }

    @ReactMethod
    public void startOcr(final boolean isFront, final Promise promise) {
        IDSSOcrLogUtils.d("####OCR startOcr");
        needImg = false;
        startOcrLocal(isFront, promise);
    }

    @ReactMethod
    public void startOcrImg(final boolean isFront, String frontSaveName, String backSaveName, final Promise promise) {
        IDSSOcrLogUtils.d("####OCR startOcrImg");
        this.frontSaveName = frontSaveName;
        this.backSaveName = backSaveName;
        needImg = true;
        startOcrLocal(isFront, promise);
    }

    private void startOcrLocal(final boolean isFront, final Promise promise) {
        // When this throttle returns false, or when no activity is current, the promise is neither
        // resolved nor rejected, so a JavaScript await on it stays pending.
        if (FastClickUtils.fastCanClick(1500)) {
            final Activity currentActivity = getCurrentActivity();
            final Bundle mbundle = new Bundle();
            if (currentActivity != null) {
                try {
                    // The catch covers only the posting of the runnable; an exception thrown later
                    // inside run() on the handler's thread does not reach promise.reject.
                    AppContext.getHandler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            ToastUtil.showShort(R.string.identity_ocr_starting_tip);
                            // The activity is looked up again at run time, 270 ms later, and this
                            // module is passed as the receiver for ocrResult. Resolving with
                            // SUCCESS means only that scanning started, not that a card was read.
                            if (OCRManager.getInstance(getCurrentActivity()).startOCR(ZhongTaiOcrForIDRManager.this, isFront)) {
                                mbundle.putString(OcrForIDRStatus.KEY_STATUS, OcrForIDRStatus.SUCCESS);
                                promise.resolve(createWritableMap(mbundle));
                            } else {
                                ToastUtil.showShort(R.string.identity_ocr_start_fail_tip);
                                mbundle.putString(OcrForIDRStatus.KEY_STATUS, OcrForIDRStatus.FAIL);
                                promise.resolve(createWritableMap(mbundle));
                            }
                        }
                    }, 270);
                } catch (Exception e) {
                    IDSSOcrLogUtils.d("####OCR startOcr error" + e.getMessage());
                    promise.reject(OcrForIDRStatus.KEY_STATUS, e);
                }
            }
        } else {
            IDSSOcrLogUtils.d("####OCR startOcr 点击过快！");
        }
    }


    @ReactMethod
    public void mergeIdssImg(String frontImgPath, String backImgPath, String mergeImgSaveName, final Promise promise) {
        if (StringUtil.isEmpty(frontImgPath) || StringUtil.isEmpty(backImgPath)) {
            IDSSOcrLogUtils.d("####OCR mergeIdssImg error sources null");
            promise.reject(OcrForIDRStatus.KEY_STATUS, OcrForIDRStatus.FAIL);
        } else {
            // The name must be stored before mergeBitmap runs, because mergeBitmap saves through
            // bitmapToBase64String using this field.
            this.mergeImgSaveName = mergeImgSaveName;
            String mergeImg = mergeBitmap(frontImgPath, backImgPath);
            // mergeBitmap returns an empty string when either file is missing, is a directory or
            // cannot be decoded, or when saving throws. That case is rejected with code STATUS and
            // message FAIL.
            if (StringUtil.isEmpty(mergeImg)) {
                IDSSOcrLogUtils.d("####OCR mergeIdssImg error merge null");
                promise.reject(OcrForIDRStatus.KEY_STATUS,OcrForIDRStatus.FAIL);
            } else {
                Bundle mbundle = new Bundle();
                mbundle.putString(OcrForIDRStatus.KEY_STATUS,OcrForIDRStatus.SUCCESS);
                mbundle.putString(OcrForIDRStatus.KEY_IDR_MERGE_IMG, mergeImg);
                IDSSOcrLogUtils.d("####OCR mergeIdssImg success = " + mergeImg);
                promise.resolve(createWritableMap(mbundle));
            }
        }

    }


    /**
     * 把Bundle转成ReactNative参数
     *
     * @param mbundle
     * @return
     */
    private WritableMap createWritableMap(Bundle mbundle) {
        // Integer, String and Boolean values are copied under the same keys; a value type with no
        // branch is logged and skipped. Every bundle built in this class holds only strings.
        WritableMap mWritableMap = Arguments.createMap();
        Set<String> mKey = mbundle.keySet();
        for (String itemKey : mKey) {
            Object o = mbundle.get(itemKey);
            if (o instanceof Integer) {
                mWritableMap.putInt(itemKey, (int) o);
            } else if (o instanceof String) {
                mWritableMap.putString(itemKey, (String) o);
            } else if (o instanceof Double) {
                mWritableMap.putInt(itemKey, (int) o);
            } else if (o instanceof Boolean) {
                mWritableMap.putBoolean(itemKey, (Boolean) o);
            } else {
                Log.d("OcrForIDRManager", "出现一个无法支持的值");
            }
        }
        return mWritableMap;
    }

    /**
     * 发送事件
     *
     * @param eventName
     * @param params
     */
    private void sendEvent(String eventName, @Nullable WritableMap params) {
        // Emits through RCTNativeAppEventEmitter, so JavaScript must subscribe to eventName on
        // that emitter to receive results.
        getReactApplicationContext()
                .getJSModule(RCTNativeAppEventEmitter.class)
                .emit(eventName, params);
    }

    @Override
    public void ocrResult(EXIDCardResult result) {
        final Bundle bundle = new Bundle();
        if (result != null) {
            // The whole EXIDCardResult is serialized with Gson into the result key, whichever side
            // of the card was read.
            String resultStr = GsonUtils.bean2Json(result);
            IDSSOcrLogUtils.d("####OCR ocrResult success result= " + resultStr);
            bundle.putString(OcrForIDRStatus.KEY_STATUS, OcrForIDRStatus.SUCCESS);
            bundle.putString(OcrForIDRStatus.KEY_IDR_RESULT, resultStr);

            if (needImg) {
                // A non-empty name and card number mark the front side, which is saved under
                // frontSaveName; otherwise a non-empty validdate marks the back side, which is
                // saved under backSaveName. If name and card number are present but stdCardIm is
                // null, no image is saved and the back branch is not tried.
                if (!StringUtils.isEmpty(result.name) && !StringUtils.isEmpty(result.cardnum)) {
                    if (result.stdCardIm != null) {
                        //保存正面图片
                        String resultImg = bitmapToBase64String(result.stdCardIm, frontSaveName);
                        bundle.putString(OcrForIDRStatus.KEY_IDR_FRONT_IMG, resultImg);
                        IDSSOcrLogUtils.d("####OCR ocrResult success frontImg= " + resultImg);
                    }
                } else if (!StringUtils.isEmpty(result.validdate) && result.stdCardIm != null) {
                    //保存反面图片
                    String resultImg = bitmapToBase64String(result.stdCardIm, backSaveName);
                    bundle.putString(OcrForIDRStatus.KEY_IDR_BACK_IMG, resultImg);
                    IDSSOcrLogUtils.d("####OCR ocrResult success backImg= " + resultImg);
                }
            }
            // The success event is sent even when image saving produced an empty string or no
            // image key was added.
            sendEvent(OcrForIDRStatus.IDR_SUCCESS, createWritableMap(bundle));
        } else {
            IDSSOcrLogUtils.d("####OCR ocrResult error");
            bundle.putString(OcrForIDRStatus.KEY_STATUS, OcrForIDRStatus.FAIL);
            sendEvent(OcrForIDRStatus.IDR_FAIL, createWritableMap(bundle));
        }
    }


    /**
     * Bitmap转 Base64
     *
     * @param bitmap
     * @return
     */
    private String bitmapToBase64String(Bitmap bitmap, String saveName) {
        // Despite its name, this returns whatever GeneralDirManager.saveBitmap returns for the
        // bitmap and name, or an empty string if that call throws.
        String result = "";
        try {
            result = GeneralDirManager.saveBitmap(bitmap, saveName);
        } catch (Exception e) {
            IDSSOcrLogUtils.e("####OCR Fail to Base64: .", e);
        } finally {
            return result;
        }
    }

    /**
     * 合并两张图片
     *
     * @param firstImgPath
     * @param secondImgPath
     * @return
     */
    private String mergeBitmap(String firstImgPath, String secondImgPath) {
        Bitmap firstBitmap = fileToBitmap(firstImgPath);
        Bitmap secondBitmap = fileToBitmap(secondImgPath);
        if (firstBitmap == null || secondBitmap == null) {
            IDSSOcrLogUtils.d("####OCR firstBitmap == null || secondBitmap == null");
            return "";
        }
        // Layout example: sources of 800x500 and 800x520 give an 1800x620 canvas. The first is
        // drawn at x 50 and the second at x 900, after a 50-pixel gap, both at y 50, leaving 100
        // pixels on the right and 50 below the taller image.
        int width = firstBitmap.getWidth() + secondBitmap.getWidth() + 200;
        int height = Math.max(firstBitmap.getHeight() + 100, secondBitmap.getHeight() + 100);
        // RGB_565 stores no alpha and uses two bytes per pixel, half the memory of ARGB_8888.
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.RGB_565);
        Canvas canvas = new Canvas(newBitmap);
        canvas.drawBitmap(firstBitmap, 50, 50, null);
        canvas.drawBitmap(secondBitmap, firstBitmap.getWidth() + 100, 50, null);
        // The sources are recycled once drawn, and newBitmap only after saving, so saveBitmap must
        // be finished with it before it returns.
        firstBitmap.recycle();
        secondBitmap.recycle();
        String path = bitmapToBase64String(newBitmap, mergeImgSaveName);
        newBitmap.recycle();
        return path;
    }

    /**
     * 绝对路径字符串转Bitmap
     * @param absoluteFile 绝对路径
     * @return
     */
    private Bitmap fileToBitmap(String absoluteFile) {
        File file = new File(absoluteFile);
        // Missing paths and directories yield null here; BitmapFactory.decodeFile also returns
        // null for a file it cannot decode.
        if (!file.exists() || file.isDirectory()) {
            return null;
        }
        return BitmapFactory.decodeFile(absoluteFile);
    }
}
