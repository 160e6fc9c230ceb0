/*
 * Pooled React Native event carrying one scanned barcode string for a given view id. obtain reuses
 * a pooled instance when one is free or allocates a new one, then init sets the view id and the
 * code. dispatch serializes the code under the key data and sends it to the view's JS handler.
 */
package com.elmelix.next.scanble.rn;

import androidx.core.util.Pools;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class ScanBluetoothBarCodeReadEvent  extends Event<ScanBluetoothBarCodeReadEvent> {

    public static final String EVENT_NAME = "ScanBluetoothBarCodeRead";

    /**
     * Holds at most three spare instances; acquire returns null when the pool is empty, and obtain
     * handles that by allocating.
     */
    private static final Pools.SynchronizedPool<ScanBluetoothBarCodeReadEvent> EVENTS_POOL = new Pools.SynchronizedPool<>(3);

    private String mBarCode;

    public static ScanBluetoothBarCodeReadEvent obtain(int viewId, String barCode) {

        ScanBluetoothBarCodeReadEvent event = EVENTS_POOL.acquire();

        if (event == null) {
            event = new ScanBluetoothBarCodeReadEvent();
        }

        event.init(viewId, barCode);

        return event;
    }


    private void init(int viewId, String barCode) {
        super.init(viewId);

        mBarCode = barCode;
    }

    @Override
    public short getCoalescingKey() {
        // The remainder by 32767 keeps the hash within -32766..32766, so the short cast never
        // wraps; for example, a hash of 40000 gives 7233. Equal codes share a key, and mBarCode
        // must be non-null here.
        return (short) (mBarCode.hashCode() % Short.MAX_VALUE);
    }

    @Override
    public String getEventName() {

        return EVENT_NAME;
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());

    }

    private WritableMap serializeEventData() {

        WritableMap event = Arguments.createMap();

        event.putString("data", mBarCode);
        return event;

    }
}
