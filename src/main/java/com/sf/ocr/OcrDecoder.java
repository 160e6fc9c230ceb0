/*
 * Runs native waybill detection on camera preview frames on one background thread and decides when
 * enough hits justify submitting a frame for full recognition. decode queues one DecodeTask per
 * frame. The task finds the bill border and barcode, shows the border through OcrManager, and
 * returns either a SimpleOcrResult or null to OcrManager.handleDecodeResult. Hits are counted in a
 * static counter, so whether a frame is submitted depends on earlier frames too.
 */
package com.sf.ocr;

import com.pelrofen.nativelib.ExpScanner;
import com.sf.ocr.expscan.WorkThread;
import com.sf.util.Logger;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class OcrDecoder {

    private static final String TAG = OcrDecoder.class.getSimpleName();
    private ExecutorService mExecutorService;
    private OcrManager mOcrManager;

    public OcrDecoder(OcrManager ocrManager) {
        mOcrManager = ocrManager;
        // One worker thread runs the tasks one at a time in the order frames arrive.
        mExecutorService = Executors.newSingleThreadExecutor();
    }

    public void decode(byte[] data, int width, int height, int displayRotation) {
        mExecutorService.submit(new DecodeTask(data, width, height, displayRotation, mOcrManager));
    }

    public void release() {
        if (mExecutorService != null) {
            mExecutorService.shutdown();
        }
        mExecutorService = null;
    }

    private static class DecodeTask implements Runnable {

        /**
         * Set to 1 and never reassigned, so only the three border-based rules apply and jobs are
         * added with type 1.
         */
        private int mWorkMode = 1;
        private int width;
        private int height;
        private int rotation;
        private byte[] data;
        private OcrManager ocrManager;
        /**
         * Static, so the count carries over from one frame's task to the next. It rises on each
         * frame with a barcode, is not lowered by frames without one, and drops to 0 after each
         * submission.
         */
        private static int mRightTimes = 0;

        public DecodeTask(byte[] data, int width, int height, int displayRotation, OcrManager ocrManager) {
            this.data = data;
            this.width = width;
            this.height = height;
            this.rotation = displayRotation;
            this.ocrManager = ocrManager;
        }

        @Override
        public void run() {
            SimpleOcrResult pair = performDecode(data, width, height, rotation);
            ocrManager.handleDecodeResult(pair);
        }

        private SimpleOcrResult performDecode(byte[] data, int width, int height, int rotation) {
            // Null data or a non-positive size returns null without calling the native scanner.
            if (data == null || width <= 0 || height <= 0) {
                return null;
            }
            // The native scanner fills this 40-slot array; showBorder draws from it and slot 8
            // feeds the thresholds below.
            int[] iBorder = new int[40];
            //从预览数据中查找运单
            ExpScanner.FindExpressBill(data, width, height, true, iBorder, false, true);
            String barCode = ExpScanner.getBarCode();
            Logger.d(TAG, "barCode=" + barCode);
            ocrManager.showBorder(iBorder, false, width, height);
            if (barCode != null) {
                SimpleOcrResult pair = null;
                // In mode 1 with iBorder[8] at 110, the fourth counted hit meets the second rule
                // and submits. At 125, the second hit already does. At 90, eight hits are needed.
                mRightTimes++;
                // 连续识别次数与iBorder[8]达到阈值后提交识别任务
                if ((mWorkMode == 1 && mRightTimes >= 8 && iBorder[8] >= 80) ||
                        (mWorkMode == 1 && mRightTimes >= 4 && iBorder[8] >= 100) ||
                        (mWorkMode == 1 && mRightTimes >= 2 && iBorder[8] >= 120) ||
                        (mWorkMode == 0 && mRightTimes >= 4) ||
                        (mWorkMode == 2)) {
                    // The frame goes to WorkThread for full recognition, and the returned job id
                    // is what OcrResult.getResult later reads.
                    long jobId = WorkThread.getInstance().addJob(data, width, height, mWorkMode == 0 ? 0 : 1);
                    pair = new SimpleOcrResult(barCode, jobId);
                    mRightTimes = 0;
                }
                return pair;
            } else {
                return null;
            }
        }
    }

}
