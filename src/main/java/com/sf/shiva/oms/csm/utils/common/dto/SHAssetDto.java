package com.sf.shiva.oms.csm.utils.common.dto;

/** What a 32-character asset code says: type code and name, model and reserve fields. */
public class SHAssetDto {

    private String typeCode;
    private String typeName;
    private String model;
    private String reserve;

    public String getTypeCode() {
        return typeCode;
    }

    public void setTypeCode(String typeCode) {
        this.typeCode = typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getModel() {
        return model;
    }

    public void setModel(String model) {
        this.model = model;
    }

    public String getReserve() {
        return reserve;
    }

    public void setReserve(String reserve) {
        this.reserve = reserve;
    }
}
