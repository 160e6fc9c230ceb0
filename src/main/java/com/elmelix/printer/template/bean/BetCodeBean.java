package com.elmelix.printer.template.bean;

import java.io.Serializable;

/**
 * One bet of a lottery ticket.
 */
public class BetCodeBean implements Serializable {
    private String code;
    private String codeType;
    private int multi;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCodeType() {
        return codeType;
    }

    public void setCodeType(String codeType) {
        this.codeType = codeType;
    }

    public int getMulti() {
        return multi;
    }

    public void setMulti(int multi) {
        this.multi = multi;
    }

}
