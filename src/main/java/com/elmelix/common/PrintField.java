/*
 * Lists document-data keys for fields that printing may encrypt, plus the encryption flag and the
 * city code keys; EncryptEnum links eight of them (sender and receiver name, phone, address and
 * organisation name) to codes and categories.
 */
package com.elmelix.common;

/**
 * 功能描述：打印时将会加密的指定字段
 */
public interface PrintField {


    /**
     * 是否加密字段
     */
    String encryptFlag = "encryptFlag";

    /**
     * 寄件人和收件人地址
     */
    String fromAddress = "fromAddress";
    String toAddress = "toAddress";
    /**
     * 新的收件人地址字段
     */
    String toAddressNew = "toAddressNew";
    /**
     * 收件人行政地址字段
     */
    String toAdminAddress = "toAdminAddress";

    /**
     * 寄件人和收件人手机号码
     */
    String fromPhone = "fromPhone";
    String toPhone = "toPhone";

    /**
     * 寄件人和收件人姓名
     */
    String fromName = "fromName";
    String toName = "toName";

    /**
     * 寄网点和目的网点名字
     */
    String fromOrgName = "fromOrgName";
    String toOrgName = "toOrgName";

    //发货城市编码
    String sourceCityCode = "sourceCityCode";
    //收货城市编码
    String destCityCode = "destCityCode";

}
