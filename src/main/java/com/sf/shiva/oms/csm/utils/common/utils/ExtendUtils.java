/*
 * Static helper reading an organization code from a comma-separated extend string.
 */
package com.sf.shiva.oms.csm.utils.common.utils;

/**
 * <p>扩展信息</p> 
 */
public class ExtendUtils {

    private ExtendUtils() {

    }
    
    /**
     * 解析"机构码"：取extend按逗号分隔后的第一段，extend为空白时返回null
     */
    public static String parsingOrganization(String extend) {
        // "755A,x" gives "755A" and ",x" gives an empty string.
        return StringUtils.isNotBlank(extend) ? extend.split(",")[0] : null;
    }
    
}
