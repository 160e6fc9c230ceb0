/*
 * Tests a security code only against MatchRuleBiz.matchCurityCode, with no further check.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;

/** 安全码*/
public class SecurityCodeUtils {

	private SecurityCodeUtils() {
		super();
	}
	
	/**
	 * 安全码
	 */
	public static boolean isCurityCode(String securityCode){
		return MatchRuleBiz.matchCurityCode(securityCode);
	}

}
