package com.elmelix.unite.digitalplatform.module.map.biz;

/**
 * 地图点击位置所在的AOI
 */
public class AoiClickResultBean {
    private String aoiCode;
    private String aoiId;

    public String getAoiCode() {
        return aoiCode;
    }

    public String getAoiId() {
        return aoiId;
    }
}
