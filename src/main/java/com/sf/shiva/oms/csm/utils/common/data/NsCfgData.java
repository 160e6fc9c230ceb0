package com.sf.shiva.oms.csm.utils.common.data;

import com.sf.shiva.oms.csm.utils.common.bo.NsCfgBo;
import com.sf.shiva.oms.csm.utils.common.utils.ExtendUtils;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The locally cached number-segment configurations, by segment code. */
public class NsCfgData {

    private static final Map<String, NsCfgBo> DATA = new ConcurrentHashMap<>();

    private NsCfgData() {
    }

    public static void put(String nsCode, String nsTypeCode, String checkCodeRule, String extend) {
        DATA.put(nsCode, buildNsCfgBo(nsTypeCode, checkCodeRule, extend));
    }

    /** The cached configuration, or null when the segment is unknown. */
    public static NsCfgBo getNsCfgBo(String nsCode) {
        return nsCode == null ? null : DATA.get(nsCode);
    }

    public static NsCfgBo buildNsCfgBo(String nsTypeCode, String checkCodeRule, String extend) {
        return new NsCfgBo(nsTypeCode, CheckCodeRuleCache.getCheckCodeRuleMap(checkCodeRule),
                ExtendUtils.parsingOrganization(extend));
    }
}
