/*
 * Validates the last check digit of a waybill number with a weighted digit sum. checkCode
 * dispatches on length. 15-character numbers use the segment's configured rule, or a fixed rule
 * picked by prefix when none is configured. 12-character numbers use one fixed rule, and any other
 * length fails. Every path ends in compareCheckCode, which reads the rule map as character index
 * to weight.
 */
package com.sf.shiva.oms.csm.utils.biz;

import com.sf.shiva.oms.csm.utils.common.bo.NsCfgBo;
import com.sf.shiva.oms.csm.utils.common.data.CheckCodeRuleCache;
import com.sf.shiva.oms.csm.utils.common.enumtype.NoPrefixEnum;

import java.util.Map;

/**
 * 校验位
 */
public class CheckCodeBiz {

    private CheckCodeBiz() {
    }

    /**
     * nsCfg is read only for 15-character numbers; a 12-character number is checked without it.
     */
    public static boolean checkCode(String waybillNo, NsCfgBo nsCfg) {
        final int lenth = waybillNo.length();
        if (15 == lenth) {
            return checkCode15(waybillNo, nsCfg.getCheckCodeRule());
        } else if (12 == lenth) {
            return checkCode12(waybillNo);
        } else {
            return false;
        }
    }

    /**
     * 校验15位单号校验位
     *
     * @param waybillNo  单号
     * @param ruleMap  规则
     * @return boolean
     */
    private static boolean checkCode15(String waybillNo, Map<Integer, Integer> ruleMap) {
        // With no configured rule, the first two characters choose a fixed rule, and the
        // three-character KY prefix is tried last. An unknown prefix fails.
        if (ruleMap == null || ruleMap.isEmpty()) {
            String noPrefix = waybillNo.substring(0, 2);
            if (NoPrefixEnum.SF.getCode().equals(noPrefix)) {
                return compareCheckCode(waybillNo, CheckCodeRuleCache.getCheckCodeRuleMap("5:17,6:15,7:13,8:11,9:9,10:7,11:5,12:3,13:1"));
            } else if (NoPrefixEnum.FW_99.getCode().equals(noPrefix)) {
                return compareCheckCode(waybillNo, CheckCodeRuleCache.getCheckCodeRuleMap("5:18,6:17,7:16,8:15,9:10,10:8,11:6,12:3,13:2"));
            } else if (NoPrefixEnum.FW_66.getCode().equals(noPrefix)) {
                return compareCheckCode(waybillNo, CheckCodeRuleCache.getCheckCodeRuleMap("8:12,9:10,10:8,11:5,12:3,13:1"));
            } else if (NoPrefixEnum.KY.getCode().equals(waybillNo.substring(0, 3))) {
                return compareCheckCode(waybillNo, CheckCodeRuleCache.getCheckCodeRuleMap("5:17,6:16,7:15,8:14,9:10,10:8,11:6,12:4,13:2"));
            } else {
                return false;
            }
        }
        return compareCheckCode(waybillNo, ruleMap);
    }

    /**
     * 校验12位单号校验位
     *
     * @param waybillNo 单号
     * @return boolean
     */
    private static boolean checkCode12(String waybillNo) {
        return compareCheckCode(waybillNo, CheckCodeRuleCache.getCheckCodeRuleMap("3:15,4:13,5:11,6:9,7:7,8:5,9:3,10:1"));
    }

    /**
     * 校验单号校验位
     *
     * @param waybillNo  单号
     * @param ruleMap  规则
     * @return boolean
     */
    private static boolean compareCheckCode(String waybillNo, Map<Integer, Integer> ruleMap) {
        int q = 0;
        for (Map.Entry<Integer, Integer> entry : ruleMap.entrySet()) {
            int p = (waybillNo.charAt(entry.getKey()) - '0') * entry.getValue();
            // Adds the tens part plus the units digit of each product: digit 7 at weight 17 gives
            // p = 119, which adds 11 + 9 = 20.
            q += p / 10 + (p - (p / 10) * 10);
        }
        int m = (q / 10 + 1) * 10;
        // m is the next multiple of ten strictly above q, so m1 is (10 - q mod 10) mod 10. For
        // example, q = 43 gives m = 50 and m1 = 7, while q = 40 gives m = 50 and m1 = 0.
        int m1 = (m - q) - ((m - q) / 10) * 10;

        // m1 is a single digit, so its one character is compared with the final character of the
        // number.
        return String.valueOf(m1).charAt(0) == waybillNo.charAt(waybillNo.length() - 1);
    }
}
