package com.elmelix.unite.digitalplatform.rim.module.rssignaturecapture;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.BitmapFactory;
import android.os.Looper;
import android.os.SystemClock;
import android.util.Base64;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import com.facebook.react.ReactInstanceManager;
import com.facebook.react.bridge.CatalystInstanceImpl;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.common.LifecycleState;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.UIManagerModule;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** The signature pad JS draws on: a stroke is reported, saveImage hands back the PNG as file and base64. */
@RunWith(RobolectricTestRunner.class)
public class SignaturePadJobTest {

    @Test
    public void strokeIsReportedAndSaveImageReturnsThePng() {
        List<ReadableMap> events = new ArrayList<>();
        ReactApplicationContext context = startReactNative(events);
        drawStroke(context, 7, 600, 400, 100, 100, 300, 200);
        assertEquals(1, events.size());
        assertTrue(events.get(0).getBoolean("dragged"));

        CatalystInstanceImpl bridge = (CatalystInstanceImpl) context.getCatalystInstance();
        bridge.callNativeMethod("UIManager", "dispatchViewManagerCommand", 7,
                RSSignatureCaptureViewManager.COMMAND_SAVE_IMAGE, null);
        ReadableMap saved = events.get(events.size() - 1);
        File png = new File(saved.getString("pathName"));
        assertTrue(png.isFile());
        byte[] encoded = Base64.decode(saved.getString("encoded"), Base64.NO_WRAP);
        assertEquals(png.length(), encoded.length);
        assertEquals(600, BitmapFactory.decodeByteArray(encoded, 0, encoded.length).getWidth());
    }

    @Test
    public void aSmallPadTakesAStroke() {
        List<ReadableMap> events = new ArrayList<>();
        ReactApplicationContext context = startReactNative(events);
        drawStroke(context, 8, 200, 150, 20, 20, 150, 100);
        assertEquals(1, events.size());
        assertTrue(events.get(0).getBoolean("dragged"));
    }

    /** Starts RN with the signature capture package; the topChange events it sends JS go to events. */
    private static ReactApplicationContext startReactNative(List<ReadableMap> events) {
        ReactInstanceManager manager = ReactInstanceManager.builder()
                .setApplication(RuntimeEnvironment.getApplication())
                .setJSBundleFile("index.android.bundle")
                .addPackages(Collections.singletonList(new RSSignatureCapturePackage()))
                .setUseDeveloperSupport(false)
                .setInitialLifecycleState(LifecycleState.RESUMED)
                .build();
        manager.createReactContextInBackground();
        shadowOf(Looper.getMainLooper()).idle();
        ReactApplicationContext context = (ReactApplicationContext) manager.getCurrentReactContext();
        ((CatalystInstanceImpl) context.getCatalystInstance()).addJSCallListener(call -> {
            if ("receiveEvent".equals(call.method) && "topChange".equals(call.args[1])) {
                events.add((ReadableMap) call.args[2]);
            }
        });
        return context;
    }

    /** Lays out a pad (this tag, width x height) as JS creates it and strokes it from (x0, y0) to (x1, y1). */
    private static void drawStroke(ReactApplicationContext context, int tag, int width, int height,
            int x0, int y0, int x1, int y1) {
        View pad = context.getNativeModule(UIManagerModule.class)
                .createView(tag, "RSSignatureView", new ThemedReactContext(context, context), null);
        new FrameLayout(context).addView(pad);
        pad.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        pad.layout(0, 0, width, height);
        long downTime = SystemClock.uptimeMillis();
        pad.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x0, y0, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 20, MotionEvent.ACTION_MOVE, x1, y1, 0));
        pad.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 40, MotionEvent.ACTION_UP, x1, y1, 0));
    }
}
