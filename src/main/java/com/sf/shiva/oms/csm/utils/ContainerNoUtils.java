/*
 * Classifies a number as a container, bag, cage, pocket, vehicle, bulk truck or aviation-material
 * unit. Each method follows the same path. The number must pass MatchRuleBiz's general rule or its
 * pocket rule, and NsCfgCache then supplies its cached config. The config's type is compared with
 * a type prefix or with one exact type, and CheckCodeBiz finally verifies the check code. A number
 * with no cached config gives false, and numbers accepted through the pocket rule skip the
 * check-code step.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;
import com.sf.shiva.oms.csm.utils.biz.CheckTypeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.biz.NsTypeBiz;
import com.sf.shiva.oms.csm.utils.common.bo.NsCfgBo;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypePrefixEnum;

/**
 * 箱号
 */
public class ContainerNoUtils {

	private ContainerNoUtils() {}

	/**
	 * 判断是否是容器号
	 * 
	 * @param waybillNo
	 * @return 是返回true，否返回false
	 */
	public static boolean isContainerNo(String waybillNo) {
		boolean flag = false;
		// There are two routes. A number passing the general rule needs a container type and a
		// valid check code; one passing only the pocket rule needs just a pocket-prefixed type.
		// The pocket rule is tried only when the general rule fails.
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
			if (nsCfgBo == null) {
				flag = false;
			} else if (!CheckTypeBiz.isContainerNoType(nsCfgBo)) {
				flag = false;
			} else {
				// 校验校验码规则
				flag = CheckCodeBiz.checkCode(waybillNo, nsCfgBo);
			}
		} else if (MatchRuleBiz.matchRulePocket(waybillNo)) {
			// 口袋
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
			if (nsCfgBo == null) {
				flag = false;
			} else if (!NsTypeBiz.startsWithNsType(nsCfgBo,  NsTypePrefixEnum.CONTAINER_POCKET)) {
				flag = false;
			} else {
				// The pocket route tests no check code, so the type match alone decides.
				flag = true;
			}
		}
		// Stays false when neither rule matches the number.
		return flag;
	}

	/**
	 * 判断是否是包
	 * 
	 * @param bagNo
	 * @return 是返回true，否返回false
	 */
	public static boolean isBagNo(String bagNo) {
		boolean flag = false;
		// This is a prefix match: any config type starting with the bag prefix passes, whereas
		// isMaterialAllocateBagNo and isFcBagNo each accept one exact type.
		if (MatchRuleBiz.matchRule(bagNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(bagNo);
			if (nsCfgBo == null) {
				flag = false;
			} else if (!NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_BAG)) {
				flag = false;
			} else {
				// 校验校验码规则
				flag = CheckCodeBiz.checkCode(bagNo, nsCfgBo);
			}
		}
		return flag;
	}
	
	/**
	 * 是否是调拨包（物料）
	 * 
	 * @param materialAllocateBagNo
	 * @return 是返回true，否返回false
	 */
	public static boolean isMaterialAllocateBagNo(String materialAllocateBagNo) {
		boolean flag = false;
		// Requires exactly BAG_MATERIAL_ALLOCATE_BAG through equalsNsType, so any other type gives
		// false, even one sharing a bag prefix.
		if (MatchRuleBiz.matchRule(materialAllocateBagNo)) {
			NsCfgBo nsTypeBo = NsCfgCache.getNsTypeBo(materialAllocateBagNo);
			if (nsTypeBo == null) {
				flag = false;
			} else if (!NsTypeBiz.equalsNsType(nsTypeBo, NsTypeEnum.BAG_MATERIAL_ALLOCATE_BAG)) {
				flag = false;
			} else {
				// 校验校验码规则
				flag = CheckCodeBiz.checkCode(materialAllocateBagNo, nsTypeBo);
			}
		}
		return flag;
	}

	/**
	 * 判断是否是笼
	 * 
	 * @param cageNo
	 * @return 是返回true，否返回false
	 */
	public static boolean isCageNo(String cageNo) {
		boolean flag = false;
		// Matches on the cage prefix; isFcCageNo and isFcVirtualCageNo instead demand one exact
		// cage type each.
		if (MatchRuleBiz.matchRule(cageNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(cageNo);
			if (nsCfgBo == null) {
				flag = false;
			} else if (!NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_CAGE)) {
				flag = false;
			} else {
				// 校验校验码规则
				flag = CheckCodeBiz.checkCode(cageNo, nsCfgBo);
			}
		}
		return flag;
	}
	
	/**
	 * 判断是否是口袋
	 * 
	 * @param pocketNo
	 * @return 是返回true，否返回false
	 */
	public static boolean isPocketNo(String pocketNo) {
		boolean flag = false;
		// Only the pocket rule is tried here, unlike isContainerNo, which tries the general rule
		// first. A pocket-prefixed type is accepted without calling CheckCodeBiz.
		if (MatchRuleBiz.matchRulePocket(pocketNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(pocketNo);
			if (nsCfgBo == null) {
				flag = false;
			} else if (!NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_POCKET)) {
				flag = false;
			} else {
				flag = true;
			}
		}
		return flag;
	}
	
	/**
	 * 判断是否是板车
	 * 
	 * @param vehicleNo
	 * @return 是返回true，否返回false
	 */
	public static boolean isVehicleNo(String vehicleNo) {
		boolean flag = false;
		// Matches the vehicle prefix, then tests the check code, the same path as isCageNo.
		if (MatchRuleBiz.matchRule(vehicleNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(vehicleNo);
			if (nsCfgBo == null) {
				flag = false;
			} else if (!NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_VEHICLE)) {
				flag = false;
			} else {
				// 校验校验码规则
				flag = CheckCodeBiz.checkCode(vehicleNo, nsCfgBo);
			}
		}
		return flag;
	}
	
	/**
	 * 判断是否是散货车
	 * 
	 * @param bulkTruckNo
	 * @return 是返回true，否返回false
	 */
	public static boolean isBulkTruckNo(String bulkTruckNo) {
		boolean flag = false;
		// Same prefix-then-check-code path, using the bulk truck prefix.
		if (MatchRuleBiz.matchRule(bulkTruckNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(bulkTruckNo);
			if (nsCfgBo == null) {
				flag = false;
			} else if (!NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_BULKTRUCK)) {
				flag = false;
			} else {
				// 校验校验码规则
				flag = CheckCodeBiz.checkCode(bulkTruckNo, nsCfgBo);
			}
		}
		return flag;
	}
	
	/**
	 * 是否是航材包
	 * 
	 * @param fcBagNo
	 * @return 是返回true，否返回false
	 */
	public static boolean isFcBagNo(String fcBagNo) {
		boolean flag = false;
		// The exact type BAG_FC_BAG is required; a bag prefix alone is not enough.
		if (MatchRuleBiz.matchRule(fcBagNo)) {
			NsCfgBo nsTypeBo = NsCfgCache.getNsTypeBo(fcBagNo);
			if (nsTypeBo == null) {
				flag = false;
			} else if (!NsTypeBiz.equalsNsType(nsTypeBo, NsTypeEnum.BAG_FC_BAG)) {
				flag = false;
			} else {
				// 校验校验码规则
				flag = CheckCodeBiz.checkCode(fcBagNo, nsTypeBo);
			}
		}
		return flag;
	}
	
	/**
	 * 是否是航材笼
	 * 
	 * @param fcCageNo
	 * @return 是返回true，否返回false
	 */
	public static boolean isFcCageNo(String fcCageNo) {
		boolean flag = false;
		// Accepts the exact type CAGE_FC_CAGE only.
		if (MatchRuleBiz.matchRule(fcCageNo)) {
			NsCfgBo nsTypeBo = NsCfgCache.getNsTypeBo(fcCageNo);
			if (nsTypeBo == null) {
				flag = false;
			} else if (!NsTypeBiz.equalsNsType(nsTypeBo, NsTypeEnum.CAGE_FC_CAGE)) {
				flag = false;
			} else {
				// 校验校验码规则
				flag = CheckCodeBiz.checkCode(fcCageNo, nsTypeBo);
			}
		}
		return flag;
	}
	
	/**
	 * 是否是航材虚拟笼
	 * 
	 * @param fcVirtualCageNo
	 * @return 是返回true，否返回false
	 */
	public static boolean isFcVirtualCageNo(String fcVirtualCageNo) {
		boolean flag = false;
		// Accepts the exact type CAGE_FC_VIRTUAL_CAGE only.
		if (MatchRuleBiz.matchRule(fcVirtualCageNo)) {
			NsCfgBo nsTypeBo = NsCfgCache.getNsTypeBo(fcVirtualCageNo);
			if (nsTypeBo == null) {
				flag = false;
			} else if (!NsTypeBiz.equalsNsType(nsTypeBo, NsTypeEnum.CAGE_FC_VIRTUAL_CAGE)) {
				flag = false;
			} else {
				// 校验校验码规则
				flag = CheckCodeBiz.checkCode(fcVirtualCageNo, nsTypeBo);
			}
		}
		return flag;
	}
	
	/**
	 * 是否是航材独立板
	 * 
	 * @param aviationBoardNo
	 * @return 是返回true，否返回false
	 */
	public static boolean isAviationBoardNo(String aviationBoardNo) {
		boolean flag = false;
		// Accepts the exact type BOARD_AVIATION_BOARD only, then tests the check code.
		if (MatchRuleBiz.matchRule(aviationBoardNo)) {
			NsCfgBo nsTypeBo = NsCfgCache.getNsTypeBo(aviationBoardNo);
			if (nsTypeBo == null) {
				flag = false;
			} else if (!NsTypeBiz.equalsNsType(nsTypeBo, NsTypeEnum.BOARD_AVIATION_BOARD)) {
				flag = false;
			} else {
				// 校验校验码规则
				flag = CheckCodeBiz.checkCode(aviationBoardNo, nsTypeBo);
			}
		}
		return flag;
	}

}
