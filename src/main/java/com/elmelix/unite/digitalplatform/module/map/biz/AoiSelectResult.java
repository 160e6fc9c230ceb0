/*
 * Pairs an AOI info string with a checked flag, so each entry carries its own selection state.
 */
package com.elmelix.unite.digitalplatform.module.map.biz;

public class AoiSelectResult {

    String aoiInfo;
    boolean isChecked;

    public String getAoiInfo() {
        return aoiInfo;
    }

    public void setAoiInfo(String aoiInfo) {
        this.aoiInfo = aoiInfo;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }
}
