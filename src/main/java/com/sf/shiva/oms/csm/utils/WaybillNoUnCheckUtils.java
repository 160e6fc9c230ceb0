/*
 * Classifies a waybill number from its cached config without verifying its check code. Each method
 * needs MatchRuleBiz.matchRule to accept the number and NsCfgCache.getNsTypeBo to return a
 * non-null config. It then tests that config with an NsTypeBiz prefix check or a CheckTypeBiz
 * predicate. getWaybillNoType also accepts numbers that match only the pocket rule, and returns
 * their type code when the config has the CONTAINER_POCKET prefix. The methods mirror
 * WaybillNoUtils without the CheckCodeBiz step, so a number with a wrong check code can still pass
 * here.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckTypeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.biz.NsTypeBiz;
import com.sf.shiva.oms.csm.utils.common.bo.NsCfgBo;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypePrefixEnum;

/**
 * <p>
 * 运单号工具类-不验校验码
 * </p>
 * 
 */
public class WaybillNoUnCheckUtils {

	/**
	 * Private constructor, so this holder of static checks is not instantiated.
	 */
	private WaybillNoUnCheckUtils(){};

	/**
	 * <p>
	 * 获取运单号类型码. 1). 符合规则的运单号则返回与其绑定的运单类型码. 2). 其它返回null.
	 * </p>
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return typeCode|null
	 */
	public static String getWaybillNoType(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
			
			// Standard-rule numbers whose config has the CONTAINER_POCKET prefix are excluded.
			// Because the pocket rule sits in the else branch, such a number returns null and
			// never reaches it.
			if (nsCfgBo != null && !NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_POCKET)) {
				return nsCfgBo.getNsTypeCode();
			}
		}else if (MatchRuleBiz.matchRulePocket(waybillNo)){
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
			
			if (nsCfgBo != null && NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_POCKET)){
				return nsCfgBo.getNsTypeCode();
			}
		}
		return null;
	}

	/**
	 * <p>
	 * 根据运单号判断是否为运单号.
	 * </p>
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			// Accepted by type prefix alone, through NsTypeBiz.startsWithNsType, with no
			// check-code step.
			if (nsCfgBo != null && NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.WAYBILL)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * <p>
	 * 根据运单号判断是否为主单.
	 * </p>
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isMainWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			// CheckTypeBiz decides which configs count as main, and isChildType and
			// isElecWaybillNoType below do the same for their kinds.
			if (nsCfgBo != null && CheckTypeBiz.isMainWaybillType(nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * <p>
	 * 根据运单号判断是否为子单.
	 * </p>
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isChildNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			if (nsCfgBo != null && CheckTypeBiz.isChildType(nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * <p>
	 * 根据运单号判断是否为电子运单.
	 * </p>
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isElecWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			if (nsCfgBo != null && CheckTypeBiz.isElecWaybillNoType(nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * <p>
	 * 根据运单号判断是否为纸质面单.
	 * </p>
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isPaperWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			// WAYBILL_P is a separate prefix constant from WAYBILL. This test asks only for
			// WAYBILL_P.
			if (nsCfgBo != null && NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.WAYBILL_P)) {
				return true;
			}
		}
		return false;
	}

}
