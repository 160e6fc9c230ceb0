package com.elmelix.unite.artemis.constans;

/**
 * 公共常量
 */
public class ArtemisConstants {

    /**
     * 城市编码（网点编码的城市部分）
     */
    public interface CITY_CODE {
        /**
         * 澳门
         */
        String MK = "853";
        /**
         * 台湾
         */
        String TW = "886";
    }
}
