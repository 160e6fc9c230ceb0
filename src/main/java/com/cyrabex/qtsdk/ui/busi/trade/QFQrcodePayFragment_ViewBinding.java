/*
 * Binds the views of the QR-code payment fragment and wires its two clickable views, and unbind
 * undoes all of it. The constructor looks up each required view in the inflated source and assigns
 * it to a fragment field. The load-failed text is both a field and a retry button, while the
 * change-scan-pay frame only gets a click handler. Both clicked views are kept so unbind can
 * detach their listeners.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.qtsdk.R;
import com.cyrabex.qtsdk.ui.widget.QFBaseImageView;
import com.cyrabex.qtsdk.ui.widget.QFBaseTextView;

public class QFQrcodePayFragment_ViewBinding implements Unbinder {
  /**
   * A null target means the bindings were already cleared, so a second unbind throws.
   */
  private QFQrcodePayFragment target;

  private View viewLoadFailed;

  private View viewChangeScanPay;

  public QFQrcodePayFragment_ViewBinding(final QFQrcodePayFragment target, View source) {
    this.target = target;

    View view;
    target.bivQrcode = Utils.findRequiredViewAsType(source, R.id.biv_qrcode, "field 'bivQrcode'", QFBaseImageView.class);
    target.llQRCodeLoading = Utils.findRequiredViewAsType(source, R.id.ll_qrcode_loading, "field 'llQRCodeLoading'", LinearLayout.class);
    // The description string is used only in the exception thrown when the id is missing from the
    // layout.
    view = Utils.findRequiredView(source, R.id.tv_qrcode_load_failed, "field 'tvLoadFailed' and method 'onClickQrcodeLoadRetry'");
    target.tvLoadFailed = Utils.castView(view, R.id.tv_qrcode_load_failed, "field 'tvLoadFailed'", QFBaseTextView.class);
    viewLoadFailed = view;
    // The debouncing listener drops rapid repeat clicks, so a double tap triggers one retry.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickQrcodeLoadRetry();
      }
    });
    target.tvCurrency = Utils.findRequiredViewAsType(source, R.id.tv_currency, "field 'tvCurrency'", QFBaseTextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", QFBaseTextView.class);
    target.tvGuide = Utils.findRequiredViewAsType(source, R.id.tv_guide, "field 'tvGuide'", QFBaseTextView.class);
    // This view has no field on the fragment and is bound only for its click handler.
    view = Utils.findRequiredView(source, R.id.fl_change_scan_pay, "method 'onClickChangeToScanPayBtn'");
    viewChangeScanPay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickChangeToScanPayBtn();
      }
    });
  }

  @Override
  public void unbind() {
    QFQrcodePayFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled first, so the check above catches any later call.
    this.target = null;

    target.bivQrcode = null;
    target.llQRCodeLoading = null;
    target.tvLoadFailed = null;
    target.tvCurrency = null;
    target.tvMoney = null;
    target.tvGuide = null;

    // Each listener captures target, so clearing it stops the views from keeping the fragment
    // reachable.
    viewLoadFailed.setOnClickListener(null);
    viewLoadFailed = null;
    viewChangeScanPay.setOnClickListener(null);
    viewChangeScanPay = null;
  }
}
