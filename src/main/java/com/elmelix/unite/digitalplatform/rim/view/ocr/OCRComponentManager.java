package com.elmelix.unite.digitalplatform.rim.view.ocr;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactContext;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;
import com.sf.ocr.OcrView;

import java.util.Map;

import javax.annotation.Nonnull;
import javax.annotation.Nullable;

/**
 * Exposes the OCR camera view to JS as the native component "OCRComponentView": prop appKey sets the OCR
 * key, isOpen starts or stops the preview, and each recognition goes to JS as onOCRResult
 * (the waybill's barCode and the jobId of its recognition job).
 */
public class OCRComponentManager extends SimpleViewManager<OcrView> {
    public static final String REACT_CLASS = "OCRComponentView";
    public static final String EVENT_RESULT = "onOCRResult";

    @Override
    public String getName() {
        return REACT_CLASS;
    }

    @Nonnull
    @Override
    protected OcrView createViewInstance(@Nonnull ThemedReactContext reactContext) {
        final OcrView view = new OcrView(reactContext);
        view.setOrcResultCallback(result -> {
            WritableMap event = Arguments.createMap();
            event.putString("barCode", result.barCode);
            event.putDouble("jobId", result.jobId);
            ((ReactContext) view.getContext()).getJSModule(RCTEventEmitter.class)
                    .receiveEvent(view.getId(), EVENT_RESULT, event);
        });
        return view;
    }

    @ReactProp(name = "appKey")
    public void setAppKey(OcrView view, String appKey) {
        if (appKey != null) {
            view.setAppKey(appKey);
        }
    }

    @ReactProp(name = "isOpen")
    public void setOpen(OcrView view, boolean open) {
        if (open) {
            view.resume();
        } else {
            view.pause();
        }
    }

    @Override
    public void onDropViewInstance(OcrView view) {
        view.pause();
    }

    @Nullable
    @Override
    public Map<String, Object> getExportedCustomDirectEventTypeConstants() {
        return MapBuilder.<String, Object>of(EVENT_RESULT, MapBuilder.of("registrationName", EVENT_RESULT));
    }
}
