/*
 * Picks the title shown for a platform message. It returns the push's service name when present;
 * otherwise a resource name for one of two known service ids; otherwise an empty string.
 */
package com.elmelix.unite.digitalplatform.module.message.temp;

import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.digitalplatform.R;

/**
 * 类的描述：平台字符串工具类
 */
public class PlatformStringUtlis {

    /**
     * 返回平台消息的标题（第三方应用消息显示应用名称）
     */
    public static String getMatchMessageTitle(PlatformPushContent pushContent) {
        if(pushContent == null) {
            return "";
        }
        if(!StringUtil.isEmpty(pushContent.serviceName)) {
            return pushContent.serviceName;
        }else {
            // Calling equals on the literal makes a null serviceId give false instead of an
            // exception, so the method returns the empty string.
            if("FX".equals(pushContent.serviceId)) {
                return ResUtil.getString(R.string.plugin_app_name_fengxia);
            }else if("cias".equals(pushContent.serviceId)) {
                return ResUtil.getString(R.string.plugin_app_name_zhongbao);
            }
        }
        return "";
    }



}
