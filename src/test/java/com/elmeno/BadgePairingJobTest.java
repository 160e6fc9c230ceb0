package com.elmeno;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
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
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.atomic.AtomicReference;

/** On an "sf" device the scanner shows the pairing QR code that the badge scans. */
@RunWith(RobolectricTestRunner.class)
public class BadgePairingJobTest {

    @Test
    public void pairingCodeCarriesTheNameTheScanLooksFor() throws Exception {
        IScannerImpl scanner = sfScanner(RuntimeEnvironment.getApplication());
        Bitmap bitmap = pairingCode(scanner);
        assertNotNull("no pairing code", bitmap);

        int[] pixels = new int[bitmap.getWidth() * bitmap.getHeight()];
        bitmap.getPixels(pixels, 0, bitmap.getWidth(), 0, 0, bitmap.getWidth(), bitmap.getHeight());
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(bitmap.getWidth(), bitmap.getHeight(), pixels)))).getText();
        // "[model/b/address:random]", the device name the scan then matches
        assertTrue(text, text.matches("\\[T1/b/[0-9A-F]{6}:[0-9A-Za-z]{6}]"));
        scanner.destroy();
    }

    @Test
    public void anotherDeviceBondingIsNotTakenForTheBadge() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Shadows.shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN);
        IScannerImpl scanner = sfScanner(app);
        pairingCode(scanner);

        // while the scan looks for the badge, the user pairs a headset
        BluetoothDevice headset = ((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE))
                .getAdapter().getRemoteDevice("11:22:33:44:55:66");
        Shadows.shadowOf(headset).setBondState(BluetoothDevice.BOND_BONDED);
        app.sendBroadcast(new Intent(BluetoothDevice.ACTION_BOND_STATE_CHANGED)
                .putExtra(BluetoothDevice.EXTRA_DEVICE, headset));
        ShadowLooper.idleMainLooper();

        for (Intent sent : Shadows.shadowOf(app).getBroadcastIntents()) {
            assertNotEquals("the headset is no badge", com.sf.ble.ElmenoBLE.deviceBonded, sent.getAction());
        }
        scanner.destroy();
    }

    @Test
    public void elmenoScannerStopsTakingBondEventsWhenDestroyed() {
        Application app = RuntimeEnvironment.getApplication();
        com.elmeno.ble.ElmenoBLE ble = new com.elmeno.ble.ElmenoBLE(app);   // as an "elmeno" device's QR screen
        assertEquals(1, elmenoReceivers(app));
        ble.stopscan();   // as IScannerImpl.destroy
        assertEquals(0, elmenoReceivers(app));
    }

    private static long elmenoReceivers(Application app) {
        return Shadows.shadowOf(app).getRegisteredReceivers().stream()
                .filter(w -> w.getBroadcastReceiver().getClass().getName().startsWith("com.elmeno.ble.ElmenoBLE$")).count();
    }

    /** On an "sf" T1 device, sets the scanner up as the pairing screen does, with a listener that does nothing. */
    private static IScannerImpl sfScanner(Application app) {
        ShadowBuild.setManufacturer("sf");
        ShadowBuild.setModel("T1");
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
        return scanner;
    }

    /** Has the scanner show its pairing code as the pairing screen does; the code, or null. */
    private static Bitmap pairingCode(IScannerImpl scanner) {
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
        return code.get();
    }
}
