/*
 * Registers the native InfraRedScanView as a React Native view component named InfraRedScanView
 * and declares the direct event InfraRedScanBarCodeRead that it can emit. React Native calls
 * createViewInstance once for each mounted component.
 */
package com.elmelix.unite.digitalplatform.rim.module;

import android.util.Log;

import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.elmelix.unite.digitalplatform.rim.view.scan.InfraRedScanView;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

public class InfraRedScanManager extends SimpleViewManager<InfraRedScanView> {

    /**
     * This name must match the component name that JavaScript requires.
     */
    public static final String REACT_CLASS = "InfraRedScanView";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Override
    protected @Nonnull
    InfraRedScanView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        Log.d(REACT_CLASS, "createViewInstance");
        // A new view is created for every mounted component; the second constructor argument is
        // always null.
        return new InfraRedScanView(reactContext, null);
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        MapBuilder.Builder<String, Object> builder = MapBuilder.builder();
        // The registrationName maps the native event to a JavaScript prop of the same name. The
        // view must dispatch events under exactly this name for them to reach that prop.
        builder.put("InfraRedScanBarCodeRead", MapBuilder.of("registrationName", "InfraRedScanBarCodeRead"));
        return builder.build();
    }
}
