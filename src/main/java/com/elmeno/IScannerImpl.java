/*
 * Builds a code bitmap for this device's MAC, shows it through a listener, and runs a scan through
 * whichever ElmenoBLE class matches StrUtil.MANUFACTURER. init must come first, because it keeps
 * the context, records the screen height and starts BadgeService. It also stores the state
 * listener in a static field read through getStateListener. generateQrCodeBitmap creates the
 * ElmenoBLE object and starts its scan, and destroy stops that scan and clears the static
 * listener.
 */
package com.elmeno;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.util.Log;

import com.elmeno.badgeservice.BadgeService;
import com.elmeno.ble.BluetoothUtils;
import com.elmeno.ble.StrUtil;
import com.sf.wear.scanner.IScanner;

/**
 * Picks the ElmenoBLE implementation from StrUtil.MANUFACTURER; only "sf" and "elmeno" are
 * handled.
 */
public class IScannerImpl implements IScanner {
    String TAG = "IScannerImpl";
    private Context context = null;
    private Object mElmenoBLE;
    private static ScannerStateListener stateListener = null;

    private static int screenHeight = 0;
    private static int screenWidth = 0;

    /**
     * The argument is ignored; this returns the height recorded by init, or 0 before init.
     */
    public static int getScreenHeight(int defaultValue) {
        return screenHeight;
    }

    @Override
    public void init(Context context, ScannerStateListener stateListener) {
        Log.d(TAG, "IScannerImpl init");
        // The width field is never set, so it stays 0.
        screenHeight = StrUtil.getScreenHeight(context);
        BadgeService.init();
        IScannerImpl.stateListener = stateListener;
        this.context = context;
    }

    public static ScannerStateListener getStateListener() {
        return stateListener;
    }

    QrCodeListener listener = null;

    @Override
    public void generateQrCodeBitmap(int width, int height, QrCodeListener listener) {
        Log.d(TAG, "IScannerImpl generateQrCodeBitmap");
        this.listener = listener;
        Bitmap bitmap = null;
        try {
            if (StrUtil.MANUFACTURER.equals("sf")) {
                // A new ElmenoBLE replaces the previous one on each call, and a scan started on
                // the previous one is not stopped here.
                mElmenoBLE = new com.sf.ble.ElmenoBLE(context);
                String mac = BluetoothUtils.getMac();
                bitmap = ((com.sf.ble.ElmenoBLE) mElmenoBLE).getQRBMP(mac);
            } else if (StrUtil.MANUFACTURER.equals("elmeno")) {
                mElmenoBLE = new com.elmeno.ble.ElmenoBLE(context);
                String mac = BluetoothUtils.getMac();
                bitmap = ((com.elmeno.ble.ElmenoBLE) mElmenoBLE).getDMBMP(mac);
            }
            if (listener != null) {
                listener.onQrCodeGenerateSuccess(zoomImage(bitmap, width, height));
            }
            // Scanning starts only after the listener has received the bitmap.
            if (mElmenoBLE != null) {
                if (StrUtil.MANUFACTURER.equals("sf")) {
                    ((com.sf.ble.ElmenoBLE) mElmenoBLE).startscan();
                } else if (StrUtil.MANUFACTURER.equals("elmeno")) {
                    ((com.elmeno.ble.ElmenoBLE) mElmenoBLE).startscan();
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }


    }

    /**
     * Scales each axis on its own, so aspect ratio is not kept. For example, 200x100 scaled to
     * 400x400 uses factors 2.0 and 4.0, and the last argument turns on bilinear filtering.
     */
    public static Bitmap zoomImage(Bitmap bgimage, double newWidth, double newHeight) {
        // 获取这个图片的宽和高
        float width = bgimage.getWidth();
        float height = bgimage.getHeight();
        // 创建操作图片用的matrix对象
        Matrix matrix = new Matrix();
        // 计算宽高缩放率
        float scaleWidth = ((float) newWidth) / width;
        float scaleHeight = ((float) newHeight) / height;
        // 缩放图片动作
        matrix.postScale(scaleWidth, scaleHeight);
        return Bitmap.createBitmap(bgimage, 0, 0, (int) width,
                (int) height, matrix, true);
    }


    @Override
    public void destroy() {
        Log.d(TAG, "IScannerImpl destroy");
        if (mElmenoBLE != null) {
            if (StrUtil.MANUFACTURER.equals("sf")) {
                ((com.sf.ble.ElmenoBLE) mElmenoBLE).stopscan();
            } else if (StrUtil.MANUFACTURER.equals("elmeno")) {
                ((com.elmeno.ble.ElmenoBLE) mElmenoBLE).stopscan();
            }
        }
        // The listener is static, so destroy on any instance clears it for all of them.
        stateListener = null;
    }

    private static final int PERMISSION_REQUEST_COARSE_LOCATION = 1;

}
