/*
 * Accepts a number only when it passes the general rule, has a config record in NsCfgCache, has a
 * type in NsTypeConstants.DOUBLE_SPEEK_TYPE_LIST, and has a valid check code.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.biz.NsTypeBiz;
import com.sf.shiva.oms.csm.utils.common.bo.NsCfgBo;
import com.sf.shiva.oms.csm.utils.common.constants.NsTypeConstants;

/** 双接运单*/
public class SJUtils {
	
	private SJUtils() {
		super();
	}

	public static boolean isWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			final NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
			if (nsCfgBo == null) {
				return false;
			} else {
				if (NsTypeBiz.equalsNsType(nsCfgBo, NsTypeConstants.DOUBLE_SPEEK_TYPE_LIST) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
					return true;
				}
			}
		}
		return false;
	}
}
