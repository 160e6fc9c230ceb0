/*
 * Shows a camera scanner for a scan payment, with currency, amount and guide text set by
 * ScanPayPresenter. The camera surface reports decoded codes and camera errors here, and this
 * class forwards them to the presenter. startPreview and stopPreview from ScanPayView start or
 * halt recognition together with a moving scan line. newInstance packs the arguments under amount,
 * pay_channel and out_trade_no. The presenter is built from the shared trade manager's API.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrabex.qtsdk.R;
import com.cyrabex.qtsdk.util.TextUtils2;
import com.cyrabex.qtsdk.domain.repository.model.PayChannel;
import com.cyrabex.qtsdk.openapi.CyraBexTradeManager;
import com.cyrabex.qtsdk.ui.BaseFragment2;
import com.cyrabex.qtsdk.ui.widget.QFBaseTextView;
import com.cyrabex.qtsdk.ui.widget.scancode.CameraErrorCallback;
import com.cyrabex.qtsdk.ui.widget.scancode.CameraErrorException;
import com.cyrabex.qtsdk.ui.widget.scancode.CodeRecognitionSurfaceView;

public class QFScanPayFragment extends BaseFragment2<ScanPayPresenter> implements ScanPayView, CameraErrorCallback,
  CodeRecognitionSurfaceView.CodeScanResultListener{

  @BindView(R.id.tv_currency)
  QFBaseTextView tvCurrency;
  @BindView(R.id.tv_money)
  QFBaseTextView tvMoney;
  @BindView(R.id.tv_guide)
  QFBaseTextView tvGuide;
  @BindView(R.id.scan_surface)
  CodeRecognitionSurfaceView scanSurface;
  @BindView(R.id.capture_scan_line)
  ImageView captureScanLine;

  private TranslateAnimation scanLineAnimation;

  static QFScanPayFragment newInstance(long money, PayChannel payChannel, String outTradeNo) {
    Bundle args = new Bundle();
    args.putLong("amount", money);
    args.putParcelable("pay_channel", payChannel);
    args.putString("out_trade_no", outTradeNo);
    return newInstance(args);
  }

  static QFScanPayFragment newInstance(Bundle args) {
    QFScanPayFragment fragment = new QFScanPayFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @Override
  protected ScanPayPresenter createPresenter() {
    // Builds the presenter from the shared trade manager instance for this context.
    return new ScanPayPresenter(getContext(), CyraBexTradeManager.getInstance(getContext()).getQFApi());
  }

  @Override
  protected View inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    return inflater.inflate(R.layout.qf_fragment_scan_pay, container, false);
  }

  @Override
  protected void initView(Toolbar toolbar) {
    // The view is set before the surface callbacks are registered, so any result or error
    // forwarded to the presenter finds a view.
    presenter.setView(this);
    initScanLineAnimation();

    scanSurface.setCameraErrorCallback(this);
    scanSurface.setScanResultListener(this);
    scanSurface.setDecodeMode(768);
  }

  private void initScanLineAnimation() {
    // Guard so a recreated view reuses the one animation instead of building another.
    if (scanLineAnimation != null){
      return;
    }
    // Keeps x fixed and moves y from the top of the parent down to 0.9 of its height. The sweep
    // takes 4500 ms and restarts from the top forever.
    scanLineAnimation = new TranslateAnimation(Animation.RELATIVE_TO_PARENT, 0.0f,
      Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT, 0f,
      Animation.RELATIVE_TO_PARENT, 0.9f);
    scanLineAnimation.setDuration(4500);
    scanLineAnimation.setRepeatCount(Animation.INFINITE);
    scanLineAnimation.setRepeatMode(Animation.RESTART);
  }

  @Override
  public void showScanGuide(String guide) {
    // An empty guide leaves the text that is already in the view.
    if (!TextUtils2.isEmpty(guide)) {
      tvGuide.setText(guide);
    }
  }

  @Override
  public void showAmount(String currency, String money) {
    // Currency and money are each skipped when empty, so one can update without the other.
    if (!TextUtils2.isEmpty(currency)) {
      tvCurrency.setText(currency);
    }

    if (!TextUtils2.isEmpty(money)) {
      tvMoney.setText(money);
    }
  }

  @Override
  protected void onAnimationStateChanged(boolean isStart, Animation animation) {
    super.onAnimationStateChanged(isStart, animation);
    // The scan line starts when the fragment's animation begins. Nothing happens when it ends.
    if (isStart) {
      captureScanLine.startAnimation(scanLineAnimation);
    }
  }

  @OnClick(R.id.fl_change_scan_pay)
  void onClickChangeToQrcodePayBtn() {
    presenter.toQrcodePay();
  }

  @Override
  public void onDestroyView() {
    // The scan line repeats forever, so it is stopped explicitly when the view is torn down.
    captureScanLine.clearAnimation();
    super.onDestroyView();
  }

  @Override
  public void onException(CameraErrorException e) {
    presenter.onCameraError(e);
  }

  @Override
  public void onSuccess(String result) {
    // Each decoded string goes straight to the presenter to start the scan payment.
    presenter.startScanPay(result);
  }

  @Override
  public void startPreview() {
    // Recognition and the scan line always start together here and stop together in stopPreview.
    scanSurface.startRecognition();
    captureScanLine.startAnimation(scanLineAnimation);
  }

  @Override
  public void stopPreview() {
    scanSurface.stopPreview();
    captureScanLine.clearAnimation();
  }
}
