/*
 * Camera-preview surface for barcode scanning that forwards every scan action to an IScanStrategy,
 * picked once in the constructor from the scanSupportKeydownZoomConfig remote setting. On attach
 * it first registers the scan-key red-light register when the device checks pass, then lets the
 * strategy start. On detach the strategy stops first and the registration is removed afterwards.
 * Decoded barcodes reach JavaScript as onDDScanBarCodeRead events.
 */
package com.elmelix.unite.digitalplatform.rim.view.scan;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.SurfaceView;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.caldalor.scan.b.QuickScanRegister;
import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.arch.ActivityLifeManager;
import com.elmelix.unite.artemis.util.DeviceUtils;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.utils.DeviceUtil;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

public class DDScanView extends SurfaceView {
    private static final String TAG = DDScanView.class.getSimpleName();

    // 普通扫描策略 ，优化扫描策略
    private static final String STRATEGY_NORMAL = "normal";
    private static final String STRATEGY_ZOOM = "zoom";
    /**
     * Never null after construction; every public scan method dereferences it without a check.
     */
    IScanStrategy scanStrategy = null;

    public DDScanView(Context context) {
        this(context, null);
    }

    public DDScanView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DDScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        DispositionMsgDto dto = OPSConfigUtils.queryOpsValueForAppAndKeySync("scanSupportKeydownZoomConfig");
        // Config content "zoom" selects ZoomScanStrategy. "normal", any other value, or a missing
        // entry falls back to NormalScanStrategy.
        if (dto != null && STRATEGY_NORMAL.equals(dto.dispositionContent)) {
            scanStrategy = new NormalScanStrategy();
        } else if (dto != null && STRATEGY_ZOOM.equals(dto.dispositionContent)) {
            scanStrategy = new ZoomScanStrategy();
        } else {
            scanStrategy = new NormalScanStrategy();
        }

      // Runs before any attach, because strategies need the view. For NormalScanStrategy this call
      // also adds the host lifecycle listener.
      scanStrategy.init(this);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Same condition as in onDetachedFromWindow, so register and unregister stay paired across
        // one attach cycle.
        if (! DeviceUtil.isHUAWEIAndroid10() && DeviceUtils.isSupportRedScan()) {
            //注册 用于手动点击扫描键时扫描红光
            QuickScanRegister.getInstance(ActivityLifeManager.getInstance().currentActivity()).register();
        }
        scanStrategy.onAttachedToWindow();
    }


    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // The strategy tears down before the register is released, which reverses the attach
        // order.
        scanStrategy.onDetachedFromWindow();
        if (! DeviceUtil.isHUAWEIAndroid10() && DeviceUtils.isSupportRedScan()) {
            quickScanRegisterUnRegister();
        }
    }

    private void quickScanRegisterUnRegister() {
        // An IllegalArgumentException from unRegister is logged and swallowed, so detach still
        // finishes.
        try {
            QuickScanRegister.getInstance(ActivityLifeManager.getInstance().currentActivity()).unRegister();
            Log.e("mmc", "InfraRedScanView unregister success");
        } catch (IllegalArgumentException throwable) {
            Log.e("mmc", "InfraRedScanView unregister = " + throwable.getMessage());
            DigitalplatformLogUtils.d("东大扫描注销失败，打印异常如下");
            DigitalplatformLogUtils.e(throwable);
        }
    }

    // 产生事件，被 JS 监听事件监听
    public void emitDDScanBarCodeReadEvent(DDScanView DDScanView, String barcode) {
        // The given view's id becomes the React view tag. Its context must be a ReactContext, or
        // the cast below fails.
        DDscanBarCodeReadEvent event = DDscanBarCodeReadEvent.obtain(DDScanView.getId(), barcode);
        ReactContext reactContext = (ReactContext) DDScanView.getContext();
        reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(event);
    }

    public void openScan() {
        scanStrategy.openScan();
    }

    public void closeScan() {
        scanStrategy.closeScan();
    }

    public void switchScan(int flag) {
        scanStrategy.switchScan(flag);
    }

    public void openLight() {
        scanStrategy.openLight();
    }

    public void offLight() {
        scanStrategy.offLight();
    }

    public void setFrameRect(Rect frameRect) {
        scanStrategy.setFrameRect(frameRect);
    }

}
