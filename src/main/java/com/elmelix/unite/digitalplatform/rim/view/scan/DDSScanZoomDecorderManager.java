/*
 * Single-slot holder for a QuickScanZoomDecoder. closeDecoder stops the held decoder and clears
 * the slot, and setQuickScanDecoder overwrites the slot without stopping whatever was there.
 */
package com.elmelix.unite.digitalplatform.rim.view.scan;

import com.caldalor.scan.b.QuickScanZoomDecoder;

public class DDSScanZoomDecorderManager {
    private QuickScanZoomDecoder mLastDecoder;

    public static DDSScanZoomDecorderManager getInstance() {
        return Singleton.instance;
    }

    private DDSScanZoomDecorderManager() {

    }

    public void setQuickScanDecoder(QuickScanZoomDecoder scanDecoder){
        mLastDecoder = scanDecoder;
    }

    public void closeDecoder() {
        if (mLastDecoder != null) {
            mLastDecoder.stopScan();
            mLastDecoder = null;
        }
    }

    /**
     * Lazy holder: the instance is built the first time getInstance touches this class.
     */
    private static class Singleton {
        private static final DDSScanZoomDecorderManager instance = new DDSScanZoomDecorderManager();
    }

}
