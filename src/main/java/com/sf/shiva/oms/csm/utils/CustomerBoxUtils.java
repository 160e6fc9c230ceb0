/*
 * Decides whether a box number belongs to a customer by testing it against the regex rules
 * CustomerBoxRuleCache returns for that customer and box. The rule source is set through
 * initCustomerBoxRuleObtain.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CustomerBoxRuleCache;

import java.util.Set;
import java.util.regex.Pattern;

/**
 * 客户集包工具类
 */
public class CustomerBoxUtils {

	private CustomerBoxUtils() {}
	
	/**
	 * 初始化客户集包规则
	 * 
	 * @param customerBoxRuleObtain
	 *            获取集包规则的接口实现
	 */
	public static void initCustomerBoxRuleObtain(ICustomerBoxRuleObtain customerBoxRuleObtain) {
		CustomerBoxRuleCache.initCustomerBoxRuleObtain(customerBoxRuleObtain);
	}
	
	/**
	 * 判断是否是客户箱号
	 * 
	 * @param customerNo
	 *            客户编号
	 * @param boxNo
	 *            箱号
	 * @return true：客户箱号 false:不是客户箱号
	 */
	public static boolean isBox(String customerNo, String boxNo) {
		Set<String> rules = CustomerBoxRuleCache.getBoxRules(customerNo, boxNo);
		if (rules == null || rules.isEmpty()) {
			return false;
		} else {
			for (String rule : rules) {
				// Pattern.matches needs the whole box number to match a rule, so a rule matching
				// only part of it does not count; the first full match returns true.
				if (Pattern.matches(rule, boxNo)) {
					return true;
				}
			}
		}
		return false;
	}

}
