/*
 * Runs a full-screen portrait capture screen: intent extras configure a JCameraView for photo,
 * video or both, and captured images are saved under saveDir and returned to the caller as a JSON
 * array of paths in the "path" extra. initData must run before initView, because the camera
 * features, toolbar and check dialog all read the fields it fills. When more than one photo is
 * requested, captures build up in photoPath while the toolbar title steps through photoStep, until
 * the target count is reached or the right button ends the session. With image checking on, each
 * bitmap the camera view hands to the picture listener goes to a detector, and a failed result
 * raises a dialog whose answer is broadcast.
 */
package com.elmelix.camera;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.app.AppCompatActivity;

import com.elmelix.base.AppContext;
import com.elmelix.camera.listener.ClickListener;
import com.elmelix.camera.listener.ErrorListener;
import com.elmelix.camera.listener.JCameraListener;
import com.elmelix.camera.util.BitmapUtil;
import com.elmelix.camera.util.DeviceUtil;
import com.elmelix.camera.util.FileUtil;
import com.elmelix.camera.util.LogUtil;
import com.elmelix.matisse.R;
import com.elmelix.next.vision.ReceiveDetectorModel;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.GsonUtils;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class CameraActivity extends AppCompatActivity {

    ComTopBarNew mToolBar;
    /**
     * Default directory, kept unless the SAVEDIR extra overrides it; used both to build the video
     * path and to save every bitmap.
     */
    private String saveDir = "FengyuanPicture";
    private JCameraView jCameraView;
    private ExampleView exampleView;
    private String title = "";
    /**
     * Replaced wholesale by the EXAMPLEPATH extra, so it may become null; initToolBar checks for
     * null before offering the example button.
     */
    ArrayList<String> examplePath = new ArrayList<>();
    /**
     * Step titles parsed from the PHOTOSTEP JSON; entry i is shown while the (i+1)th photo is
     * awaited.
     */
    List<PhotoStepBean> photoStep = new ArrayList<>();

    /**
     * Overlay image path; a mask is set only when loading it yields a bitmap.
     */
    private String maskPath = "";
    /**
     * 0.只是拍照 默认
     * 1.只是摄像
     * 其他.拍照和摄像
     */
    private int type = 0;
    /**
     * Target capture count, read only in photo-only mode (type 0), so video and mixed modes keep 1
     * and return after the first capture.
     */
    private int photoNum = 1;
    /**
     * Passed to initFrontOrBack; stays 0 when the extra is absent.
     */
    private int frontOrBack;
    /**
     * Turns on both the detector check and the step titles.
     */
    private boolean isNeedCheckImg;
    /**
     * First entry is a role prefix for the date line; an optional second entry is drawn as a
     * separate number.
     */
    private ArrayList<String> signList;//照片水印
    private TipsDialog checkImgDialog;
    /**
     * Paths gathered in multi-photo mode; its size is also the index into photoStep for the next
     * title.
     */
    private List<String> photoPath = new ArrayList<>();

    /**
     * Created only when checking is enabled, and released in onDestroy.
     */
    private ReceiveDetectorModel detectorModel;

    /**
     * Each extra is read only when present, so a missing key keeps the field's default; for
     * example, an intent with just TITLE leaves type 0 and photoNum 1.
     */
    private void initData(){
        if (getIntent() != null) {
            if (getIntent().hasExtra(CameraContants.SAVEDIR)) {
                saveDir = getIntent().getStringExtra(CameraContants.SAVEDIR);
            }
            if (getIntent().hasExtra(CameraContants.MASKPATH)) {
                maskPath = getIntent().getStringExtra(CameraContants.MASKPATH);
            }
            if (getIntent().hasExtra(CameraContants.CAMERATYPE)) {
                type = getIntent().getIntExtra(CameraContants.CAMERATYPE, 0);
            }
            if(getIntent().hasExtra(CameraContants.TITLE)){
                title = getIntent().getStringExtra(CameraContants.TITLE);
            }
            if (getIntent().hasExtra(CameraContants.EXAMPLEPATH)){
                examplePath = getIntent().getStringArrayListExtra(CameraContants.EXAMPLEPATH);
            }
            // TAKEPHOTONUM is ignored unless type is 0, which is why this check comes after the
            // CAMERATYPE read.
            if (type == 0){
                if(getIntent().hasExtra(CameraContants.TAKEPHOTONUM)){
                    photoNum = getIntent().getIntExtra(CameraContants.TAKEPHOTONUM, 1);
                }
            }
            if(getIntent().hasExtra(CameraContants.FRONTORBACK)){
                frontOrBack = getIntent().getIntExtra(CameraContants.FRONTORBACK,0);
            }

            if(getIntent().hasExtra(CameraContants.NEEDCHECK)){
                isNeedCheckImg = getIntent().getBooleanExtra(CameraContants.NEEDCHECK,false);
            }

            if(getIntent().hasExtra(CameraContants.TAKE_PHOTO_SIGN)){
                signList = getIntent().getStringArrayListExtra(CameraContants.TAKE_PHOTO_SIGN);
            }

            if(getIntent().hasExtra(CameraContants.PHOTOSTEP)){
                String titleStr = getIntent().getStringExtra(CameraContants.PHOTOSTEP);
                // The parsed list replaces the empty default; isShowStepTittle guards against a
                // null result.
                photoStep = GsonUtils.json2Array(titleStr,PhotoStepBean.class);
            }
            LogUtil.d("####RECEIVE isNeedCheckImg = "+isNeedCheckImg + " photoStep = "+photoStep);
        }
    }

    /**
     * The camera view must be set up first: initCheckImgDialog does nothing while jCameraView is
     * null.
     */
    private void initView(){
        initCamereView();
        initToolBar();
        initCheckImgDialog();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //全屏显示
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        //设置竖屏
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        setContentView(R.layout.activity_camera);
        initData();
        initView();
        LogUtil.d(DeviceUtil.getDeviceModel());
    }

    @Override
    protected void onStart() {
        super.onStart();
        View decorView = getWindow().getDecorView();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Immersive sticky mode is re-applied on every start, since returning to the screen
            // can bring the system bars back.
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    | View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        } else {
            int option = View.SYSTEM_UI_FLAG_FULLSCREEN;
            decorView.setSystemUiVisibility(option);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The camera view is driven by the activity lifecycle through these three forwarding
        // calls.
        jCameraView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        jCameraView.onPause();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        jCameraView.onDestroy();
        // The detector exists only when checking was enabled, hence the null check.
        if(detectorModel != null) detectorModel.release();
    }

    private void initCheckImgDialog() {
        if(isNeedCheckImg && jCameraView != null){
            detectorModel = new ReceiveDetectorModel();
            jCameraView.setPictureBitmapListener(new JCameraView.PictureBitmapListener() {
                @Override
                public void getBitmap(Bitmap bitmap) {
                    // The detection result comes back through ConvertObserver; the disposable is
                    // not kept, so the subscription is not cancelled when the activity closes.
                    detectorModel.detect(AppContext.getAppContext(), bitmap).subscribe(new ConvertObserver<ReceiveDetectorModel.HelmetDetectorResult>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onSuccess(ReceiveDetectorModel.HelmetDetectorResult helmetDetectorResult) {
                            LogUtil. d("####RECEIVE" + helmetDetectorResult.msg + " ; " + helmetDetectorResult.success);
                            // The dialog is raised only while checking is still on, detection
                            // failed and the camera is still previewing, so a result that arrives
                            // after a capture is ignored; it is posted through the app handler
                            // rather than shown from the callback.
                            if (isNeedCheckImg && !helmetDetectorResult.success && jCameraView.isPreviewStatus()) {
                                AppContext.getHandler().post(new Runnable() {
                                    @Override
                                    public void run() {
                                        showCheckImgDialog(CameraActivity.this);
                                    }
                                });
                            }
                        }

                        @Override
                        public void onError(AppDataException t) {
                            LogUtil.d("####RECEIVE" + "error = " + t.getMessage());
                        }
                    });
                }
            });
        }

    }

    /**
     * Builds the dialog once and reuses it; the early return keeps repeated failed detections from
     * stacking dialogs.
     */
    private void showCheckImgDialog(Activity activity) {
        if (checkImgDialog == null) {
            checkImgDialog = new TipsDialog.Builder(activity).setLeftDescripter(getString(R.string.matisse_checkimg_no))
                    .setRightDescripter(getString(R.string.matisse_checkimg_yes))
                    .setMessage(getString(R.string.matisse_checkimg_message))
                    .create();
        }

        if (checkImgDialog.isShowing()) {
            return;
        }
        // Listener is reset on every show. The left button records option 0 and only dismisses;
        // the right one records 1, dismisses and calls cancelCallback on the camera view.
        checkImgDialog.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                sfGatherStatistics(0);
                if (checkImgDialog.isShowing()) {
                    checkImgDialog.dismiss();
                }
            }

            @Override
            public void rightClick() {
                sfGatherStatistics(1);
                if (checkImgDialog.isShowing()) {
                    checkImgDialog.dismiss();
                }
                if (jCameraView != null) {
                    jCameraView.cancelCallback();
                }
            }
        });
        if (!checkImgDialog.isShowing()) {
            checkImgDialog.show();
        }
    }


    /**
     * Three layouts: step titles when checking with steps, a fixed title with an optional example
     * button, or no toolbar and no example view at all.
     */
    private void initToolBar() {
        mToolBar = findViewById(R.id.toolBar);
        exampleView = findViewById(R.id.exampleView);

        if (isShowStepTittle()){
            initTitleView();
            // photoPath is still empty here, so the first step title is shown.
            loopTitle();
        }else if (!StringUtil.isEmpty(title)){
            mToolBar.setTitle(title);
            initTitleView();
            //拍摄示例
            if (examplePath != null && !examplePath.isEmpty()) {
                mToolBar.setUpTextNavigate(R.string.example_tip, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        exampleView.setVisibility(View.VISIBLE);
                        exampleView.show(examplePath);
                    }
                });
                exampleView.setActionListener(new ExampleView.ActionListener() {
                    @Override
                    public void overShow() {
                        exampleView.hide();
                        exampleView.setVisibility(View.GONE);
                    }
                });
            } else {
                exampleView.setVisibility(View.GONE);
            }
        }else{
            exampleView.setVisibility(View.GONE);
            mToolBar.setVisibility(View.GONE);
        }
    }

    private void initTitleView() {
        mToolBar.setTitleBold();
        mToolBar.setTitleSize(getResources().getDimension(R.dimen.x50));
        // Back navigation finishes without setResult, so the caller gets RESULT_CANCELED and no
        // data.
        mToolBar.setUpNavigate(R.drawable.topbarnew_comm_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initCamereView() {
        // The initialised path is used only for video output; photos are saved by passing saveDir
        // to FileUtil.saveBitmap again.
        String path = FileUtil.initPath(saveDir);
        jCameraView = findViewById(R.id.jcameraview);
        jCameraView.initFrontOrBack(frontOrBack);
        //设置视频保存路径
        jCameraView.setSaveVideoPath(path);

        //只能拍照
        if (type ==  0) {
            // The feature code is picked from type: 0 gives 257, 1 gives 258, and any other value
            // gives 259.
            jCameraView.setFeatures(257);
            jCameraView.setTip(getString(R.string.capture_photo));
        } else if (type == 1) {
            //只能录像
            jCameraView.setFeatures(258);
            jCameraView.setTip(getString(R.string.capture_video));
        } else {
            //两者都可以
            jCameraView.setFeatures(259);
            jCameraView.setTip(getString(R.string.capture_photo_video));
        }

        //设置视频质量
        jCameraView.setMediaQuality(1600000);

        //JCameraView监听
        jCameraView.setErrorLisenter(new ErrorListener() {
            @Override
            public void onError() {
                //打开Camera失败回调
                Intent intent = new Intent();
                // Result code 103 with an empty intent separates an open failure from RESULT_OK
                // and RESULT_CANCELED.
                CameraActivity.this.setResult(103, intent);
                finish();
            }

            @Override
            public void AudioPermissionError() {
                ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_need_audio_recode_permission);
            }
        });

        jCameraView.setJCameraLisenter(new JCameraListener() {
            @Override
            public void captureSuccess(Bitmap bitmap) {
                //获取图片bitmap
                Bitmap bitmapResult = bitmap;
                // The watermark is drawn only when signList has at least one entry; otherwise the
                // raw capture is saved.
                if(signList != null && signList.size()>0 )bitmapResult = drawWaybillNo(bitmap,signList);

                List<String> paths = new ArrayList<>();
                String imagePath = FileUtil.saveBitmap(saveDir, bitmapResult);

                // A single-photo session returns a one-element JSON array at once.
                if (photoNum == 1) {
                    Intent intent = new Intent();
                    paths.add(imagePath);
                    intent.putExtra("path", GsonUtils.array2Json(paths));
                    CameraActivity.this.setResult(RESULT_OK, intent);
                    finish();
                }else{
                    // Each capture is appended; the capture that brings the list to photoNum
                    // paths returns the collected list.
                    photoPath.add(imagePath);
                    if (photoPath.size() == photoNum){
                        finishTakePhoto();
                    }
                    // Advances the title to the next step. For example, with photoNum 3 and three
                    // steps, the first capture makes the size 1 and shows step 1; the third makes
                    // it 3, which equals the step count, so the title is left alone as
                    // finishTakePhoto closes the screen.
                    loopTitle();
                }
            }

            @Override
            public void recordSuccess(String url, Bitmap firstFrame) {
                //录像成功之后拿到的视频地址和第一帧截图
                List<String> paths = new ArrayList<>();
                //保存第一帧
                String videoPath = FileUtil.saveBitmap(saveDir,firstFrame);
                Intent intent = new Intent();
                paths.add(videoPath);
                intent.putExtra("path", GsonUtils.array2Json(paths));
                CameraActivity.this.setResult(RESULT_OK, intent);
                finish();
            }
        });

        jCameraView.setLeftClickListener(new ClickListener() {
            @Override
            public void onClick() {
                // The left button always cancels explicitly.
                CameraActivity.this.setResult(RESULT_CANCELED);
                finish();
            }
        });
        Bitmap bitmap = BitmapUtil.loadImage(this, maskPath);
        if (bitmap != null) {
            jCameraView.setMask(bitmap);
        }
        // The return button is hidden whenever a title was supplied, whether or not the toolbar
        // shows it.
        if(!StringUtil.isEmpty(title))jCameraView.hideReturnButton();
        // Only multi-photo sessions get the right button, which returns whatever has been
        // collected so far, possibly fewer than photoNum.
        if (photoNum > 1){
            jCameraView.setRightClickListener(new ClickListener() {
                @Override
                public void onClick() {
                    finishTakePhoto();
                }
            });
            jCameraView.setSeriesState(photoNum);
        }
    }

    /**
     * Draws onto the given bitmap through a canvas rotated 90 degrees, so canvas point (x, y)
     * lands on pixel (-y, x) and the text runs along the image height; any exception returns the
     * input bitmap unchanged.
     */
    private Bitmap drawWaybillNo(Bitmap bitmap,List<String> data) {
        try {
            String signRole = data.get(0);
            String waybillNumber = null;
            if(data.size()>1) waybillNumber = data.get(1);
            Bitmap newBitmap = bitmap;
            Canvas mCanvas = new Canvas(newBitmap);
            int w = newBitmap.getWidth();
            int h = newBitmap.getHeight();
            Paint paint = new Paint();
            paint.setTextSize(AppContext.getAppContext().getResources().getDimensionPixelSize(R.dimen.x50));
            paint.setColor(Color.WHITE);

            mCanvas.translate(0, 0);
            mCanvas.rotate(90);
            if (!TextUtils.isEmpty(waybillNumber)) {
                List<String> waybillNoList = new ArrayList<>();
                waybillNoList.add(waybillNumber);
                paint.setTextAlign(Paint.Align.LEFT);
                for (int i = 0; i < waybillNoList.size(); i++) {
                    String text = waybillNoList.get(i);
                    float textwidth = paint.measureText(text);
                    // x puts the text's end one x10 margin before the rotated edge at h; y of
                    // -(i+1)*x10 places line i that far in from the bitmap's left side.
                    mCanvas.drawText(text, h - textwidth - AppContext.getAppContext().getResources().getDimensionPixelSize(R.dimen.x10),
                            -(i + 1) * AppContext.getAppContext().getResources().getDimensionPixelSize(R.dimen.x10)
                            , paint);
                }
            }

            paint.setTextAlign(Paint.Align.LEFT);
            String date = DateUtil.getDateTime();
            // The role comes first, joined to the date by six spaces.
            if(!TextUtils.isEmpty(signRole)) date = signRole+"      "+date;
            float timewidth = paint.measureText(date);
            // With h 1920, w 1080, a date width of 500 and x10 as 10 px, the text starts at x 1410
            // and y -1020, which is 60 px in from the bitmap's right side.
            mCanvas.drawText(date,
                    h - timewidth  - AppContext.getAppContext().getResources().getDimensionPixelSize(R.dimen.x10),
                    -w +60
                    , paint);
            return newBitmap;
        } catch (Exception e) {
            LogUtil.e("drawWaybillNo = "+e);
            return bitmap;
        }
    }

    /**
     * Serializes photoPath to JSON as the "path" extra, the same format as single-photo results.
     */
    private void finishTakePhoto (){
        Intent intent = new Intent();
        String paths = GsonUtils.array2Json(photoPath);
        intent.putExtra("path", paths);
        CameraActivity.this.setResult(RESULT_OK, intent);
        finish();
    }

    /**
     * The title becomes the step at index photoPath.size(), blank once captures outnumber steps,
     * and unchanged when they are equal; errors are only logged.
     */
    private void loopTitle() {
        try {
            if (isShowStepTittle()){
                if (photoPath.size() > photoStep.size()){
                    mToolBar.setTitle("");
                }else if (photoPath.size() < photoStep.size()){
                    mToolBar.setTitle(photoStep.get(photoPath.size()).stepInfo);
                }
            }
        }catch (Exception e){
            LogUtil.d("####RECEIVE" + "loopTitle error = "+e.getMessage());
        }
    }

    private boolean isShowStepTittle(){
        // Step titles need both checking enabled and a non-empty step list.
        if(isNeedCheckImg && photoStep != null && !photoStep.isEmpty()) return true;
        return false;
    }

    //数据收集
    private void sfGatherStatistics(int option) {
        Intent intent = new Intent();
        intent.setAction("com.elmelix.next.receiver.traceReceive");
        intent.putExtra("option", option);
        sendBroadcast(intent);
    }
}
