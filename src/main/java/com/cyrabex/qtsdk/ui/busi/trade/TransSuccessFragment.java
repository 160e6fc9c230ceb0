/*
 * Shows the result of a successful trade, with its text filled in by TradeDetailPresenter through
 * TradeDetailView. newInstance packs the transaction under "transaction". The complete button
 * hands control back to the presenter through onClickBack. The presenter is built from the shared
 * trade manager's API.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrabex.qtsdk.R;
import com.cyrabex.qtsdk.domain.repository.model.Transaction;
import com.cyrabex.qtsdk.openapi.CyraBexTradeManager;
import com.cyrabex.qtsdk.ui.BaseFragment2;
import com.cyrabex.qtsdk.ui.widget.QFBaseTextView;

public class TransSuccessFragment extends BaseFragment2<TradeDetailPresenter> implements TradeDetailView {

  @BindView(R.id.tv_trans_money)
  QFBaseTextView tvTransMoney;
  @BindView(R.id.tv_trans_channel)
  QFBaseTextView tvTransChannel;
  @BindView(R.id.tv_trans_time)
  QFBaseTextView tvTransTime;
  @BindView(R.id.tv_trans_id)
  QFBaseTextView tvTransId;

  public static TransSuccessFragment newInstance(Transaction transaction) {
    TransSuccessFragment fragment = new TransSuccessFragment();
    Bundle bundle = new Bundle();
    bundle.putParcelable("transaction", transaction);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected View inflateLayout(LayoutInflater layoutInflater, ViewGroup parent, Bundle savedInstanceState) {
    return layoutInflater.inflate(R.layout.qf_trans_success, parent, false);
  }

  @Override
  protected TradeDetailPresenter createPresenter() {
    return new TradeDetailPresenter(getContext(), CyraBexTradeManager.getInstance(getContext()).getQFApi());
  }

  @Override
  protected void initView(Toolbar toolbar) {
    // Attaches this view before the presenter starts pushing text into it.
    presenter.setView(this);
    toolbar.setTitle(getString(R.string.qf_trans_result));
    // Removing the navigation icon leaves the complete button as the way out.
    toolbar.setNavigationIcon(null);
  }

  @Override
  public void showTime(String time) {
    tvTransTime.setText(time);
  }

  @Override
  public void showRemark(String remark) {
    // The remark text is shown in the tv_trans_money view.
    tvTransMoney.setText(remark);
  }

  @Override
  public void showChannel(String channel) {
    tvTransChannel.setText(channel);
  }

  @Override
  public void showOrderId(String orderId) {
    tvTransId.setText(orderId);
  }

  @OnClick(R.id.btn_complete)
  public void onClickCompleteBtn() {
    // Finishing is left to the presenter, unlike TransFailFragment, which finishes the activity
    // itself.
    presenter.onClickBack();
  }
}
