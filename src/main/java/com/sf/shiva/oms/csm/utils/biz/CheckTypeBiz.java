/*
 * Classifies a segment's configured type through boolean predicates over NsCfgBo, each delegating
 * prefix or exact type comparisons to NsTypeBiz. Some predicates overlap: a WAYBILL_SIGN-prefixed
 * type satisfies both the electronic-waybill and the sign-receipt checks. A child type is excluded
 * from the main-waybill check. The equals and match pairs are split by the CONTAINER_POCKET
 * prefix, so for a given type at most one of the waybill and pocket variants is true.
 */
package com.sf.shiva.oms.csm.utils.biz;

import com.sf.shiva.oms.csm.utils.common.bo.NsCfgBo;
import com.sf.shiva.oms.csm.utils.common.constants.NsTypeConstants;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypePrefixEnum;

import java.util.List;

/**
 * 运单类型
 */
public class CheckTypeBiz {

    private CheckTypeBiz() {
    }

    /**
     * True for any type with the CHILD prefix, plus the single exact type WAYBILL_CHILD_P.
     */
    public static boolean isChildType(NsCfgBo nsCfgBo) {
        return NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CHILD)
                || NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_CHILD_P);
    }

    /**
     * 是否为运单主单号类型
     *
     * @param nsCfgBo  单信息
     * @return boolean
     */
    public static boolean isMainWaybillType(NsCfgBo nsCfgBo) {
        // Requires the WAYBILL prefix and then rejects anything isChildType accepts, so a
        // WAYBILL-prefixed child type is not treated as a main waybill.
        return NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.WAYBILL) && !isChildType(nsCfgBo);
    }

    /**
     * 是否为电子面单号段类型
     *
     * @param nsCfgBo  单信息
     * @return boolean
     */
    public static boolean isElecWaybillNoType(NsCfgBo nsCfgBo) {
        // Either of two prefixes qualifies; WAYBILL_SIGN types also pass isSignReceiptType.
        return NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.WAYBILL_E)
                || NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.WAYBILL_SIGN);
    }

    /**
     * 是否为签单回执类型
     *
     * @param nsCfgBo 单信息
     * @return boolean
     */
    public static boolean isSignReceiptType(NsCfgBo nsCfgBo) {
        // Exact membership in SIGN_TYPE_LIST, or any type with the WAYBILL_SIGN prefix.
        return NsTypeBiz.equalsNsType(nsCfgBo, NsTypeConstants.SIGN_TYPE_LIST)
                || NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.WAYBILL_SIGN);
    }

    /**
     * 是否为箱笼车号段类型
     *
     * @param nsCfgBo  单信息
     * @return boolean
     */
    public static boolean isContainerNoType(NsCfgBo nsCfgBo) {
        // True if the type starts with any of five container prefixes; CONTAINER_POCKET is not
        // among them.
        return NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_BAG)
                || NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_CAGE)
                || NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_VEHICLE)
                || NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_BOARD)
                || NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_BULKTRUCK);
    }

    /**
     * 运单号段是否等于指定类型
     *
     * @param nsCfgBo  单信息
     * @param nsTypeEnum  单类型
     * @return boolean
     */
    public static boolean waybillNoEqualsType(NsCfgBo nsCfgBo, NsTypeEnum nsTypeEnum) {
        // Besides the exact type match, rejects types under the CONTAINER_POCKET prefix, the
        // mirror of pocketEqualsType.
        return NsTypeBiz.equalsNsType(nsCfgBo, nsTypeEnum) && !NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_POCKET);
    }

    /**
     * 快件袋编号段是否等于指定类型
     *
     * @param nsCfgBo  单信息
     * @param nsTypeEnum  单类型
     * @return boolean
     */
    public static boolean pocketEqualsType(NsCfgBo nsCfgBo, NsTypeEnum nsTypeEnum) {
        return NsTypeBiz.equalsNsType(nsCfgBo, nsTypeEnum) && NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_POCKET);
    }

    /**
     * 运单号段是否在指定运单类型中
     *
     * @param nsCfgBo  单信息
     * @param nsTypeEnums  单类型
     * @return boolean
     */
    public static boolean waybillNoMatchType(NsCfgBo nsCfgBo, List<NsTypeEnum> nsTypeEnums) {
        // The prefix test runs first, so matchNsType is never called for pocket types.
        return !NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_POCKET) && NsTypeBiz.matchNsType(nsCfgBo, nsTypeEnums);
    }

    /**
     * 快件袋编号段是否在指定运单类型中
     *
     * @param nsCfgBo  单信息
     * @param nsTypeEnums  单类型
     * @return boolean
     */
    public static boolean pocketMatchType(NsCfgBo nsCfgBo, List<NsTypeEnum> nsTypeEnums) {
        // Only pocket-prefixed types reach the list match, the complement of waybillNoMatchType.
        return NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_POCKET) && NsTypeBiz.matchNsType(nsCfgBo, nsTypeEnums);
    }
}
