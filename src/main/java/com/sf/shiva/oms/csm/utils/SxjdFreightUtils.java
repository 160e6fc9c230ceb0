/*
 * Passes sub-waybill validation, main-waybill validation and the lookup of a sub-waybill's main
 * waybill straight through to SxjdUtils.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.sxjd.SxjdUtils;

/** 顺心捷达货运*/
public class SxjdFreightUtils {

	private SxjdFreightUtils() {
		super();
	}
	public static boolean isWaybillNo(String waybillNo) {
		return SxjdUtils.validateSubWaybillNo(waybillNo);
	}
	public static boolean isMainWaybillNo(String mainWaybillNo) {
		return SxjdUtils.validateWaybillNo(mainWaybillNo);
	}
	public static String getMainWaybillNo(String waybillNo) {
		return SxjdUtils.getWaybillNoBySubWaybillNo(waybillNo);
	}

}
