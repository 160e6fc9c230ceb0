package com.elmelix.matisse.internal.utils;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

/**
 * Has the media scanner add one file to the media store, and says when it is done.
 */
public class SingleMediaScanner implements MediaScannerConnection.MediaScannerConnectionClient {

    public interface ScanListener {
        void onScanFinish();
    }

    private final MediaScannerConnection mConnection;
    private final String mPath;
    private final ScanListener mListener;

    public SingleMediaScanner(Context context, String path, ScanListener listener) {
        mPath = path;
        mListener = listener;
        mConnection = new MediaScannerConnection(context, this);
        mConnection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        mConnection.scanFile(mPath, null);
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        mConnection.disconnect();
        if (mListener != null) {
            mListener.onScanFinish();
        }
    }
}
