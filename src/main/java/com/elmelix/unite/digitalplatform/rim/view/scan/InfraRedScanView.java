/*
 * Invisible view that receives barcodes from a scanner-service broadcast rather than from a
 * camera. Attaching, or calling openScan, registers a ScannerReceiver for the scanner action;
 * detaching, or calling closeScan, unregisters it. Registration is skipped while a receiver is
 * already held. Each broadcast's scanner data is stripped of whitespace and replaced by a waybill
 * number when WaybillQrParseUtil extracts one. The result is then sent to JavaScript as an
 * InfraRedScanBarCodeRead event.
 */
package com.elmelix.unite.digitalplatform.rim.view.scan;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import com.facebook.react.bridge.LifecycleEventListener;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.uimanager.UIManagerModule;
import com.elmelix.next.comcourier.sfservice.fourlevel.StringUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InfraRedScanView extends View implements LifecycleEventListener {

    private static final String TAG = InfraRedScanView.class.getSimpleName();

    /**
     * Intent action and extra key that the scanner broadcast must carry; intents lacking either
     * one produce no event.
     */
    private static final String SCANNER_ACTION = "com.android.server.scannerservice.broadcast";
    private static final String SCANNER_RESULT_DATA = "scannerdata";
    /**
     * Set when a receiver is registered and cleared after it is unregistered; null means none is
     * held.
     */
    private ScannerReceiver scannerReceiver;

    public InfraRedScanView(Context context) {
        super(context);
    }

    public InfraRedScanView(Context context, AttributeSet attrs) {
        // Only this constructor subscribes to host lifecycle callbacks, which here only log. The
        // context must be a ReactContext.
        super(context, attrs);
        ((ReactContext) context).addLifecycleEventListener(this);
    }

    public InfraRedScanView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onHostResume() {
        Log.d(TAG, "onHostResume");
    }

    @Override
    public void onHostPause() {
        Log.d(TAG, "onHostPause");
    }

    @Override
    public void onHostDestroy() {

    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Ties broadcast listening to window attachment, so scans arrive as soon as the view is
        // attached.
        setScanEnable(true);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        DigitalplatformLogUtils.d("onDetachedFromWindow %s", "onDetachedFromWindow");
        setScanEnable(false);
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        DigitalplatformLogUtils.d("onStartTemporaryDetach %s", "onStartTemporaryDetach");
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        DigitalplatformLogUtils.d("onFinishTemporaryDetach %s", "onFinishTemporaryDetach");
    }

    @Override
    public boolean isShown() {
        DigitalplatformLogUtils.d("isShown %s", "isShown");
        return super.isShown();
    }

    @Override
    public boolean isActivated() {
        DigitalplatformLogUtils.d("isActivated %s", "isActivated");
        return super.isActivated();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        DigitalplatformLogUtils.d("isActivated %s", "isActivated");
        super.onWindowVisibilityChanged(visibility);
    }

    public void emitInfraRedScanBarCodeReadEvent(InfraRedScanView infraReadScanView, String barcode) {
        // The view's id is the React tag that routes the event to this view's JS handler.
        InfraRedScanBarCodeReadEvent event = InfraRedScanBarCodeReadEvent.obtain(infraReadScanView.getId(), barcode);
        ReactContext reactContext = (ReactContext) infraReadScanView.getContext();
        reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher().dispatchEvent(event);
    }

    public void openScan() {
        setScanEnable(true);
    }

    public void closeScan() {
        setScanEnable(false);
    }


    /**
     * Exceptions from registering or unregistering are caught and ignored. Disabling when nothing
     * is registered does nothing, because of the null check.
     */
    protected void setScanEnable(boolean isEnable) {
        try {
            if (isEnable) {
                registerScannerReceiver();
            } else {
                if (scannerReceiver != null) {
                    getContext().unregisterReceiver(scannerReceiver);
                    // Clearing the field lets a later enable register a new receiver.
                    scannerReceiver = null;
                }
            }
        } catch (Exception e) {
        }
    }

    private void registerScannerReceiver() {
        // Repeated enables, such as attach followed by openScan, keep a single registration.
        if (scannerReceiver != null) {
            return;
        }
        // 广播方式返回数据
        IntentFilter filter = new IntentFilter();
        filter.addAction(SCANNER_ACTION);
        scannerReceiver = new ScannerReceiver();
        getContext().registerReceiver(scannerReceiver, filter);
    }

    private class ScannerReceiver extends BroadcastReceiver {
        /**
         * Removes every run of whitespace: " 12 34\n" becomes "1234". A null input passes through
         * as null.
         */
        public String removeAllWhiteSpace(String source) {
            if (source == null) {
                return null;
            }
            // 去除空格
            Pattern noSpacePattern = Pattern.compile("\\s+");
            Matcher withoutSpace = noSpacePattern.matcher(source);
            return withoutSpace.replaceAll("");
        }

        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Starts empty, so a wrong action or a missing extra falls through the isEmpty
                // check without emitting anything.
                String barCode = "";
                if (SCANNER_ACTION.equals(intent.getAction()) && intent.hasExtra(SCANNER_RESULT_DATA)) {
                    // 扫描数据
                    barCode = intent.getExtras().getString(SCANNER_RESULT_DATA);
                    // A null extra value stays null here and is also filtered out by
                    // TextUtils.isEmpty below.
                    barCode = removeAllWhiteSpace(barCode);
                }

                if (!TextUtils.isEmpty(barCode)) {
                    onScanResult(barCode);
                    DigitalplatformLogUtils.d("ScannerReceiver %s", barCode);
                }
            } catch (Exception e) {
                // Any failure while handling one broadcast is logged and dropped; the receiver
                // stays registered.
                Log.e("error", "ScannerReceiver error:" + e);
            }
        }
    }

    /**
     * Also callable directly. A barcode that WaybillQrParseUtil resolves to a non-empty waybill
     * number is replaced by that number; otherwise it is sent unchanged.
     */
    public void onScanResult(String result) {
        DigitalplatformLogUtils.d("onSuccess pd handler before %s", result);
        String qrWaybillNo = WaybillQrParseUtil.getQRWaybillNo(result);
        if (StringUtils.isNotEmpty(qrWaybillNo)) {
            result = qrWaybillNo;
        }
        DigitalplatformLogUtils.d("onSuccess pd handler after %s", result);
        emitInfraRedScanBarCodeReadEvent(this, result);
    }
}
