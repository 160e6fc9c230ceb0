/*
 * Invisible React Native view that listens for scanner broadcasts while attached to a window and
 * forwards each code to JS. Attaching registers a BroadcastReceiver for the scan-result action and
 * detaching unregisters it; openScan and closeScan do the same on demand, with the scannerReceiver
 * field preventing double registration. A received code has its whitespace stripped and is
 * replaced by the waybill number WayBillQRParseUtils extracts, when that is non-empty. The code is
 * then dispatched as a ScanBluetoothBarCodeReadEvent for this view's id through the UI manager's
 * event dispatcher.
 */
package com.elmelix.next.scanble.rn;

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
import com.facebook.react.uimanager.events.EventDispatcher;
import com.elmelix.next.scanble.log.ScanBleLogUtils;
import com.elmelix.next.scanble.utils.WayBillQRParseUtils;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ScanBluetoothView extends View implements LifecycleEventListener {

    private static final String TAG = ScanBluetoothView.class
            .getSimpleName();

    /**
     * Set when a receiver is registered and cleared when it is unregistered, which keeps
     * registration and unregistration paired.
     */
    private ScannerReceiver scannerReceiver;


    public ScanBluetoothView(Context context) {
        super(context);
    }

    /**
     * Only this constructor registers the lifecycle listener, and it casts the context to
     * ReactContext, so a plain Context throws ClassCastException; the view manager uses this
     * constructor.
     */
    public ScanBluetoothView(Context context, AttributeSet attrs) {
        super(context, attrs);
        final ReactContext reactContext = (ReactContext) context;
        reactContext.addLifecycleEventListener(this);
    }

    public ScanBluetoothView(Context context, AttributeSet attrs, int defStyleAttr) {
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
        // Registering here and unregistering on detach ties listening to the view being in a
        // window.
        setScanEnable(true);
    }

    @Override
    protected void onDetachedFromWindow() {

        super.onDetachedFromWindow();
        ScanBleLogUtils.d("ScanBluetoothView onDetachedFromWindow %s", "onDetachedFromWindow");
        setScanEnable(false);
    }

    @Override
    public void onStartTemporaryDetach() {
        super.onStartTemporaryDetach();
        ScanBleLogUtils.d("ScanBluetoothView onStartTemporaryDetach %s", "onStartTemporaryDetach");
    }

    @Override
    public void onFinishTemporaryDetach() {
        super.onFinishTemporaryDetach();
        ScanBleLogUtils.d("ScanBluetoothView onFinishTemporaryDetach %s", "onFinishTemporaryDetach");
    }

    @Override
    public boolean isShown() {
        ScanBleLogUtils.d("ScanBluetoothView isShown %s", "isShown");
        return super.isShown();
    }

    @Override
    public boolean isActivated() {
        ScanBleLogUtils.d("ScanBluetoothView isActivated %s", "isActivated");
        return super.isActivated();
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        ScanBleLogUtils.d("ScanBluetoothView isActivated %s", "isActivated");
        super.onWindowVisibilityChanged(visibility);
    }

    public void emitScanBluetoothBarCodeReadEvent(ScanBluetoothView pdHandlerView,
                                                  String barCode) {

        // The event carries the React-assigned view id, so JS delivers the code to this view's
        // handler.
        ScanBluetoothBarCodeReadEvent event = ScanBluetoothBarCodeReadEvent.obtain(pdHandlerView.getId(),barCode);
        // The cast requires the view to have been created from a React context, as the view
        // manager does.
        ReactContext reactContext = (ReactContext) pdHandlerView.getContext();

        // JS receives this event only because the view manager exports its type as a direct event.
        EventDispatcher eventDispatcher = reactContext.getNativeModule(UIManagerModule.class).getEventDispatcher();
        eventDispatcher.dispatchEvent(event);
    }

    public void openScan() {
        setScanEnable(true);
    }

    public void closeScan() {
        setScanEnable(false);
    }


    protected void setScanEnable(boolean isEnable) {
        try {
            // Enabling twice has no extra effect because registerScannerReceiver does nothing
            // while a receiver exists; disabling with no receiver is a no-op.
            if (isEnable) {
                registerScannerReceiver();
            } else if (scannerReceiver != null) {
                Context context = getContext();
                // If unregisterReceiver throws, the catch below swallows it and the null
                // assignment is skipped, so the field keeps the old receiver.
                context.unregisterReceiver(scannerReceiver);
                scannerReceiver = null;
            }
        } catch (Exception e) {

        }
    }

    private void registerScannerReceiver() {
        if (scannerReceiver == null) {
            IntentFilter filter = new IntentFilter();
            // Only this action is matched, and onReceive checks the same action again before
            // reading the extra.
            filter.addAction("sf.action.SCAN_CODE_RESULT");
            scannerReceiver = new ScannerReceiver();
            // Registered on the view's context, which is the same context setScanEnable later uses
            // to unregister it.
            getContext().registerReceiver(scannerReceiver, filter);
        }
    }

    private class ScannerReceiver extends BroadcastReceiver {


        /**
         * Removes every run of whitespace anywhere in the string, not just at the ends, so "AB 12
         * 3\n" becomes "AB123"; null input returns null.
         */
        public String removeAllWhiteSpace(String input) {
            if (input == null) {
                return null;
            }
            Pattern p = Pattern.compile("\\s+");
            Matcher m = p.matcher(input);
            return m.replaceAll("");
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            try {
                // Starting empty means a wrong action or a missing extra falls through to the
                // isEmpty check, and nothing is emitted; an all-whitespace or null code is skipped
                // the same way.
                String scanResult = "";
                if ("sf.action.SCAN_CODE_RESULT".equals(intent.getAction())) {
                    // 通过action获取广播 判断字段拿到值.
                    if (intent.hasExtra("EXTRA_CODE_RESULT")) {
                        // 获取扫描结果的值.
                        scanResult = removeAllWhiteSpace(intent.getStringExtra("EXTRA_CODE_RESULT"));

                    }
                }
                if (!TextUtils.isEmpty(scanResult)) {

                    // Emits before logging; any exception from parsing or dispatch is caught below
                    // and only logged.
                    onScanResult(scanResult);

                    ScanBleLogUtils.d("ScanBluetoothView ScannerReceiver %s", scanResult);


                }
            } catch (Exception e) {
                Log.e(TAG, "ScannerReceiver error:" + e.getMessage());
            }
        }
    }

    public void  onScanResult(String scanBarCode){

        ScanBleLogUtils.d("ScanBluetoothView onSuccess pd handler before %s", scanBarCode);
        // The parsed waybill number replaces the code only when it is non-empty; otherwise the
        // cleaned code passes through unchanged.
        String waybillNo = WayBillQRParseUtils.getQRWaybillNo(scanBarCode);
        if (StringUtils.isNotEmpty(waybillNo)) {
            scanBarCode = waybillNo;
        }

        ScanBleLogUtils.d("ScanBluetoothView onSuccess pd handler after %s", scanBarCode);
        // Passes this view as the event source, so the event targets this view's id.
        emitScanBluetoothBarCodeReadEvent(this,scanBarCode);
    }


}
