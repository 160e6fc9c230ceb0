/*
 * Shows a courier's pickup QR code and shifts the layout between a customer-facing and a
 * courier-facing look as the phone tilts. On resume it asks the view model for a code and posts a
 * runnable that fetches a fresh one every 60 seconds. The view model answers through showLoading,
 * showQrCode, showSuccess and hideLoading. Accelerometer and magnetometer readings are combined
 * into a pitch angle, which onOrientationChanged turns into container margins, text alpha and a 0
 * or 180 degree QR rotation, animated with animators from the view model. Sensor listening and the
 * refresh timer run only between onResume and onPause.
 */
package com.elmelix.unite.digitalplatform.module.orderqr;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityScanMePickupBinding;
import com.elmelix.util.toast.ToastUtil;

/**
 * 无人取件码
 **/
public class ScanMePickupActivity extends BaseActivity<ActivityScanMePickupBinding> implements
    ViewConnect, SensorEventListener, View.OnClickListener {

  /**
   * Injected by the annotation; it must exist before initViewObservable attaches this activity as
   * its view.
   */
  @VMInject(
      registerCommonEvent = CommonEventEnum.all,
      lifecycle = true
  )
  public ScanMePickupViewMode viewModel;
  /**
   * Resting top margins in pixels, read in initData; the layout returns to them whenever pitch is
   * at or below minDegree.
   */
  private int brownStartMargin;
  private int whiteStartMargin;
  private final float customerStartAlpha = 0.6f;
  private final float courierStartAlpha = 1.0f;
  /**
   * Pitch from -5 to 15 degrees, a 20 degree span, maps linearly onto progress 0..1; the QR flips
   * at the midpoint of 7.5 degrees.
   */
  private final float maxDegree = 15;
  private final float mQrCodeRotationDegree = maxDegree / 2;
  private final float minDegree = -5;
  /**
   * Pitch changes smaller than 1 degree are ignored, so sensor noise does not restart the
   * animations.
   */
  private final float minDeltaDegree = 1;
  private long duration = 100;
  /**
   * Refresh period of the QR code: 60 seconds.
   */
  private final long delayMillis = 60000L;
  LinearLayout llBrownContainer;
  LinearLayout llWhiteContainer;
  TextView tvTipForCustomer;
  TextView tvTipForCourier;
  TextView tvMsgNextStep;
  TextView tvTipMsgNext;
  ImageView ivQrCode;
  ImageView ivLoading;
  TextView tvLoadingError;
  ComTopBarNew mTopBarNew;
  /**
   * Pitch that last started an animation; starts at 0.
   */
  private float lastDegree;
  private AnimatorSet animatorSet;
  private ObjectAnimator loadingAnimator;

  // 获取传感器管理者
  private SensorManager sensorManager;
  // 加速度传感器
  private Sensor accelerometer;
  // 几何（地磁场）传感器
  private Sensor magnetic;
  /**
   * Latest reading of each sensor, kept so that each event can be combined with the other sensor's
   * last value; both are zeros until their first event.
   */
  private float[] accelerometerValues = new float[3];
  private float[] magneticFieldValues = new float[3];

  @Override
  public int initContentView(Bundle savedInstanceState) {
    return R.layout.activity_scan_me_pickup;
  }

  @Override
  public void eventOccur(Bundle bundle) {
  }

  @Override
  public void initData() {
    brownStartMargin = (int) getResources().getDimension(R.dimen.y200);
    whiteStartMargin = (int) getResources().getDimension(R.dimen.y100);
    // The runnable clears the image, requests a new code stamped with the current time and reposts
    // itself, so once posted it repeats until onPause removes it.
    runnable = new Runnable() {
      @Override
      public void run() {
        ivQrCode.setImageBitmap(null);
        viewModel.getQrcodeByWxApp(String.valueOf(System.currentTimeMillis()));
        handler.postDelayed(runnable, delayMillis);
      }
    };
  }

  @Override
  protected void initView() {
    initToolBar();
    initSensor();
    // initData runs before onResume, so the runnable exists by the time onResume posts it.
    initData();
    setScreenLightest();
    llBrownContainer = binding.llBrownContainer;
    llWhiteContainer = binding.llWhiteContainer;
    tvTipForCustomer = binding.tvTipForCustomer;
    tvTipMsgNext = binding.tvTipMsgNext;
    tvTipMsgNext.setVisibility(View.GONE);
    ivQrCode = binding.ivQrCode;
    tvTipForCourier = binding.tvTipForCourier;
    tvMsgNextStep = binding.tvMsgNextStep;
    ivLoading = binding.ivLoading;
    tvLoadingError = binding.tvLoadError;
  }

  @Override
  public void initViewObservable() {
    viewModel.attachView(this);
    // The error text doubles as a retry button; onClick decides when a tap on the QR image also
    // retries.
    binding.tvLoadError.setOnClickListener(this);
    binding.ivQrCode.setOnClickListener(this);
  }

  @Override
  public void initEvent() {

  }

  @Override
  protected void onResume() {
    super.onResume();
    // Fetches immediately, then starts the periodic chain; onPause removes it, so each resume
    // holds only one chain.
    viewModel.getQrcodeByWxApp(String.valueOf(System.currentTimeMillis()));
    handler.postDelayed(runnable, delayMillis);
    // Both sensors are needed because the rotation matrix uses gravity and the magnetic field
    // together.
    sensorManager.registerListener(this, accelerometer, SensorManager.SENSOR_DELAY_UI);
    sensorManager.registerListener(this, magnetic, SensorManager.SENSOR_DELAY_UI);
  }

  @Override
  protected void onPause() {
    super.onPause();
    //移除定时更新二维码的事件
    // 解除监听器注册
    sensorManager.unregisterListener(this);
    handler.removeCallbacks(runnable);
  }

  @Override
  protected void onDestroy() {
    // Detaching first clears the view model's view reference and its pending subscriptions.
    viewModel.detachView();
    super.onDestroy();
  }

  private void initSensor() {
    sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
    //获取加速度传感器
    if (sensorManager != null) {
      accelerometer = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
      magnetic = sensorManager.getDefaultSensor(Sensor.TYPE_MAGNETIC_FIELD);
    }
  }

  private void initToolBar() {
    mTopBarNew = (ComTopBarNew) binding.topbar;
    mTopBarNew.setUpMode(1);
    mTopBarNew.setTitle(getString(R.string.unite_ghost_scan_me_pickup));
  }

  /**
   * Keeps the screen on at full brightness for this window only, so the code stays readable to a
   * scanner.
   */
  private void setScreenLightest() {
    getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    WindowManager.LayoutParams lp = this.getWindow().getAttributes();
    lp.screenBrightness = 1f;
    this.getWindow().setAttributes(lp);
  }

  @Override
  public void showSuccess(String content) {
    // Receives locally built content from the view model when the server image cannot be loaded;
    // the bitmap is a square with the x700 dimension as its side.
    if (StringUtils.isEmpty(content)) {
      return;
    }
    int qrCodeDimension = (int) getResources().getDimension(R.dimen.x700);
    Bitmap qrCodeBitmap = null;
    qrCodeBitmap = viewModel.generateQrCodeBitmap(content, qrCodeDimension,
        qrCodeDimension);
    ivQrCode.setImageBitmap(qrCodeBitmap);
    tvLoadingError.setVisibility(View.GONE);
  }

  @Override
  public void showFailed(String errorMsg) {
    ToastUtil.showShort(errorMsg);
  }

  @Override
  public void showQrCode(Bitmap qrCode, boolean isNet) {
    if (qrCode != null) {
      ivQrCode.setImageBitmap(qrCode);
      tvMsgNextStep.setText(R.string.takex_msg_next_step);
      tvLoadingError.setVisibility(View.GONE);
      tvTipMsgNext.setVisibility(View.GONE);
    } else {
      tvLoadingError.setVisibility(View.VISIBLE);
    }
  }

  @Override
  public void showLoading() {
    // Ends any running spinner first, so two rotation animators never run at once.
    hideLoading();
    loadingAnimator = startAnimation(ivLoading);
    ivLoading.setVisibility(View.VISIBLE);
    tvLoadingError.setVisibility(View.GONE);
  }

  @Override
  public void hideLoading() {
    if (loadingAnimator != null) {
      loadingAnimator.end();
      loadingAnimator = null;
    }
    ivLoading.setVisibility(View.GONE);
  }

  /**
   * Worked example at 5 degrees: progress = (5 - (-5)) / 20 = 0.5, brown margin = brownStart *
   * 0.5, white margin = whiteStart + brownStart * 0.5, customer alpha = 0.6 + 0.4 * 0.5 = 0.8,
   * courier alpha = 1 - 0.5 = 0.5, and there is no flip because 5 < 7.5. At 15 or more the value
   * is clamped: brown margin 0, customer alpha 1, courier alpha 0, QR turned 180.
   */
  private void onOrientationChanged(float degree) {
    if (Math.abs(degree - lastDegree) >= minDeltaDegree) {
      // A new animation starts only when the pitch crosses zero relative to lastDegree (product <=
      // 0) or no set is running; other readings during a run are dropped and lastDegree stays
      // unchanged.
      if (lastDegree * degree <= 0
          || animatorSet == null
          || !animatorSet.isRunning()) {
        lastDegree = degree;
        if (degree > minDegree) {

          degree = degree > maxDegree ? maxDegree : degree;
          int topMargin1 = (int) (brownStartMargin * (1 - (degree - minDegree) / (maxDegree - minDegree)));
          int topMargin2 = (int) (whiteStartMargin + brownStartMargin * ((degree - minDegree) / (
              maxDegree - minDegree)));
          float alpha1 = customerStartAlpha + (1 - customerStartAlpha) * ((degree - minDegree) / (
              maxDegree - minDegree));
          float alpha2 = courierStartAlpha - courierStartAlpha * ((degree - minDegree) / (
              maxDegree - minDegree));

          setAnimator(topMargin1, topMargin2, alpha1, alpha2);

          ivQrCode.setRotation(degree >= mQrCodeRotationDegree ? 180 : 0);
        } else {
          // At or below -5 degrees everything animates back to its starting margins and alpha.
          setAnimator(brownStartMargin, whiteStartMargin, customerStartAlpha, courierStartAlpha);
          ivQrCode.setRotation(0);
        }
      }
    }
  }

  /**
   * The view model hands back one cached animator per view, cancelled and retargeted from the
   * view's current value, so a new set continues smoothly from where the previous one stopped.
   */
  private void setAnimator(int topMargin1, int topMargin2, float alpha1, float alpha2) {
    ValueAnimator marginAnimator1 = viewModel.getMarginAnimator(llBrownContainer, topMargin1);
    ValueAnimator marginAnimator2 = viewModel.getMarginAnimator(llWhiteContainer, topMargin2);
    ValueAnimator alphaAnimator1 = viewModel.getAlphaAnimator(tvTipForCustomer, alpha1);
    // The next-step tip fades with the courier texts, using alpha2.
    ValueAnimator alphaAnimator3 = viewModel.getAlphaAnimator(tvTipMsgNext, alpha2);
    ValueAnimator alphaAnimator2 = viewModel.getAlphaAnimator(tvTipForCourier, alpha2);
    ValueAnimator alphaAnimator4 = viewModel.getAlphaAnimator(tvMsgNextStep, alpha2);
    animatorSet = new AnimatorSet();
    animatorSet.play(marginAnimator1)
        .with(marginAnimator2)
        .with(alphaAnimator1)
        .with(alphaAnimator2)
        .with(alphaAnimator3)
        .with(alphaAnimator4);
    animatorSet.setDuration(duration).start();
  }


  @Override
  public void onSensorChanged(SensorEvent event) {
    if (event.sensor.getType() == Sensor.TYPE_ACCELEROMETER) {
      // The values are cloned because the system may reuse the event's array.
      accelerometerValues = event.values.clone();
    }
    if (event.sensor.getType() == Sensor.TYPE_MAGNETIC_FIELD) {
      magneticFieldValues = event.values.clone();
    }
    // This local R shadows the resource class R inside this method.
    float[] R = new float[9];
    float[] values = new float[3];
    SensorManager.getRotationMatrix(R, null, accelerometerValues, magneticFieldValues);
    SensorManager.getOrientation(R, values);
    // getOrientation fills azimuth, pitch and roll in radians; only pitch, at index 1, drives the
    // layout.
    values[1] = (float) Math.toDegrees(values[1]);
    onOrientationChanged(values[1]);
  }

  @Override
  public void onAccuracyChanged(Sensor sensor, int accuracy) {

  }

  /**
   * Spins the view through a full turn every 1.5 seconds, without end, until hideLoading ends the
   * returned animator.
   */
  private ObjectAnimator startAnimation(ImageView imageView) {
    ObjectAnimator rotationY = ObjectAnimator
        .ofFloat(imageView, "rotation", 0f, 360.0f);
    rotationY.setDuration(1500);
    rotationY.setRepeatCount(ValueAnimator.INFINITE);
    rotationY.start();
    return rotationY;
  }

  /**
   * Created during construction on the main thread, so the refresh runnable runs on the UI thread.
   */
  private Handler handler = new Handler();
  private Runnable runnable;

  @Override
  public void onClick(View v) {
    int id = v.getId();
    // && binds tighter than ||: the error text always retries, while the QR image retries only
    // when the error text is visible. Passing null selects the request without a timestamp, whose
    // failure falls back to locally built content.
    if (id == R.id.tv_load_error
        || id == R.id.iv_qr_code && tvLoadingError.getVisibility() == View.VISIBLE) {
      viewModel.getQrcodeByWxApp(null);
    }
  }
}
