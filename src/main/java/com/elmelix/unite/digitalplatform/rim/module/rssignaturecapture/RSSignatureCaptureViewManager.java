package com.elmelix.unite.digitalplatform.rim.module.rssignaturecapture;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.Base64;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.common.MapBuilder;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;
import com.facebook.react.uimanager.events.RCTEventEmitter;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import javax.annotation.Nullable;

/**
 * The signature pad for JS ("RSSignatureView"): stroke props, and the commands saveImage (the signature as
 * a PNG file and base64, sent as topChange), resetImage and drawWaybillNo (waybill numbers and exception
 * name drawn on the pad). A finished stroke is sent as topChange {dragged: true}.
 */
public class RSSignatureCaptureViewManager extends SimpleViewManager<RSSignatureCaptureView> {
    public static final int COMMAND_SAVE_IMAGE = 1;
    public static final int COMMAND_RESET_IMAGE = 2;
    public static final int COMMAND_DRAW_WAYBILL_NO = 3;
    private static final String EVENT_CHANGE = "topChange";

    private final ReactApplicationContext mContext;

    public RSSignatureCaptureViewManager(ReactApplicationContext reactContext) {
        mContext = reactContext;
    }

    @Override
    public String getName() {
        return "RSSignatureView";
    }

    @Override
    protected RSSignatureCaptureView createViewInstance(ThemedReactContext context) {
        final RSSignatureCaptureView[] holder = new RSSignatureCaptureView[1];
        holder[0] = new RSSignatureCaptureView(context, () -> {
            WritableMap event = Arguments.createMap();
            event.putBoolean("dragged", true);
            emit(holder[0], event);
        });
        return holder[0];
    }

    private void emit(RSSignatureCaptureView view, WritableMap event) {
        mContext.getJSModule(RCTEventEmitter.class).receiveEvent(view.getId(), EVENT_CHANGE, event);
    }

    @ReactProp(name = "strokeColor")
    public void setStrokeColor(RSSignatureCaptureView view, @Nullable String color) {
        if (color != null) {
            view.setStrokeColor(Color.parseColor(color));
        }
    }

    @ReactProp(name = "minStrokeWidth", defaultInt = 8)
    public void setMinStrokeWidth(RSSignatureCaptureView view, int width) {
        view.setMinStrokeWidth(width);
    }

    @ReactProp(name = "maxStrokeWidth", defaultInt = 16)
    public void setMaxStrokeWidth(RSSignatureCaptureView view, int width) {
        view.setMaxStrokeWidth(width);
    }

    @Override
    public Map<String, Integer> getCommandsMap() {
        return MapBuilder.of("saveImage", COMMAND_SAVE_IMAGE, "resetImage", COMMAND_RESET_IMAGE,
                "drawWaybillNo", COMMAND_DRAW_WAYBILL_NO);
    }

    @Override
    public void receiveCommand(RSSignatureCaptureView view, int commandId, @Nullable ReadableArray args) {
        switch (commandId) {
            case COMMAND_SAVE_IMAGE:
                saveImage(view);
                break;
            case COMMAND_RESET_IMAGE:
                view.clearSignature();
                break;
            case COMMAND_DRAW_WAYBILL_NO:
                if (args != null && args.size() > 0 && args.getArray(0) != null) {
                    List<String> numbers = new ArrayList<>();
                    ReadableArray array = args.getArray(0);
                    for (int i = 0; i < array.size(); i++) {
                        numbers.add(array.getString(i));
                    }
                    view.drawWaybillNo(numbers, args.size() > 1 ? args.getString(1) : "");
                }
                break;
            default:
                break;
        }
    }

    private void saveImage(RSSignatureCaptureView view) {
        Bitmap signature = view.getSignature();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        signature.compress(Bitmap.CompressFormat.PNG, 100, png);
        File file = new File(mContext.getCacheDir(), "signature_" + System.currentTimeMillis() + ".png");
        WritableMap event = Arguments.createMap();
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(png.toByteArray());
            event.putString("pathName", file.getAbsolutePath());
        } catch (IOException e) {
            event.putString("pathName", "");
        }
        event.putString("encoded", Base64.encodeToString(png.toByteArray(), Base64.NO_WRAP));
        emit(view, event);
    }
}
