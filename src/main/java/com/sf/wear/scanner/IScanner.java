package com.sf.wear.scanner;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;

/** A wearable scanner's pairing side: shows the pairing code and finds the scanner that reads it. */
public interface IScanner {

    void init(Context context, ScannerStateListener stateListener);

    void generateQrCodeBitmap(int width, int height, QrCodeListener listener);

    void destroy();

    interface ScannerStateListener {
        void onStart();

        void onTargetDeviceFound(BluetoothDevice bluetoothDevice, String manufacturer);

        void onError(int errorCode, String msg);
    }

    interface QrCodeListener {
        void onQrCodeGenerateSuccess(Bitmap qrBitmap);

        void onError(int errId, String msg);
    }
}
