package com.cyrabex.qtsdk.domain.repository.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.Serializable;

/**
 * One trade as TransactionMapper fills it. Status: 1 paid, 2/3/4 closed, reversed or refunded,
 * 5 waiting for the payer, 0 unknown, -1 failed (with a fail reason).
 */
public class Transaction implements Parcelable {
    private final String syssn;
    private long amount;
    private String currencyCode;
    private String busicd;
    private String orderTime;
    private String time;
    private String outTradeNo;
    private String type;
    private String originId;
    private int status;
    private String failReason;
    private PayChannel payChannel;
    private OctopusInfo octopusInfo;

    public Transaction(String syssn) {
        this.syssn = syssn;
    }

    protected Transaction(Parcel in) {
        syssn = in.readString();
        amount = in.readLong();
        currencyCode = in.readString();
        busicd = in.readString();
        orderTime = in.readString();
        time = in.readString();
        outTradeNo = in.readString();
        type = in.readString();
        originId = in.readString();
        status = in.readInt();
        failReason = in.readString();
        payChannel = in.readParcelable(PayChannel.class.getClassLoader());
        octopusInfo = (OctopusInfo) in.readSerializable();
    }

    public static final Creator<Transaction> CREATOR = new Creator<Transaction>() {
        @Override
        public Transaction createFromParcel(Parcel in) {
            return new Transaction(in);
        }

        @Override
        public Transaction[] newArray(int size) {
            return new Transaction[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(syssn);
        dest.writeLong(amount);
        dest.writeString(currencyCode);
        dest.writeString(busicd);
        dest.writeString(orderTime);
        dest.writeString(time);
        dest.writeString(outTradeNo);
        dest.writeString(type);
        dest.writeString(originId);
        dest.writeInt(status);
        dest.writeString(failReason);
        dest.writeParcelable(payChannel, flags);
        dest.writeSerializable(octopusInfo);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public String getId() {
        return syssn;
    }

    public boolean waitingForTrade() {
        return status == 5;
    }

    public boolean success() {
        return status == 1;
    }

    public long getAmount() {
        return amount;
    }

    public void setAmount(long amount) {
        this.amount = amount;
    }

    public String getCurrencyCode() {
        return currencyCode;
    }

    public void setCurrencyCode(String currencyCode) {
        this.currencyCode = currencyCode;
    }

    public String getBusicd() {
        return busicd;
    }

    public void setBusicd(String busicd) {
        this.busicd = busicd;
    }

    public String getOrderTime() {
        return orderTime;
    }

    public void setOrderTime(String orderTime) {
        this.orderTime = orderTime;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public String getOutTradeNo() {
        return outTradeNo;
    }

    public void setOutTradeNo(String outTradeNo) {
        this.outTradeNo = outTradeNo;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getOriginId() {
        return originId;
    }

    public void setOriginId(String originId) {
        this.originId = originId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getFailReason() {
        return failReason;
    }

    public void setFailReason(String failReason) {
        this.failReason = failReason;
    }

    public PayChannel getPayChannel() {
        return payChannel;
    }

    public void setPayChannel(PayChannel payChannel) {
        this.payChannel = payChannel;
    }

    public OctopusInfo getOctopusInfo() {
        return octopusInfo;
    }

    public void setOctopusInfo(OctopusInfo octopusInfo) {
        this.octopusInfo = octopusInfo;
    }

    @Override
    public String toString() {
        return "Transaction{syssn='" + syssn + "', amount=" + amount + ", status=" + status
                + ", outTradeNo='" + outTradeNo + "'}";
    }

    /**
     * The Octopus card of a card payment: its number and the value left on it, in hundredths.
     */
    public static class OctopusInfo implements Serializable {
        private String cardNo;
        private long remainingValue;

        public String getCardNo() {
            return cardNo;
        }

        public void setCardNo(String cardNo) {
            this.cardNo = cardNo;
        }

        public long getRemainingValue() {
            return remainingValue;
        }

        public void setRemainingValue(long remainingValue) {
            this.remainingValue = remainingValue;
        }
    }
}
