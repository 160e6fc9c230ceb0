package com.cyrabex.qtsdk.ui.scan.decode.thread;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.ArrayList;
import java.util.EnumMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

/**
 * The thread that decodes camera frames (NV21). A frame arrives as message 5 (obj: bytes,
 * arg1/arg2: width and height); the text found goes back to the result handler as message 2,
 * nothing found as message 3. Message 6 ends the thread. Decode mode bits: 256 QR codes,
 * 512 one-dimensional bar codes.
 */
public class DecodeThread extends Thread {
    public static final int MODE_QR_CODE = 256;
    public static final int MODE_BAR_CODE = 512;
    private static final int MSG_DECODE_SUC = 2;
    private static final int MSG_DECODE_FAIL = 3;
    private static final int MSG_DECODE = 5;
    private static final int MSG_DECODE_QUIT = 6;

    private final Handler resultHandler;
    private final Rect frameRect;
    private final MultiFormatReader reader = new MultiFormatReader();
    private final CountDownLatch ready = new CountDownLatch(1);
    private Handler handler;

    public DecodeThread(Context context, int decodeMode, Handler resultHandler, Rect frameRect) {
        this.resultHandler = resultHandler;
        this.frameRect = frameRect;
        List<BarcodeFormat> formats = new ArrayList<>();
        if ((decodeMode & MODE_QR_CODE) != 0) {
            formats.add(BarcodeFormat.QR_CODE);
        }
        if ((decodeMode & MODE_BAR_CODE) != 0) {
            formats.add(BarcodeFormat.CODE_128);
            formats.add(BarcodeFormat.CODE_39);
            formats.add(BarcodeFormat.EAN_13);
            formats.add(BarcodeFormat.EAN_8);
            formats.add(BarcodeFormat.UPC_A);
            formats.add(BarcodeFormat.ITF);
        }
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        hints.put(DecodeHintType.POSSIBLE_FORMATS, formats);
        hints.put(DecodeHintType.CHARACTER_SET, "UTF-8");
        reader.setHints(hints);
    }

    public Handler getHandler() {
        try {
            ready.await();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        return handler;
    }

    @Override
    public void run() {
        Looper.prepare();
        handler = new Handler(Looper.myLooper()) {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == MSG_DECODE) {
                    decode((byte[]) msg.obj, msg.arg1, msg.arg2);
                } else if (msg.what == MSG_DECODE_QUIT) {
                    Looper.myLooper().quit();
                }
            }
        };
        ready.countDown();
        Looper.loop();
    }

    private void decode(byte[] data, int width, int height) {
        String text = null;
        if (data != null && width > 0 && height > 0) {
            Rect rect = frameRect != null && frameRect.right <= width && frameRect.bottom <= height
                    ? frameRect : new Rect(0, 0, width, height);
            try {
                PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, width, height,
                        rect.left, rect.top, rect.width(), rect.height(), false);
                Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                text = result.getText();
            } catch (ReaderException | IllegalArgumentException e) {
                // nothing readable in this frame
            } finally {
                reader.reset();
            }
        }
        if (text != null) {
            Message.obtain(resultHandler, MSG_DECODE_SUC, text).sendToTarget();
        } else {
            Message.obtain(resultHandler, MSG_DECODE_FAIL).sendToTarget();
        }
    }
}
