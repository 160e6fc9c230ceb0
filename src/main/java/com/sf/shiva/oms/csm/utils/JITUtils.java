package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;

/**
 * JIT系统
 */
public class JITUtils {

	private JITUtils() {
	}
	
	/**
	 * 判断是否是JIT外部运单号
	 * 
	 * @param externalWaybillNo
	 * @return 是返回true，否返回false
	 */
	public static boolean isExternalWaybillNo(String externalWaybillNo) {
		return MatchRuleBiz.matchRuleJITExternalWaybillNo(externalWaybillNo);
	}
	
	/**
	 * 判断是否是JIT进货单号
	 * 
	 * @param godownEntryNo
	 * @return 是返回true，否返回false
	 */
	public static boolean isGodownEntryNo(String godownEntryNo) {
		return MatchRuleBiz.matchRuleJITGodownEntryNo(godownEntryNo);
	}
	
	/**
	 * 判断是否是JIT订单号
	 * 
	 * @param orderTicketNo
	 * @return 是返回true，否返回false
	 */
	public static boolean isOrderTicketNo(String orderTicketNo) {
		return MatchRuleBiz.matchRuleJITOrderTicketNo(orderTicketNo);
	}

}
