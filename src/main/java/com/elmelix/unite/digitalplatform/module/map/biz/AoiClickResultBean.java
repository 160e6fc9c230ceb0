package com.elmelix.unite.digitalplatform.module.map.biz;

/**
 * 地图点击位置所在的AOI
 */
public class AoiClickResultBean {
    private String aoiCode;

    public String getAoiCode() {
        return aoiCode;
    }
}
