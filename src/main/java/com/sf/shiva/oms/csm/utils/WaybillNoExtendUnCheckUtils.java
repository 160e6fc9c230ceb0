/*
 * Classifies waybill numbers into configured number types without verifying the check code. Every
 * public method follows the same three steps. MatchRuleBiz.matchRule screens the raw string,
 * NsCfgCache.getNsTypeBo fetches the number's config, and a type test on that config gives the
 * answer. Any failed step returns false, so false covers malformed numbers, unconfigured numbers
 * and numbers of another type alike. Unlike ValidityUtils, none of these methods calls
 * CheckCodeBiz or rejects the container-pocket prefix, so a number with a wrong check code can
 * still return true here.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckTypeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.biz.NsTypeBiz;
import com.sf.shiva.oms.csm.utils.common.bo.NsCfgBo;
import com.sf.shiva.oms.csm.utils.common.constants.NsTypeConstants;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;

/**
 * 不检查校验码
 * 扩展：新增的单号类型，使用该工具类
 * 1.监管仓买大包交货单号校检
 */
public class WaybillNoExtendUnCheckUtils {

    /**
     * Private constructor: the class holds only static methods and is not meant to be
     * instantiated.
     */
    private WaybillNoExtendUnCheckUtils() {
    }

    /**
     * 监管仓买大包的交货单号
     * false-非大包交货单号
     * @param waybillNo
     * @return
     */
    public static boolean isGoodsDelivery(String waybillNo) {
        // 正则表达式
        if (!MatchRuleBiz.matchRule(waybillNo)) {
            // The pattern check runs first, so a string that fails it never reaches the cache
            // lookup; the same guard opens every method below.
            return false;
        }
        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        // A null config means the number has no configured type, and returning false keeps the
        // type test from receiving null. For example, a string that passes the pattern but has no
        // cache entry returns false here, whatever its digits.
        if (nsCfgBo == null) {
            return false;
        }
        // Passes a single enum constant, so true needs NsTypeBiz to report the config as the
        // goods-delivery type.
        return NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.GOODS_DELIVERY);
    }

    /**
     * 收取签收回单单号
     * @param waybillNo
     * @return
     */
    public static boolean isSignReceipt(String waybillNo) {
        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }
        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }

        // Unlike its neighbours, this method hands the type decision to
        // CheckTypeBiz.isSignReceiptType instead of an equalsNsType comparison, so which types
        // count as sign receipts is decided there.
        return CheckTypeBiz.isSignReceiptType(nsCfgBo);
    }

    /**
     * 行政件单号校验
     * @param waybillNo
     * @return
     */
    public static boolean isAdWaybillNo(String waybillNo) {
        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }

        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }
        // Compares against the types held in ADMINISTRATION_TYPE_LIST rather than a single enum
        // constant.
        return NsTypeBiz.equalsNsType(nsCfgBo,
                NsTypeConstants.ADMINISTRATION_TYPE_LIST);
    }

    /**
     * 证件单号校验
     * @param waybillNo
     * @return
     */
    public static boolean isIdWaybillNo(String waybillNo) {
        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }

        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }
        // Same flow as isGoodsDelivery; only the NsTypeEnum constant differs.
        return NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_ID);
    }

    /**
     * 免费面单号校验
     * @param waybillNo
     * @return
     */
    public static boolean isFreeWaybillNo(String waybillNo) {
        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }
        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }
        // Returns the equalsNsType result directly, so true requires the config type to match
        // WAYBILL_FREE.
        return NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_FREE);
    }

    /**
     * 苹果类客户特征件单号校验
     * @param waybillNo
     * @return
     */
    public static boolean isApple(String waybillNo){
        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }
        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }
        // Tests only WAYBILL_APPLE; the BBX variant of this customer type has its own method,
        // isAppleBbx, with a separate constant.
        return NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_APPLE);
    }

    /**
     * 在非标中验证
     * @param waybillNo
     * @return
     */
    public static boolean isScanWaybillNo(String waybillNo){
        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }
        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }
        // Each method repeats the cache lookup, so testing one number against several types costs
        // one lookup per method called.
        return NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_SCAN);
    }

    /**
     * 蜂巢箱交货单号校验
     * @param waybillNo
     * @return
     */
    public static boolean isHiveBoxWaybillNo(String waybillNo){
        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }
        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }

        return NsTypeBiz.equalsNsType(nsCfgBo,NsTypeEnum.WAYBILL_HIVEBOX);
    }

    /**
     * 特殊优惠类产品单号
     * @param waybillNo
     * @return
     */
    public static boolean isSpecialOfferWaybillNo(String waybillNo) {
        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }

        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }

        // The answer rests only on the configured type; no product or offer data is consulted.
        return NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_SPECIALOFFER);
    }

    /**
     * 保单号类产品单号
     * @param waybillNo
     * @return
     */
    public static boolean isPolicyWaybillNo(String waybillNo) {
        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }

        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }
        // Policy numbers are judged by configured type alone; no separate policy lookup takes
        // place.
        return NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_POLICY);
    }

    /**
     * 退邮宝类单号
     * @param waybillNo
     * @return
     */
    public static boolean isTCWaybillNo(String waybillNo) {
        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }
        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }
        return NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_TC);
    }

    /**
     * 丰桥智能柜目的地单号
     * @param waybillNo
     * @return 是否符合丰桥智能柜
     */
    public static boolean isSBCabinetWaybillNo(String waybillNo) {
        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }
        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }
        // Nothing here checks a destination cabinet; the answer rests only on the number's
        // configured type being WAYBILL_SBCABINET.
        return NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_SBCABINET);
    }

    /**
     * 重货单号类型（不校验校验码）
     * @param waybillNo
     * @return
     */
    public static boolean isHeavyWaybillNo(String waybillNo){
        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }
        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }
        // Like isAdWaybillNo, this checks against a constant list, HEAVY_TYPE_LIST; whether the
        // numbers accepted by isHeavySpecial or isHeavySignReceipt also pass here depends on that
        // list's contents.
        return NsTypeBiz.equalsNsType(nsCfgBo,NsTypeConstants.HEAVY_TYPE_LIST);
    }

    /**
     * 重货特殊
     * @param waybillNo
     * @return
     */
    public static boolean isHeavySpecial(String waybillNo) {
        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }
        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }
        return NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_HEAVY_SPECIAL);
    }

    /**
     * 重货签收回单
     * @param waybillNo
     * @return
     */
    public static boolean isHeavySignReceipt(String waybillNo){
        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }
        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }
        // Tested against one enum constant, so whether isSignReceipt also accepts these numbers
        // depends on CheckTypeBiz.
        return NsTypeBiz.equalsNsType(nsCfgBo,NsTypeEnum.WAYBILL_SIGN_RECEIPT_HEAVY);
    }

    /**
     * 同城个人
     *
     * @param waybillNo
     * @return
     */
    public static boolean isCityLogistics(String waybillNo) {
        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }
        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }
        return NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_CITY_LOGISTICS);
    }

    /**
     * BBX类单号校验
     * @param waybillNo
     * @return
     */
    public static boolean isBbxWaybillNo(String waybillNo) {

        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }
        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }

        // The BBX, CX and SGS methods each test a single constant and differ from one another only
        // in that constant.
        return NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_BBX);
    }

    /**
     * CX类单号校验
     * @param waybillNo
     * @return
     */
    public static boolean isCXWaybillNo(String waybillNo) {

        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }
        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }

        return NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_CX);
    }

    /**
     * SGS类单号校验
     *
     * @param waybillNo
     * @return
     */
    public static boolean isSGSWaybillNo(String waybillNo) {

        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }
        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }

        return NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_SGS);
    }


    /**
     * 苹果类客户特征件BBX单号
     *
     * @param waybillNo
     * @return
     */
    public static boolean isAppleBbx(String waybillNo) {

        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }
        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }

        return NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_APPLE_BBX);
    }

    /**
     * Has no Javadoc; it follows the same flow and returns true only when the config type matches
     * WAYBILL_LONG_ROUTE.
     */
    public static boolean isLongRoute(String waybillNo) {
        if (!MatchRuleBiz.matchRule(waybillNo)) {
            return false;
        }
        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
        if (nsCfgBo == null) {
            return false;
        }

        return NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_LONG_ROUTE);
    }
}
