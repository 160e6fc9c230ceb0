/*
 * Decides whether a string is a valid primary waybill number by applying four checks in order: the
 * pattern match, a config lookup by number, rejection of container-pocket prefix types, then
 * check-code verification against that config.
 */
package com.sf.shiva.oms.csm.utils;

import com.sf.shiva.oms.csm.utils.biz.CheckCodeBiz;
import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;
import com.sf.shiva.oms.csm.utils.biz.NsCfgCache;
import com.sf.shiva.oms.csm.utils.biz.NsTypeBiz;
import com.sf.shiva.oms.csm.utils.common.bo.NsCfgBo;
import com.sf.shiva.oms.csm.utils.common.enumtype.NsTypePrefixEnum;

/**
 * 正单号校验
 *
 */
public class ValidityUtils {

    /**
     * Private constructor: the class holds only static methods and is not meant to be
     * instantiated.
     */
    private ValidityUtils() {
    }

    /**
     * 正单号验证
     * @param no
     * @return
     */
    public static boolean validity(String no) {
        // 正则表达式
        if (!MatchRuleBiz.matchRule(no)) {
            return false;
        }
        // 缓存取数
        NsCfgBo nsCfgBo = NsCfgCache.getNsTypeBo(no);
        if (nsCfgBo == null) {
            return false;
        }
        // 单号：是否兜网单号
        if (NsTypeBiz.startsWithNsType(nsCfgBo, NsTypePrefixEnum.CONTAINER_POCKET)) {
            return false;
        }
        // 校验码验证
        if (!CheckCodeBiz.checkCode(no, nsCfgBo)) {
            return false;
        }
        return true;
    }


}
