/*
 * Display contract for the trade detail screen; each method receives ready text for one field.
 */
package com.cyrabex.qtsdk.ui.busi.trade;

import com.cyrabex.qtsdk.ui.mvp.view.QFBaseView;

public interface TradeDetailView extends QFBaseView {
    void showOrderId(String text);

    void showTime(String text);

    void showRemark(String text);

    void showChannel(String text);
}
