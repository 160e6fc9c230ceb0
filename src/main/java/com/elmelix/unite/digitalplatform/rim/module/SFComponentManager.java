/*
 * Exposes DDScanView to React Native as a native UI component. Each JS prop goes to one setter,
 * which turns the value into view calls: opening or closing scanning, switching the scan mode,
 * toggling the light, or setting the scan frame. Barcode results go back to JS as the direct event
 * onDDScanBarCodeRead.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.graphics.Rect;
import android.util.Log;

import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.elmelix.unite.digitalplatform.rim.view.scan.DDScanView;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class SFComponentManager extends SimpleViewManager<DDScanView> {
    /**
     * JS must use this exact string as the native component name.
     */
    public static final String REACT_CLASS = "DDScanView";

    /**
     * Only these two flashMode values have an effect. Any other number leaves the light as it is.
     */
    private static final int FLASH_MODE_CLOSE = 0;
    private static final int FLASH_MODE_OPEN = 1;

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Nonnull
    @Override
    protected DDScanView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        Log.d(REACT_CLASS,"createViewInstance");
        return new DDScanView(reactContext, null);
    }


    @ReactProp(name = "isOpenScan")
    public void openScan(DDScanView scanView,boolean isOpenScan){
        if(scanView == null){
            return;
        }
        if (isOpenScan){
            scanView.openScan();
        }else {
            scanView.closeScan();
        }
    }

    @ReactProp(name = "scanMode")
    public void setScanMode(DDScanView scanView,int scanMode){
        if(scanView == null){
            return;
        }
        scanView.switchScan(scanMode);
    }

    @ReactProp(name = "flashMode")
    public void setFlashMode(DDScanView scanView,int flashMode){
        if(scanView == null){
            return;
        }
        if (FLASH_MODE_OPEN == flashMode){
            scanView.openLight();
        }else if(flashMode == FLASH_MODE_CLOSE){
            scanView.offLight();
        }
    }

    @ReactProp(name = "scanRegion")
    public void setScanRegion(DDScanView scanView,ReadableArray readableArray){
        if(scanView == null ){
            return;
        }

        if (readableArray == null){
            return;
        }

        // The region must be exactly four integers, ordered left, top, right, bottom. For example,
        // [40, 200, 680, 900] becomes Rect(40, 200, 680, 900). Any other length throws.
        if (readableArray.size() != 4){
            throw new IndexOutOfBoundsException("params number wrong !");
        }

        int left = readableArray.getInt(0);
        int top = readableArray.getInt(1);
        int right = readableArray.getInt(2);
        int bottom = readableArray.getInt(3);

        Rect rect = new Rect(left, top, right, bottom);

        scanView.setFrameRect(rect);
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        // Maps the native event name to its JS registration name, so a component receives scan
        // results through an onDDScanBarCodeRead prop.
        return MapBuilder.<String, Object>builder()
                .put("onDDScanBarCodeRead", MapBuilder.of("registrationName", "onDDScanBarCodeRead"))
                .build();
    }

}
