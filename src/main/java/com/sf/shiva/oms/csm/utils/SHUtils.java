/*
 * Parses and validates several number formats: F boxes, 15-digit cage vehicle, board,
 * protect-board and pattern numbers, three families of asset numbers, and B boxes. Each format is
 * first matched by its own MatchRuleBiz rule. The 15-digit kinds then share one digit-sum check
 * code. The asset families read a two-character type code at indexes 8–9, map it to an enum and
 * copy the model and reserve fields into a DTO. An unknown type code makes the DTO builders return
 * null.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.common.data.SpecialBBoxData;
import com.sf.shiva.oms.csm.utils.common.dto.SHAssetDto;
import com.sf.shiva.oms.csm.utils.common.dto.SHCircleAssetDto;
import com.sf.shiva.oms.csm.utils.common.dto.SHMedicineAssetDto;
import com.sf.shiva.oms.csm.utils.common.enumtype.SHAssetTypeEnum;
import com.sf.shiva.oms.csm.utils.common.enumtype.SHCircleAssetTypeEnum;
import com.sf.shiva.oms.csm.utils.common.enumtype.SHMedicineAssetTypeEnum;

/** 上海相关单号*/
public class SHUtils {

	private SHUtils() {
		super();
	}

	// ——————————————————————————————————————————————————FBox
	public static boolean isFBox(String fBoxNo) {
		return MatchRuleBiz.matchRuleFBox(fBoxNo);
	}

	/***
	 * String   FBox类型
	 */
	public static String getFBoxType(String fBoxNo){
		// The type is characters 6–7 of a matching F box number; anything else returns null.
		if (isFBox(fBoxNo)) {
			return fBoxNo.substring(6, 8);
		} else {
			return null;
		}
	}

	/**
	 * The four 15-digit checks differ only in their match rule, and all of them use
	 * cageVehicleNoCheckCode15.
	 */
	public static boolean isCageVehicleNo15(String cageVehicleNo) {
		if (MatchRuleBiz.matchRuleSHCageVehicleNo15(cageVehicleNo)) {
			return cageVehicleNoCheckCode15(cageVehicleNo);
		}
		return false;
	}

	public static boolean isCageVehicleBoardNo15(String cageVehicleBoardNo) {
		if (MatchRuleBiz.matchRuleSHCageVehicleBoardNo15(cageVehicleBoardNo)) {
			return cageVehicleNoCheckCode15(cageVehicleBoardNo);
		}
		return false;
	}

	public static boolean isCageVehicleProtectBoardNo15(String cageVehicleProtectBoardNo) {
		if (MatchRuleBiz.matchRuleSHCageVehicleProtectBoardNo15(cageVehicleProtectBoardNo)) {
			return cageVehicleNoCheckCode15(cageVehicleProtectBoardNo);
		}
		return false;
	}

	public static boolean isCageVehiclePatternNo15(String cageVehiclePatternNo) {
		if (MatchRuleBiz.matchRuleSHCageVehiclePatternNo15(cageVehiclePatternNo)) {
			return cageVehicleNoCheckCode15(cageVehiclePatternNo);
		}
		return false;
	}

	/**
	 * Characters 8–9 hold the type code; a code that SHAssetTypeEnum does not know makes
	 * buildSHAssetDto return null.
	 */
	public static SHAssetDto getSHAssetDto(String no) {
		if (MatchRuleBiz.matchRuleSHAsset32(no)) {
			final SHAssetTypeEnum sHAssetTypeEnum = SHAssetTypeEnum.get(no.substring(8, 10));
			return buildSHAssetDto(no, sHAssetTypeEnum);
		} else {
			return null;
		}
	}

	public static SHCircleAssetDto getSHCircleAssetDto(String no) {
		if (MatchRuleBiz.matchRuleSHCircleAsset32(no)) {
			final SHCircleAssetTypeEnum sHCircleAssetTypeEnum = SHCircleAssetTypeEnum.get(no.substring(8, 10));
			return buildSHCircleAssetDto(no, sHCircleAssetTypeEnum);
		} else {
			return null;
		}
	}

	public static SHMedicineAssetDto getSHMedicineAssetDto(final String no) {
		if (MatchRuleBiz.matchRuleSHMedicineAsset32(no)) {
			SHMedicineAssetTypeEnum sHMedicineAssetTypeEnum = SHMedicineAssetTypeEnum.get(no.substring(8, 10));			
			return buildSHMedicineAssetDto(no,sHMedicineAssetTypeEnum);
		} else {
			return null;
		}
	}
	/**
	 * Only the type code is read here; the model and reserve fields are ignored.
	 */
	public static boolean isLargeCircleContainer(final String no) {
		if (MatchRuleBiz.matchRuleSHCircleAsset32(no)) {
			final SHCircleAssetTypeEnum sHCircleAssetTypeEnum = SHCircleAssetTypeEnum.get(no.substring(8, 10));
			return SHCircleAssetTypeEnum.isLargeCircleContainer(sHCircleAssetTypeEnum);
		}
		return false;
	}
	/**
	 * The model comes from characters 10–11 and the reserve from 25–27, the same layout that the
	 * other asset builders use.
	 */
	private static SHMedicineAssetDto buildSHMedicineAssetDto(final String no,
			SHMedicineAssetTypeEnum sHMedicineAssetTypeEnum) {
		if (sHMedicineAssetTypeEnum == null) {
			return null;
		} else {
			final SHMedicineAssetDto sHMedicineAssetDto = new SHMedicineAssetDto();
			sHMedicineAssetDto.setTypeCode(sHMedicineAssetTypeEnum.getTypeCode());
			sHMedicineAssetDto.setTypeName(sHMedicineAssetTypeEnum.getTypeName());
			//型号
			sHMedicineAssetDto.setModel(no.substring(10, 12));
			//预留
			sHMedicineAssetDto.setReserve(no.substring(25, 28));
			return sHMedicineAssetDto;
		}
	}
	
	private static SHCircleAssetDto buildSHCircleAssetDto(final String no,
			final SHCircleAssetTypeEnum sHCircleAssetTypeEnum) {
		if (sHCircleAssetTypeEnum == null) {
			return null;
		} else {
			final SHCircleAssetDto sHCircleAssetDto = new SHCircleAssetDto();
			sHCircleAssetDto.setTypeCode(sHCircleAssetTypeEnum.getTypeCode());
			sHCircleAssetDto.setTypeName(sHCircleAssetTypeEnum.getTypeName());
			//型号
			sHCircleAssetDto.setModel(no.substring(10, 12));
			//预留
			sHCircleAssetDto.setReserve(no.substring(25, 28));
			return sHCircleAssetDto;
		}
	}
	/**B箱 */
	public static boolean isBBox(String no){
		// There are two paths: a 12-character number passing the general rule, or an SH asset
		// number whose type code at indexes 8–9 equals B_BOX's.
		if(MatchRuleBiz.matchRule(no) && no.length() == 12){
			// Special B box numbers are accepted before the exclusions and the check code are
			// applied.
			if(SpecialBBoxData.isSpecialBBox(no)){
				return true;
			}
			// These two values start with 977000 but are rejected here before the check code is
			// tested.
			if("977000000000".equals(no)||"977000999995".equals(no)){
				return false;
			}
			// The check code is computed with a null config record, and the number must also start
			// with 977000.
			if(CheckCodeBiz.checkCode(no, null) && no.startsWith("977000")){
				return true;
			}
		}else if(MatchRuleBiz.matchRuleSHAsset32(no)){
			return SHAssetTypeEnum.B_BOX.getTypeCode().equals(no.substring(8, 10));
		}
		return false;
	}
	// ————————————————————————————————————————————private methods

	private static SHAssetDto buildSHAssetDto(final String no, final SHAssetTypeEnum sHAssetTypeEnum) {
		if (sHAssetTypeEnum == null) {
			return null;
		} else {
			final SHAssetDto sHAssetDto = new SHAssetDto();
			sHAssetDto.setTypeCode(sHAssetTypeEnum.getTypeCode());
			sHAssetDto.setTypeName(sHAssetTypeEnum.getTypeName());
			// 型号
			sHAssetDto.setModel(no.substring(10, 12));
			// 预留
			sHAssetDto.setReserve(no.substring(25, 28));
			return sHAssetDto;
		}
	}


	/**
	 * Sums the digits at indexes 2–13, takes 9 minus the last digit of that sum, and compares the
	 * result with the digit at index 14. For example, a sum of 47 gives 9 − 7 = 2, so the number
	 * must end in 2. Characters 0–1 do not enter the sum.
	 */
	private static boolean cageVehicleNoCheckCode15(String cageVehicleNo) {
		int sum = 0;
		for (int i = 2; i < 14; i++) {
			sum += cageVehicleNo.charAt(i) - '0';
		}
		int checkCode = 9 - sum % 10;
		return checkCode == cageVehicleNo.charAt(14) - '0';
	}
}
