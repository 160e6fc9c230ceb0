/*
 * Shows why a payment failed. The complete button finishes the activity with that reason as
 * "error_msg" under RESULT_OK, the same form OctopusPayPresenter.finishWithError returns. The
 * reason comes in through newInstance as an argument. The fragment has no presenter.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrabex.qtsdk.R;
import com.cyrabex.qtsdk.util.TextUtils2;
import com.cyrabex.qtsdk.ui.BaseFragment2;
import com.cyrabex.qtsdk.ui.mvp.presenter.QFBasePresenter;
import com.cyrabex.qtsdk.ui.widget.QFBaseTextView;

public class TransFailFragment extends BaseFragment2 {

  @BindView(R.id.tv_failed_reason)
  QFBaseTextView tvFailedReason;

  /**
   * Stays null when there are no arguments, and then the result extra is null too.
   */
  private String failedReason = null;

  public static TransFailFragment newInstance(String errorMsg) {
    TransFailFragment fragment = new TransFailFragment();
    Bundle bundle = new Bundle();
    bundle.putString("arg_failed_reason", errorMsg);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected View inflateLayout(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
    return layoutInflater.inflate(R.layout.qf_trans_failed, parent, false);
  }

  @Override
  protected QFBasePresenter<?> createPresenter() {
    // No presenter is used. All logic lives in this fragment.
    return null;
  }

  @Override
  protected void initView(Toolbar toolbar) {
    toolbar.setTitle(getString(R.string.qf_pay_result));
    // Removing the navigation icon leaves the complete button as the on-screen way out.
    toolbar.setNavigationIcon(null);

    Bundle bundle = getArguments();
    if (bundle != null) {
      failedReason = bundle.getString("arg_failed_reason");
      // An empty reason keeps the layout's default text but is still returned as the result.
      if (!TextUtils2.isEmpty(failedReason)) {
        tvFailedReason.setText(failedReason);
      }
    }
  }

  @OnClick(R.id.btn_complete)
  public void onClickCompleteBtn() {
    Intent intent = new Intent();
    intent.putExtra("error_msg", failedReason);
    finishActivityWithResult(Activity.RESULT_OK, intent);
  }
}
