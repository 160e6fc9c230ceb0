package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.common.dto.NsCfgDto;

import java.util.List;

/**
 * 号码配置工具类
 */
public class NsCfgUtils {

	private NsCfgUtils() {}

	/**
	 * 缓存号码配置
	 * 
	 * @param nsCfgList
	 *            必填 号码配置
	 * @return 是否成功 true:成功 false:失败
	 */
	public static boolean cache(List<NsCfgDto> nsCfgList) {
		// Passes the cache's success flag through unchanged.
		return NsCfgCache.cache(nsCfgList);
	}

	/**
	 * 缓存单条号码配置
	 * 
	 * @param nsCode
	 *            号码编码
	 * @param nsTypeCode
	 *            号码类型编码
	 * @param checkCodeRule
	 *            校验码规则
	 * @param extend
	 *            扩展JSON格式数据
	 */
	public static void cache(String nsCode, String nsTypeCode,
			String checkCodeRule, String extend) {
		// Adds one entry; no result is returned, so a failed add is not reported here.
		NsCfgCache.cache(nsCode, nsTypeCode, checkCodeRule, extend);
	}
	
	/**
	 * 初始化号码配置规则
	 * 
	 * @param nsCfgObtain 获取号码规则的接口实现
	 */
	public static void initNsCfgObtain(INsCfgObtain nsCfgObtain) {
		// Sets the source NsCfgCache uses to obtain number configs.
		NsCfgCache.initNsCfgObtain(nsCfgObtain);
	}

}
