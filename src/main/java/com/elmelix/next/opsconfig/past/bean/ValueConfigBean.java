package com.elmelix.next.opsconfig.past.bean;

/**
 * The legacy OPS values, parsed by Gson from the server's JSON (null or 0 when absent).
 */
public class ValueConfigBean {
    private String barCodeNew;
    private String barWaybillNo;
    private String bigCustomerOrder;
    private String blCustId;
    private String boxMeasureActivateCode;
    private String bzCustId;
    private String childCode;
    private String circlePromotionWaybill;
    private String custIdNeedTakePhoto;
    private String ddsEmegencyEditPhone;
    private String disablePwdSendUnchecked;
    private String enableOverSizePayProduct;
    private String enableUpStairPayProduct;
    private String expressSort;
    private String firePropagandaFlag;
    private String forwardNewAddress;
    private String heavyCargoWaybillNo;
    private String iddsCacheTime;
    private String interNotPhotoWaybillNo;
    private String mobileVersion;
    private String openBoxPictureCity;
    private long preDownloadLimit;
    private String preferProductWaybill;
    private String printQRDomain;
    private String productVisibleFromUp;
    private String qcode;
    private String recordRetentionTime;
    private String samsungSendRepairs;
    private String sfCouponLimitTime;
    private String signBackWaybill;
    private String specialDestCityCode;
    private String specialMonthlyCard;
    private String springFestivalFeeTime;
    private String springFestivalFeeWaybill;
    private String syncPostInfo;
    private String uploadPostInfoTime;
    private String gProjectCustomerBillCode;

    public String getBarCodeNew() {
        return barCodeNew;
    }

    public String getBarWaybillNo() {
        return barWaybillNo;
    }

    public String getBigCustomerOrder() {
        return bigCustomerOrder;
    }

    public String getBlCustId() {
        return blCustId;
    }

    public String getBoxMeasureActivateCode() {
        return boxMeasureActivateCode;
    }

    public String getBzCustId() {
        return bzCustId;
    }

    public String getChildCode() {
        return childCode;
    }

    public String getCirclePromotionWaybill() {
        return circlePromotionWaybill;
    }

    public String getCustIdNeedTakePhoto() {
        return custIdNeedTakePhoto;
    }

    public String getDdsEmegencyEditPhone() {
        return ddsEmegencyEditPhone;
    }

    public String getDisablePwdSendUnchecked() {
        return disablePwdSendUnchecked;
    }

    public String getEnableOverSizePayProduct() {
        return enableOverSizePayProduct;
    }

    public String getEnableUpStairPayProduct() {
        return enableUpStairPayProduct;
    }

    public String getExpressSort() {
        return expressSort;
    }

    public String getFirePropagandaFlag() {
        return firePropagandaFlag;
    }

    public String getForwardNewAddress() {
        return forwardNewAddress;
    }

    public String getHeavyCargoWaybillNo() {
        return heavyCargoWaybillNo;
    }

    public String getIddsCacheTime() {
        return iddsCacheTime;
    }

    public String getInterNotPhotoWaybillNo() {
        return interNotPhotoWaybillNo;
    }

    public String getMobileVersion() {
        return mobileVersion;
    }

    public String getOpenBoxPictureCity() {
        return openBoxPictureCity;
    }

    public long getPreDownloadLimit() {
        return preDownloadLimit;
    }

    public String getPreferProductWaybill() {
        return preferProductWaybill;
    }

    public String getPrintQRDomain() {
        return printQRDomain;
    }

    public String getProductVisibleFromUp() {
        return productVisibleFromUp;
    }

    public String getQcode() {
        return qcode;
    }

    public String getRecordRetentionTime() {
        return recordRetentionTime;
    }

    public void setRecordRetentionTime(String recordRetentionTime) {
        this.recordRetentionTime = recordRetentionTime;
    }

    public String getSamsungSendRepairs() {
        return samsungSendRepairs;
    }

    public String getSfCouponLimitTime() {
        return sfCouponLimitTime;
    }

    public String getSignBackWaybill() {
        return signBackWaybill;
    }

    public String getSpecialDestCityCode() {
        return specialDestCityCode;
    }

    public String getSpecialMonthlyCard() {
        return specialMonthlyCard;
    }

    public String getSpringFestivalFeeTime() {
        return springFestivalFeeTime;
    }

    public String getSpringFestivalFeeWaybill() {
        return springFestivalFeeWaybill;
    }

    public String getSyncPostInfo() {
        return syncPostInfo;
    }

    public String getUploadPostInfoTime() {
        return uploadPostInfoTime;
    }

    public String getgProjectCustomerBillCode() {
        return gProjectCustomerBillCode;
    }
}
