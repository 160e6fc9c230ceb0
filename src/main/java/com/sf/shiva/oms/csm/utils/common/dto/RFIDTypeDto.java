package com.sf.shiva.oms.csm.utils.common.dto;

/** The type an RFID code carries. */
public class RFIDTypeDto {

    private final String typeCode;
    private final String typeName;

    public RFIDTypeDto(String typeCode, String typeName) {
        this.typeCode = typeCode;
        this.typeName = typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }
}
