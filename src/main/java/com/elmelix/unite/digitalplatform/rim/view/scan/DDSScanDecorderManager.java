/*
 * Keeps at most one QuickScanDecoder for the whole process, so a newly attached scan view can stop
 * the decoder an earlier view left running. closeDecoder stops the held decoder and clears the
 * slot, while setQuickScanDecoder replaces it without stopping it.
 */
package com.elmelix.unite.digitalplatform.rim.view.scan;

import com.caldalor.scan.b.QuickScanDecoder;

public class DDSScanDecorderManager {
    private QuickScanDecoder mLastDecoder;

    public static DDSScanDecorderManager getInstance() {
        return Singleton.instance;
    }

    private DDSScanDecorderManager() {

    }

    public void setQuickScanDecoder(QuickScanDecoder scanDecoder){
        mLastDecoder = scanDecoder;
    }

    public void closeDecoder() {
        if (mLastDecoder != null) {
            mLastDecoder.stopScan();
            mLastDecoder = null;
        }
    }

    private static class Singleton {
        private static final DDSScanDecorderManager instance = new DDSScanDecorderManager();
    }

}
