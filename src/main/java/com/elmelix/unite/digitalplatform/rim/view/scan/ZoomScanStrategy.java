/*
 * Drives a zoom-capable barcode decoder for a scan view inside a React Native screen. init stores
 * the view and subscribes to host lifecycle events. onAttachedToWindow creates the decoder, calls
 * closeDecoder on the shared DDSScanZoomDecorderManager, starts scanning and registers the new
 * decoder there, and onDetachedFromWindow reverses these steps. Until the view is attached the
 * decoder field is null, so the scan, light and red-scan calls return without effect. Each decoded
 * result is turned into a waybill number when WaybillQrParseUtil finds one, then passed to the
 * optional listener and dispatched to JavaScript as a DDscanBarCodeReadEvent.
 */
package com.elmelix.unite.digitalplatform.rim.view.scan;

import android.graphics.Rect;
import android.util.Log;
import android.view.SurfaceView;
import android.view.View;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.caldalor.scan.b.QuickScanRegister;
import com.caldalor.scan.b.QuickScanZoomDecoder;
import com.caldalor.scan.b.inter.IScanResult;
import com.elmelix.next.comcourier.sfservice.fourlevel.StringUtils;
import com.elmelix.unite.digitalplatform.utils.DeviceUtil;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

public class ZoomScanStrategy implements IScanStrategy, LifecycleEventListener {

    private static final String TAG = NormalScanStrategy.class.getCanonicalName();

    private NormalScanStrategy.OnResultListener mOnResultListener;
    private String mLastScanResult = "";

    private QuickScanZoomDecoder mQuickScanDecoder;
    private static final int INTERVAL_TIME = 2000;
    private String mCurrentSacnCode = "";
    private String mLastSacnCode = "";
    /**
     * The last/current code and time fields are read and written only by
     * isRepeatInTimeOrDiffBarCode; both times start at construction time, not at the first scan.
     */
    private long mLastScanTime = System.currentTimeMillis();
    private long mCurrentScanTime = System.currentTimeMillis();

    private Rect mScanRegion = null;

    /**
     * Tracks whether the decoder's red scan mode is on; while it is, host pause and resume leave
     * camera scanning alone.
     */
    private boolean openRedScan = false;
    private SurfaceView view = null;
    private boolean isOpen;

    @Override
    public void init(DDScanView ddScanView) {
        // init must run before onAttachedToWindow, which reads view. The view's context must be a
        // ReactContext, or the cast throws ClassCastException.
        this.view = ddScanView;
        ((ReactContext) view.getContext()).addLifecycleEventListener(this);
    }

    @Override
    public void switchScan(int scanStatus) {
        if (mQuickScanDecoder == null) {
            return;
        }
        // 0 turns red scan off and 1 turns it on; other values do nothing. A request matching the
        // current state is skipped, so the decoder is not told twice.
        if (scanStatus == 0) {
            if (openRedScan) {
                mQuickScanDecoder.closeRedScan();
                openRedScan = false;
            }
        } else if (scanStatus == 1) {
            if (!openRedScan) {
                mQuickScanDecoder.openRedScan();
                openRedScan = true;
            }
        }

    }

    @Override
    public void onHostResume() {
        Log.d(TAG, "onHostResume");
        if (mQuickScanDecoder != null) {
            DigitalplatformLogUtils.d("onHostResume %s", "setFrameRect");
            // With red scan on, resuming the host does not restart camera scanning.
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

    public void setOnResult(NormalScanStrategy.OnResultListener onResult) {
        mOnResultListener = onResult;
    }

    @Override
    public void openScan() {
        if (mQuickScanDecoder == null) {
            return;
        }
        DigitalplatformLogUtils.d("openScan %s", "setFrameRect");
        mQuickScanDecoder.startScan(view);
    }

    @Override
    public void closeScan() {
        if (mQuickScanDecoder == null) {
            return;
        }
        DigitalplatformLogUtils.d("closeScan %s", "onPause");
        mQuickScanDecoder.stopScan();
    }

    @Override
    public void openLight() {
        if (mQuickScanDecoder == null) {
            return;
        }
        DigitalplatformLogUtils.d("openLight %s", "openLight");
        mQuickScanDecoder.openLight();
    }

    @Override
    public void offLight() {
        if (mQuickScanDecoder == null) {
            return;
        }
        DigitalplatformLogUtils.d("offLight %s", "offLight");
        mQuickScanDecoder.offLight();
    }

    @Override
    public void onAttachedToWindow() {
        // The register singleton is used here only on devices that pass this check, and
        // onDetachedFromWindow unregisters under the same check.
        if (DeviceUtil.isHUAWEIAndroid10()) {
            QuickScanRegister.getInstance(this.view.getContext()).register();
        }
        Log.d(TAG, "onAttachedToWindow");
        mQuickScanDecoder = new QuickScanZoomDecoder(view.getContext(), new IScanResult() {
            @Override
            public void surfaceCreated() {
                Log.d(TAG, "surfaceCreated");
            }

            @Override
            public void onSuccess(String result) {

                DigitalplatformLogUtils.d("onSuccess pd handler before %s", result);
                String qrWaybillNo = WaybillQrParseUtil.getQRWaybillNo(result);
                // A QR holding waybill JSON, e.g. M={"k1":"x","k5":"SF123"}, is replaced by SF123.
                // Any other barcode text, or a QR whose k5 cannot be read, passes through
                // unchanged.
                result = StringUtils.isNotEmpty(qrWaybillNo) ? qrWaybillNo : result;
                if (mOnResultListener != null) {
                    mOnResultListener.onResult(result);
                }
                DigitalplatformLogUtils.d("onSuccess pd handler after %s", result);

                // The event is sent whether or not a listener is set, so JavaScript receives every
                // decoded result.
                emitDDScanBarCodeReadEvent(view, result);
            }

            @Override
            public void onFailed() {
                //扫码失败回调
            }

            @Override
            public void cameraFailed(Throwable t) {
                //相机打开失败
            }
        });
        // closeDecoder is called on the shared manager before the new decoder starts. The new
        // decoder is handed to the manager only after startScan.
        DDSScanZoomDecorderManager.getInstance().closeDecoder();
        mQuickScanDecoder.startScan(view);
        DDSScanZoomDecorderManager.getInstance().setQuickScanDecoder(mQuickScanDecoder);
        DigitalplatformLogUtils.d("onAttachedToWindow %s", "onCreate");
    }

    @Override
    public void setFrameRect(Rect rect) {
        mScanRegion = rect;
    }

    /**
     * Returns true and records the code when it differs from the last code. A repeat of the same
     * code gives false while within 2000 ms of mLastScanTime. After that, it gives true and resets
     * the timer. Example: the last code is "A" and mLastScanTime is t. A scan of "A" at t+1500
     * gives false. A scan of "A" at t+2500 gives true, and mLastScanTime becomes t+2500. A scan of
     * "B" gives true without touching the time.
     */
    private boolean isRepeatInTimeOrDiffBarCode(String result) {
        this.mCurrentSacnCode = result;
        this.mCurrentScanTime = System.currentTimeMillis();

        if (!this.mLastSacnCode.equals(this.mCurrentSacnCode) || this.mCurrentScanTime - this.mLastScanTime <= INTERVAL_TIME) {
            if (!this.mCurrentSacnCode.equals(this.mLastSacnCode)) {
                this.mLastSacnCode = this.mCurrentSacnCode;
                return true;
            } else {
                return false;
            }
        } else {
            this.mLastScanTime = System.currentTimeMillis();
            this.mLastSacnCode = this.mCurrentSacnCode;
            return true;
        }
    }

    @Override
    public void onDetachedFromWindow() {
        Log.d(TAG, "onDetachedFromWindow");
        // Teardown mirrors onAttachedToWindow: clear the register's callback, stop scanning, drop
        // the manager's reference, stop lifecycle events, then unregister on the same device
        // check.
        QuickScanRegister.getInstance(this.view.getContext()).setResultCallback(null);

        mQuickScanDecoder.stopScan();
        DDSScanZoomDecorderManager.getInstance().setQuickScanDecoder(null);
        ((ReactContext) view.getContext()).removeLifecycleEventListener(this);
        if (DeviceUtil.isHUAWEIAndroid10()) {
            quickScanRegisterUnRegister();
        }
    }

    private void quickScanRegisterUnRegister() {
        try {
            // unRegister may throw IllegalArgumentException. It is logged here, so the detach
            // still completes.
            QuickScanRegister.getInstance(view.getContext()).unRegister();
        } catch (IllegalArgumentException e) {
            DigitalplatformLogUtils.d("东大扫描注销失败，打印异常如下");
            DigitalplatformLogUtils.e(e);
        }
    }

    public void emitDDScanBarCodeReadEvent(View view, String barcode) {
        // The event carries the view's id, so JavaScript receives it on the matching component.
        DDscanBarCodeReadEvent ev = DDscanBarCodeReadEvent.obtain(view.getId(), barcode);
        ReactContext reactContext = (ReactContext) view.getContext();
        reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher()
                .dispatchEvent(ev);
    }

    public interface OnResultListener {
        void onResult(String result);
    }


}
