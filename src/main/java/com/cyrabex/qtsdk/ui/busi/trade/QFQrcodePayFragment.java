/*
 * Implements QrcodePayView. QrcodePayPresenter is built from the trade manager's API and attached
 * in initView. It pushes the QR bitmap, guide text, amount, loading state and load-failed label
 * into the bound views. Two clicks go back to the presenter: one switches to scan pay and one
 * retries loading the QR code. The arguments carry amount, pay channel and out-trade-number under
 * QFCashActivity's keys.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;
import butterknife.OnClick;

import com.cyrabex.qtsdk.R;
import com.cyrabex.qtsdk.R2;
import com.cyrabex.qtsdk.util.TextUtils2;
import com.cyrabex.qtsdk.domain.repository.model.PayChannel;
import com.cyrabex.qtsdk.openapi.CyraBexTradeManager;
import com.cyrabex.qtsdk.ui.BaseFragment2;
import com.cyrabex.qtsdk.ui.widget.QFBaseImageView;
import com.cyrabex.qtsdk.ui.widget.QFBaseTextView;

public class QFQrcodePayFragment extends BaseFragment2<QrcodePayPresenter> implements
        QrcodePayView {
    @BindView(R2.id.biv_qrcode)
    QFBaseImageView bivQrcode;
    @BindView(R2.id.tv_guide)
    QFBaseTextView tvGuide;
    @BindView(R2.id.tv_currency)
    QFBaseTextView tvCurrency;
    @BindView(R2.id.tv_money)
    QFBaseTextView tvMoney;
    @BindView(R2.id.ll_qrcode_loading)
    LinearLayout llQRCodeLoading;
    @BindView(R2.id.tv_qrcode_load_failed)
    QFBaseTextView tvLoadFailed;

    /**
     * Packs the three values under the same keys QFCashActivity uses, so this builder and the
     * activity's extras give the fragment identical arguments.
     */
    static QFQrcodePayFragment newInstanceWithOrder(long amount, PayChannel channel, String out_trade_no) {
        Bundle arguments = new Bundle();
        arguments.putLong(QFCashActivity.ARG_AMOUNT, amount);
        arguments.putParcelable(QFCashActivity.ARG_PAY_CHANNEL, channel);
        arguments.putString(QFCashActivity.ARG_OUT_TRADE_NO, out_trade_no);
        return newInstance(arguments);
    }

    /**
     * QFCashActivity calls this directly with its intent extras.
     */
    static QFQrcodePayFragment newInstance(Bundle args) {
        QFQrcodePayFragment fragment = new QFQrcodePayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View inflateLayout(LayoutInflater inflater, ViewGroup container,
            Bundle savedInstanceState) {
        return inflater.inflate(R.layout.qf_fragment_qrcode_pay, container, false);
    }

    @Override
    protected QrcodePayPresenter createPresenter() {
        return new QrcodePayPresenter(getContext(),
                CyraBexTradeManager.getInstance(getContext()).getQFApi());
    }

    @Override
    protected void initView(Toolbar toolbar) {
        mPresenter.setView(this);
    }

    @Override
    public void showQrcode(Bitmap bitmap) {
        bivQrcode.setImageBitmap(bitmap);
    }

    @Override
    public void showQrcodeGuide(String text) {
        // Empty text leaves the layout's existing guide text in place.
        if (!TextUtils2.isEmpty(text)) {
            tvGuide.setText(text);
        }
    }

    @Override
    public void showAmount(String currencySymbol, String cashAmount) {
        // Each part updates on its own. For example, an empty symbol with "10.00" changes only the
        // amount text.
        if (!TextUtils2.isEmpty(currencySymbol)) {
            tvCurrency.setText(currencySymbol);
        }
        if (!TextUtils2.isEmpty(cashAmount)) {
            tvMoney.setText(cashAmount);
        }
    }

    @Override
    public void setLoading(boolean enable) {
        // GONE removes the loading block from layout rather than just hiding it.
        llQRCodeLoading.setVisibility(enable ? View.VISIBLE : View.GONE);
    }

    /**
     * true shows the load-failed label, which is also the tap target for retrying.
     */
    @Override
    public void setContentVisible(boolean visibility) {
        tvLoadFailed.setVisibility(visibility ? View.VISIBLE : View.GONE);
    }

    @OnClick(R2.id.fl_change_scan_pay)
    void onClickChangeToScanPayBtn() {
        mPresenter.toScanPay();
    }

    /**
     * Tapping the failure label asks the presenter to load the QR code again.
     */
    @OnClick(R2.id.tv_qrcode_load_failed)
    void onClickQrcodeLoadRetry() {
        mPresenter.reloadQrcode();
    }
}
