/*
 * Reads the type of an RFID number accepted by matchRuleRFID32 from its characters 4–5 through
 * RFIDEnum. The check byte at the end can be verified first or skipped. An unknown type code
 * yields null.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.common.dto.RFIDTypeDto;
import com.sf.shiva.oms.csm.utils.common.enumtype.RFIDEnum;

public class RFIDUtils {

	private RFIDUtils() {
	}

	public static RFIDTypeDto getTypeDto(final String no) {
		// The rule match runs first, so calculateBCC only sees numbers that passed it.
		if (MatchRuleBiz.matchRuleRFID32(no) && calculateBCC(no)) {
			final RFIDEnum rFIDEnum = RFIDEnum.get(no.substring(4, 6));
			if (rFIDEnum == null) {
				return null;
			} else {
				return new RFIDTypeDto(rFIDEnum.getTypeCode(), rFIDEnum.getTypeName());
			}
		}
		return null;
	}
	//不进行BCC校验
	public static RFIDTypeDto getTypeDtoUncheck(final String no) {
		if (MatchRuleBiz.matchRuleRFID32(no)) {
			final RFIDEnum rFIDEnum = RFIDEnum.get(no.substring(4, 6));
			if (rFIDEnum == null) {
				return null;
			} else {
				return new RFIDTypeDto(rFIDEnum.getTypeCode(), rFIDEnum.getTypeName());
			}
		}
		return null;
	}

	/**
	 * XORs the bytes written as hex pairs in the first 30 characters and compares the result,
	 * formatted as two uppercase hex digits, with the rest of the string. For example, if the only
	 * pairs were 12 and 34, the XOR would be 0x26 and the tail would have to be "26".
	 */
	private static boolean calculateBCC(final String no) {
		final String hexString = no.substring(0, 30);
		final String checkCode = no.substring(30);
		int bcc = 0;
		for (int i = 0; i < hexString.length(); i = i + 2) {
			int intValue = Integer.parseInt(hexString.substring(i, i + 2), 16);
			bcc = bcc ^ intValue;
		}
		return checkCode.equals(String.format("%02X", bcc));
	}
}
