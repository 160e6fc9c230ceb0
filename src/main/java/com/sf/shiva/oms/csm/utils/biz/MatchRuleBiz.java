/*
 * Recognizes number formats by regular expression, with one static predicate per format, each
 * returning false for blank input. Every pattern anchors each alternative with ^ and $, so find()
 * acts as a whole-string match. Most predicates are a single regex test. The waybill check first
 * dispatches on length, and the two SXJD checks add a prefix whitelist. The adhesive-paper check
 * combines length, regex, a numeric threshold on the serial and, for 17 characters, a computed
 * three-digit check code.
 */
package com.sf.shiva.oms.csm.utils.biz;

import com.sf.shiva.oms.csm.utils.common.utils.StringUtils;

import java.util.regex.Pattern;

/**
 * 单号类型号段规则
 */
public class MatchRuleBiz {

    /**
     * Either SF, 99 or 66 followed by 13 digits, or SKY followed by 12 digits; both forms are 15
     * characters.
     */
    private static final Pattern WAYBILL_NO_15_PATTERN = Pattern.compile("(^(SF|99|66)\\d{13}$)|(^SKY\\d{12}$)");
    private static final Pattern WAYBILL_NO_12_PATTERN = Pattern.compile("^\\d{12}$");
    /**
     * Three uppercase letters or digits, then five from a set that excludes A to D, I, L and O.
     */
    private static final Pattern POCKET_NO_8_PATTERN = Pattern.compile("^[A-Z0-9]{3}[E-HJKMNP-Z0-9]{5}$");
    /**
     * 16 digits: a first pair from 01 to 99, any two digits, a pair from 01 to 12, then ten
     * digits.
     */
    private static final Pattern FBOX_PATTERN = Pattern.compile("^(0[1-9]|[1-9][0-9])\\d{2}(0[1-9]|10|11|12)\\d{10}$");
    /**
     * 32 characters: the fixed prefix, 8 digits, a 01-12 pair, 12 digits, literal 00 and two hex
     * characters. The circle and medicine patterns below differ only in their prefixes.
     */
    private static final Pattern SH_ASSET_32_PATTERN = Pattern.compile("^FCF0F0\\d{8}(0[1-9]|10|11|12)\\d{12}00[A-F0-9]{2}$");
    private static final Pattern SH_CIRCLE_ASSET_32_PATTERN = Pattern.compile("^(FAF0F1|FCF0F1)\\d{8}(0[1-9]|10|11|12)\\d{12}00[A-F0-9]{2}$");
    private static final Pattern SH_MEDICINE_ASSET_32_PATTERN = Pattern.compile("^FAF0F2\\d{8}(0[1-9]|10|11|12)\\d{12}00[A-F0-9]{2}$");
    /**
     * 32 characters: FC, 4 hex, 4 digits, pairs limited to 01-12, 01-31, 00-23 and twice 00-59,
     * then 3 digits, 5 hex, 00 or 01, and 2 hex.
     */
    private static final Pattern RFID_32_PATTERN = Pattern.compile(
            "^FC[A-F0-9]{4}\\d{4}(0[1-9]|1[0-2])(0[1-9]|[1-2][0-9]|3[0-1])([0-1][0-9]|2[0-3])([0-5][0-9]){2}\\d{3}[A-F0-9]{5}0[0-1][A-F0-9]{2}$");
    /**
     * 15 characters: SH, a pair other than 00, a digit 1-9, a digit 1-8, two digits, a 01-12 pair,
     * and five digits whose first four are not all zero.
     */
    private static final Pattern SH_CAGE_VEHICLE_15_PATTERN = Pattern.compile(
            "^SH(?!00)\\d{2}[1-9][1-8]\\d{2}(0[1-9]|10|11|12)(?!0000)\\d{5}$");
    /**
     * Same layout as the cage pattern, but the sixth character is 9 and the seventh is 1-3. The
     * protect-board and shield patterns use 94 and 95-98, so no string matches two of the four SH
     * patterns.
     */
    private static final Pattern SH_CAGE_VEHICLE_BOARD_15_PATTERN = Pattern.compile(
            "^SH(?!00)\\d{2}[1-9][9][1-3]\\d{1}(0[1-9]|10|11|12)(?!0000)\\d{5}$");
    private static final Pattern SH_CAGE_VEHICLE_PROTECT_BOARD_15_PATTERN = Pattern.compile(
            "^SH(?!00)\\d{2}[1-9](94)\\d{1}(0[1-9]|10|11|12)(?!0000)\\d{5}$");
    private static final Pattern SH_CAGE_VEHICLE_SHIELD_15_PATTERN = Pattern.compile(
            "^SH(?!00)\\d{2}[1-9][9][5-8]\\d{1}(0[1-9]|10|11|12)(?!0000)\\d{5}$");
    private static final Pattern SXJD_WAYBILLNO_PATTERN = Pattern.compile("^\\d{14}$");
    private static final Pattern SXJD_MAIN_WAYBILLNO_PATTERN = Pattern.compile("^\\d{10}$");
    /**
     * Prefixes shared by the 14-digit waybill check and the 10-digit main waybill check.
     */
    private static final String[] SXJD_WAYBILLNO_PREFIX = {"10", "20", "35", "60", "65", "99"};
    /**
     * 9 plus ten digits, 75 plus ten or eleven digits, or PJ plus 13 to 20 digits.
     */
    private static final Pattern JIT_EXTERNAL_WAYBILL_NO_PATTERN = Pattern.compile("(^9\\d{10}$)|(^75\\d{10,11}$)|(^PJ\\d{13,20}$)");
    /**
     * At least one digit, one hyphen, then at least one digit, such as 12-345, or the same PJ form
     * as external waybills.
     */
    private static final Pattern JIT_GODOWN_ENTRY_NO_PATTERN = Pattern.compile("(^[0-9]*\\d{1}-\\d{1}[0-9]*$)|(^PJ\\d{13,20}$)");
    private static final Pattern JIT_ORDER_TICKET_NO_PATTERN = Pattern.compile("^DD\\d{1}[0-9]*$");
    /**
     * 24 digits: 12 digits, a fixed seven-digit code, then five digits.
     */
    private static final Pattern RECYCLE_PAPER_BOX_NO_PATTERN = Pattern.compile("^\\d{12}4303003\\d{5}$");
    private static final Pattern FLAT_BOX_SKU_PATTERN = Pattern.compile("^4307002\\d{5}$");
    /**
     * 24 digits: 12 free digits, then a fixed 12-digit tail. The first 12 are range-checked in
     * matchRuleAdhesivePaper.
     */
    private static final Pattern ADHESIVE_PAPER_NO_PATTERN = Pattern.compile("^\\d{12}430600200873$");
    /**
     * (?i) makes the trailing JZ case-insensitive, so jz is accepted too.
     */
    private static final Pattern ADHESIVE_PAPER_NO_PATTERN_17 = Pattern.compile("^(?i)\\d{15}JZ$");
    private static final Pattern SECURITY_CODE_PATTERN = Pattern.compile("^(\\d{9,10}|\\d{13})$");
    /**
     * Weights applied to the four digit-pair sums in checkAdhesivePaperNo.
     */
    private static final int[] ADHESIVE_PAPER_NO_PATTERN_17_WEIGHT = {2, 3, 5, 3};

    private MatchRuleBiz() {
    }

    /**
     * 匹配标准运单号12、15位正则
     *
     * @param no  单号
     * @return boolean
     */
    public static boolean matchRule(String no) {
        // Length picks the pattern; any length other than 12 or 15 fails.
        if (StringUtils.isNotBlank(no)) {
            final int length = no.length();
            if (length == 15) {
                return WAYBILL_NO_15_PATTERN.matcher(no).find();
            } else if (length == 12) {
                return WAYBILL_NO_12_PATTERN.matcher(no).find();
            }
        }
        return false;
    }

    /**
     * 匹配快件袋编号正则
     *
     * @param no  单号
     * @return boolean
     */
    public static boolean matchRulePocket(String no) {
        if (StringUtils.isNotBlank(no)) {
            return POCKET_NO_8_PATTERN.matcher(no).find();
        }
        return false;
    }

    /**
     * 匹配F单箱规则
     *
     * @param no  单号
     * @return boolean
     */
    public static boolean matchRuleFBox(String no) {
        if (StringUtils.isNotBlank(no)) {
            return FBOX_PATTERN.matcher(no).find();
        }
        return false;
    }

    /**
     * 匹配32位SH资产号规则
     *
     * @param no  单号
     * @return boolean
     */
    public static boolean matchRuleSHAsset32(String no) {
        if (StringUtils.isNotBlank(no)) {
            return SH_ASSET_32_PATTERN.matcher(no).find();
        }
        return false;
    }

    /**
     * 匹配32位SH循环资产号规则
     *
     * @param no  单号
     * @return boolean
     */
    public static boolean matchRuleSHCircleAsset32(String no) {
        if (StringUtils.isNotBlank(no)) {
            return SH_CIRCLE_ASSET_32_PATTERN.matcher(no).find();
        }
        return false;
    }

    public static boolean matchRuleSHMedicineAsset32(String no) {
        if (StringUtils.isNotBlank(no)) {
            return SH_MEDICINE_ASSET_32_PATTERN.matcher(no).find();
        }
        return false;
    }

    /**
     * RFID32位单号
     *
     * @param no  单号
     * @return boolean
     */
    public static boolean matchRuleRFID32(String no) {
        if (StringUtils.isNotBlank(no)) {
            return RFID_32_PATTERN.matcher(no).find();
        }
        return false;
    }

    /**
     * 中转笼箱规则
     *
     * @param cageVehicleNo 单号
     * @return boolean
     */
    public static boolean matchRuleSHCageVehicleNo15(String cageVehicleNo) {
        if (StringUtils.isNotBlank(cageVehicleNo)) {
            return SH_CAGE_VEHICLE_15_PATTERN.matcher(cageVehicleNo).find();
        }
        return false;
    }

    /**
     * 中转板规则
     *
     * @param cageVehicleBoardNo  单号
     * @return boolean
     */
    public static boolean matchRuleSHCageVehicleBoardNo15(String cageVehicleBoardNo) {
        if (StringUtils.isNotBlank(cageVehicleBoardNo)) {
            return SH_CAGE_VEHICLE_BOARD_15_PATTERN.matcher(cageVehicleBoardNo).find();
        }
        return false;
    }

    /**
     * 中转护板规则
     *
     * @param cageVehicleProtectBoardNo  单号
     * @return boolean
     */
    public static boolean matchRuleSHCageVehicleProtectBoardNo15(String cageVehicleProtectBoardNo) {
        if (StringUtils.isNotBlank(cageVehicleProtectBoardNo)) {
            return SH_CAGE_VEHICLE_PROTECT_BOARD_15_PATTERN.matcher(cageVehicleProtectBoardNo).find();
        }
        return false;
    }

    /**
     * 护盾规则
     *
     * @param cageVehiclePatternNo  单号
     * @return boolean
     */
    public static boolean matchRuleSHCageVehiclePatternNo15(String cageVehiclePatternNo) {
        if (StringUtils.isNotBlank(cageVehiclePatternNo)) {
            return SH_CAGE_VEHICLE_SHIELD_15_PATTERN.matcher(cageVehiclePatternNo).find();
        }
        return false;
    }

    /**
     * 匹配顺心捷达14位单号
     *
     * @param waybillNo  单号
     * @return boolean
     */
    public static boolean matchRuleSxjdWaybillNo(String waybillNo) {
        // The regex guarantees 14 digits before the prefix loop, and the loop returns true on the
        // first matching prefix.
        if (StringUtils.isNotBlank(waybillNo) && SXJD_WAYBILLNO_PATTERN.matcher(waybillNo).find()) {
            for (String prefix : SXJD_WAYBILLNO_PREFIX) {
                if (waybillNo.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 匹配顺心捷达主单号规则
     *
     * @param mainWaybillNo 单号
     * @return boolean
     */
    public static boolean matchRuleSxjdMainWaybillNo(String mainWaybillNo) {
        // Same prefix list on a 10-digit number: 1012345678 passes, while 3012345678 fails.
        if (StringUtils.isNotBlank(mainWaybillNo) && SXJD_MAIN_WAYBILLNO_PATTERN.matcher(mainWaybillNo).find()) {
            for (String prefix : SXJD_WAYBILLNO_PREFIX) {
                if (mainWaybillNo.startsWith(prefix)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * 匹配JIT外部下单返回运单号规则
     *
     * @param externalWaybillNo  单号
     * @return boolean
     */
    public static boolean matchRuleJITExternalWaybillNo(String externalWaybillNo) {
        if (StringUtils.isNotBlank(externalWaybillNo)) {
            return JIT_EXTERNAL_WAYBILL_NO_PATTERN.matcher(externalWaybillNo).find();
        }
        return false;
    }

    /**
     * 匹配JIT入仓号规则
     *
     * @param godownEntryNo   单号
     * @return boolean
     */
    public static boolean matchRuleJITGodownEntryNo(String godownEntryNo) {
        if (StringUtils.isNotBlank(godownEntryNo)) {
            return JIT_GODOWN_ENTRY_NO_PATTERN.matcher(godownEntryNo).find();
        }
        return false;
    }

    /**
     * 匹配JIT扫描内单
     *
     * @param orderTicketNo   单号
     * @return boolean
     */
    public static boolean matchRuleJITOrderTicketNo(String orderTicketNo) {
        if (StringUtils.isNotBlank(orderTicketNo)) {
            return JIT_ORDER_TICKET_NO_PATTERN.matcher(orderTicketNo).find();
        }
        return false;
    }

    /**
     * 匹配胶纸标签规则
     *
     * @param adhesivePaperNo  单号
     * @return boolean
     */
    public static boolean matchRuleAdhesivePaper(String adhesivePaperNo) {
        if (StringUtils.isBlank(adhesivePaperNo)) {
            return false;
        }
        if (17 == adhesivePaperNo.length()) {
            // The regex runs first, so parseLong only sees digits. Characters 3 to 14 form the
            // serial, which must exceed the threshold before the check code is computed. A
            // 17-character value failing either test falls through to false.
            if (ADHESIVE_PAPER_NO_PATTERN_17.matcher(adhesivePaperNo).find()
                    && Long.parseLong(adhesivePaperNo.substring(3, 15)) > 82636240L) {
                return checkAdhesivePaperNo(adhesivePaperNo);
            }
        } else if (24 == adhesivePaperNo.length()) {
            // Serials above the threshold are accepted only in the 17-character form, and those at
            // or below it only in this 24-character form.
            return ADHESIVE_PAPER_NO_PATTERN.matcher(adhesivePaperNo).find()
                    && Long.parseLong(adhesivePaperNo.substring(0, 12)) <= 82636240L;
        }
        return false;
    }

    /**
     * 校验17位标签前三位校验码
     *
     * @param adhesivePaperNo 单号
     * @return boolean
     */
    private static boolean checkAdhesivePaperNo(String adhesivePaperNo) {
        final int size = 4;
        int[] digits = new int[size];
        for (int i = 0; i < size; i++) {
            // Pairs character i+7 with i+11 for i = 0..3 (positions 7-10 with 11-14), then weights
            // each pair's sum.
            digits[i] = (adhesivePaperNo.charAt(i + 7) - '0' + adhesivePaperNo.charAt(i + 11) - '0')
                    * ADHESIVE_PAPER_NO_PATTERN_17_WEIGHT[i];
        }
        int sum = 0;
        for (int j : digits) {
            sum += j;
        }
        final int thousandEntry = 1000;
        // Example: with 1234 at 7-10 and 5678 at 11-14 the terms are 12, 24, 50 and 36, summing to
        // 122. Then 122 × 36 = 4392, giving k = 392.
        int k = (sum * digits[3]) % thousandEntry;
        // %03d zero-pads k, so k = 7 must appear as a leading 007.
        return adhesivePaperNo.startsWith(String.format("%03d", k));
    }

    /**
     * 匹配循环纸箱规则
     *
     * @param paperBoxNo   单号
     * @return boolean
     */
    public static boolean matchRuleRecyclePaperBox(String paperBoxNo) {
        if (StringUtils.isNotBlank(paperBoxNo)) {
            return RECYCLE_PAPER_BOX_NO_PATTERN.matcher(paperBoxNo).find();
        }
        return false;
    }

    /**
     * 匹配扁纸箱规则
     *
     * @param flatBoxSKU  单号
     * @return boolean
     */
    public static boolean matchRuleFlatBoxSKU(String flatBoxSKU) {
        if (StringUtils.isNotBlank(flatBoxSKU)) {
            return FLAT_BOX_SKU_PATTERN.matcher(flatBoxSKU).find();
        }
        return false;
    }

    /**
     * 匹配安全码规则
     *
     * @param securityCode   安全码
     * @return boolean
     */
    public static boolean matchCurityCode(String securityCode) {
        if (StringUtils.isNotBlank(securityCode)) {
            return SECURITY_CODE_PATTERN.matcher(securityCode).find();
        }
        return false;
    }
}
