/*
 * String prefixes that group number types into families, each pairing a prefix code with a
 * description. Waybill and container sub-types extend their family prefix with a two-digit segment
 * and an underscore, so WAYBILL_E's "WAYBILL_01_" starts with WAYBILL's "WAYBILL_". The "OTHER_"
 * types have no family constant of their own.
 */
package com.sf.shiva.oms.csm.utils.common.enumtype;

/**
 * 运单号类型前缀ENUM
 */
public enum NsTypePrefixEnum {
    /**
     * 运单号大类别前缀
     */
    WAYBILL("WAYBILL_", "运单号类型前缀"),
    
    WAYBILL_E("WAYBILL_01_", "电子单类型前缀"),
    
    WAYBILL_P("WAYBILL_02_", "纸质单类型前缀"),
    
    CHILD("WAYBILL_03_", "子单号类型前缀"),
    
    WAYBILL_SIGN("WAYBILL_05_", "签回单类型前缀"),
    
    /**
     * 其它
     */
    ASSET("OTHER_01_", "资产条码前缀"),
    
    SEAL("OTHER_02_", "封车条前缀"),
    
    COMBINATION("OTHER_03_", "组合件前缀"),
    
    /**
     * 集装器大类别前缀
     */
    CONTAINER("CONTAINER_", "容器号类型前缀"),
    
    CONTAINER_BAG("CONTAINER_01_", "包号类型前缀"),
    
    CONTAINER_CAGE("CONTAINER_02_", "笼号类型前缀"),
    
    CONTAINER_POCKET("CONTAINER_03_", "袋号类型前缀"),
    
    CONTAINER_VEHICLE("CONTAINER_04_", "车标号类型前缀"),
    
    CONTAINER_BOARD("CONTAINER_05_", "板箱号类型前缀"),
    
    CONTAINER_BULKTRUCK("CONTAINER_06_", "散卡号类型前缀"),
    /**
     * The lone semicolon ends the constant list; new constants go above it.
     */
    ;
    
    private final String code;
    
    private final String desc;
    
    
    private NsTypePrefixEnum(String code, String desc) {
        this.code = code;
        this.desc = desc;
    }
    
    
    public String getCode() {
        return code;
    }


    public String getDesc() {
        return desc;
    }
    
}
