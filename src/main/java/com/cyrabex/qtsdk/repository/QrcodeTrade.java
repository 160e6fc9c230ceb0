/*
 * Transaction subtype that adds the QR code URL taken from a payment response; TransactionMapper
 * creates it with the syssn and then fills the inherited fields.
 */
package com.cyrabex.qtsdk.repository;

/**
 * 二维码交易，提供QRCode信息
 */

public class QrcodeTrade extends com.cyrabex.qtsdk.domain.repository.model.Transaction {
    private String qrcodeUrl;

    public QrcodeTrade(String syssn, String qrcodeUrl) {
        super(syssn);
        this.qrcodeUrl = qrcodeUrl;
    }

    public String getQrcodeUrl() {
        return qrcodeUrl;
    }

    @Override
    public String toString() {
        final StringBuilder sb = new StringBuilder("QrcodeTradeOrder{");
        sb.append("qrcodeUrl='").append(qrcodeUrl).append('\'');
        sb.append("} ").append(super.toString());
        return sb.toString();
    }
}
