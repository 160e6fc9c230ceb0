/*
 * Reads one remote config switch through OPSConfigUtils on every call. It returns true only when
 * the stored content is exactly "on"; a missing record or empty content is logged and returns
 * false.
 */
package com.elmelix.unite.digitalplatform.rim.fyio.util;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.unite.comcourier.util.N;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.utils.ZhongTaiIOLogUtils;

public class ZhongTaiOPS {

    /**
     * Overwritten by each lookup; only ZhongTaiIOSwitch reads it.
     */
    private static DispositionMsgDto dispositionMsgDto; // ops


    public static boolean ZhongTaiIOSwitch() {

        // This synchronous lookup runs on every call, so every FYIOModule entry point that checks
        // the switch pays for it.
        dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("ZhongTaiIOSwitch");

        if (N.isEmpty(dispositionMsgDto)) {
            ZhongTaiIOLogUtils.d("OPS ZhongTaiIOSwitch 获取值等于空: %s ", "null");
            return false;
        }


        if (N.isEmpty(dispositionMsgDto.dispositionContent)) {
            ZhongTaiIOLogUtils.d("OPS dispositionContent ZhongTaiIOSwitch 获取值等于: %s ", "null");
            return false;
        }

        // 值为 on 时开关打开
        if (dispositionMsgDto.dispositionContent.equals("on")) {
            return true;
        }

        return false;
    }

}
