/*
 * Looks up a check rule for a code, first in a process-wide in-memory map and then in the
 * WaybillRuleBiz database, and returns null if neither has it. The two static cache overloads fill
 * the shared map, either from a list of NsCfgDto or from single values. A later put for the same
 * code replaces the earlier entry. The map is static, so the singleton from getInstance and every
 * static call share one cache.
 */
package com.elmelix.unite.feedback.model;

import com.sf.shiva.oms.csm.utils.INsCfgObtain;
import com.sf.shiva.oms.csm.utils.common.dto.NsCfgDto;
import com.sf.shiva.oms.csm.utils.common.dto.NsTypeDto;
import com.elmelix.basestore.tables.WaybillRuleBean;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.feedback.biz.WaybillRuleBiz;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 描述 : 管段段码-运单规则校验回调
 */
public class WaybillRuleCheckImpl implements INsCfgObtain {
    /**
     * Keyed by the code. ConcurrentHashMap rejects null keys and values, so caching a null code
     * throws NullPointerException.
     */
    private static Map<String, NsTypeDto> mWaybillRuleMap = new ConcurrentHashMap<>();

    /**
     * Holder idiom: the instance is created on the first getInstance call, and the JVM's class
     * initialization makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final WaybillRuleCheckImpl sInstance = new WaybillRuleCheckImpl();
    }

    private WaybillRuleCheckImpl() {
    }

    public static WaybillRuleCheckImpl getInstance() {
        return SingletonHolder.sInstance;
    }

    /**
     * 缓存类型规则的实体数据
     */
    public static void cache(List<NsCfgDto> nsCfgList) {
        // When N.isEmpty reports the list empty, the map is left unchanged.
        if (!N.isEmpty(nsCfgList)) {
            Iterator<NsCfgDto> iterator = nsCfgList.iterator();
            while (iterator.hasNext()) {
                NsCfgDto nsCfgDto = iterator.next();
                NsTypeDto nsTypeDto = new NsTypeDto();
                nsTypeDto.setNsTypeCode(nsCfgDto.getNsTypeCode());
                nsTypeDto.setCheckCodeRule(nsCfgDto.getCheckCodeRule());
                nsTypeDto.setExtend(nsCfgDto.getExtend());
                // If the list holds the same code twice, the later element wins.
                mWaybillRuleMap.put(nsCfgDto.getNsCode(), nsTypeDto);
            }
        }
    }

    public static void cache(String nsCode, String nsTypeCode, String checkCodeRule, String extend) {
        NsTypeDto nsTypeDto = new NsTypeDto();
        nsTypeDto.setNsTypeCode(nsTypeCode);
        nsTypeDto.setCheckCodeRule(checkCodeRule);
        nsTypeDto.setExtend(extend);
        mWaybillRuleMap.put(nsCode, nsTypeDto);
    }


    /**
     * 对管段码集合大小
     */
    public static int getMapSize() {
         return  mWaybillRuleMap.size();
    }


    @Override
    public NsTypeDto getNsTypeCode(String nsCode, String waybillNo) {
        NsTypeDto nsTypeDto = null;
        try {
            //查找内存中是否有，有则返回，没有去数据查找,数据中有也返回，没有返回null
            if (!N.isEmpty(nsCode) && !N.isEmpty(mWaybillRuleMap) && mWaybillRuleMap.containsKey(nsCode)) {
                // Returns the cached object itself, so changes a caller makes to it are visible to
                // later lookups.
                return mWaybillRuleMap.get(nsCode);
            } else if (!N.isEmpty(nsCode) && !WaybillRuleBiz.isWaybillRuleDBEmpty()) {
                WaybillRuleBean waybillRuleBean = WaybillRuleBiz.getWaybillRuleBeanByNsCode(nsCode);
                if (!N.isEmpty(waybillRuleBean)) {
                    nsTypeDto = new NsTypeDto();
                    nsTypeDto.setNsTypeCode(waybillRuleBean.getNsTypeCode());
                    nsTypeDto.setCheckCodeRule(waybillRuleBean.getCheckCodeRule());
                    nsTypeDto.setExtend(waybillRuleBean.getExtend());
                    return nsTypeDto;
                }
            } else {
                // Logged only when the code is empty, or when memory misses and the table is
                // empty. A database lookup that finds no bean falls through to null without this
                // warning.
                ComCourierLogUtils.w(" WaybillRuleCheck memory and db unkonw typecode , your waybillNo is ="+waybillNo);
            }
        } catch (Exception e) {
            // Any exception is logged and swallowed, and the caller gets null as for an unknown
            // code.
            ComCourierLogUtils.e(" WaybillRuleCheck getNsTypeCode error =" + e.getMessage());
        }
        return null;
    }


}
