/*
 * Identifies TC_BOX and TC_ENV_RECORD numbers. Each goes through the general rule match, then the
 * config record from NsCfgCache, then an exact type comparison through NsTypeBiz, and finally
 * check code verification. A missing record gives false.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.biz.NsTypeBiz;
import com.sf.shiva.oms.csm.utils.common.bo.NsCfgBo;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;

/**T网控制类单号*/
public class TControlNoUtils {

	private TControlNoUtils() {
		super();
	}

	/**TC_BOX */
	public static boolean isTCBox(String boxNo){
		if(MatchRuleBiz.matchRule(boxNo)){
			final NsCfgBo nsCfgBo=NsCfgCache.getNsTypeBo(boxNo);
			if(nsCfgBo == null){
				return false;
			}
			// The type must match before the check code is evaluated, because && short-circuits.
			if(NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.TC_BOX) && CheckCodeBiz.checkCode(boxNo, nsCfgBo)){
				return true;
			}
		}
		return false;
	}

	/** T网环境记录仪*/
	public static boolean isTCEnvRecord(String waybillNo){
		if(MatchRuleBiz.matchRule(waybillNo)){
			final NsCfgBo nsCfgBo=NsCfgCache.getNsTypeBo(waybillNo);
			if(nsCfgBo == null){
				return false;
			}
			if(NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.TC_ENV_RECORD) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)){
				return true;
			}
		}
		return false;
	}
}
