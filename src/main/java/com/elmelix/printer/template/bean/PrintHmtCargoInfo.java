package com.elmelix.printer.template.bean;

import java.io.Serializable;

/**
 * One cargo line of a Hong Kong, Macao or Taiwan waybill.
 */
public class PrintHmtCargoInfo implements Serializable {
    private String name;
    private String englishName;
    private String quantity;
    private String uom;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getEnglishName() {
        return englishName;
    }

    public void setEnglishName(String englishName) {
        this.englishName = englishName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getUom() {
        return uom;
    }

    public void setUom(String uom) {
        this.uom = uom;
    }

}
