package com.cyrabex.qtsdk.ui.busi.trade;

import android.graphics.Bitmap;

import com.cyrabex.qtsdk.ui.mvp.view.QFBaseView;

/**
 * The QR code checkout screen.
 */
public interface QrcodePayView extends QFBaseView {
    void showQrcode(Bitmap bitmap);

    void showQrcodeGuide(String text);

    void showAmount(String currencySymbol, String cashAmount);

    void setLoading(boolean enable);

    /** Shows (true) or hides the load-failed label. */
    void setContentVisible(boolean visibility);
}
