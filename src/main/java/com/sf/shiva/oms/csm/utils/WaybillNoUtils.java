/*
 * Classifies waybill numbers the same way as WaybillNoUnCheckUtils, but also requires
 * CheckCodeBiz.checkCode to accept the number against its config. Each method first needs
 * MatchRuleBiz.matchRule to pass and NsCfgCache.getNsTypeBo to return non-null. The type test runs
 * before the check code through short-circuit &&, so checkCode is called only for configs of the
 * wanted kind. The only path that skips check-code verification is the pocket-rule branch of
 * getWaybillNoType.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;
import com.sf.shiva.oms.csm.utils.biz.CheckTypeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.biz.NsTypeBiz;
import com.sf.shiva.oms.csm.utils.common.bo.NsCfgBo;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypePrefixEnum;

/**
 * <p>
 * 运单号工具类
 * </p>
 * 
 */
public class WaybillNoUtils {

	/**
	 * Private constructor, so this holder of static checks is not instantiated.
	 */
	private WaybillNoUtils(){};

	/**
	 * <p>
	 * 获取运单号类型码. 
	 * 1). 符合规则的运单号且校验码正确则返回与其绑定的运单类型码; 符合容器口袋规则的单号不验校验码. 
	 * 2). 其它返回null.
	 * </p>
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return typeCode|null
	 */
	public static String getWaybillNoType(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			// The check code is verified here only for non-pocket types. A standard-rule number
			// whose config is a pocket type returns null and never reaches the pocket branch.
			if (nsCfgBo != null && !NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_POCKET)
					&& CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return nsCfgBo.getNsTypeCode();
			}
		}else if (MatchRuleBiz.matchRulePocket(waybillNo)){
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
			
			if (nsCfgBo != null && NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_POCKET)){
				return nsCfgBo.getNsTypeCode();
			}
		}
		// null covers every failure: no rule match, no config, the wrong prefix or a failed check
		// code.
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

			if (nsCfgBo != null && NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.WAYBILL)
					&& CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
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

			// CheckTypeBiz decides what counts as a main waybill, not a prefix test here. The
			// check code is verified only after that predicate passes.
			if (nsCfgBo != null && CheckTypeBiz.isMainWaybillType(nsCfgBo) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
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

			if (nsCfgBo != null && CheckTypeBiz.isChildType(nsCfgBo) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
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

			if (nsCfgBo != null && CheckTypeBiz.isElecWaybillNoType(nsCfgBo) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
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

			// Needs the WAYBILL_P prefix and a valid check code, while the UnCheck version stops
			// at the prefix.
			if (nsCfgBo != null && NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.WAYBILL_P)
					&& CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

}
