package com.elmelix.next.comcourier.sfservice.h6.domain;

/**
 * 地址种类类型实体
 *
 */
public enum LocationType {

    /**
     * Declaration order sets ordinal(), so reordering these constants changes their ordinal
     * values.
     */
    UN_KNOW, // 未知
    COUNTRY, // 国家
    PROVINCE, // 省﹑直辖市﹑自治区
    CITY, // 市
    COUNTY, // 县（市﹑区﹑镇）
    TOWN // 县（镇）
}
