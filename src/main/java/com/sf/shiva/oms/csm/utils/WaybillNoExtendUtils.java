/*
 * Sorts a waybill number into service categories, with one static boolean test per category. Each
 * test except isSimulationNo runs the same chain. MatchRuleBiz.matchRule must accept the number,
 * and NsCfgCache.getNsTypeBo must return a non-null NsCfgBo for it. That config must then match
 * the category through NsTypeBiz.equalsNsType or a CheckTypeBiz predicate, and
 * CheckCodeBiz.checkCode must accept the number against the config. The conditions are joined with
 * short-circuit &&, so each later step sees only numbers and configs that passed the earlier ones.
 * isSimulationNo instead asks SimulationData after a blank check, with no rule, config or
 * check-code step.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;
import com.sf.shiva.oms.csm.utils.biz.CheckTypeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.biz.NsTypeBiz;
import com.sf.shiva.oms.csm.utils.common.bo.NsCfgBo;
import com.sf.shiva.oms.csm.utils.common.constants.NsTypeConstants;
import com.sf.shiva.oms.csm.utils.common.data.SimulationData;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;
import com.sf.shiva.oms.csm.utils.common.utils.StringUtils;

/**
 * <p>
 * 运单号工具类.
 * </p>
 * 
 */
public class WaybillNoExtendUtils {

	/**
	 * Private constructor, since the class only holds static tests and is not meant to be
	 * instantiated.
	 */
	private WaybillNoExtendUtils() {
	}

	/**
	 * <p>
	 * 根据运单号判断是否为货样特惠运单号.
	 * </p>
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isGoodsDelivery(String waybillNo) {
		// The rule match comes first, so the cache lookup and check-code verification below run
		// only for numbers that pass it.
		if (MatchRuleBiz.matchRule(waybillNo)) {
			// A null result means no NsCfgBo is found for this number. The null test is placed
			// before the other conditions so that null never reaches NsTypeBiz or CheckCodeBiz.
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			// The category test comes before checkCode, so the check code is verified only for
			// numbers of this category. checkCode receives the config as well as the number, so
			// the check-code rule it applies can vary with the config found.
			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.GOODS_DELIVERY)
					&& CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		// Reached when the rule does not match, no config exists, the type differs or the check
		// code fails. Callers get the same false for all four cases and cannot tell them apart.
		return false;
	}

	/**
	 * 签收回单运单.
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isSignReceipt(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			// Unlike the other tests, this one uses CheckTypeBiz.isSignReceiptType instead of
			// comparing against one NsTypeEnum value, so CheckTypeBiz decides which configs count.
			// isHeavySignReceipt and isColdSignReceipt each compare a single enum value instead.
			if (nsCfgBo != null && CheckTypeBiz.isSignReceiptType(nsCfgBo) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * <p>
	 * 根据运单号判断是否为行政单据运单号.
	 * </p>
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isAdWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			// Passes NsTypeConstants.ADMINISTRATION_TYPE_LIST to an equalsNsType overload instead
			// of one enum value, so the accepted types come from that constant as NsTypeBiz
			// interprets it.
			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeConstants.ADMINISTRATION_TYPE_LIST)
					&& CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/** 证件专递运单号. */
	public static boolean isIdWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_ID) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 免费运单号.
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isFreeWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_FREE) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 苹果运单号.
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isApple(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			// Only WAYBILL_APPLE is passed here. The Apple reverse and Apple BBX categories are
			// separate methods, each with its own enum value.
			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_APPLE) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * <p>
	 * 根据运单号判断是否为电商快件运单号.
	 * </p>
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isScanWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_SCAN) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * <p>
	 * 根据运单号判断是否为蜂格运单号.
	 * </p>
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isHiveBoxWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_HIVEBOX) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 优惠项目运单号.
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isSpecialOfferWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_SPECIALOFFER) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * <p>
	 * 根据运单号判断是否为政策敏感货物运单号.
	 * </p>
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isPolicyWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_POLICY) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * <p>
	 * 根据运单号判断是否为控货运单号.
	 * </p>
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isTCWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_TC) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * <p>
	 * 根据运单号判断是否为存柜项目.
	 * </p>
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isSBCabinetWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_SBCABINET) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 重货运单.
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isHeavyWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			// Uses HEAVY_TYPE_LIST, while isHeavySpecial tests the single WAYBILL_HEAVY_SPECIAL
			// value. Whether a number of that special type also passes here depends on what the
			// list holds.
			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeConstants.HEAVY_TYPE_LIST) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/** 重货-次城 */
	public static boolean isHeavySpecial(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_HEAVY_SPECIAL) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/** 厚回单 */
	public static boolean isHeavySignReceipt(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			// Compared against one enum value through NsTypeBiz, not through
			// CheckTypeBiz.isSignReceiptType, so its result is decided apart from isSignReceipt.
			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_SIGN_RECEIPT_HEAVY) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 同城货运运单.
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isCityLogistics(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_CITY_LOGISTICS) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * BBX运单.
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isBbxWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_BBX) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 苹果逆向运单.
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isAppleReverse(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_APPLE_REVERSE) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 鲜运
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isCXWaybillNo(String waybillNo){
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_CX) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * SGS运单.
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isSGSWaybillNo(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_SGS) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 医药运单.
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isMedicine(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			// Like the heavy and administrative tests, this one checks against a list constant,
			// NsTypeConstants.MEDICINE_TYPE_LIST, rather than a single NsTypeEnum value.
			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeConstants.MEDICINE_TYPE_LIST) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}
	
	/**
	 * 冷链签收回单.
	 * 
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isColdSignReceipt(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);

			// An exact cold sign-receipt enum comparison through NsTypeBiz, decided separately
			// from the CheckTypeBiz sign-receipt predicate used by isSignReceipt.
			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_SIGN_RECEIPT_COLD) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 苹果BBX.
	 *
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isAppleBbx(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_APPLE_BBX) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/**
	 * 长航线运单
	 *
	 * @param waybillNo
	 *            运单号
	 * @return true|false
	 */
	public static boolean isLongRoute(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_LONG_ROUTE) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}

	/** 模拟单号验证 (不验规则). */
	public static boolean isSimulationNo(String waybillNo) {
		// A blank number, as StringUtils.isNotBlank judges it, never reaches SimulationData.
		if (StringUtils.isNotBlank(waybillNo)) {
			// The result comes wholly from SimulationData. MatchRuleBiz, NsCfgCache and
			// CheckCodeBiz are not consulted, and no other test in this class uses SimulationData.
			return SimulationData.isWaybillNo(waybillNo);
		}

		return false;
	}

	/** 行李寄存运单 */
	public static boolean isLuggageStorage(String waybillNo) {
		if (MatchRuleBiz.matchRule(waybillNo)) {
			NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(waybillNo);
			if (nsCfgBo != null && NsTypeBiz.equalsNsType(nsCfgBo, NsTypeEnum.WAYBILL_APPLE_REVERSE) && CheckCodeBiz.checkCode(waybillNo, nsCfgBo)) {
				return true;
			}
		}
		return false;
	}
}
