/*
 * Adapts the engine's ViewEvent callbacks to an OCRResultInterface. A detected card is delivered
 * as an EXIDCardResult, while camera denial, back and timeout deliver null, and each of these then
 * stops recognition. The other callbacks do nothing, and getRectByOrientation returns null.
 */
package com.elmelix.next.ocrforidr.ocr;

import android.graphics.Rect;
import android.os.Parcelable;

import exocr.engine.ViewEvent;
import exocr.exocrengine.EXIDCardResult;
import exocr.idcard.IDCardManager;

public class ViewEventImpl implements ViewEvent {
    private OCRResultInterface mOCRResultInterface;

    ViewEventImpl(OCRResultInterface ocrResultInterface) {
        this.mOCRResultInterface = ocrResultInterface;
    }

    @Override
    public void onCardDetected(Parcelable result) {
        // Any Parcelable that is not an EXIDCardResult throws ClassCastException here.
        setResultAndStop((EXIDCardResult) result);
    }

    @Override
    public void onCameraDenied() {
        setResultAndStop(null);
    }

    @Override
    public void invalideView(int what) {

    }

    @Override
    public void onBack() {
        setResultAndStop(null);
    }

    @Override
    public void onLightChanged(float lightNums) {

    }

    @Override
    public void onRecoErrorWithWrongSide() {

    }

    @Override
    public void onTimeOut() {
        setResultAndStop(null);
    }

    @Override
    public void refreshScanViewByRecoContnueWithSide(boolean continueRecoWithSide) {

    }

    @Override
    public Rect getRectByOrientation(int arg0) {
        return null;
    }

    @Override
    public void onPauseRecognize() {

    }

    /**
     * Recognition stops even after removeCallBack, when the result is dropped.
     */
    private void setResultAndStop(EXIDCardResult exidCardResult) {
        if (mOCRResultInterface != null) {
            mOCRResultInterface.ocrResult(exidCardResult);
        }
        IDCardManager.getInstance().stopRecognize();
    }

    public void removeCallBack() {
        this.mOCRResultInterface = null;
    }
}
