/*
 * Camera scan strategy that creates a QuickScanDecoder on the view's surface when the view
 * attaches and stops it on detach. At attach it stops any decoder an earlier view stored in
 * DDSScanDecorderManager, then starts its own decoder and stores it there. Host pause and resume
 * stop and restart the camera unless red scan is on, and switchScan toggles red scan. Decoded text
 * is mapped to a waybill number when one parses, passed to an optional OnResultListener, and
 * emitted as onDDScanBarCodeRead.
 */
package com.elmelix.unite.digitalplatform.rim.view.scan;

import android.graphics.Rect;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.caldalor.scan.b.QuickScanDecoder;
import com.caldalor.scan.b.QuickScanRegister;
import com.caldalor.scan.b.inter.IScanResult;
import com.elmelix.next.comcourier.sfservice.fourlevel.StringUtils;
import com.elmelix.unite.digitalplatform.utils.DeviceUtil;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

public class NormalScanStrategy implements IScanStrategy, LifecycleEventListener {

    private static final String TAG = NormalScanStrategy.class.getCanonicalName();
    /**
     * Milliseconds within which isRepeatInTimeOrDiffBarCode suppresses the same code.
     */
    private static final int INTERVAL_TIME = 2000;
    private QuickScanDecoder mQuickScanDecoder;
    private String mLastScanResult = "";
    private String mCurrentSacnCode = "";
    private String mLastSacnCode = "";
    private long mLastScanTime = System.currentTimeMillis();
    private long mCurrentScanTime = System.currentTimeMillis();
    private boolean isOpen;
    private Rect mScanRegion = null;
    /**
     * True while red scan is active. switchScan sets it, and host pause and resume check it so the
     * camera is left alone in that mode.
     */
    private boolean openRedScan = false;
    private SurfaceView view = null;

    /**
     * Called from the DDScanView constructor. Attach and detach use view, whose context must be a
     * ReactContext, and the lifecycle listener added here is removed again on detach.
     */
    public void init(DDScanView view) {
        this.view = view;
        ((ReactContext) this.view.getContext()).addLifecycleEventListener(this);
    }

    @Override
    public void switchScan(int flag) {
        // Each control method returns early before attach, since the decoder is only created in
        // onAttachedToWindow.
        if(mQuickScanDecoder == null){
            return;
        }
        // Flag 0 closes red scan and flag 1 opens it, each only on a state change. For example,
        // switchScan(1) twice opens red scan once, and any other flag does nothing.
        if (flag == 0 && openRedScan) {
            mQuickScanDecoder.closeRedScan();
            openRedScan = false;
        } else if (flag == 1 && ! openRedScan) {
            mQuickScanDecoder.openRedScan();
            openRedScan = true;
        }
    }

    @Override
    public void onHostResume() {
        Log.d(TAG, "onHostResume");
        if (mQuickScanDecoder != null) {
            DigitalplatformLogUtils.d("onHostResume %s", "setFrameRect");
            if (!openRedScan) {
                mQuickScanDecoder.startScan(view);
            }

        }
    }

    @Override
    public void onHostPause() {
        Log.d(TAG, "onHostPause");
        if (mQuickScanDecoder != null) {
            DigitalplatformLogUtils.d("onHostPause %s", "onPause");
            if (!openRedScan) {
                mQuickScanDecoder.stopScan();
            }
        }

    }

    @Override
    public void onHostDestroy() {

    }

    /**
     * Optional hook called with each decoded result before the JS event is sent; null disables it.
     */
    public void setOnResult(OnResultListener listener) {
        mOnResultListener = listener;
    }

    public interface OnResultListener {
        void onResult(final String content);
    }

    private OnResultListener mOnResultListener;

    @Override
    public void openScan() {
        if(mQuickScanDecoder == null){
            return;
        }
        DigitalplatformLogUtils.d("openScan %s", "setFrameRect");
        mQuickScanDecoder.startScan(view);
    }

    public void closeScan() {
        if(mQuickScanDecoder == null){
            return;
        }
        DigitalplatformLogUtils.d("closeScan %s", "onPause");
        mQuickScanDecoder.stopScan();
    }

    public void openLight() {
        if(mQuickScanDecoder == null){
            return;
        }
        DigitalplatformLogUtils.d("openLight %s", "openLight");
        mQuickScanDecoder.openLight();
    }

    public void offLight() {
        if(mQuickScanDecoder == null){
            return;
        }
        DigitalplatformLogUtils.d("offLight %s", "offLight");
        mQuickScanDecoder.offLight();
    }

    @Override
    public void onAttachedToWindow() {
        // Registers only where DeviceUtil.isHUAWEIAndroid10 is true. DDScanView registers only
        // where it is false, so the two never both register.
        if (DeviceUtil.isHUAWEIAndroid10()) {
            //注册 用于手动点击扫描键时扫描红光
            QuickScanRegister.getInstance(view.getContext()).register();
        }
        Log.d(TAG, "onAttachedToWindow");
        mQuickScanDecoder = new QuickScanDecoder(view.getContext(), new IScanResult() {
            @Override
            public void cameraFailed(Throwable throwable) {

            }

            @Override
            public void onSuccess(String result) {
                DigitalplatformLogUtils.d("onSuccess pd handler before %s", result);
                // When the text parses as a waybill QR code, the extracted number replaces it;
                // otherwise the raw text is kept.
                String qrWaybillNo = WaybillQrParseUtil.getQRWaybillNo(result);
                if (StringUtils.isNotEmpty(qrWaybillNo)) {
                    result = qrWaybillNo;
                }
                if (mOnResultListener != null) {
                    mOnResultListener.onResult(result);
                }
                DigitalplatformLogUtils.d("onSuccess pd handler after %s", result);
                emitDDScanBarCodeReadEvent(view, result);
            }

            @Override
            public void onFailed() {

            }

            @Override
            public void surfaceCreated() {
                Log.d(TAG, "surfaceCreated");
            }
        });
        // Order matters: the earlier view's decoder is stopped before this one opens the camera.
        // This decoder then becomes the one the next attaching view will close.
        DDSScanDecorderManager.getInstance().closeDecoder();
        mQuickScanDecoder.startScan(view);
        DDSScanDecorderManager.getInstance().setQuickScanDecoder(mQuickScanDecoder);
        DigitalplatformLogUtils.d("onAttachedToWindow %s", "onCreate");
    }

    public void setFrameRect(Rect frameRect) {
        mScanRegion = frameRect;
    }

    /**
     * Returns true for a new code, or for the same code more than INTERVAL_TIME ms after
     * mLastScanTime. For example, with mLastScanTime at 0 ms, "A" repeated at 1500 ms gives false,
     * and at 2500 ms gives true and moves mLastScanTime to 2500. A differing code returns true and
     * becomes the last code, but it leaves mLastScanTime unchanged.
     */
    private boolean isRepeatInTimeOrDiffBarCode(String result) {
        mCurrentSacnCode = result;
        mCurrentScanTime = System.currentTimeMillis();
        //相同扫描码重复显示时间间隔
        if (mLastSacnCode.equals(mCurrentSacnCode)) {
            if (mCurrentScanTime - mLastScanTime > INTERVAL_TIME) {
                mLastScanTime = System.currentTimeMillis();
                mLastSacnCode = mCurrentSacnCode;
                return true;
            } else {
                return false;
            }
        } else {
            //不同扫描码
            if (!mCurrentSacnCode.equals(mLastSacnCode)) {
                mLastSacnCode = mCurrentSacnCode;
                return true;
            } else {
                return false;
            }
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d(TAG, "onDetachedFromWindow");
        // Assumes attach ran, since mQuickScanDecoder is dereferenced without a check. Detaches
        // the register's result callback, stops the camera and empties the manager slot, so a
        // later attach finds nothing to close.
        QuickScanRegister.getInstance(view.getContext()).setResultCallback(null);
        mQuickScanDecoder.stopScan();
        DDSScanDecorderManager.getInstance().setQuickScanDecoder(null);
        ((ReactContext) view.getContext()).removeLifecycleEventListener(this);
        if (DeviceUtil.isHUAWEIAndroid10()) {
            quickScanRegisterUnRegister();
        }
    }

    private void quickScanRegisterUnRegister() {
        try {
            QuickScanRegister.getInstance(view.getContext()).unRegister();
        } catch (IllegalArgumentException throwable) {
            DigitalplatformLogUtils.d("东大扫描注销失败，打印异常如下");
            DigitalplatformLogUtils.e(throwable);
        }
    }

    // 产生事件，被 JS 监听事件监听
    public void emitDDScanBarCodeReadEvent(View DDScanView, String barcode) {
        // The passed view's id is the React tag, and its context must be a ReactContext.
        DDscanBarCodeReadEvent event = DDscanBarCodeReadEvent.obtain(DDScanView.getId(), barcode);
        ReactContext reactContext = (ReactContext) DDScanView.getContext();
        reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(event);
    }
}
