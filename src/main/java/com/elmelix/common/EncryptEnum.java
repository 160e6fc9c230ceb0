/*
 * Maps a numeric string code to a print field name and an encryption category, drawing both from
 * the PrintField and PrintConstance constants. getEncryptBean scans values() in declaration order
 * and returns the first entry whose code equals the given string.
 */
package com.elmelix.common;

import com.elmelix.utils.StringUtils;

/**
 * 功能描述：加密枚举类
 */

public enum EncryptEnum {
    /**
     * Constructor arguments are code, field, category in that order; codes 101 to 103 and 107
     * cover receiver fields, 104 to 106 and 108 the matching sender fields.
     */
    ENCRYPT_101("101", PrintField.toName, PrintConstance.name),
    ENCRYPT_102("102", PrintField.toPhone, PrintConstance.PHONE),
    ENCRYPT_103("103", PrintField.toAddress, PrintConstance.ADDR),
    ENCRYPT_104("104", PrintField.fromName, PrintConstance.name),
    ENCRYPT_105("105", PrintField.fromPhone, PrintConstance.PHONE),
    ENCRYPT_106("106", PrintField.fromAddress, PrintConstance.ADDR),
    ENCRYPT_107("107", PrintField.toOrgName, PrintConstance.ORG),
    ENCRYPT_108("108", PrintField.fromOrgName, PrintConstance.ORG);

    private String encryptField;
    private String encryptCode;
    private String encryptionType;

    EncryptEnum(String encryptCode, String encryptField, String encryptionType) {
        this.encryptField = encryptField;
        this.encryptCode = encryptCode;
        this.encryptionType = encryptionType;
    }

    /**
     * Returns null when StringUtils.isEmpty reports the code empty or when no entry matches; e.g.
     * "105" yields ENCRYPT_105, whose field is fromPhone and whose type is phone.
     */
    public static EncryptEnum getEncryptBean(String code) {
        if (StringUtils.isEmpty(code)) {
            return null;
        }
        for (EncryptEnum encryptEnum : EncryptEnum.values()) {
            if (code.equals(encryptEnum.encryptCode)) {
                return encryptEnum;
            }
        }

        return null;
    }

    public String getEncryptCode() {
        return encryptCode;
    }

    public String getEncryptField() {
        return encryptField;
    }

    public String getEncryptionType() {
        return encryptionType;
    }
}
