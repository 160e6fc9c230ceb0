/*
 * Binds the scan payment fragment's views and its switch-to-QR button, and releases them in
 * unbind. The constructor resolves each required view from the inflated source into the fragment's
 * fields. Only the change-scan-pay frame gets a debounced click handler, which calls
 * onClickChangeToQrcodePayBtn. That frame is kept so unbind can remove its listener after nulling
 * the fields.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.qtsdk.R;
import com.cyrabex.qtsdk.ui.widget.QFBaseTextView;
import com.cyrabex.qtsdk.ui.widget.scancode.CodeRecognitionSurfaceView;

public class QFScanPayFragment_ViewBinding implements Unbinder {
  private QFScanPayFragment target;

  private View viewChangeScanPay;

  public QFScanPayFragment_ViewBinding(final QFScanPayFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is absent from the layout, naming the field in the message.
    target.scanSurface = Utils.findRequiredViewAsType(source, R.id.scan_surface, "field 'scanSurface'", CodeRecognitionSurfaceView.class);
    target.captureScanLine = Utils.findRequiredViewAsType(source, R.id.capture_scan_line, "field 'captureScanLine'", ImageView.class);
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", QFBaseTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", QFBaseTextView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", QFBaseTextView.class);
    // The frame is bound for its click only and is kept here, not on the fragment.
    view = Utils.findRequiredView(source, R.id.fl_change_scan_pay, "method 'onClickChangeToQrcodePayBtn'");
    viewChangeScanPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangeToQrcodePayBtn();
      }
    });
  }

  @Override
  public void unbind() {
    QFScanPayFragment target = this.target;
    // A null target means unbind already ran, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.scanSurface = null;
    target.captureScanLine = null;
    target.tvCurrency = null;
    target.tvMoney = null;
    target.tvGuide = null;

    // Removing the listener drops the listener's reference to the fragment.
    viewChangeScanPay.setOnClickListener(null);
    viewChangeScanPay = null;
  }
}
