/*
 * Hosts a full-size camera preview SurfaceView with an AnimView overlay on top, and ties the
 * surface lifecycle to a camera manager and an OcrManager. When the surface is created, the camera
 * opens and each preview frame goes through CameraPreviewCallback to OcrManager. When the surface
 * changes, the preview size is used to place the scan bar in preview pixels, and that position is
 * sent to the ExpScanner engine and to the overlay. The managers and the WorkThread singleton are
 * built in init, dropped on detach and rebuilt on reattach. setAppKey is what initialises the
 * engine, and setOrcResultCallback hands results onward.
 */
package com.sf.ocr;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.hardware.Camera;
import android.os.Build;
import android.os.Environment;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.didiglobal.booster.instrument.ShadowToast;
import com.pelrofen.nativelib.ExpScanner;
import com.sf.Constants;
import com.sf.camera.CameraManager;
import com.sf.ocr.expscan.WorkThread;
import com.sf.util.CameraUtils;
import com.sf.util.DeviceUtils;
import com.sf.widget.AnimView;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

public class OcrView extends FrameLayout implements SurfaceHolder.Callback {
    private SurfaceView mSurfaceView;
    private AnimView mAnimView;
    private OcrManager mOcrManager;
    private CameraManager mCameraManager;
    private OcrResultCallback mOcrResultCallback;
    //封装一些参数，用于resume重入时，从内存中拿参数
    private SurfaceHolder mSurfaceHolder;
    private int mFormat, mWidth, mHeight;
    /**
     * Set true in surfaceCreated and false in surfaceDestroyed; pause leaves it set, so resume
     * knows the cached holder and size still describe a live surface.
     */
    private boolean mIsSurfaceCreated;

    /**
     * Overlay styling read by initAttrs; setAnimViewAttrs copies the big-box and detect-box values
     * into AnimView once, while the three bar-box values stay here and are read only by setBarPos.
     */
    private int mBigBoxColor;
    private int mBarBoxColor;
    private int mDetectBoxColor;
    private int mBigBoxStrokeWidth;
    private int mBarBoxStrokeWidth;
    private int mDetectBoxStrokeWidth;
    private int mBigBoxMarginHorizontal;
    private int mBigBoxMarginVertical;
    private int mBarBoxWidth;
    private int mBarBoxHeight;
    private int mBarBoxTop;
    private int mBigBoxLength;

    /**
     * Without attributes initAttrs never runs, so the bar fields stay 0 until setBarPos
     * substitutes its dp defaults.
     */
    public OcrView(Context context) {
        super(context);

        initView(context);
        init();
    }

    public OcrView(Context context, AttributeSet attrs) {
        super(context, attrs);

        initView(context, attrs);
        init();
    }

    public OcrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initView(context, attrs, defStyleAttr);
        init();
    }

    private void initView(Context context) {
        mSurfaceView = new SurfaceView(context);
        mAnimView = new AnimView(context);

        initSurfaceView();
        addView();
    }

    /**
     * Attributes are parsed first because setAnimViewAttrs copies the parsed values; the same
     * attrs also go to the SurfaceView constructor.
     */
    private void initView(Context context, AttributeSet attrs) {
        initAttrs(context, attrs);

        mSurfaceView = new SurfaceView(context, attrs);
        mAnimView = new AnimView(context);

        setAnimViewAttrs();
        initSurfaceView();
        addView();
    }

    private void initView(Context context, AttributeSet attrs, int defStyleAttr) {
        initAttrs(context, attrs);

        mSurfaceView = new SurfaceView(context, attrs, defStyleAttr);
        mAnimView = new AnimView(context);

        setAnimViewAttrs();
        initSurfaceView();
        addView();
    }

    private void setAnimViewAttrs() {
        mAnimView.setBigBoxColor(mBigBoxColor);
        mAnimView.setBarBoxColor(mBarBoxColor);
        mAnimView.setDetectBoxColor(mDetectBoxColor);

        mAnimView.setBigBoxStrokeWidth(mBigBoxStrokeWidth);
        mAnimView.setBarBoxStrokeWidth(mBarBoxStrokeWidth);
        mAnimView.setDetectBoxStrokeWidth(mDetectBoxStrokeWidth);

        mAnimView.setMarginHorizontal(mBigBoxMarginHorizontal);
        mAnimView.setMarginVertical(mBigBoxMarginVertical);
        mAnimView.setBigBoxLength(mBigBoxLength);
    }

    private void initAttrs(Context context, AttributeSet attrs) {
        // Defaults when an attribute is absent: red big and bar boxes, blue detect box, 3 px
        // strokes, margins of 40 dp and 20 dp, a 150 by 70 dp bar 40 dp from the top, and a 24 dp
        // big-box length.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.OrcView);

        mBigBoxColor = typedArray.getColor(R.styleable.OrcView_bigBoxColor, Color.RED);
        mBarBoxColor = typedArray.getColor(R.styleable.OrcView_barBoxColor, Color.RED);
        mDetectBoxColor = typedArray.getColor(R.styleable.OrcView_detectBoxColor, Color.BLUE);

        mBigBoxStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.OrcView_bigBoxStrokeWidth, 3);
        mBarBoxStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.OrcView_barBoxStrokeWidth, 3);
        mDetectBoxStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.OrcView_detectBoxStrokeWidth, 3);

        mBigBoxMarginHorizontal = typedArray.getDimensionPixelSize(R.styleable.OrcView_bigBoxMarginHorizontal, DeviceUtils.dp2px(getContext(), 40f));
        mBigBoxMarginVertical = typedArray.getDimensionPixelSize(R.styleable.OrcView_bigBoxMarginVertical, DeviceUtils.dp2px(getContext(), 20f));

        mBarBoxWidth = typedArray.getDimensionPixelSize(R.styleable.OrcView_barBoxWidth, DeviceUtils.dp2px(getContext(), 150f));
        mBarBoxHeight = typedArray.getDimensionPixelSize(R.styleable.OrcView_barBoxHeight, DeviceUtils.dp2px(getContext(), 70f));
        mBarBoxTop = typedArray.getDimensionPixelSize(R.styleable.OrcView_barBoxTop, DeviceUtils.dp2px(getContext(), 40f));

        mBigBoxLength = typedArray.getDimensionPixelSize(R.styleable.OrcView_bigBoxLength, DeviceUtils.dp2px(getContext(), 24f));

        // Recycled only after every value has been read, since a recycled TypedArray must not be
        // used again.
        typedArray.recycle();
    }

    /**
     * Style setters called after construction go straight to AnimView's update methods, so they
     * change the overlay already on screen.
     */
    public void setBigBoxColor(int bigBoxColor) {
        mAnimView.updateBigBoxColor(bigBoxColor);
    }

    public void setBarBoxColor(int barBoxColor) {
        mAnimView.updateBarBoxColor(barBoxColor);
    }

    public void setDetectBoxColor(int detectBoxColor) {
        mAnimView.updateDetectBoxColor(detectBoxColor);
    }

    public void setBigBoxStrokeWidth(int bigBoxStrokeWidth) {
        mAnimView.updateBigBoxStrokeWidth(bigBoxStrokeWidth);
    }

    public void setBarBoxStrokeWidth(int barBoxStrokeWidth) {
        mAnimView.updateBarBoxStrokeWidth(barBoxStrokeWidth);
    }

    public void setDetectBoxStrokeWidth(int detectBoxStrokeWidth) {
        mAnimView.updateDetectBoxStrokeWidth(detectBoxStrokeWidth);
    }

    public void setBigBoxMarginHorizontal(int marginHorizontal) {
        mAnimView.updateMarginHorizontal(marginHorizontal);
    }

    public void setBigBoxMarginVertical(int marginVertical) {
        mAnimView.updateMarginVertical(marginVertical);
    }

    /**
     * Only stored here: the new bar size reaches the engine and the overlay on the next setBarPos
     * call, which surfaceChanged makes.
     */
    public void setBarBoxWidth(int barBoxWidth) {
        this.mBarBoxWidth = barBoxWidth;
    }

    public void setBarBoxHeight(int barBoxHeight) {
        this.mBarBoxHeight = barBoxHeight;
    }

    public void setBarBoxMarginTop(int barBoxTop) {
        this.mBarBoxTop = barBoxTop;
    }

    public void setBigBoxLength(int bigBoxLength) {
        mAnimView.updateBigBoxLength(bigBoxLength);
    }


    private void initSurfaceView() {
        mSurfaceView.getHolder().addCallback(this);
        // Older Android versions required this buffer type for a camera preview surface; newer
        // versions ignore the call.
        mSurfaceView.getHolder().setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        mSurfaceView.getHolder().setKeepScreenOn(true);
    }

    private void addView() {
        addView(mSurfaceView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        addView(mAnimView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The permission check only shows a toast; opening is still attempted, and a
        // RuntimeException from the camera is caught below and shown as an open-failure toast.
        checkCameraPermission();
        mIsSurfaceCreated = true;

        try {
            mCameraManager.surfaceCreated(holder);
            // The new callback is bound to the OcrManager present at this moment, so after a
            // detach and reattach the next surfaceCreated binds frames to the rebuilt manager.
            mCameraManager.setPreviewCallback(new CameraPreviewCallback(mOcrManager));
        } catch (RuntimeException e) {
            e.printStackTrace();
            ShadowToast.show(Toast.makeText(getContext(), "相机打开失败，请稍后再试", Toast.LENGTH_LONG));
        }
    }

    //用于展示识别到的边框
    void showBorder(int[] border, boolean match, int previewWidth, int previewHeight) {
        mAnimView.showBorder(border, match, previewWidth, previewHeight);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // Cached so resume can replay this call with the same holder, format and size.
        mSurfaceHolder = holder;
        mFormat = format;
        mWidth = width;
        mHeight = height;

        // Lets the camera manager pick the preview size for the new surface before getPreviewSize
        // is read below.
        mCameraManager.surfaceChanged(width, height);
        //当开启相机失败时，就不去设置bar的位置
        if (mCameraManager.isCameraOpened()) {
            Camera.Size previewSize = mCameraManager.getPreviewSize();
            // The bar rectangle, computed in preview pixels, is given to the overlay together with
            // the preview size it belongs to.
            mAnimView.updateBarPos(previewSize.width, previewSize.height, setBarPos(previewSize.width, previewSize.height, true));
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so resume does nothing until the system creates the surface again.
        mIsSurfaceCreated = false;
        if (mCameraManager != null) {
            mCameraManager.surfaceDestroyed();
        }
    }

    /**
     * Releases the camera through the same call used on surface destruction but keeps
     * mIsSurfaceCreated set, so resume can reopen it.
     */
    public void pause() {
        if (mCameraManager != null) {
            mCameraManager.surfaceDestroyed();
        }
    }

    public void resume() {
        if (mIsSurfaceCreated) {
            // Creation is replayed before change because surfaceChanged reads a preview size that
            // only exists once the camera is reopened.
            surfaceCreated(mSurfaceHolder);
            surfaceChanged(mSurfaceHolder, mFormat, mWidth, mHeight);
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();

        // The first attach after construction finds the manager already built by init and skips
        // this; after a detach, which nulls it, everything is rebuilt and the saved callback is
        // passed to the new OcrManager.
        if (mCameraManager == null) {
            init();
            setOrcResultCallback(mOcrResultCallback);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();

        if (mOcrManager != null) {
            mOcrManager.release();
            mOcrManager = null;
        }
        mCameraManager = null;
        // Paired with the start in init; the worker thread is a process-wide singleton obtained
        // through getInstance.
        WorkThread.getInstance().stop();
    }

    private void init() {
        initDir();
        // The camera manager is created first because OcrManager is constructed with it and with
        // this view.
        mCameraManager = new OcrCameraManager(getContext());
        mOcrManager = new OcrManager(getContext(), mCameraManager, this);

        WorkThread.getInstance().start();
    }

    //初始化文件夹，用于OCR识别图片数据
    private void initDir() {
        checkSdCardPermission();

        // Layout under external storage: an express folder, then for each Constants.TYPE_NAME
        // entry one folder plus eight numbered siblings, so an entry A gives A, A-1 and so on up
        // to A-8.
        File baseDir = Environment.getExternalStorageDirectory().getAbsoluteFile();
        File expressDir = new File(baseDir, "express");
        if (!expressDir.exists()) {
            expressDir.mkdir();
        }

        for (String type : Constants.TYPE_NAME) {
            new File(expressDir, type).mkdirs();
            for (int i = 1; i < 9; i++) {
                new File(expressDir, type + "-" + i).mkdirs();
            }
        }
    }

    private void initEngine(String appKey) {
        int iRet = -1;
        try {
            // The whole raw ocr resource is read into a buffer sized by available() and passed
            // with the type map and app key to ExpScanner.InitEngine.
            InputStream is = getResources().openRawResource(R.raw.ocr);
            int length = is.available();
            byte[] ocrData = new byte[length];
            is.read(ocrData);
            is.close();

            iRet = ExpScanner.InitEngine(getContext().getApplicationContext(), "sf", Constants.TYPE_MAP, appKey, ocrData);
        } catch (IOException e) {
            e.printStackTrace();
        }

        // iRet keeps its starting -1 when reading the resource throws, so an IOException and a
        // negative engine result both show the same failure toast.
        if (iRet < 0) {
            ShadowToast.show(Toast.makeText(getContext(), R.string.msg_init_ocr_failed, Toast.LENGTH_SHORT));
        }
    }

    /**
     * 为 OCR 引擎设定 App Key
     *
     * @param appKey OCR 引擎的授权密钥
     */
    public final void setAppKey(String appKey) {
        initEngine(appKey);
    }

    /**
     * 获取 {@link OcrManager} 对象
     *
     * @return 返回 {@link OcrManager} 对象
     */
    public final OcrManager getOcrManager() {
        return mOcrManager;
    }

    /**
     * 设置 OCR 结果回调
     * 本方法必须被调用，否则无法正确接收到 OCR 识别结果
     *
     * @param ocrResultCallback OCR 结果回调对象
     */
    public void setOrcResultCallback(OcrResultCallback ocrResultCallback) {
        mOcrResultCallback = ocrResultCallback;
        if (mOcrManager != null) {
            mOcrManager.setOrcResultCallback(ocrResultCallback);
        }
    }

    /**
     * Converts the bar box from view pixels to preview pixels. Example: a 1080x1920 view with a
     * 1280x720 preview gives both scales 1.5, so a 450x210 px bar 120 px from the top becomes
     * 300x140 at top 80, centred at left (1280-300)/2 = 490.
     */
    public int[] setBarPos(int previewWidth, int previewHeight, boolean setScan) {
        //相机预览是旋转90度的
        int containerWidth = getWidth();
        int containerHeight = getHeight();
        //预览的宽高与控件的宽高是旋转90度的
        float scaleWidth = (float) containerHeight / previewWidth;
        float scaleHeight = (float) containerWidth / previewHeight;

        // A zero field means unset, as after the attribute-less constructor; these fallbacks match
        // the initAttrs defaults.
        mBarBoxWidth = (mBarBoxWidth == 0) ? DeviceUtils.dp2px(getContext().getApplicationContext(), 150f) : mBarBoxWidth;
        mBarBoxHeight = (mBarBoxHeight == 0) ? DeviceUtils.dp2px(getContext().getApplicationContext(), 70f) : mBarBoxHeight;
        mBarBoxTop = (mBarBoxTop == 0) ? DeviceUtils.dp2px(getContext().getApplicationContext(), 40f) : mBarBoxTop;

        int barWidth = (int) (mBarBoxWidth / scaleWidth);
        int barHeight = (int) (mBarBoxHeight / scaleHeight);
        int barTop = (int) (mBarBoxTop / scaleHeight);

        int prevLeft = (previewWidth - barWidth) / 2;
        int prevTop = barTop;

        ExpScanner.SetBarPos(previewWidth, previewHeight, prevLeft, prevTop, barWidth, barHeight);

        int[] barPos = new int[4];
        // The engine fills the four-element array for the bar it now holds, and that array is
        // returned as is.
        ExpScanner.GetBarPos(previewWidth, previewHeight, barPos);
        return barPos;
    }

    private void checkCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getContext().checkSelfPermission(Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ShadowToast.show(Toast.makeText(getContext(), "没有开启相机权限", Toast.LENGTH_LONG));
        }
    }

    private void checkSdCardPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M && getContext().checkSelfPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ShadowToast.show(Toast.makeText(getContext(), "没有开启SdCard写权限", Toast.LENGTH_LONG));
        }
    }

    /**
     * Camera manager whose preview size choice for a given surface size is delegated to the
     * OCR-specific helper in CameraUtils.
     */
    private static class OcrCameraManager extends CameraManager {
        public OcrCameraManager(Context context) {
            super(context);
        }

        @Override
        protected Camera.Size previewSize(Camera.Parameters parameters, int surfaceWidth, int surfaceHeight) {
            return CameraUtils.getSuitablePreviewSizeForOCR(parameters, surfaceWidth, surfaceHeight);
        }
    }

    private static class CameraPreviewCallback implements Camera.PreviewCallback {
        private OcrManager mOcrManager;

        public CameraPreviewCallback(OcrManager scannerManager) {
            mOcrManager = scannerManager;
        }

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // The size is read from the camera parameters on each frame, so the frame bytes are
            // always passed with the camera's current preview dimensions.
            Camera.Size size = camera.getParameters().getPreviewSize();
            mOcrManager.handlePreviewFrameData(data, size.width, size.height);
        }
    }

    /**
     * OCR 结果回调
     */
    public interface OcrResultCallback {

        /**
         * OCR 识别结果回调
         *
         * @param result OCR 识别结果
         */
        void handleResult(SimpleOcrResult result);
    }
}
