package com.elmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.graphics.Bitmap;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.sf.wear.scanner.IScanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBuild;

import java.util.concurrent.atomic.AtomicReference;

/** SF-24: on an "sf" device the scanner shows the pairing QR code that the badge scans. */
@RunWith(RobolectricTestRunner.class)
public class BadgePairingJobTest {

    @Test
    public void pairingCodeCarriesTheNameTheScanLooksFor() throws Exception {
        ShadowBuild.setManufacturer("sf");
        ShadowBuild.setModel("T1");
        Application app = RuntimeEnvironment.getApplication();
        IScannerImpl scanner = new IScannerImpl();
        scanner.init(app, new IScanner.ScannerStateListener() {
            @Override
            public void onStart() {
            }

            @Override
            public void onTargetDeviceFound(BluetoothDevice bluetoothDevice, String manufacturer) {
            }

            @Override
            public void onError(int errorCode, String msg) {
            }
        });
        AtomicReference<Bitmap> code = new AtomicReference<>();
        scanner.generateQrCodeBitmap(300, 300, new IScanner.QrCodeListener() {
            @Override
            public void onQrCodeGenerateSuccess(Bitmap qrBitmap) {
                code.set(qrBitmap);
            }

            @Override
            public void onError(int errId, String msg) {
            }
        });
        assertNotNull("no pairing code", code.get());

        Bitmap bitmap = code.get();
        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // "[model/b/address:random]", the device name the scan then matches
        assertTrue(text, text.matches("\\[T1/b/[0-9A-F]{6}:[0-9A-Za-z]{6}]"));
        scanner.destroy();
    }
}
