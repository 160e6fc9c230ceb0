/* Stand-in for the EXOCR ID-card SDK (vendor OCR engine, not served). The recognizer needs the vendor's
   engine and a camera: this one keeps the scan settings and the listener, reports onCameraDenied when the
   device has no camera, and otherwise recognizes nothing until it is stopped. */
package exocr.idcard;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.view.View;

import exocr.engine.ViewEvent;

public class IDCardManager {
    private static final IDCardManager INSTANCE = new IDCardManager();

    private View mView;
    private int mScanMode;
    private String mPackageName;
    private boolean mFlash;
    private boolean mFront;
    private ViewEvent mViewEvent;

    public static IDCardManager getInstance() {
        return INSTANCE;
    }

    public void setView(View view) {
        mView = view;
    }

    public View getView() {
        return mView;
    }

    public void setScanMode(int mode) {
        mScanMode = mode;
    }

    public void setPackageName(String packageName) {
        mPackageName = packageName;
    }

    public void setFlash(boolean on) {
        mFlash = on;
    }

    public boolean isFlash() {
        return mFlash;
    }

    public boolean isRecognizing() {
        return mViewEvent != null;
    }

    public void recognizeWithSide(ViewEvent event, Activity activity, boolean front) {
        mFront = front;
        if (activity == null || !activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY)) {
            event.onCameraDenied();
            return;
        }
        mViewEvent = event;
    }

    /** Picking a photo needs the engine to read it: with none, the scan goes on as it was. */
    public void openPhoto() {
    }

    public void stopRecognize() {
        mViewEvent = null;
    }
}
