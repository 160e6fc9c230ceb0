/*
 * Writes debug messages through BusinessLogUtils when request params are null or fail to parse.
 */
package com.elmelix.unite.business.base;

import com.elmelix.unite.business.utils.BusinessLogUtils;

public class ConfigLogUtils {

    /**
     * Both methods prefix the text with their class and method name.
     */
    public static void logParamsNull(String url) {

        BusinessLogUtils.d("ConfigLogUtils.logParamsNull-" + "ComRequestConfig.params is null, url: " + url);
    }

    public static void logParamsParseError(String errorInfo) {

        BusinessLogUtils.d("ConfigLogUtils.logParamsParseError-" + "ComRequestConfig.params parse error, errorInfo: " + errorInfo);
    }
}
