/* Stand-in for the EXOCR ID-card SDK (vendor OCR engine, not served): the listener the recognizer reports to. */
package exocr.engine;

import android.graphics.Rect;
import android.os.Parcelable;

public interface ViewEvent {
    void onCardDetected(Parcelable result);

    void onCameraDenied();

    void invalideView(int what);

    void onBack();

    void onLightChanged(float lightNums);

    void onRecoErrorWithWrongSide();

    void onTimeOut();

    void refreshScanViewByRecoContnueWithSide(boolean continueRecoWithSide);

    Rect getRectByOrientation(int orientation);

    void onPauseRecognize();
}
