package com.cyrabex.qtsdk.ui.busi.trade;

import com.cyrabex.qtsdk.ui.mvp.view.QFBaseView;

/**
 * The scan checkout screen.
 */
public interface ScanPayView extends QFBaseView {
    void showScanGuide(String guide);

    void showAmount(String currency, String money);

    void startPreview();

    void stopPreview();
}
