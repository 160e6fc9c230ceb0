/*
 * Classifies and formats courier waybill numbers and scanned code strings through static,
 * stateless predicates and formatters. Most predicates first call isOpsOpen and, while it returns
 * true, pass the decision to WaybillRuleUtil. Otherwise they fall back to local logic: fixed
 * prefix arrays or comma-separated prefixes read from OPSConfigManager, matched through
 * isFixString, plus length tests and the genCheckCode check digit. The init overloads fill
 * WaybillRuleCheckImpl's cache and register a config source with NsCfgUtils. formatWaybillNo picks
 * a spacing format by length, and the QR helpers split scanned text on '|' to check field counts
 * and extract values.
 */
package com.elmelix.unite.feedback.utils;

import android.util.Log;

import com.sf.shiva.oms.csm.utils.INsCfgObtain;
import com.sf.shiva.oms.csm.utils.NsCfgUtils;
import com.sf.shiva.oms.csm.utils.common.dto.NsCfgDto;
import com.elmelix.next.opsconfig.past.OPSConfigManager;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.WaybillRuleUtil;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comui.utils.CollectionUtils;
import com.elmelix.unite.comui.utils.ComuiLogUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.feedback.config.BillNumberHelper;
import com.elmelix.unite.feedback.model.WaybillRuleCheckImpl;

import java.util.List;

public class WaybillNoUtil {

    /**
     * Regex for a literal pipe, used with String.split; an unescaped "|" would be an empty
     * alternation and split the text between every character.
     */
    private static final String CHAR_COLON = "\\|";
    /**
     * SIZE, COD_SIZE and FC_MIN_SIZE are '|'-separated field counts that isSelfQrCode accepts;
     * FC_MIN_SIZE is also the minimum field count isFcQrCode requires.
     */
    public static final int COD_SIZE = 25;
    public static final int FC_MIN_SIZE = 23;
    public static final int SIZE = 22;
    /** 快递单号长度 一坨式 */
    public static final int WAYBILL_NO_LENGTH = 12;

    public static final int WAYBILL_NO_LENGTH_12  = 12;

    public static final int WAYBILL_NO_LENGTH_13  = 13;

    public static final int WAYBILL_NO_LENGTH_15  = 15;

    /** 易修订单号前缀 */
    public static final String EASY_REPAIR_ORDER_ID_PREFIX = "FP";

    /**
     * Prefixes that mark a 12-digit number as a child bill on the local path of isChildBill; a
     * prefix match still has to pass the genCheckCode check digit.
     */
    private static final String[] CHILDBILL_PREFIXS_ARRAY = {"000", "001", "002", "003", "004",
            "005", "006", "007", "008", "009","841","842","843","844","845","846","847","848","849","850","860","861","862"};
    /**
     * Sign-back prefixes for the local path of isBackWaybillNo; as with child bills, a match also
     * needs length 12 and a valid check digit.
     */
    private static final String[] BACK_WAYBILL_ARRAY = {"123", "477", "478", "479", "480", "481", "482", "483", "484", "485", "486", "487"};
    public static final String SF_TREASURE_WAYBILL_NO = "026";

    //医疗温控箱 准温箱运单前5位
    public static final String[] MEDICAL_TEMP_CTRL_WEN_KONG_XIANG = {"95590", "95591", "95592", "95593", "95594", "95595", "95596", "95597", "95598"};
    //医疗温控箱 记录仪运单前5位
    public static final String[] MEDICAL_TEMP_CTRL_JILUYI = {"95599"};

    //保险单号开头匹配
    public static final String[] INSURANCE_WAYBILL_NO = {"7888"};
    //免费单号开头匹配
    public static final String[] FREE_WAYBILL_NO = {"8820"};
    //重复寄件单号开头匹配
    public static final String[] REPEAT_WAYBILL_NO = {"7702","77030","77031"};
    /**
     * Default prefixes, used only when the OPS config value for international no-photo numbers is
     * empty.
     */
    private static final String[] INTERNATIONAL_NOT_PHOTO = {"080", "611", "613"}; // 080中韩快递 611中美快递 613日韩快递
    private static final String[] BAR_WAYBLLNO = {"033", "034", "035", "036", "037", "038", "039", "040"};
    //精准戳单返回单号开头
    public static final String[] FCBOX_WAYBILLNO={"609"};
    /**
     * 销售部数码办送速运的单号必须走高铁计划 在ops系统配置的话，需要维护终端所有高铁计划的出发城市代码
     */
    public static final String[] DEFAULT_SPECIAL_WAYBILL_NO = {"708", "426"};
    /** 夜间收件 **/
    public static final String[] WAYBILL_NIGHT_COLLECT = {"706"};
    /** 定时达详情页较标准件运费增加的文案展示支持的运单前缀 **/
    public static final String[] REGULAR_TIME_SEND = {"960", "002", "009", "SF960", "SF002", "SF009"};

    //春运VIP 仅针对春运运费套打
    public static final String[] VIP_FOR_SPRING_FESTIVAL_FEE = {"478", "479", "480", "481", "482", "483", "484", "897", "485", "486", "487", "490","197","217","218","227","228","229","888","882","866","887"};

    /**
     * Returns a constant true, so every method that tests it delegates to WaybillRuleUtil, and the
     * local prefix and check-digit logic after such a test runs only if this returns false.
     */
    public static boolean isOpsOpen() {
        return true;
    }

    /**
     * 是否全量接入
     *
     * @return
     */
    public static boolean isAllPull() {
        return true;
    }

    public static void init(List<NsCfgDto> nsCfgList) {
        // The cache is filled before the instance is handed to NsCfgUtils, so the registered
        // source already holds the given list.
        WaybillRuleCheckImpl.cache(nsCfgList);
        init(WaybillRuleCheckImpl.getInstance());
    }

    /**
     * @param nsCode        1001
     * @param nsTypeCode    1001-1
     * @param checkCodeRule ^([A-D]|[F-R]|[T-V]|[XYZ]){1}(\w){11}$,
     * @param extend
     */
    public static void init(String nsCode, String nsTypeCode, String checkCodeRule, String extend) {
        // Adds one rule entry to WaybillRuleCheckImpl's cache; unlike the List overload, it does
        // not register anything with NsCfgUtils.
        WaybillRuleCheckImpl.cache(nsCode, nsTypeCode, checkCodeRule, extend);
    }

    public static int getMemoryCacheSize() {
        return WaybillRuleCheckImpl.getMapSize();
    }

    public static void init(INsCfgObtain nsCfgObtain) {
        // Installs the supplier that NsCfgUtils will use to obtain number-rule configuration; the
        // List overload passes WaybillRuleCheckImpl's singleton here.
        NsCfgUtils.initNsCfgObtain(nsCfgObtain);
    }

    /**
     * Accepts only main waybill numbers. On the local path a number must, after trimming, be
     * exactly 12 digits, must not be a child bill and must pass BillNumberHelper's verification;
     * empty input gives false.
     */
    public static boolean validate(String bno) {
        if (isOpsOpen()) {
            return WaybillRuleUtil.isMainWaybillNo(bno);
        }
        if (StringUtils.isEmpty(bno)) {
            return false;
        }
        // Trimming first keeps surrounding whitespace from failing the length test; the trimmed
        // value is what gets checked.
        bno = bno.trim();
        if (bno.length() != WAYBILL_NO_LENGTH) {
            return false;
        }
        boolean isNumeric = StringUtils.isNumeric(bno);
        if (!isNumeric) {
            return false;
        }
        // 如果是子母单，子单号不能作为主单号提交
        if (isChildBill(bno)) {
            return false;
        }
        // 最后校验校验位
        return BillNumberHelper.verifyBillNumber(bno);
    }

    /**
     * 判断运单是否为纸质单
     * @param waybillno
     * @return true:纸质单号
     */
    public static boolean isPaperWaybillNo(String waybillno) {
        if (!isOpsOpen()) {
            return false;
        }
        return WaybillRuleUtil.isPaperWaybillNo(waybillno);
    }

    /**
     * 校验运单号是否合法（子单号也视为合法）
     *
     * @param bno 运单号
     * @return true:合法运单号
     */
    public static boolean validateContainChildWaybill(String bno) {
        if (isOpsOpen()) {
            // Logs the input and the result at debug level so scan decisions can be traced; the
            // result itself comes only from WaybillRuleUtil.isWaybillNo.
            ComuiLogUtils.d("validateContainChildWaybill %s ", bno);
            boolean isWaybillno = WaybillRuleUtil.isWaybillNo(bno);
            ComuiLogUtils.d("validateContainChildWaybill waybillNo %s ", isWaybillno);
            return isWaybillno;
        }
        if (StringUtils.isEmpty(bno)){
            return false;
        }
        // Same local checks as validate, except child-bill numbers are not rejected.
        bno = bno.trim();
        if (bno.length() != WAYBILL_NO_LENGTH){
            return false;
        }
        boolean isNumeric = StringUtils.isNumeric(bno);
        if (!isNumeric){
            return false;
        }
        return BillNumberHelper.verifyBillNumber(bno);
    }

    /**
     * On the local path a child bill is a trimmed, all-digit, 12-character number with a known
     * prefix whose last digit equals genCheckCode of its first 11 characters; any other length
     * gives false.
     */
    public static boolean isChildBill(String waybillNo) {
        if (isOpsOpen()) {
            return WaybillRuleUtil.isChildNo(waybillNo);
        }
        if (StringUtils.isEmpty(waybillNo)) {
            return false;
        }
        waybillNo = waybillNo.trim();
        // 必须是数字
        boolean isNumeric = StringUtils.isNumeric(waybillNo);
        if (!isNumeric) {
            return false;
        }
        if (waybillNo.length() == WAYBILL_NO_LENGTH) {
            // 1、有本地的几个固定前缀
            boolean isFixString = isFixString(waybillNo, CHILDBILL_PREFIXS_ARRAY);
            if (isFixString) {
                // substring(0, 11) yields exactly the 11 characters genCheckCode requires; with
                // any other length it would return ' ', which can never equal a digit.
                char genCheckCode = genCheckCode(waybillNo.substring(0, WAYBILL_NO_LENGTH - 1));
                char lastCode = waybillNo.charAt(WAYBILL_NO_LENGTH - 1);
                return genCheckCode == lastCode ? true : false;
            }
            // 2、从子单号码段配置的范围查找
            String childCode = OPSConfigManager.getInstance().getValueConfigBean().getChildCode();
            if (!StringUtils.isEmpty(childCode) && isFixString(waybillNo, childCode.split(","))) {
                char genCheckCode = genCheckCode(waybillNo.substring(0, WAYBILL_NO_LENGTH - 1));
                char lastChar = waybillNo.charAt(WAYBILL_NO_LENGTH - 1);
                return genCheckCode == lastChar ? true : false;
            }
        }
        return false;
    }

    public static boolean isAdWaybillNo(String waybillNo) {
        return WaybillRuleUtil.isAdWaybillNo(waybillNo);
    }

    /***
     * 是否是签回单号
     *
     * @param backWaybillNo
     * @return
     */
    public static boolean isBackWaybillNo(String backWaybillNo) {
        // Unlike the other local checks, this path does not trim its input.
        if (isOpsOpen()) {
            return WaybillRuleUtil.isSignReceipt(backWaybillNo);
        }
        if (StringUtils.isEmpty(backWaybillNo)) {
            return false;
        }
        boolean isBackWaybillNo = false;
        // A match on a configured sign-back prefix is enough by itself, with no length or
        // check-digit test; only the fixed BACK_WAYBILL_ARRAY prefixes need 12 characters and a
        // valid check digit.
        String backWaybill = OPSConfigManager.getInstance().getValueConfigBean().getSignBackWaybill();
        if (!StringUtils.isEmpty(backWaybill)) {
            String[] waybills = backWaybill.split(",");
            isBackWaybillNo = isFixString(backWaybillNo, waybills);
        }

        // This branch runs only when the configured prefixes did not match, so its check-digit
        // result overrides the false from the config step.
        if (!isBackWaybillNo && backWaybillNo.length() == WAYBILL_NO_LENGTH) {
            boolean isFixString = isFixString(backWaybillNo, BACK_WAYBILL_ARRAY);
            if (isFixString) {
                char genCheckCode = genCheckCode(backWaybillNo.substring(0, WAYBILL_NO_LENGTH - 1));
                char lastCode = backWaybillNo.charAt(WAYBILL_NO_LENGTH - 1);
                return genCheckCode == lastCode ? true : false;
            }
        }

        return isBackWaybillNo;
    }

    /**
     * 960 开头的苹果线运单号
     *
     * @param waybillNo
     * @return
     */
    public static boolean isIphoneWaybill(String waybillNo) {
        if (isOpsOpen()) {
            return WaybillRuleUtil.isApple(waybillNo);
        }
        return StringUtils.isNotNull(waybillNo) && waybillNo.startsWith("960");
    }

    /**
     * 判断保险单号:保险单号以7888开头
     *
     * @param waybill
     * @return true 表示是保险单号 ，false 表示不是保险单号
     */
    public static boolean isInsuranceWaybillNo(String waybill) {
        if (isOpsOpen()) {
            return WaybillRuleUtil.isPolicyWaybillNo(waybill);
        }
        // Like the other prefix tests, this matches only the start of the number, so a number
        // beginning with 7888 followed by anything qualifies.
        return !StringUtils.isEmpty(waybill) && isFixString(waybill, INSURANCE_WAYBILL_NO);
    }

    /**
     * 判断是否免费单号:免费单号以8820开头
     * 调用时注意是否和保险单进行判断交叉
     *
     * @param waybill
     * @return true 表示是免费单号 ，false 表示不是免费
     */
    public static boolean isFreeWaybillNo(String waybill) {
        if (isOpsOpen()) {
            return WaybillRuleUtil.isFreeWaybillNo(waybill);
        }
        return !StringUtils.isEmpty(waybill) && isFixString(waybill, FREE_WAYBILL_NO);
    }

    /**
     * 955 开头的医疗温控箱的单号
     *
     * @param waybillNo
     * @return
     */
    public static boolean isMedicineTempControlWaybill(String waybillNo) {
        if (isOpsOpen()) {
            return WaybillRuleUtil.isTCWaybillNo(waybillNo);
        }
        return StringUtils.isNotNull(waybillNo) && waybillNo.startsWith("955");
    }

    /***
     * 无需拍照的国际件单号，优先使用配置的前缀，否则使用本地默认前缀
     *
     * @param waybillNo
     * @return
     */
    public static boolean isInternationalNotPhotoWaybillNo(String waybillNo) {
        if (!StringUtils.isEmpty(waybillNo)) {
            String value = OPSConfigManager.getInstance().getValueConfigBean().getInterNotPhotoWaybillNo(); // 取值
            if (!StringUtils.isEmpty(value)) {
                return isFixString(waybillNo, value.split(","));
            } else {
                return isFixString(waybillNo, INTERNATIONAL_NOT_PHOTO);
            }
        }

        return false;
    }
    /**
     * 重货运单验证：1620、4860开头，或78500开头且流水在指定范围内
     *
     * @param waybillNo
     * @return
     */
    public static boolean checkHeavyWaybillNo(String waybillNo) {
        if (isOpsOpen()){
            return WaybillRuleUtil.isHeavyWaybillNo(waybillNo);
        }
        // Takes the first four characters, so a number shorter than 4 throws
        // StringIndexOutOfBoundsException; numbers without either four-character head go on to
        // checkHeavyNo.
        String headId = waybillNo.substring(0, 4);
        return "1620".equals(headId) || "4860".equals(headId) || checkHeavyNo(waybillNo);
    }

    /**
     * 判断航空重货单号，前缀取自配置
     *
     * @param waybillNo
     * @return
     */
    public static boolean isHeavyCargoWaybillNo(String waybillNo) {
        // With ops off, an empty number or an empty config prefix list gives false; there is no
        // local default list here.
        if (isOpsOpen()){
            return WaybillRuleUtil.isHeavyWaybillNo(waybillNo);
        }
        if (!StringUtils.isEmpty(waybillNo)) {
            String value = OPSConfigManager.getInstance().getValueConfigBean().getHeavyCargoWaybillNo(); // 取值
            if (!StringUtils.isEmpty(value)) {
                return isFixString(waybillNo, value.split(","));
            }
        }
        return false;
    }

    /**
     * 判断高铁重货单号:高铁重货单号以7850开头
     *
     * @param waybillNo
     * @return
     */
    public static boolean isStartWith7850Waybill(String waybillNo) {
        if (isOpsOpen()){
            return WaybillRuleUtil.isHeavySpecial(waybillNo);
        }

        return !StringUtils.isEmpty(waybillNo) && waybillNo.startsWith("7850");
    }


    /**
     * 判断单号是否为78500开头的高铁重货单号，并校验流水范围
     *
     * @param waybillNo
     * @return
     */
    public static boolean checkHeavyNo(String waybillNo) {
        // Splits the number after five characters and accepts it only if the head is "78500" and
        // the rest parses to 2000001..9999999. For example, "785002000001" gives head "78500" and
        // tail 2000001, so true; "785001999999" gives 1999999, so false.
        boolean checkHeavyFlag = false;
        // The input needs at least 5 characters; a shorter one throws
        // StringIndexOutOfBoundsException, which the catch below does not handle.
        String head = waybillNo.substring(0, 5);
        String end = waybillNo.substring(5, waybillNo.length());
        try {
            // Parsing happens before the head test, so a non-numeric or over-long tail (beyond int
            // range) throws NumberFormatException, which is caught and gives false.
            int number = Integer.valueOf(end);
            if (head.equals("78500")) {
                if (number >= 2000001 && number <= 9999999) {
                    checkHeavyFlag = true;
                }
            }
        } catch (NumberFormatException e) {
            checkHeavyFlag = false;
        }
        return checkHeavyFlag;
    }

    /***
     * 判断单号是否是丰趣还是丰趣新码
     *
     * @param waybillNo
     * @return
     */
    public static boolean isBarCodeNew(String waybillNo) {
        if (StringUtils.isEmpty(waybillNo)) {
            return false;
        }
        waybillNo = waybillNo.trim();
        // Only trimmed 12-character numbers can qualify. They need a configured new-bar-code
        // prefix and a genCheckCode match; with no configured prefixes the result is false.
        if (waybillNo.length() == WAYBILL_NO_LENGTH) {
            String barCodeNew = OPSConfigManager.getInstance().getValueConfigBean().getBarCodeNew();
            if (!StringUtils.isEmpty(barCodeNew) && isFixString(waybillNo, barCodeNew.split(","))) {
                char genCheckCode = genCheckCode(waybillNo.substring(0, WAYBILL_NO_LENGTH - 1));
                char lastCode = waybillNo.charAt(WAYBILL_NO_LENGTH - 1);
                return genCheckCode == lastCode ? true : false;
            }
        }
        return false;
    }

    public static boolean isInterParcelQrCode(String scanResult) {
        // Plain substring search, not a regex, so any text with a '|' qualifies; a null scanResult
        // throws NullPointerException.
        if (scanResult.contains("|")) {
            return true;
        }

        return false;
    }

    /**
     * 圈子久违促活
     *
     * @param waybillNo
     * @return
     */
    public static boolean isCirclePromotionWaybill(String waybillNo) {
        // Uses the String overload of isFixString, so the configured value may contain spaces or
        // full-width commas between prefixes.
        String circlePromotionWaybill = OPSConfigManager.getInstance().getValueConfigBean().getCirclePromotionWaybill();
        return isFixString(waybillNo, circlePromotionWaybill);
    }

    public static boolean isFromHMT(String deliverCityCode) {
        // Exact matches only; calling equals on the literals means a null code simply gives false.
        return "852".equals(deliverCityCode) || "853".equals(deliverCityCode) || "886".equals(deliverCityCode);
    }

    /**
     * 重复寄件的运单
     * @param waybill
     * @return
     */
    public static boolean isMatchRepeatWaybillNo(String waybill) {
        return !StringUtils.isEmpty(waybill)&&isFixString(waybill,REPEAT_WAYBILL_NO);
    }

    /**
     * 判断字段是否符合条件以 @see fixs  开头
     *
     * @param inputString 需要匹配的字段 XXX
     * @param fixs        配置的前缀, 包括 XXhh/XX等， ""/" "/ 传递进来，返回 false
     * @return
     */
    public static boolean isFixString(String inputString, String[] fixs) {
        // An empty prefix array or empty input gives false. Empty entries are skipped, so a blank
        // prefix cannot match every string; the first prefix the input starts with returns true.
        if (CollectionUtils.isEmpty(fixs) || StringUtils.isEmpty(inputString)) {
            return false;
        }
        for (String fix : fixs) {
            if (!StringUtils.isEmpty(fix)) {
                if (inputString.startsWith(fix)) {
                    return true;
                }
            }
        }
        return false;
    }


    //精准戳单返回单号609开头
    public static boolean isFcBox(String waybillno) {
        if (isOpsOpen()) {
            return WaybillRuleUtil.isHiveBoxWaybillNo(waybillno);
        }

        // Null gives false; otherwise any FCBOX_WAYBILLNO prefix match is enough, with no length
        // or check-digit test.
        if (waybillno != null) {
            for (String no : FCBOX_WAYBILLNO) {
                if (waybillno.startsWith(no)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * isBarWaybillNo
     *
     * @param mWaybillNo
     * @return
     *
     * 优先走配置的前缀，else 走本地固有的 033/034/035/036/037/038/039/040
     *
     * 丰趣运单号
     */
    public static boolean isBarWaybillNo(String mWaybillNo) {

        // The WaybillRuleUtil decision is used only for numbers isWaybillNo15 accepts; every other
        // number falls through to the prefix checks below even while ops is on.
        if (isOpsOpen() && isWaybillNo15(mWaybillNo)) {
            return WaybillRuleUtil.isElecWaybillNo(mWaybillNo);
        }

        if (!StringUtils.isEmpty(mWaybillNo)) {
            String barWaybillNo = OPSConfigManager.getInstance().getValueConfigBean().getBarWaybillNo();
            if (StringUtils.isEmpty(barWaybillNo)) {
                return isFixString(mWaybillNo, BAR_WAYBLLNO) && !inAigeArea(mWaybillNo);
            } else {
                // Each configured prefix is tried in order, and the first one the number starts
                // with returns true, provided inAigeArea is false.
                for (String bill : barWaybillNo.split(",")) {
                    if (mWaybillNo.startsWith(bill) && !inAigeArea(mWaybillNo)) {
                        return true;

                    }
                }
            }
        }
        return false;
    }


    /**
     * 判断扫描出的字符串是否是二维码,且是URL
     *
     * @param url
     * @return
     **/
    public static boolean isQRCodeUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        // Case-sensitive search for just these two spellings; the string also has to contain '='
        // to count as a URL code.
        if (url.contains("ucmp") || url.contains("UCmp")) {
            return url.contains("=");
        }

        return false;
    }


    /****
     * 是否是扫码器扫描出的二维码
     *
     * @param waybillNo
     * @return
     */
    public static boolean isQrCodeWaybillNo(String waybillNo) {
        if (isOpsOpen()) {
            return WaybillRuleUtil.isScanWaybillNo(waybillNo);
        }

        if (!StringUtils.isEmpty(waybillNo)) {
            // Configured prefixes are the only source here; when the config value is empty the
            // result is false.
            String qrcodeWaybillNo = OPSConfigManager.getInstance().getValueConfigBean().getQcode();
            if (!StringUtils.isEmpty(qrcodeWaybillNo)) {
                for (String bill : qrcodeWaybillNo.split(",")) {
                    if (waybillNo.startsWith(bill)) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 扫描出的数据是否是二维码
     *
     * @param param
     * @return
     */
    public static boolean isScaningQRCode(String param) {
        // Short-circuit order: the URL test runs first, then the configured scanner prefix, then
        // the SF-treasure prefix.
        if (isQRCodeUrl(param) || isQrCodeWaybillNo(param) || isSFTreasure(param)) {
            return true;
        }
        return false;
    }

    /**
     * 判断易修单号
     * 上门易修的订单号以 FP 开头
     *
     * @param orderID
     */
    public static boolean isEasyRepairOrderID(String orderID) {
        if (StringUtils.isEmpty(orderID)) {
            return false;
        }
        return orderID.startsWith(EASY_REPAIR_ORDER_ID_PREFIX);
    }

    /****
     *  统一运单格式化方法
     * @param waybillNo
     * @return
     */
    public static String formatWaybillNo(String waybillNo) {
        // Returns "" when the input is empty or any formatter throws, such as format13Num on an
        // odd 13-character value; lengths other than 12, 13 and 15 are returned unchanged.
        String WaybillNoFormatted = "";
        try {
            if (!N.isEmpty(waybillNo)) {
                // 12位，每3位加空格
                if (waybillNo.length() == WAYBILL_NO_LENGTH_12) {
                    WaybillNoFormatted = format12WaybillNo(waybillNo);
                    // 15位，SF开头，返回 SF 加格式化后的13位数字
                } else if (waybillNo.length() == WAYBILL_NO_LENGTH_15) {
                    WaybillNoFormatted = format15WaybillNo(waybillNo);
                    // 13位数字
                } else if (waybillNo.length() == WAYBILL_NO_LENGTH_13) {
                    WaybillNoFormatted = format13Num(waybillNo);
                    // 不符合此数字长度规则，原样返回
                } else {
                    WaybillNoFormatted = waybillNo;
                }
            } else {
                ComCourierLogUtils.w(" WaybillRuleCheck formatWaybillNo the waybillno is null, plz check! ");
            }
        } catch (Exception e) {
            ComCourierLogUtils.w(" WaybillRuleCheck formatWaybillNo error =  " + e.getMessage());
        }
        return WaybillNoFormatted;
    }


    /***
     * 12位运单号，每3位加空格，例如 123456789123 返回 123 456 789 123
     */
    public static String format12WaybillNo(String waybillNo) {
        String WaybillNoFormatted = "";
        if (WaybillRuleUtil.isWaybillNo12(waybillNo)) {
            // The regex appends a space after each run of three digits that is not at the end, so
            // "123456789123" becomes "123 456 789 123"; a number WaybillRuleUtil.isWaybillNo12
            // rejects yields "".
            WaybillNoFormatted = waybillNo.replaceAll("\\d{3}(?!$)", "$0 ");
        }
        return WaybillNoFormatted;
    }


    /****
     *
     * 15位字母+数字，例如：SF1234567890123，返回：SF 123 456 789 0123
     */
    public static String format15WaybillNo(String waybillNo) {
        String WaybillNoFormatted = "";
        // The four startsWith calls make the SF prefix case-insensitive. extractNumeral then keeps
        // only the digits, so a well-formed value gives 13 digits, and the output always starts
        // with an upper-case "SF ".
        if (waybillNo.length() == WAYBILL_NO_LENGTH_15 && (waybillNo.startsWith("sf") || waybillNo.startsWith("sF") || waybillNo.startsWith("Sf") || waybillNo.startsWith("SF"))) {
            // 提取 13 位数字
            String num = WaybillNoUtil.extractNumeral(waybillNo);
            String suffix = format13Num(num);
            WaybillNoFormatted = "SF " + suffix;
        }
        return WaybillNoFormatted;
    }


    /****
     * 13 位数字，例如 1234567890123 返回 123 456 789 0123
     *
     * @param num
     * @return
     */
    public static String format13Num(String num) {
        // 除后四位外的部分
        String middle9Num = num.substring(0, num.length() - 4);
        // 后四位
        String last4Num = num.substring(num.length() - 4, num.length());
        // Groups all but the last four characters in threes and appends the last four after a
        // space: "1234567890123" splits into "123456789" and "0123", giving "123 456 789 0123".
        // Input shorter than 4 characters throws StringIndexOutOfBoundsException.
        return middle9Num.replaceAll("\\d{3}(?!$)", "$0 ") + " " + last4Num;
    }

    /**
     * 该二维码根据指定的格式提取运单号
     *
     * @param qrCode
     * @return
     */
    public static String getWaybillNoFromQRCode(String qrCode) {
        // Expects "GJXB|0|<number>|..." and returns the third field. split without a limit drops
        // trailing empty fields, so "GJXB|0|" yields two fields and returns null; a null qrCode
        // throws NullPointerException.
        String[] qrCodeArray = qrCode.split(CHAR_COLON);
        if (qrCodeArray == null || qrCodeArray.length <= 2) {
            return null;
        }
        if (!"GJXB".equals(qrCodeArray[0])) {
            ComCourierLogUtils.d("该二维码第一部分，即系统渠道编码不符合国际小包二维码格式！qrcode=" + qrCode);
            return null;
        }
        if (!"0".equals(qrCodeArray[1])) {
            ComCourierLogUtils.d("该二维码第二部分，即渠道编号不符合国际小包二维码格式！qrcode=" + qrCode);
            return null;
        }
        return qrCodeArray[2];
    }


    /**
     * 判断字段是否符合条件以 @see fixs  开头
     *
     * @param inputString 需要匹配的字段 XXX
     * @param scrums      配置的前缀, 包括 XXhh/XX等  XX,XXhh
     * @return
     */
    public static boolean isFixString(String inputString, String scrums) {
        // 清除空格字符
        String scrumsWithoutSpace = StringUtils.removeAllWhiteSpace(scrums);
        // Removes all whitespace first, then maps the full-width comma to ','. For example, " 609，
        // 610" becomes "609,610" and is split into "609" and "610" before matching.
        if (scrumsWithoutSpace == null || StringUtils.isEmpty(scrums)) {
            return false;
        }
        String scrumsWithoutSpaceWithoutChineseDot = scrumsWithoutSpace.replaceAll("，", ",");
        String[] strs = scrumsWithoutSpaceWithoutChineseDot.split(",");
        return isFixString(inputString, strs);
    }

    /**
     * 判断运单号所属是否属于艾歌的辐射范围
     *
     * @param waybill
     * @return
     */
    public static boolean inAigeArea(String waybill) {
        long s = System.currentTimeMillis();
        Log.d("WaybillUtil", "time: " + (System.currentTimeMillis() - s));
        return false;
    }

    /**
     * 生成快递单号校验码
     *
     * @param js1
     * @return 返回校验码
     */
    public static char genCheckCode(String js1) {
        // Returns ' ' unless given exactly 11 characters. Only characters 3..10 count, and they
        // are assumed to be digits; the first three characters never affect the check digit.
        if (js1 == null || js1.length() != WAYBILL_NO_LENGTH_12 - 1) {
            return ' ';
        }
        String js = js1.substring(3, WAYBILL_NO_LENGTH_12 - 1);
        // s0 is the last character and s7 is the first of the eight. Each digit is later weighted
        // 2k-1 by its position from the right, so the weights are 1, 3, 5, ..., 15.
        char s0 = js.charAt(7);
        char s1 = js.charAt(6);
        char s2 = js.charAt(5);
        char s3 = js.charAt(4);
        char s4 = js.charAt(3);
        char s5 = js.charAt(2);
        char s6 = js.charAt(1);
        char s7 = js.charAt(0);
        int A0 = (s0 - 48);
        int A1 = (s1 - 48);
        int A2 = (s2 - 48);
        int A3 = (s3 - 48);
        int A4 = (s4 - 48);
        int A5 = (s5 - 48);
        int A6 = (s6 - 48);
        int A7 = (s7 - 48);

        int P0 = A0 * (2 * 1 - 1);
        int P1 = A1 * (2 * 2 - 1);
        int P2 = A2 * (2 * 3 - 1);
        int P3 = A3 * (2 * 4 - 1);
        int P4 = A4 * (2 * 5 - 1);
        int P5 = A5 * (2 * 6 - 1);
        int P6 = A6 * (2 * 7 - 1);
        int P7 = A7 * (2 * 8 - 1);

        // Adds the tens part and the units digit of each product. For example, P=65 gives 6+5=11
        // and P=135 gives 13+5=18.
        int Q0 = P0 / 10 + (P0 - P0 / 10 * 10);
        int Q1 = P1 / 10 + (P1 - P1 / 10 * 10);
        int Q2 = P2 / 10 + (P2 - P2 / 10 * 10);
        int Q3 = P3 / 10 + (P3 - P3 / 10 * 10);
        int Q4 = P4 / 10 + (P4 - P4 / 10 * 10);
        int Q5 = P5 / 10 + (P5 - P5 / 10 * 10);
        int Q6 = P6 / 10 + (P6 - P6 / 10 * 10);
        int Q7 = P7 / 10 + (P7 - P7 / 10 * 10);
        int Q = Q0 + Q1 + Q2 + Q3 + Q4 + Q5 + Q6 + Q7;
        // m is the next multiple of 10 strictly above Q, and m1 = (m - Q) mod 10, i.e. (10 - Q%10)
        // % 10. For "12345678901" the digits "45678901" give Q=59, so m=60 and the check digit is
        // '1'; Q=60 gives m=70 and '0'.
        int m = (Q / 10 + 1) * 10;
        int m1 = m - Q - ((m - Q) / 10) * 10;
        return String.valueOf(m1).charAt(0);
    }

    public static String extractNumeral(String content) {
        // Removes every non-digit character, so "SF1234567890123" becomes "1234567890123".
        return content.replaceAll("\\D", "");
    }

    /**
     * 顺丰宝的运单号判断
     *
     * @param waybillNo
     * @return
     */
    public static boolean isSFTreasure(String waybillNo) {
        // Empty input skips the WaybillRuleUtil call and falls through to the local expression,
        // which returns false.
        if (isOpsOpen() && !StringUtils.isEmpty(waybillNo)) {
            return WaybillRuleUtil.isCXWaybillNo(waybillNo);
        }
        return !StringUtils.isEmpty(waybillNo) && (waybillNo.startsWith(SF_TREASURE_WAYBILL_NO) || waybillNo.startsWith("SF6026"));
    }

    /***
     * 当前二维码是否是自定义二维码
     * @param parseString
     * @return
     */
    public static boolean isSelfQrCode(String parseString) {

        if (!StringUtils.isEmpty(parseString)) {
            // The -1 limit keeps trailing empty fields, so the field count is always the number of
            // '|' characters plus one. For example, 21 pipes give 22 fields and match SIZE even if
            // the last fields are empty.
            String[] strings = parseString.split(CHAR_COLON, -1);
            if (strings.length == SIZE ||
                    strings.length == COD_SIZE ||
                    strings.length == FC_MIN_SIZE ||
                    strings.length == 24 ||
                    strings.length == 28 ||
                    strings.length == 29 ||
                    isFcQrCode(strings)
            ) {
                return true;
            }
        }

        return false;
    }

    public static boolean isFcQrCode(String[] strings) {
        // Requires at least 23 fields and a first field of FCBOX or FCBOX2, ignoring case. In
        // isSelfQrCode this adds only counts the fixed list lacks, such as 26, 27 or 30 and up.
        if (strings.length >= FC_MIN_SIZE) {
            return "FCBOX".equalsIgnoreCase(strings[0]) || "FCBOX2".equalsIgnoreCase(strings[0]);
        }
        return false;
    }


    /**
     * 是否是夜间产品运单
     *
     * @param waybillNo
     * @return
     */
    public static boolean isNightCollectionProductWaybill(String waybillNo) {
        // Prefix test against the fixed night-collection list; empty input gives false.
        return !StringUtils.isEmpty(waybillNo) && isFixString(waybillNo, WAYBILL_NIGHT_COLLECT);
    }

    /**
     * 是否是大客户订单运单，前缀取自配置；配置存在而运单号为空时返回 true
     *
     * @param waybillNo
     * @return
     */
    public static boolean isBigCustomerOrderWaybillNo(String waybillNo) {
        String bigCustomerOrder = OPSConfigManager.getInstance().getValueConfigBean().getBigCustomerOrder();
        // With no configured prefixes the result is false for any input, including an empty one.
        if (!StringUtils.isEmpty(bigCustomerOrder)) {
            if (StringUtils.isEmpty(waybillNo)) {
                return true;
            }
            String[] orderPeriods = bigCustomerOrder.split(",");
            return isFixString(waybillNo, orderPeriods);
        }
        return false;
    }

    /***
     * 添加优选特色模块运单维护字段 preferProductWaybill
     * 【高铁速运取件产品维护前缀包括708和426】优选特色
     */
    public static boolean isSpecialWaybillForProduct(String waybillNo) {
        if (StringUtils.isEmpty(waybillNo)) {
            return false;
        }
        String preferWaybill = OPSConfigManager.getInstance().getValueConfigBean().getPreferProductWaybill();
        // Configured prefixes replace the defaults entirely; DEFAULT_SPECIAL_WAYBILL_NO is used
        // only when the config value is empty.
        if (!StringUtils.isEmpty(preferWaybill)) {
            String[] waybills = preferWaybill.split(",");
            return isFixString(waybillNo, waybills);
        }
        return isFixString(waybillNo, DEFAULT_SPECIAL_WAYBILL_NO);
    }

    /***
     * 是否为春运运费VIP运单
     * @param waybillNo
     * @return
     */
    public static boolean isVIPForSpringFestivalFee(String waybillNo) {
        if (isOpsOpen()){
            // On the ops path this is true for a sign-back, free or advertising number as judged
            // by WaybillRuleUtil; the local path instead uses the prefixes from the manager's
            // spring-festival fee setting.
            return WaybillRuleUtil.isSignReceipt(waybillNo)||WaybillRuleUtil.isFreeWaybillNo(waybillNo)||WaybillRuleUtil.isAdWaybillNo(waybillNo);
        }
        String preferWaybill = OPSConfigManager.getInstance().getSpringFestivalFeeWaybill();
        if (!StringUtils.isEmpty(preferWaybill)) {
            String[] waybills = preferWaybill.split(",");
            return isFixString(waybillNo, waybills);
        }
        return false;
    }

    private static final String[] DOMAIN_1SHOUFA = new String[]{
            "https://www.portal-a.example",
            "https://www.portal-b.example",
            "https://www.portal-c.example"};

    /***
     * 是否为1星级钥匙客户签收二维码
     * @param url
     * @return
     */
    public static final boolean is1ShouFaUrl(String url) {
        if (StringUtils.isEmpty(url)) {
            return false;
        }
        for (String domain : DOMAIN_1SHOUFA) {
            if (url.startsWith(domain)) {
                return true;
            }
        }
        return false;

    }

    /**
     * 是否为有效的1星级签收二维码
     *
     * @param code
     * @return
     */
    public static boolean is1ShouFaCode(String code) {
        if (StringUtil.isEmpty(code) || code.length() < 13) {
            return false;
        }

        // matches() tests the whole string: it must start with 'A' and end with twelve digits. For
        // example, "A123456789012" (13 characters) qualifies, while the same digits with a
        // lower-case 'a' do not.
        if (code.matches("^([A]).*(\\d{12})$")) {
            return true;
        }
        return false;
    }

    /**
     * 判断是否为SGS运单号
     *
     * @param waybillNo
     * @return
     */
    public static boolean isSGSWaybillNo(String waybillNo) {
        if (StringUtils.isEmpty(waybillNo)) {
            return false;
        }

        // Logs at error level on every non-empty call, before delegating the decision to
        // WaybillRuleUtil.
        ComCourierLogUtils.e("isSGSWaybillNo : oms");
        return WaybillRuleUtil.isSGSWaybillNo(waybillNo);
    }


    /**
     * 是否为15位运单
     */
    public static boolean isWaybillNo15(String waybillNo) {
        // Also tests isOpsOpen, so if that ever returned false this would be false for every
        // input.
        return isOpsOpen() && WaybillRuleUtil.isWaybillNo15(waybillNo);
    }

    /**
     * 是否是集包单号
     *
     * @param waybillNo
     * @return
     */
    public static boolean isPackageNo(String waybillNo) {
        // Delegates entirely to WaybillRuleUtil.isBagNo, with no ops switch or local fallback.
        return WaybillRuleUtil.isBagNo(waybillNo);
    }

}
