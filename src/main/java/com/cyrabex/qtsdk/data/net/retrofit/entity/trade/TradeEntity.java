package com.cyrabex.qtsdk.data.net.retrofit.entity.trade;

/**
 * A trade as the trade API returns it.
 */
public class TradeEntity {
    private String syssn;
    private String txamt;
    private String txcurrcd;
    private String pay_type;
    private String sysdtm;
    private String paydtm;
    private String out_trade_no;
    private String order_type;
    private String orig_syssn;
    private int cancel;
    private int respcd;
    private String errmsg;
    private String token;
    private String ticket;
    private String qrcode;

    public String getSyssn() {
        return syssn;
    }

    public String getTxamt() {
        return txamt;
    }

    public String getTxcurrcd() {
        return txcurrcd;
    }

    public String getPay_type() {
        return pay_type;
    }

    public String getSysdtm() {
        return sysdtm;
    }

    public String getPaydtm() {
        return paydtm;
    }

    public String getOut_trade_no() {
        return out_trade_no;
    }

    public String getOrder_type() {
        return order_type;
    }

    public String getOrig_syssn() {
        return orig_syssn;
    }

    public int getCancel() {
        return cancel;
    }

    public int getRespcd() {
        return respcd;
    }

    public String getErrmsg() {
        return errmsg;
    }

    public String getToken() {
        return token;
    }

    public String getTicket() {
        return ticket;
    }

    public String getQrcode() {
        return qrcode;
    }
}
