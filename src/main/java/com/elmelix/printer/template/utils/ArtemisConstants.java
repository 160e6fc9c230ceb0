/*
 * Gathers product-type codes and pick-up-type numbers as named constants in two nested static
 * classes. The classes act only as namespaces, so callers can write PRODUCT_CODE.X or
 * PICK_UP_TYPE.Y instead of literals. Product codes are Strings matched by exact value, while
 * pick-up types are ints. Two lists built from the product codes group the S3 and S5 families for
 * membership tests. Every String and int field is a compile-time constant that callers inline, so
 * changing a value needs those callers recompiled.
 */
package com.elmelix.printer.template.utils;

import java.util.Arrays;
import java.util.List;

/**
 * 打印常量类
 */

public class ArtemisConstants {

    /**
     * Codes are distinct only as whole strings. "S1" and "S1-L", or "SE0141" and "SE0141-D", share
     * a prefix, so matching with equals keeps them apart while startsWith("S1") would accept both.
     * Several names also share one value: PRODUCT_FRESH_EXPRESS and PRODUCT_CODE_FRESH_DELIVERY
     * are both "P1", so a switch over these strings cannot list both as separate cases.
     */
    public static final class PRODUCT_CODE {

        /**
         * 鲜日配
         */
        public static final String PRODUCT_FRESH_EXPRESS = "P1";

        /**
         * 生鲜冷运
         */
        public static final String PRODUCT_CRAB_EXPRESS = "P2";

        /**
         * 大件快递-重货专送
         */
        public static final String PRODUCT_HEAVY_EXPRESS = "C2";

        /**
         * 优惠专送
         */
        public static final String PRODUCT_TYPE_PREFERENTIAL_DELIVERY = "S2";

        /**
         * 标准专送
         */
        public static final String PRODUCT_TYPE_STANDARD_DELIVERY = "S1";

        /**
         * 标准专送-陆运
         */
        public static final String PRODUCT_TYPE_STANDARD_DELIVERY_LAND = "S1-L";

        /**
         * 物流普运
         */
        public static final String PRODUCT_TYPE_LOGISTICS_DELIVERY = "C1";

        /**
         * 通用特快专送
         */
        public static final String PRODUCT_TYPE_GENERAL_SPECIAL_DELIVERY = "C5";

        /**
         * 电商特惠(普通)
         */
        public static final String PRODUCT_TYPE_E_COMMERCE_PREFERENTIAL = "E2";

        /**
         * 冷运到仓-陆运
         */
        public static final String PRODUCT_TYPE_COLD_HOME = "P6";

        /**
         * 重货专运-陆运
         */
        public static final String PRODUCT_TYPE_HEAVY_CARGO_SPECIAL = "SE0020";

        /**
         * 含冰重货专运-陆运
         */
        public static final String PRODUCT_TYPE_HEAVY_PACKAGE = "SE0100";

        /**
         * 重货特惠
         */
        public static final String PRODUCT_TYPE_HEAVY_PACKAGE_B = "SE010001";

        /**
         * 生鲜专送面单代码
         */
        public static final String PRODUCT_CODE_FRESH_DELIVERY = "P1";
        /**
         * This has the same value "P2" as PRODUCT_CRAB_EXPRESS. The two names stay interchangeable
         * only while both literals are edited together.
         */
        public static final String PRODUCT_CODE_CRAB_DELIVERY = "P2";

        /**
         * 生备中转
         */
        public static final String PRODUCT_TYPE_GAN_PEI = "T6-L";

        /**
         * 中药生鲜
         */
        public static final String PRODUCT_TYPE_MEDICINE_NORMAL_TEMPERATURE = "H1";

        /**
         * 业务类型-常温药品-中转
         */
        public static final String PRODUCT_TYPE_MEDICINE_NORMAL_TEMPERATURE_BUSINESS = "SE0080";

        /**
         * 中药生鲜-陆运
         */
        public static final String PRODUCT_TYPE_MEDICINE_NORMAL_TEMPERATURE_LAND = "H1-L";

        /**
         * 特殊药品-陆运
         */
        public static final String PRODUCT_TYPE_MEDICINE_SPECIAL = "H2";


        /**
         * 盒子业务类型-普通
         */
        public static final String PRODUCT_TYPE_BOX_ONE_NORMAL = "B1-E";

        /**
         * 盒子业务类型-优惠
         */
        public static final String PRODUCT_TYPE_BOX_ONE_DISCOUNT = "B2-E";


        /**
         * 盒子业务类型-普通
         */
        public static final String PRODUCT_TYPE_BOX_TWO_NORMAL = "B1-2";

        /**
         * 盒子业务类型-优惠
         */
        public static final String PRODUCT_TYPE_BOX_TWO_DISCOUNT = "B2-2";


        /**
         * 盒子业务类型-普通
         */
        public static final String PRODUCT_TYPE_BOX_THREE_NORMAL = "B1-3";

        /**
         * 盒子业务类型-优惠
         */
        public static final String PRODUCT_TYPE_BOX_THREE_DISCOUNT = "B2-3";


        /**
         * 次晨达
         */
        public static final String PRODUCT_TYPE_NEXT_MORNING = "T2";

        /**
         * 当日达-晚派
         */
        public static final String PRODUCT_TYPE_TODAY = "T1";

        /**
         * 今日达 22 点
         */
        public static final String PRODUCT_TYPE_TODAY_2200 = "T11";


        /**
         * 海淘件-陆运(标准件)
         */
        public static final String PRODUCT_TYPE_SE010101 = "SE010101";

        /**
         * SE0141-物流快递标准
         */
        public static final String PRODUCT_TYPE_SE0141 = "SE0141";

        /**
         * 物流快递标准-带装卸
         */
        public static final String PRODUCT_TYPE_SE0141D = "SE0141-D";

        /**
         * 试验用名
         */
        public static final String PRODUCT_TYPE_INTER_PRIVILEGE_EXPERIMENT = "SFG";

        /**
         * 海淘件-文件（优惠）
         */
        public static final String PRODUCT_TYPE_INTER_PRIVILEGE_DOC = "S3-DOC";

        /**
         * 海淘件-文件（标准）
         */
        public static final String PRODUCT_TYPE_INTER_NORMAL_DOC = "S5-DOC";

        /**
         * 海淘件-包裹（优惠）
         */
        public static final String PRODUCT_TYPE_INTER_PRIVILEGE_PACKAGE = "S3-D";

        /**
         * 海淘件-包裹（标准）
         */
        public static final String PRODUCT_TYPE_INTER_NORMAL_PACKAGE = "S5-D";

        /**
         * 小票业务类型
         */
        public static final String PRODUCT_TYPE_SMALL_TICKET = "SE0101";

        /**
         * 小型已称重 --C端
         */
        public static final String PRODUCT_TYPE_INTER_PRIVILEGE = "S3";

        /**
         * 小型已称重 --C端
         */
        public static final String PRODUCT_TYPE_INTER_NORMAL = "S5";
        /**
         * Arrays.asList gives a fixed-size list backed by the array, so add or remove throws
         * UnsupportedOperationException. Test codes with contains and not by position:
         * contains("S5-D") is true, while contains("S5-L") is false.
         */
        public static final List<String> PRODUCT_TYPE_INTER_NORMALS = Arrays.asList(new String[]{PRODUCT_TYPE_INTER_NORMAL_DOC, PRODUCT_TYPE_INTER_NORMAL, PRODUCT_TYPE_INTER_NORMAL_PACKAGE});
        /**
         * Holds four codes, the S3 family plus "SFG". It shares no entry with
         * PRODUCT_TYPE_INTER_NORMALS, so a code matches at most one of the two lists, and a code
         * such as "S1" matches neither.
         */
        public static final List<String> PRODUCT_TYPE_INTER_PRIVILEGES = Arrays.asList(new String[]{PRODUCT_TYPE_INTER_PRIVILEGE_DOC, PRODUCT_TYPE_INTER_PRIVILEGE, PRODUCT_TYPE_INTER_PRIVILEGE_PACKAGE, PRODUCT_TYPE_INTER_PRIVILEGE_EXPERIMENT});

        /**
         *    次晨达--高铁
         */
        public static final String PRODUCT_TYPE_SF_HIGH_RAIL = "SE0096";

        /**
         *    当日达-晚班--高铁
         */
        public static final String PRODUCT_TYPE_SF_HIGH_RAIL_MORNING = "SE0097";

        /**
         *    国际电商专递
         */
        public static final String PRODUCT_TYPE_SF_INTER_ECOMMERCE_SPECIAL_DELIVERY = "IE19";

        /**
         *    国际小包平邮
         */
        public static final String PRODUCT_TYPE_SF_PACKET = "T24";


        /**
         *    国际小包平邮  非登记
         */
        public static final String PRODUCT_TYPE_SF_INTER_PARCEL_NON_REGISTERED = "IE11";


        /**
         *    国际小包平邮  登记
         */
        public static final String PRODUCT_TYPE_SF_INTER_PARCEL_REGISTERED = "IE12";

    }

    /**
     * Pick-up types are ints compared with ==. The values 82, 85 and 86 are not contiguous, so
     * they cannot serve as a range or as an array index.
     */
    public static final class PICK_UP_TYPE {

        /**
         * 预约取件
         */
        public static final int PICKUP_TYPE_PRE = 82;

        /**
         * 扫码单笔取件
         */
        public static final int PICKUP_TYPE_WOW = 85;

        /**
         * 扫码多笔取件
         */
        public static final int PICKUP_TYPE_WOW_PLUS = 86;
    }


}
