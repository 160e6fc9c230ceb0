/*
 * Binds the failure fragment's reason text and its complete button, and releases both in unbind.
 * The constructor resolves the text view into the fragment field. It keeps the button so unbind
 * can remove its debounced click listener, which calls onClickCompleteBtn.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.qtsdk.R;
import com.cyrabex.qtsdk.ui.widget.QFBaseTextView;

public class TransFailFragment_ViewBinding implements Unbinder {
  private TransFailFragment target;

  private View viewComplete;

  public TransFailFragment_ViewBinding(final TransFailFragment target, View source) {
    this.target = target;

    View view;
    // Throws if the id is missing, naming the field in the message.
    target.tvFailedReason = Utils.findRequiredViewAsType(source, R.id.tv_failed_reason, "field 'tvFailedReason'", QFBaseTextView.class);
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onClickCompleteBtn'");
    viewComplete = view;
    // Debounced, so a double tap finishes the activity once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCompleteBtn();
      }
    });
  }

  @Override
  public void unbind() {
    TransFailFragment target = this.target;
    // A second unbind throws, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvFailedReason = null;

    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
