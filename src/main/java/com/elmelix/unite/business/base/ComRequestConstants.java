/*
 * Lists header and request parameter names as string constants. The values are the literal names,
 * case included: Accept is capitalized while content-type and the rest are lowercase, sgs-lng and
 * sgs-lat use hyphens, and app_v uses an underscore.
 */
package com.elmelix.unite.business.base;

/**
 *
 * @Description: 请求参数Constants，用以区分出不同项目部分差异
 *
 **/
public class ComRequestConstants {

    /**
     * header的请求参数
     */
    public static final String CONTENT_TYPE = "content-type";
    public static final String TOKEN = "token";
    public static final String SGS_LNG = "sgs-lng";
    public static final String SGS_LAT = "sgs-lat";
    public static final String ACCEPT = "Accept";
    //app版本号
    public static final String EHEAD = "ehead";

    public static final String APPID = "appid";
    public static final String VERSION = "version";
    public static final String OS = "os";
    public static final String CITYCODE = "citycode";
    public static final String APP_V = "app_v";
    public static final String MANU = "manu";
    public static final String MODEL = "model";


}
