/*
 * Recognises several kinds of non-waybill numbers: asset, seal, container, telescopic rod, cage
 * vehicle, recyclable paper box and combination codes. The common path is that the number must
 * pass MatchRuleBiz.matchRule, and its config record is then fetched from NsCfgCache. The record's
 * type is compared by exact type or by type prefix through NsTypeBiz, and CheckCodeBiz verifies
 * the check code last. A missing config record yields false. Telescopic rods add a fixed set of
 * special numbers, and cage vehicles add a 15-digit fallback in SHUtils.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.biz.NsTypeBiz;
import com.sf.shiva.oms.csm.utils.common.bo.NsCfgBo;
import com.sf.shiva.oms.csm.utils.common.constants.NsTypeConstants;
import com.sf.shiva.oms.csm.utils.common.data.SpecealTelescopicRodData1;
import com.sf.shiva.oms.csm.utils.common.data.SpecealTelescopicRodData2;
import com.sf.shiva.oms.csm.utils.common.data.SpecealTelescopicRodData3;
import com.sf.shiva.oms.csm.utils.common.data.SpecealTelescopicRodData4;
import com.sf.shiva.oms.csm.utils.common.data.SpecealTelescopicRodData5;
import com.sf.shiva.oms.csm.utils.common.data.SpecealTelescopicRodData6;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypePrefixEnum;
import com.sf.shiva.oms.csm.utils.common.utils.StringUtils;

/** 其他单号*/
public class OtherNoUtils {
	
	private OtherNoUtils() {
		super();
	}
	/**
	 * 资产号
	 */
	public static boolean isAssetNo(String waybillNo) {
		// Numbers starting with 977000 are rejected as assets before the cache lookup, except the
		// single value 977000000000, which goes on to the prefix test.
		if(MatchRuleBiz.matchRule(waybillNo)){
			if(isNotCageVehicleNo(waybillNo)){
				return false;
			}
			final NsCfgBo nsCfgBo=NsCfgCache.getNsTypeBo(waybillNo);
			if(nsCfgBo == null){
				return false;
			}
			if(NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.ASSET) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)){
				return true;
			}
		}
		return false;
	}
	/**
	 * True for a number beginning with 977000 unless it is exactly 977000000000; e.g. 977000123456
	 * gives true and 977000000000 gives false.
	 */
	private static boolean isNotCageVehicleNo(String waybillNo) {
		return waybillNo.startsWith("977000")&&!"977000000000".equals(waybillNo);
	}
	
	/**
	 * 封签号
	 */
	public static boolean isSealNo(String waybillNo) {
		if(MatchRuleBiz.matchRule(waybillNo)){
			final NsCfgBo nsCfgBo=NsCfgCache.getNsTypeBo(waybillNo);
			if(nsCfgBo == null){
				return false;
			}
			if(NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.SEAL) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)){
				return true;
			}else{
				return false;
			}
		}
		return false;
	}

	/**
	 * 集装箱
	 */
	public static boolean isFEBox(String boxNo) {
		if(MatchRuleBiz.matchRule(boxNo)){
			final NsCfgBo nsCfgBo=NsCfgCache.getNsTypeBo(boxNo);
			if(nsCfgBo == null){
				return false;
			}
			if(NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.FE_BOX) && CheckCodeBiz.checkCode(boxNo, nsCfgBo)){
				return true;
			}
		}
		return false;
	}

	/**
	 * 伸缩杆
	 */
	public static boolean isTelescopicRod(String waybillNo) {
		// Blank input is rejected first, so the special-set lookups never receive a blank or null
		// value.
		if(StringUtils.isBlank(waybillNo)){
			return false;
		}
		//特殊伸缩杆单号
		if(isSpecealTelescopicRod(waybillNo)){
			// Membership in a special set is enough: such numbers skip the general rule, the
			// config lookup and the check code.
			return true;
		}
		if(MatchRuleBiz.matchRule(waybillNo)){
			final NsCfgBo nsCfgBo=NsCfgCache.getNsTypeBo(waybillNo);
			if(nsCfgBo == null){
				return false;
			}
			if(NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.TC_TELESCOPIC_ROD) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)){
				return true;
			}
		}
		return false;
	}
	//特殊伸缩杆单号
	private static boolean isSpecealTelescopicRod(String waybillNo) {
		// Checks the six data sets in order and stops at the first that reports the number.
		return SpecealTelescopicRodData1.getSet(waybillNo) || SpecealTelescopicRodData2.getSet(waybillNo) 
				|| SpecealTelescopicRodData3.getSet(waybillNo) || SpecealTelescopicRodData4.getSet(waybillNo) 
				|| SpecealTelescopicRodData5.getSet(waybillNo) || SpecealTelescopicRodData6.getSet(waybillNo);
	}

	/** 笼车号*/
	public static boolean isCageVehicleNo(final String cageVehicleNo){
		//优先按通用规则匹配，不匹配时按15位笼车号判断
		if(MatchRuleBiz.matchRule(cageVehicleNo)){
			// Once the general rule matches, the answer is decided in this branch, including the
			// 977000 exclusion; the 15-digit fallback is never reached.
			if(isNotCageVehicleNo(cageVehicleNo)){
				return false;
			}
			final NsCfgBo nsCfgBo=NsCfgCache.getNsTypeBo(cageVehicleNo);
			if(nsCfgBo == null){
				return false;
			}
			if(NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.TC_CAGEVEHICLE) && CheckCodeBiz.checkCode(cageVehicleNo, nsCfgBo)){
				return true;
			}
			return false;
		}
		// Only numbers the general rule rejects get here, and they are judged by the 15-digit
		// format and digit-sum check in SHUtils.
		return SHUtils.isCageVehicleNo15(cageVehicleNo);
	}

	/**
	 * 可回收纸箱
	 */
	public static boolean isRecyclePaperBox(String recyclePaperBoxNo) {
		if(MatchRuleBiz.matchRule(recyclePaperBoxNo)){
			final NsCfgBo nsCfgBo=NsCfgCache.getNsTypeBo(recyclePaperBoxNo);
			if(nsCfgBo == null){
				return false;
			}
			// Unlike the single-type checks, the config type is tested against a list of accepted
			// types from NsTypeConstants.
			if(NsTypeBiz.equalsNsType(nsCfgBo, NsTypeConstants.RECYCLE_PAPER_BOX_TYPE_LIST) && CheckCodeBiz.checkCode(recyclePaperBoxNo, nsCfgBo)){
				return true;
			}
		}
		return false;
	}
	
	/** 组合码*/
	public static boolean isCombinationNo(String waybillNo) {
		if(MatchRuleBiz.matchRule(waybillNo)){
			final NsCfgBo nsCfgBo=NsCfgCache.getNsTypeBo(waybillNo);
			if(nsCfgBo == null){
				return false;
			}
			if(NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.COMBINATION) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)){
				return true;
			}
		}
		return false;
	}
}
