/*
 * Binds the success fragment's four text views and its complete button, and releases them in
 * unbind. The constructor resolves each text view into a fragment field. It keeps the button so
 * unbind can detach its debounced click listener, which calls onClickCompleteBtn. unbind nulls
 * target first, so a second call throws.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.cyrabex.qtsdk.R;
import com.cyrabex.qtsdk.ui.widget.QFBaseTextView;

public class TransSuccessFragment_ViewBinding implements Unbinder {
  private TransSuccessFragment target;

  private View viewComplete;

  public TransSuccessFragment_ViewBinding(final TransSuccessFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is absent, naming the field in the message.
    target.tvTransMoney = Utils.findRequiredViewAsType(source, R.id.tv_trans_money, "field 'tvTransMoney'", QFBaseTextView.class);
    target.tvTransChannel = Utils.findRequiredViewAsType(source, R.id.tv_trans_channel, "field 'tvTransChannel'", QFBaseTextView.class);
    target.tvTransTime = Utils.findRequiredViewAsType(source, R.id.tv_trans_time, "field 'tvTransTime'", QFBaseTextView.class);
    target.tvTransId = Utils.findRequiredViewAsType(source, R.id.tv_trans_id, "field 'tvTransId'", QFBaseTextView.class);
    // The button has no fragment field and is kept only to clear its listener later.
    view = Utils.findRequiredView(source, R.id.btn_complete, "method 'onClickCompleteBtn'");
    viewComplete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickCompleteBtn();
      }
    });
  }

  @Override
  public void unbind() {
    TransSuccessFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTransMoney = null;
    target.tvTransChannel = null;
    target.tvTransTime = null;
    target.tvTransId = null;

    // Clearing the listener drops its captured reference to the fragment.
    viewComplete.setOnClickListener(null);
    viewComplete = null;
  }
}
