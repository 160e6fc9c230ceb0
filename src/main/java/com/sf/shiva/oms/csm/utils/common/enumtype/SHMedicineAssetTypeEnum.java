package com.sf.shiva.oms.csm.utils.common.enumtype;

/**
 * Type codes of medicine asset codes (characters 8-10 of a FAF0F2 code). The table of these codes
 * is not part of this program, so no type is known and every lookup answers null.
 */
public enum SHMedicineAssetTypeEnum {
    ;

    private final String typeCode;
    private final String typeName;

    SHMedicineAssetTypeEnum(String typeCode, String typeName) {
        this.typeCode = typeCode;
        this.typeName = typeName;
    }

    public String getTypeCode() {
        return typeCode;
    }

    public String getTypeName() {
        return typeName;
    }

    public static SHMedicineAssetTypeEnum get(String typeCode) {
        for (SHMedicineAssetTypeEnum e : values()) {
            if (e.getTypeCode().equals(typeCode)) {
                return e;
            }
        }
        return null;
    }
}
