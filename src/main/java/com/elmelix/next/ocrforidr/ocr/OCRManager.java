/*
 * Runs an ID-card scan through the exocr IDCardManager, with a custom overlay holding back,
 * flashlight and album controls. getInstance builds one shared manager, inflating the overlay and
 * starting the engine once. startOCR wires the controls, hands the overlay and a ViewEventImpl to
 * IDCardManager, and starts recognition for a card side. The caller's OCRResultInterface receives
 * the card result, or null on back, camera denial or timeout. exit tears all of this down and
 * finishes the engine, so the next getInstance builds a new manager and starts the engine again.
 */
package com.elmelix.next.ocrforidr.ocr;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;

import com.elmelix.next.ocrforidr.R;
import com.elmelix.next.ocrforidr.log.IDSSOcrLogUtils;

import exocr.engine.EngineManager;
import exocr.idcard.IDCardManager;
import exocr.idcard.ViewUtil;

import java.lang.ref.WeakReference;

public class OCRManager {
    /**
     * volatile so the double-checked creation in getInstance hands other threads a fully built
     * manager.
     */
    private static volatile OCRManager instance = null;
    /**
     * Passed to IDCardManager, and used to look up the preview view id in startOCR(.., isFront).
     */
    private static String PACKAGE_NAME = "com.elmelix.next.ocrforidr";

    private ViewEventImpl viewEvent;
    private Button mBtnBack;
    private CheckBox mCbFlashlight;
    private Button mBtnAlbum;
    /**
     * A weak reference lets the activity be collected; exit clears it together with the instance.
     */
    private static WeakReference<Activity> mActivityReference;
    private View customView;

    private OCRManager(Activity currentActivity) {
        mActivityReference = new WeakReference<>(currentActivity);
        // With no activity, the overlay and its controls stay null, and startOCR then exits before
        // it touches them.
        if (mActivityReference.get() == null) {
            return;
        }

        // Inflated with the application context, so the overlay holds no reference to the
        // activity.
        customView = View.inflate(mActivityReference.get().getApplicationContext(), R.layout.customview, null);
        mBtnBack = (Button) customView.findViewById(R.id.btn_back_id);
        mCbFlashlight = (CheckBox) customView.findViewById(R.id.cb_flash_id);
        mBtnAlbum = (Button) customView.findViewById(R.id.btn_photo_id);
    }

    /**
     * Only the first caller's activity is used; later calls return the existing manager, whatever
     * activity they pass, until exit resets it.
     */
    public static OCRManager getInstance(Activity currentActivity) {
        if (instance == null) {
            synchronized (OCRManager.class) {
                if (instance == null) {
                    instance = new OCRManager(currentActivity);
                    EngineManager.getInstance().initEngine(currentActivity);
                }
            }
        }
        return instance;
    }

    /**
     * The engine is finished only when an instance existed, so a second exit call does not finish
     * it again.
     */
    public static void exit() {
        boolean needFinish = false;
        if (instance != null) {
            needFinish = true;
            instance.clearView();
        }
        instance = null;
        if (mActivityReference != null) {
            mActivityReference.clear();
        }
        mActivityReference = null;

        if (needFinish) {
            EngineManager.getInstance().finishEngine();
        }
    }


    /**
     * Detaches the callback so ViewEventImpl stops forwarding results, then empties the overlay's
     * parent of all its children and unsets the view in IDCardManager.
     */
    private void clearView() {
        if (viewEvent != null) {
            viewEvent.removeCallBack();
            viewEvent = null;
        }
        if (mBtnAlbum != null) {
            mBtnAlbum = null;
        }
        if (mBtnBack != null) {
            mBtnBack = null;
        }
        if (mCbFlashlight != null) {
            mCbFlashlight = null;
        }
        if (customView != null) {
            ViewGroup parent = (ViewGroup) customView.getParent();
            if (parent != null) {
                parent.removeAllViews();
            }
            customView = null;
        }
        IDCardManager.getInstance().setView(null);
    }

    /**
     * Returns false after a full exit when the activity is gone; otherwise it requests the front
     * side (true) and returns true once recognition is started.
     */
    public boolean startOCR(final OCRResultInterface ocrResultInterface) {
        if (mActivityReference.get() == null) {
            exit();
            return false;
        }

        mBtnAlbum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                IDCardManager.getInstance().openPhoto();
            }
        });

        mBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ocrResultInterface.ocrResult(null);
                IDCardManager.getInstance().stopRecognize();
            }
        });

        mCbFlashlight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                IDCardManager.getInstance().setFlash(arg1);
            }
        });

        // The overlay may still be attached from an earlier scan; a view can have only one parent,
        // so it is detached first.
        ViewGroup parent = (ViewGroup) customView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        IDCardManager.getInstance().setView(customView);

        IDCardManager.getInstance().setScanMode(1);
        IDCardManager.getInstance().setPackageName(PACKAGE_NAME);
        viewEvent = new ViewEventImpl(ocrResultInterface);
        IDCardManager.getInstance().recognizeWithSide(viewEvent, mActivityReference.get(), true);

        return true;

    }

    /**
     * Same flow as the one-argument startOCR, with the side chosen by isFront. It also returns
     * false if IDpreview_view does not resolve under PACKAGE_NAME; in that case the listeners and
     * overlay are already installed, but no scan starts.
     */
    public boolean startOCR(final OCRResultInterface ocrResultInterface, boolean isFront) {
        if (mActivityReference.get() == null) {
            exit();
            return false;
        }

        mBtnAlbum.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                IDCardManager.getInstance().openPhoto();
            }
        });

        mBtnBack.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ocrResultInterface.ocrResult(null);
                IDCardManager.getInstance().stopRecognize();
            }
        });

        mCbFlashlight.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton arg0, boolean arg1) {
                IDCardManager.getInstance().setFlash(arg1);
            }
        });

        ViewGroup parent = (ViewGroup) customView.getParent();
        if (parent != null) {
            parent.removeAllViews();
        }
        IDCardManager.getInstance().setView(customView);

        IDCardManager.getInstance().setScanMode(1);
        IDCardManager.getInstance().setPackageName(PACKAGE_NAME);
        int IDpreview_viewId = ViewUtil.getResourseIdByName(PACKAGE_NAME, "id", "IDpreview_view");
        if (IDpreview_viewId <= 0) {
            IDSSOcrLogUtils.d("####OCR startOCR error id get fail!");
            return false;
        }
        viewEvent = new ViewEventImpl(ocrResultInterface);
        IDCardManager.getInstance().recognizeWithSide(viewEvent, mActivityReference.get(), isFront);

        return true;

    }
}
