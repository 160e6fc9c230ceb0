/*
 * Resolves a number's segment configuration from one of two sources. getNsTypeBo derives the
 * segment code through NsCodeRuleBiz, then prefers a registered INsCfgObtain. Otherwise it falls
 * back to the local NsCfgData store once at least one valid entry has been cached, and throws
 * NotInitCacheException when neither is available.
 */
package com.sf.shiva.oms.csm.utils.biz;

import com.sf.shiva.oms.csm.utils.INsCfgObtain;
import com.sf.shiva.oms.csm.utils.common.bo.NsCfgBo;
import com.sf.shiva.oms.csm.utils.common.data.NsCfgData;
import com.sf.shiva.oms.csm.utils.common.dto.NsCfgDto;
import com.sf.shiva.oms.csm.utils.common.dto.NsTypeDto;
import com.sf.shiva.oms.csm.utils.common.exception.NotInitCacheException;
import com.sf.shiva.oms.csm.utils.common.utils.StringUtils;

import java.util.List;

/**
 * 运单缓存
 */
public class NsCfgCache {

    /**
     * 运单号段信息查询接口
     **/
    private static INsCfgObtain nsCfgObtain;

    /**
     * Volatile, so a thread calling getNsTypeBo sees the flag once another thread's cache call has
     * set it.
     */
    @SuppressWarnings({"squid:S3077"})
    private static volatile boolean cache = false;

    private NsCfgCache() {
    }

    public static INsCfgObtain getINsCfgObtain() {
        return nsCfgObtain;
    }

    /**
     * Returns false only for a null or empty list, and true even if every entry was skipped for a
     * blank code or type.
     */
    public static boolean cache(List<NsCfgDto> nsCfgList) {
        if (nsCfgList == null || nsCfgList.isEmpty()) {
            return false;
        }
        for (NsCfgDto nsCfgDto : nsCfgList) {
            cache(nsCfgDto.getNsCode(), nsCfgDto.getNsTypeCode(), nsCfgDto.getCheckCodeRule(), nsCfgDto.getExtend());
        }
        return true;
    }

    public static void cache(String nscode, String nsType, String checkCodeRule, String extend) {
        // Entries lacking a code or type are dropped silently and do not set the flag.
        if (StringUtils.isNotBlank(nscode) && StringUtils.isNotBlank(nsType)) {
            cache = true;
            NsCfgData.put(nscode, nsType, checkCodeRule, extend);
        }
    }

    /**
     * 获取运单号段信息
     *
     * @param mailNo  标识
     * @return NsCfgBo
     */
    public static NsCfgBo getNsTypeBo(String mailNo) {
        String nscode = NsCodeRuleBiz.getNsCode(mailNo);
        if (null != nsCfgObtain) {
            NsTypeDto dto = nsCfgObtain.getNsTypeCode(nscode, mailNo);
            return convertToNsTypeBo(dto, nscode);
        }
        if (cache) {
            return NsCfgData.getNsCfgBo(nscode);
        }
        throw new NotInitCacheException("please invoke NsCfgUtils.cache method.");
    }

    private static NsCfgBo convertToNsTypeBo(NsTypeDto dto, String nscode) {
        // A missing or blank answer from the external source falls back to local data for the same
        // code, whether or not cache was ever called.
        if (dto == null || StringUtils.isBlank(dto.getNsTypeCode())) {
            return NsCfgData.getNsCfgBo(nscode);
        }
        return NsCfgData.buildNsCfgBo(dto.getNsTypeCode(), dto.getCheckCodeRule(), dto.getExtend());
    }

    public static void initNsCfgObtain(INsCfgObtain nsCfgObtain) {
        NsCfgCache.nsCfgObtain = nsCfgObtain;
    }
}
