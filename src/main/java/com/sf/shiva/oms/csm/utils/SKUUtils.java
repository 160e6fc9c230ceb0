/*
 * Recognises adhesive paper numbers, recyclable paper box numbers and flat box SKUs purely by
 * their MatchRuleBiz rules, without a check code.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;

public class SKUUtils {

	private SKUUtils() {
		super();
	}

	public static boolean isAdhesivePaperNo(String adhesivePaperNo) {
		return MatchRuleBiz.matchRuleAdhesivePaper(adhesivePaperNo);
	}
	
	
	//RecyclePaperBox--可回收纸箱
	public static boolean isRecyclePaperBox(String paperBoxNo) {
		return MatchRuleBiz.matchRuleRecyclePaperBox(paperBoxNo);
	}
	
	//根据可回收纸箱单号解析扁平箱SKU
	public static String getSKUByRecyclePaperBoxNo(String paperBoxNo) {
		if (MatchRuleBiz.matchRuleRecyclePaperBox(paperBoxNo)) {
			// The SKU is the 12 characters at indexes 12–23; a non-matching number returns null.
			return paperBoxNo.substring(12,24);
		}
		return null;
	}
	
	
	
	
	//扁平箱SKU
	public static boolean isFlatBoxSKU(String flatBoxSKU) {
		return MatchRuleBiz.matchRuleFlatBoxSKU(flatBoxSKU);
	}
}
