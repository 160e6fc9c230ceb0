/*
 * Holds two punishment figures: an int area adjustment that defaults to 0, and a violation count
 * kept as a String that may be null.
 */
package com.elmelix.unite.digitalplatform.module.homepage.fragment.model.minev2;

public class Punishment {

    private int areaAdj;
    private String violateNum;

    public void setAreaAdj(int areaAdj) {
        this.areaAdj = areaAdj;
    }

    public int getAreaAdj() {
        return areaAdj;
    }

    public void setViolateNum(String violateNum) {
        this.violateNum = violateNum;
    }

    public String getViolateNum() {
        return violateNum;
    }
}
