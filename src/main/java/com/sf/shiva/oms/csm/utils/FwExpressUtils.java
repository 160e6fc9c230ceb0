/*
 * Recognises numbers of the FW organization: waybills, redirect-return waybills and bags. Each
 * number must pass the general match rule. Its cached config is then checked by organization and
 * type, and finally by check code.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.biz.NsTypeBiz;
import com.sf.shiva.oms.csm.utils.common.bo.NsCfgBo;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypePrefixEnum;
import com.sf.shiva.oms.csm.utils.common.enumtype.OrganizationEnum;

/**
 * 丰网系统
 */
public class FwExpressUtils {

	private FwExpressUtils() {}
	
	/**
	 * 判断是否丰网单号
	 * 
	 * @param waybillNo 必填 单号
	 * @return 是返回true，否返回false
	 */
	public static boolean isWaybillNo(String waybillNo) {
		boolean flag = false;
		// A config qualifies in two ways: FW organization with a waybill-prefixed type, or exactly
		// the WAYBILL_FW type. Any other config leaves flag false.
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsTypeBo = NsCfgCache.getNsTypeBo(waybillNo);
			if (nsTypeBo == null) {
				flag = false;
			} else if (OrganizationEnum.FW.getCode().equals(nsTypeBo.getOrganization())
					&& (NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.WAYBILL))) {
				flag = CheckCodeBiz.checkCode(waybillNo, nsTypeBo);
			} else if (NsTypeBiz.equalsNsType(nsTypeBo, NsTypeEnum.WAYBILL_FW)) {
				// Reached only when the FW-and-prefix test failed, so a WAYBILL_FW config from
				// another organization still passes here.
				flag = CheckCodeBiz.checkCode(waybillNo, nsTypeBo);
			}
		}
		return flag;
	}

	/**
	 * 判断是否重定向返单号
	 * 
	 * @param waybillNo 必填 单号
	 * @return 是返回true，否返回false
	 */
	public static boolean isRedirectReturn(String waybillNo) {
		boolean flag = false;
		// Stricter than isWaybillNo: the FW organization and the exact redirect-return type are
		// both required before the check code is tested.
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsTypeBo = NsCfgCache.getNsTypeBo(waybillNo);
			if (nsTypeBo == null) {
				flag = false;
			} else if (!OrganizationEnum.FW.getCode().equals(nsTypeBo.getOrganization())) {
				flag = false;
			} else if (!NsTypeBiz.equalsNsType(nsTypeBo, NsTypeEnum.WAYBILL_FW_REDIRECTR_RETURN)) {
				flag = false;
			} else {
				flag = CheckCodeBiz.checkCode(waybillNo, nsTypeBo);
			}
		}
		return flag;
	}

	/**
	 * 判断是否是包号
	 * 
	 * @param bagNo 必填 包号
	 * @return 是返回true，否返回false
	 */
	public static boolean isBagNo(String bagNo) {
		boolean flag = false;
		// Uses the same two routes as isWaybillNo: FW organization with a bag-prefixed type, or
		// exactly BAG_FW_BAG from any organization.
		if (MatchRuleBiz.matchRule(bagNo)) {
			NsCfgBo nsTypeBo = NsCfgCache.getNsTypeBo(bagNo);
			if (nsTypeBo == null) {
				flag = false;
			} else if (OrganizationEnum.FW.getCode().equals(
					nsTypeBo.getOrganization())
					&& (NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.CONTAINER_BAG))) {
				flag = CheckCodeBiz.checkCode(bagNo, nsTypeBo);
			} else if (NsTypeBiz.equalsNsType(nsTypeBo, NsTypeEnum.BAG_FW_BAG)) {
				flag = CheckCodeBiz.checkCode(bagNo, nsTypeBo);
			}
		}
		return flag;
	}

}
