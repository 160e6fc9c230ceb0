/*
 * React Native event that delivers one infrared-scanned barcode, under the key "data", to the
 * view's InfraRedScanBarCodeRead handler. obtain takes an instance from a pool of three, or builds
 * one, and fills in the view tag and barcode.
 */
package com.elmelix.unite.digitalplatform.rim.view.scan;

import androidx.core.util.Pools;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class InfraRedScanBarCodeReadEvent extends Event<InfraRedScanBarCodeReadEvent> {

    private static final Pools.SynchronizedPool<InfraRedScanBarCodeReadEvent> EVENTS_POOL = new Pools.SynchronizedPool<>(3);
    private String mBarCode;

    public static InfraRedScanBarCodeReadEvent obtain(int viewTag, String data) {
        InfraRedScanBarCodeReadEvent event = EVENTS_POOL.acquire();
        // An empty pool returns null, hence the new instance.
        if (event == null) {
            event = new InfraRedScanBarCodeReadEvent();
        }
        event.init(viewTag, data);
        return event;
    }

    private void init(int viewTag, String data) {
        super.init(viewTag);
        mBarCode = data;
    }

    @Override
    public short getCoalescingKey() {
        // The remainder stays within ±32766, so the short cast cannot wrap. For example, a hash of
        // -40000 yields -7233.
        int hashCode = mBarCode.hashCode() % Short.MAX_VALUE;
        return (short) hashCode;
    }

    @Override
    public String getEventName() {
        return "InfraRedScanBarCodeRead";
    }

    @Override
    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // Sends the view tag, event name and serialized map to JavaScript.
        rctEventEmitter.receiveEvent(getViewTag(), getEventName(), serializeEventData());
    }

    private WritableMap serializeEventData() {
        WritableMap event = Arguments.createMap();
        event.putString("data", mBarCode);
        return event;
    }
}
