package com.cyrabex.qtsdk.ui.busi.trade;

import android.content.Context;
import android.os.Bundle;

import com.cyrabex.qtsdk.domain.repository.model.Transaction;
import com.cyrabex.qtsdk.openapi.QFApi;
import com.cyrabex.qtsdk.ui.widget.scancode.CameraErrorException;

import io.reactivex.Observable;

/**
 * Scan checkout: the camera preview starts when the screen is in place; a code read from the
 * payer is paid with the channel's scan pay type, and a trade still waiting for the payer is
 * polled to its end.
 */
public class ScanPayPresenter extends CheckoutPresenter<ScanPayView> {

    ScanPayPresenter(Context context, QFApi qfApi) {
        super(context, qfApi);
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        if (channel != null && channel.getUiConfig() != null) {
            mView.showScanGuide(channel.getUiConfig().getScanGuide());
        }
    }

    @Override
    void showAmount(String currencySign, String amountText) {
        mView.showAmount(currencySign, amountText);
    }

    @Override
    public void onEnterAnimEnd() {
        mView.startPreview();
    }

    void startScanPay(String authCode) {
        mView.stopPreview();
        mView.showLoading();
        Observable<Transaction> pay = qfApi.getTradeInteractor()
                .payWithAuthCode(amount, channel.getBusicdScan(), outTradeNo, authCode)
                .flatMap(t -> t.waitingForTrade() ? qfApi.tradePoll(t.getId(), -1, -1) : Observable.just(t));
        execute(pay, new TradeObserver());
    }

    void toQrcodePay() {
        mView.changeFragment(QFQrcodePayFragment.newInstance(arguments));
    }

    void onCameraError(CameraErrorException e) {
        finishWithError(e.getMessage());
    }
}
