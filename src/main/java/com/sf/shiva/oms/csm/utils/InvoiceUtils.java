/*
 * Builds a VAT code from a comma-separated number by joining its third and fourth fields when the
 * first two are "01".
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.common.utils.StringUtils;

/**
 * 发票类工具
 */
public class InvoiceUtils {

	private InvoiceUtils() {}

	/**
	 * 光大增值发票代码
	 * 
	 * @param no 以逗号分隔的号码，前两段须为"01"
	 * @return 第三段与第四段拼接的结果，不符合时返回null
	 */
	public static String getEverbrightVATCode(String no) {
		if (StringUtils.isBlank(no)) {
			return null;
		}
		String[] strArr = no.split(",");
		if (strArr.length >= 4 && "01".equals(strArr[0]) && "01".equals(strArr[1])
				&& StringUtils.isNotBlank(strArr[2]) && StringUtils.isNotBlank(strArr[3])) {
			// For example, "01,01,ab,cd,x" gives "abcd". Extra fields are ignored, and fewer than
			// four fields give null.
			return new StringBuilder(strArr[2]).append(strArr[3]).toString();
		}
		return null;
	}

}
