/*
 * React Native event that carries one scanned barcode, under the key "data", to the view's
 * onDDScanBarCodeRead handler. Instances come from a shared pool through obtain, which sets the
 * view tag and barcode before dispatch.
 */
package com.elmelix.unite.digitalplatform.rim.view.scan;

import androidx.core.util.Pools;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.RCTEventEmitter;

public class DDscanBarCodeReadEvent extends Event<DDscanBarCodeReadEvent> {

    private static final Pools.SynchronizedPool<DDscanBarCodeReadEvent> EVENTS_POOL = new Pools.SynchronizedPool<>(3);
    private String mBarCode;

    public static DDscanBarCodeReadEvent obtain(int viewTag, String data) {
        DDscanBarCodeReadEvent event = EVENTS_POOL.acquire();
        // acquire yields null when the pool is empty, so a fresh event is made instead.
        if (event == null) {
            event = new DDscanBarCodeReadEvent();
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
        // The remainder keeps the value within ±32766, so the cast to short never wraps. For
        // example, a hash of 40000 gives 7233.
        int hashCode = mBarCode.hashCode() % Short.MAX_VALUE;
        return (short) hashCode;
    }

    @Override
    public String getEventName() {
        return "onDDScanBarCodeRead";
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
