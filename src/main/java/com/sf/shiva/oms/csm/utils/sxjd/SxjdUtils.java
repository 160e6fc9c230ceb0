package com.sf.shiva.oms.csm.utils.sxjd;

import com.sf.shiva.oms.csm.utils.biz.MatchRuleBiz;

/** Freight numbers: a 10-digit main number and 14-digit sub numbers (main number + piece). */
public class SxjdUtils {

    private SxjdUtils() {
    }

    public static boolean validateSubWaybillNo(String subWaybillNo) {
        return MatchRuleBiz.matchRuleSxjdWaybillNo(subWaybillNo);
    }

    public static boolean validateWaybillNo(String waybillNo) {
        return MatchRuleBiz.matchRuleSxjdMainWaybillNo(waybillNo);
    }

    /** The main number of a sub number; null when it is none. */
    public static String getWaybillNoBySubWaybillNo(String subWaybillNo) {
        return validateSubWaybillNo(subWaybillNo) ? subWaybillNo.substring(0, 10) : null;
    }
}
