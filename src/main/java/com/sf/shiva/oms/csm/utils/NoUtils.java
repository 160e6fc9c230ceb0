/*
 * Looks up the organization of a number that passes the general or pocket rule, using its cached
 * config.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.common.bo.NsCfgBo;

/**
 * 单号
 */
public class NoUtils {

	private NoUtils() {}
	
	/**
	 * 根据号码获取组织
	 * 
	 * @param no 必填 号码
	 * @param checkCodeRule 是否校验校验码（8位号码不校验）
	 * @return 组织
	 */
	public static String getOrganizationByNo(String no, boolean checkCodeRule) {
		if (MatchRuleBiz.matchRule(no) || MatchRuleBiz.matchRulePocket(no)) {
			NsCfgBo bo = NsCfgCache.getNsTypeBo(no);
			if (bo == null) {
				return null;
			}
			// The check code is tested only when checkCodeRule is true and the number is not 8
			// characters long; a failed check gives null. An 8-character number returns its
			// organization even when checkCodeRule is true.
			return no.length() != 8 && checkCodeRule ? (CheckCodeBiz.checkCode(no, bo) ? bo
					.getOrganization() : null) : bo.getOrganization();
		}
		return null;
	}

}
