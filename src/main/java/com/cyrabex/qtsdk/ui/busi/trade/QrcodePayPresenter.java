package com.cyrabex.qtsdk.ui.busi.trade;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;

import com.cyrabex.qtsdk.openapi.QFApi;
import com.cyrabex.qtsdk.repository.QrcodeTrade;
import com.cyrabex.qtsdk.ui.UIObserver;
import com.cyrabex.qtsdk.ui.util.QrCodeGenerator2;

/**
 * QR code checkout: orders a QR code for the channel's QR pay type, shows it, then polls the trade
 * until the payer has paid (success screen) or it fails or times out (failure screen).
 */
public class QrcodePayPresenter extends CheckoutPresenter<QrcodePayView> {
    static final int QRCODE_SIZE = 480;

    QrcodePayPresenter(Context context, QFApi qfApi) {
        super(context, qfApi);
    }

    @Override
    public void onCreate(Bundle arguments) {
        super.onCreate(arguments);
        if (channel == null) {
            return;
        }
        if (channel.getUiConfig() != null) {
            mView.showQrcodeGuide(channel.getUiConfig().getQrcodeGuide());
        }
        loadQrcode();
    }

    @Override
    void showAmount(String currencySign, String amountText) {
        mView.showAmount(currencySign, amountText);
    }

    private void loadQrcode() {
        mView.setContentVisible(false);
        mView.setLoading(true);
        execute(qfApi.getTradeInteractor().requestQrCode(amount, channel.getBusicdQrcode(), outTradeNo),
                new UIObserver<QrcodeTrade>(context, mView) {
                    @Override
                    public void onNext(QrcodeTrade trade) {
                        onQrcode(trade);
                    }

                    @Override
                    public void onError(Throwable throwable) {
                        super.onError(throwable);
                        if (mView != null) {
                            mView.setLoading(false);
                            mView.setContentVisible(true);
                        }
                    }
                });
    }

    private void onQrcode(QrcodeTrade trade) {
        if (mView == null) {
            return;
        }
        mView.setLoading(false);
        Bitmap bitmap;
        try {
            bitmap = QrCodeGenerator2.encodeQrCode(QRCODE_SIZE, QRCODE_SIZE, trade.getQrcodeUrl(), 1, null, 0);
        } catch (Exception e) {
            mView.setContentVisible(true);
            return;
        }
        mView.showQrcode(bitmap);
        execute(qfApi.tradePoll(trade.getId(), -1, -1), new TradeObserver());
    }

    void reloadQrcode() {
        loadQrcode();
    }

    void toScanPay() {
        mView.changeFragment(QFScanPayFragment.newInstance(arguments));
    }
}
