/*
 * Recognises KY-organization waybill numbers. The number must pass the general match rule, and its
 * cached config must come from the KY organization with a type starting with the waybill prefix.
 * The number must then pass its check code.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.biz.NsTypeBiz;
import com.sf.shiva.oms.csm.utils.common.bo.NsCfgBo;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypePrefixEnum;
import com.sf.shiva.oms.csm.utils.common.enumtype.OrganizationEnum;

/**
 * 快运系统
 */
public class KYUtils {

	private KYUtils() {
	}

	/**
	 * 判断是否快运单号
	 * 
	 * @param waybillNo
	 *            必填 单号
	 * @return 是返回true，否返回false
	 */
	public static boolean isWaybillNo(String waybillNo) {
		boolean flag = false;
		// Unlike the FW waybill check, there is no exact-type fallback, so a config from any other
		// organization gives false.
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsTypeBo = NsCfgCache.getNsTypeBo(waybillNo);
			if (nsTypeBo == null) {
				flag = false;
			} else if (OrganizationEnum.KY.getCode().equals(nsTypeBo.getOrganization())
					&& (NsTypeBiz.startsWithNsType(nsTypeBo, NsTypePrefixEnum.WAYBILL))) {
				flag = CheckCodeBiz.checkCode(waybillNo, nsTypeBo);
			}
		}
		return flag;
	}
}
