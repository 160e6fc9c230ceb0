/*
 * Shows a dialog with three fixed reasons to pick from; choosing the third reveals a free-text
 * field. Row clicks go through setReason, which uses setReasonStatus to set the three flags and
 * mSelectReason, then redraws the check icons and the text field to match. OK and Cancel only call
 * the ClickListener set through setOnClickListner; they do not close the dialog themselves.
 * Callers read the choice with getSelectReason, getSelecResonContent or getOtherReasonContent,
 * which need the views that onCreate binds.
 */
package com.elmelix.unite.digitalplatform.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elmelix.unite.digitalplatform.R;

public class UsualPhoneDialog extends Dialog {

  private ImageView ivReason1;
  private ImageView ivReason3;
  private ImageView ivReason2;
  private LinearLayout llReason1;
  private LinearLayout llReason2;
  private LinearLayout llReason3;
  private TextView tvReason1;
  private TextView tvReason3;
  private TextView tvReason2;
  private EditText etReason3;
  private ClickListener clickListner;

  /**
   * Exactly one of the three flags is true at a time; setReasonStatus keeps them in step with
   * mSelectReason.
   */
  private boolean isReason1Select = true;//默认选中1
  private boolean isReason2Select = false;
  private boolean isReason3Select = false;

  /**
   * These are instance fields, not constants; they hold 1, 2 and 3, and getSelectReason returns
   * one of them.
   */
  public int REASON_1 = 1;
  public int REASON_2 = 2;
  public int REASON_3 = 3;
  private int mSelectReason = REASON_1;

  public UsualPhoneDialog(Context context) {
    super(context, R.style.Dialog);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.dialog_usual_phone_reason);
    initView();
  }

  @Override
  public void onAttachedToWindow() {
    super.onAttachedToWindow();
    Window window = getWindow();
    WindowManager.LayoutParams lp = window.getAttributes();
    DisplayMetrics dm = getContext().getResources().getDisplayMetrics();
    int w = dm.widthPixels;
    // Dialog width is the screen width less 182 pixels, e.g. a 1080-pixel screen gives 898; the
    // height follows the content.
    lp.width = w - 182;
    lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
    window.setAttributes(lp);
    // Back presses and outside touches cannot close the dialog, so closing it is left to the
    // caller.
    setCancelable(false);
    setCanceledOnTouchOutside(false);
  }

  private void initView() {
    llReason1 = findViewById(R.id.ll_reason_1);
    llReason2 = findViewById(R.id.ll_reason_2);
    llReason3 = findViewById(R.id.ll_reason_3);
    tvReason1 = findViewById(R.id.tv_reason_1);
    tvReason2 = findViewById(R.id.tv_reason_2);
    tvReason3 = findViewById(R.id.tv_reason_3);
    ivReason2 = findViewById(R.id.iv_reason2);
    ivReason3 = findViewById(R.id.iv_reason3);

    ivReason1 = findViewById(R.id.iv_reason1);
    ivReason2 = findViewById(R.id.iv_reason2);
    ivReason3 = findViewById(R.id.iv_reason3);
    etReason3 = findViewById(R.id.et_reason3);

    TextView btCancle = findViewById(R.id.bt_cancle);
    TextView btOk = findViewById(R.id.bt_ok);
    llReason1.setOnClickListener(view -> setReason(REASON_1));
    llReason2.setOnClickListener(view -> setReason(REASON_2));
    llReason3.setOnClickListener(view -> setReason(REASON_3));
    btOk.setOnClickListener(view -> {
      if (clickListner != null) {
        clickListner.ok();
      }
    });
    btCancle.setOnClickListener(view -> {
      if (clickListner != null) {
        clickListner.cancel();
      }
    });
    // Applies the default selection so the icons and the text field match the initial state before
    // any tap.
    setReason(REASON_1);

  }

  /**
   * Any value other than REASON_1 or REASON_2 falls into the last branch and selects reason 3.
   */
  private void setReasonStatus(int reason) {
    mSelectReason = reason;
    if (reason == REASON_1) {
      isReason1Select = true;
      isReason2Select = false;
      isReason3Select = false;
    } else if (reason == REASON_2) {
      isReason2Select = true;
      isReason1Select = false;
      isReason3Select = false;
    } else {
      isReason3Select = true;
      isReason1Select = false;
      isReason2Select = false;
    }
  }

  private void setReason(int reason) {
    setReasonStatus(reason);
    ivReason1.setImageResource(isReason1Select ? R.mipmap.ic_phone_selected : R.mipmap.ic_phone_not_select);
    ivReason2.setImageResource(isReason2Select ? R.mipmap.ic_phone_selected : R.mipmap.ic_phone_not_select);
    ivReason3.setImageResource(isReason3Select ? R.mipmap.ic_phone_selected : R.mipmap.ic_phone_not_select);
    // The free-text field is hidden and disabled unless reason 3 is chosen; text already typed
    // stays in it while hidden.
    etReason3.setVisibility(isReason3Select ? View.VISIBLE : View.GONE);
    etReason3.setEnabled(isReason3Select);
  }

  /**
   * Only one listener is kept; a later call replaces the earlier one, and null makes both buttons
   * do nothing.
   */
  public void setOnClickListner(ClickListener clickListner){
    this.clickListner = clickListner;
  }

  public interface ClickListener{
    void ok();
    void cancel();
  }

  public int getSelectReason(){
    return mSelectReason;
  }

  /**
   * Returns the chosen row's label; for reason 3 it joins the label and the typed text with a
   * colon, e.g. label "Other" and input "busy" give "Other:busy". Calling it before onCreate
   * throws, because the views are still null.
   */
  public String getSelecResonContent(){
    String result ;
    if (mSelectReason == REASON_1){
      result = tvReason1.getText().toString();
    }else if (mSelectReason == REASON_2){
      result = tvReason2.getText().toString();
    }else{
      result = tvReason3.getText().toString()+":"+etReason3.getText().toString();
    }
    return result;
  }
  /**
   * Returns the typed text whatever reason is selected, or an empty string if nothing was typed.
   */
  public String getOtherReasonContent(){
    return etReason3.getText().toString();
  }


}
