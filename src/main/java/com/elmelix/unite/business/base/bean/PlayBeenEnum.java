package com.elmelix.unite.business.base.bean;

/**
 * 扫描提示音：重复扫描、超出额度、正常
 */
public enum PlayBeenEnum {
    SCAN_REPEAT,
    SCAN_EXCEED,
    SCAN_NORMAL
}
