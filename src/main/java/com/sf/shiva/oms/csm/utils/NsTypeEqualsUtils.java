/*
 * Decides whether a number belongs to one given number type, or to any of a list of types. Each
 * method first tries the general number rule and, only if that fails, the pocket rule. On either
 * branch the config record is fetched from NsCfgCache and compared with the requested type through
 * CheckTypeBiz. The equals variants also require the check code to pass on the general-rule
 * branch, while the equalsUnCheck variants skip it. The pocket branch never tests the check code
 * in any variant.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;
import com.sf.shiva.oms.csm.utils.biz.CheckTypeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.common.bo.NsCfgBo;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypeEnum;

import java.util.List;

/** 单号类型判断*/
public class NsTypeEqualsUtils {
	
	private NsTypeEqualsUtils() {
		super();
	}
	
	/**
	 * A null type returns false before the number is matched or looked up.
	 */
	public static boolean equals(String no,final NsTypeEnum nsTypeEnum) {
		if(nsTypeEnum == null){
			return false;
		}
		// The general rule takes precedence: a number matching it never reaches the pocket branch,
		// even when its type test fails.
		if(MatchRuleBiz.matchRule(no)){
			final NsCfgBo nsCfgBo=NsCfgCache.getNsTypeBo(no);
			if(nsCfgBo == null){
				return false;
			}
			// Both the type comparison and the check code must pass; && evaluates the check code
			// only after the type has matched.
			if(CheckTypeBiz.waybillNoEqualsType(nsCfgBo, nsTypeEnum) && CheckCodeBiz.checkCode(no, nsCfgBo)){
				return true;
			}
		}else if(MatchRuleBiz.matchRulePocket(no)){
			final NsCfgBo nsCfgBo=NsCfgCache.getNsTypeBo(no);
			if(nsCfgBo == null){
				return false;
			}
			if(CheckTypeBiz.pocketEqualsType(nsCfgBo, nsTypeEnum)){
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Same flow as equals, except that a general-rule number passes on its type alone.
	 */
	public static boolean equalsUnCheck(String no,final NsTypeEnum nsTypeEnum) {
		if(nsTypeEnum == null){
			return false;
		}
		if(MatchRuleBiz.matchRule(no)){
			final NsCfgBo nsCfgBo=NsCfgCache.getNsTypeBo(no);
			if(nsCfgBo == null){
				return false;
			}
			if(CheckTypeBiz.waybillNoEqualsType(nsCfgBo, nsTypeEnum)){
				return true;
			}
		}else if(MatchRuleBiz.matchRulePocket(no)){
			final NsCfgBo nsCfgBo=NsCfgCache.getNsTypeBo(no);
			if(nsCfgBo == null){
				return false;
			}
			if(CheckTypeBiz.pocketEqualsType(nsCfgBo, nsTypeEnum)){
				return true;
			}
		}
		return false;
	}

	/**
	 * A null or empty list is rejected up front, so an empty list never matches anything.
	 */
	public static boolean equals(String no,final List<NsTypeEnum> nsTypeEnums) {
		if(nsTypeEnums == null || nsTypeEnums.isEmpty()){
			return false;
		}
		if(MatchRuleBiz.matchRule(no)){
			final NsCfgBo nsCfgBo=NsCfgCache.getNsTypeBo(no);
			if(nsCfgBo == null){
				return false;
			}
			if(CheckTypeBiz.waybillNoMatchType(nsCfgBo, nsTypeEnums) && CheckCodeBiz.checkCode(no, nsCfgBo)){
				return true;
			}
		}else if(MatchRuleBiz.matchRulePocket(no)){
			final NsCfgBo nsCfgBo=NsCfgCache.getNsTypeBo(no);
			if(nsCfgBo == null){
				return false;
			}
			if(CheckTypeBiz.pocketMatchType(nsCfgBo, nsTypeEnums)){
				return true;
			}
		}
		return false;
	}

	public static boolean equalsUnCheck(String no,final List<NsTypeEnum> nsTypeEnums) {
		if(nsTypeEnums == null || nsTypeEnums.isEmpty()){
			return false;
		}
		if(MatchRuleBiz.matchRule(no)){
			final NsCfgBo nsCfgBo=NsCfgCache.getNsTypeBo(no);
			if(nsCfgBo == null){
				return false;
			}
			if(CheckTypeBiz.waybillNoMatchType(nsCfgBo, nsTypeEnums)){
				return true;
			}
		}else if(MatchRuleBiz.matchRulePocket(no)){
			final NsCfgBo nsCfgBo=NsCfgCache.getNsTypeBo(no);
			if(nsCfgBo == null){
				return false;
			}
			if(CheckTypeBiz.pocketMatchType(nsCfgBo, nsTypeEnums)){
				return true;
			}
		}
		return false;
	}
}
