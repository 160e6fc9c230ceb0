/*
 * Gives each location source a short string code. fromCode compares the argument with every
 * constant's code and returns the match, throwing IllegalArgumentException for an unknown or null
 * code.
 */
package com.sf.lbs.api.util;

/*
 * 定位来源及其编码
 */
public enum LocationSource {
    BaiduMix("ex"), Baidu("bd"), BaiduYingyan("yy"), Gaode("gd"), GaodeMix("ex2"), Tencent("tx"), TencentMix("ex3"), Shunfeng("sf");
    private final String code;

    LocationSource(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public static LocationSource fromCode(String code) {
        for (LocationSource source : LocationSource.values()) {
            if (source.code.equals(code)) {
                return source;
            }
        }
        throw new IllegalArgumentException("Unknown location source code:" + code);
    }
}
