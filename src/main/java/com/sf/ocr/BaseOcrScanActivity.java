/*
 * Gives a full-screen Activity a complete scanner by building an OcrView and passing each
 * submitted result to the subclass through dealResult. onCreate hides the title and status bar,
 * reads the app key from the launching intent, wires the view's callback to dealResult and
 * configures its manager. onStart adds the view once to the container the subclass supplies. If
 * that container is a com.sf.widget.OcrView, its light button also drives the flashlight. onResume
 * and onPause keep the view in step with the Activity.
 */
package com.sf.ocr;

import android.app.Activity;
import android.os.Bundle;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CompoundButton;

import com.sf.AbstractManager;
import com.sf.camera.FocusMode;

/**
 * Activity扫描基类，可继承该类实现相关功能
 * 继承该类可单独使用作为完整的扫描功能，默认全屏显示，如果需要重叠显示，请继承getContainer方法
 */
@Deprecated
public abstract class BaseOcrScanActivity extends Activity {

    protected OcrView mOcrView;
    protected AbstractManager mManager;
    /**
     * Set on the first onStart so that later onStart calls, for example after returning from
     * another screen, do not add the view again.
     */
    private boolean mIsAdded;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // These run before super.onCreate because a window feature has to be requested before any
        // content is set; the flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        super.onCreate(savedInstanceState);

        String appKey = null;
        if (getIntent() != null) {
            appKey = getIntent().getStringExtra("EXTRA_APP_KEY");
        }

        // An intent without the extra falls back to the built-in key.
        if (appKey == null) {
            //默认内部key
            appKey = "YOUR_APP_KEY";
        }

        mOcrView = new OcrView(this);
        mOcrView.setAppKey(appKey);
        mOcrView.setOrcResultCallback(new OcrView.OcrResultCallback() {

            @Override
            public void handleResult(SimpleOcrResult simpleOcrResult) {
                // The subclass gets only the job id and barcode; OcrResult.getResult with that id
                // later yields the image and recognition data.
                dealResult(simpleOcrResult.jobId, simpleOcrResult.barCode);
            }

        });

        // The manager comes from the view; it is set to beep on results and to refocus
        // periodically with a period of 1000.
        mManager = mOcrView.getOcrManager();
        mManager.enableBeep(true);
        mManager.setFocusMode(FocusMode.FOCUS_MODE_PERIOD);
        mManager.setFocusPeriod(1000L);
    }


    @Override
    protected void onResume() {
        super.onResume();
        mOcrView.resume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mOcrView.pause();
    }

    @Override
    protected void onStart() {
        super.onStart();
        if (!mIsAdded) {
            mIsAdded = true;

            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            ViewGroup container = getContainer();
            // If getContainer returns null, getOcrView must supply the view, since addView is
            // called on the result unchecked.
            if (container == null) {
                container = getOcrView();
            }
            // Inserting at index 0 keeps the scanner beneath the container's own controls, which
            // are drawn later and so stay visible.
            container.addView(mOcrView, 0, layoutParams);
            //当继承自BaseOcrScanActivity默认添加开关灯控件时，监听控件事件(默认添加OcrView)

            //控制开关灯
            if (container instanceof com.sf.widget.OcrView) {

                ((com.sf.widget.OcrView) container).getRadioBtnLight().setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        // Checked opens the flashlight and unchecked switches it off, through the
                        // manager shared with the view.
                        if (isChecked) {
                            mManager.openFlashlight();
                        } else {
                            mManager.offFlashlight();
                        }
                    }

                });
            }
        }
    }

    /**
     * 处理扫描结果，可通过{@link OcrResult#getResult(long, OcrResult.Callback)}获取图片和识别信息
     *
     * @param jobId
     * @param barcode
     */
    protected abstract void dealResult(long jobId, String barcode);

    /**
     * 返回Activity相关界面的容器，返回为空时使用getOcrView()
     *
     * @return
     */
    public abstract ViewGroup getContainer();

    /**
     * 用于外部自定制扫描界面，同上
     *
     * @return
     */
    public com.sf.widget.OcrView getOcrView() {
        return null;
    }

}
