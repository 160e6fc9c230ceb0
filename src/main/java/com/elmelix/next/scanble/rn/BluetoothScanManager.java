/*
 * React Native view manager that exposes ScanBluetoothView to JavaScript under the name
 * ScanBluetoothView. It also declares the view's single direct event, so that barcode-read events
 * dispatched from the view reach a JS prop named after that event.
 */
package com.elmelix.next.scanble.rn;

import android.util.Log;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class BluetoothScanManager extends SimpleViewManager<ScanBluetoothView> {

    @Override
    public String getName() {
        return REACT_CLASS;
    }


    public static final String REACT_CLASS = "ScanBluetoothView";


    @Override
    @Nonnull
    protected ScanBluetoothView createViewInstance(@Nonnull ThemedReactContext themedReactContext) {
        Log.d(REACT_CLASS, "createViewInstance");
        // Passes null attributes to the two-argument constructor, which is the one that registers
        // the view as a lifecycle listener on the themed context.
        return new ScanBluetoothView(themedReactContext, null);
    }
    @Override
    @Nullable
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        // The registrationName is the JS prop that receives the event; here it equals the event
        // name, so JS handles it through a prop called ScanBluetoothBarCodeRead.
        builder.put(
                ScanBluetoothBarCodeReadEvent.EVENT_NAME,
                MapBuilder.of("registrationName", ScanBluetoothBarCodeReadEvent.EVENT_NAME));
        return builder.build();
    }
}
