/*
 * Gathers the string keys for analytics event properties as public static final constants,
 * covering device, network, location, waybill, page, printer and user fields. Nothing here runs:
 * each value is the literal key text. As a compile-time constant, each value is copied into the
 * code that reads it, so a changed value only takes effect where dependent code is recompiled. The
 * key text often differs from the constant's name, so searches for a key should use the value.
 */
package com.elmelix.unite.business.analytics;

public class BuriedEventProperKey {

    public final static String APP_KEY ="appkey";
    public final static String BUSSINESS_TYPE ="bussinesstype";
    public final static String VERSION_NUMBER ="versionnumber";
    public final static String START_TIME ="starttime";
    public final static String END_TIME ="endtime";
    public final static String TYPE ="type";
    public final static String WORD ="word";
    public final static String IDENT_TIME	 ="identtime";
    public final static String PERIOD_TIME	 ="periodtime";
    public final static String SPECIAL_TIME	 ="specialtime";
    public final static String SIM_IMSI	 ="simimsi";
    public final static String MAC_ADDRESS	 ="macaddr";
    /**
     * The key is androidversion rather than a generic operating system name, even though the
     * constant says OS version number.
     */
    public final static String OS_VERSION_NUMBER	 ="androidversion";
    public final static String DEVICE_MODEL	 ="devicemodel";
    public final static String DEVICE_MANU_FACTURER	 ="devicemanufacturer";
    public final static String DEVICE_ID	 ="deviceid";
    public final static String GPS_LONGITUDE	 ="gpslongitude";
    public final static String GPS_LATITUDE	 ="gpslatitude";
    public final static String OPERATOR	 ="operator";
    public final static String LOCATE_TIME	 ="locatetime";
    public final static String ACCURACY	 ="accuracy";
    public final static String EMPLOYEE_ID	 ="employeeid";
    public final static String COMMAND	 ="command";
    public final static String QUIT_TIME	 ="quittime";
    public final static String APPOINT_TIME	 ="appointtime";
    public final static String CONTENT	 ="content";
    public final static String CONSIGNEE_PHONE	 ="consigneephone";
    public final static String CONSIGNOR_PHONE	 ="consignorphone";
    public final static String CLIENT_TEL	 ="clienttel";
    public final static String WAYBILL_NO	 ="waybillno";
    /**
     * Unlike most keys in this block, this one keeps an underscore, pre_consignorphone, so it is a
     * different key from the consignorphone key above.
     */
    public final static String PRE_CONSIGNOR_PHONE	 ="pre_consignorphone";
    public final static String CHANGE	 ="change";
    public final static String CONSIGNOR_ADDR	 ="consignoraddr";
    public final static String CONSIGNEE_ADDR	 ="consigneeaddr";
    public final static String AREA_CODE	 ="areacode";
    /**
     * Mixed case is part of the key here: sim1IMSI is not the same text as a lowercased form, and
     * SIM_IMSI above uses simimsi.
     */
    public final static String SIM_1_IMSI	 ="sim1IMSI";
    public final static String USERR_PERSONTYPE	 ="persontype";
    public final static String SCAN_RESULT	 ="scanresult";
    /**
     * The constant is named for a reject reason, but its key is change_code, which sits beside
     * change and change_type as three separate keys.
     */
    public final static String REJECT_REASON	 ="change_code";
    /**
     * userid here is a different key from sf_user_id, which is declared further down under
     * SF_USER_ID.
     */
    public final static String USER_ID	 ="userid";
    public final static String OPERA_TIME	 ="operatime";
    /**
     * These three operator keys are camelCase (operatorNumber, operatorSegment, operatorCount),
     * while OPERATOR above is the lowercase word operator, so they are not interchangeable.
     */
    public final static String OPERA_NUM	 ="operatorNumber";
    public final static String OPERA_SEGMENT	 ="operatorSegment";
    public final static String OPERA_COUNT	 ="operatorCount";
    public final static String TASK_ID	 ="taskid";
    public final static String REASON	 ="reason";
    public final static String SUCCESS	 ="success";
    public final static String CHANGE_TYPE	 ="change_type";
    public final static String CONSIG_TYPE	 ="consigtype";
    public final static String TRANSMITLEG = "transmitleg";
    public final static String ORDER_NO	 ="orderno";

    public final static String PAGE_UID	 ="pageuid";
    public final static String PAGE_TIME	 ="pagetime";
    public final static String CURRENT_PAGE_TYPE	 ="currentpagetype";
    public final static String CURRENT_PAGE_NAME	 ="currentpagename";

    /**
     * 计费编号
     */
    public final static String MONTH_ACCT	 ="monthacct";

    /**
     * The key is the plain word logo. From here the modifier order switches from final static to
     * static final, which means the same in Java.
     */
    public static final String LOGO = "logo";

    /**
     * 打印机mac地址
     */
    public static final String PRINTER_MAC_ADDR = "printermacaddr";

    /**
     * 员工职务
     */
    public static final String USER_POSITION = "position";

    /**
     * 派件任务用户调用或触发功能模块序列号
     */
    public static final String TIRGGER_VIEW = "triggerView";

    /**
     * 日志生成时蓝牙开关状态(记录最近打开和关闭蓝牙手机的行为	1时为打开，0时为关闭）
     */
    public static final String SWITCH = "switch";

    /**
     * 日志生成时Wi-Fi状态(记录最近打开和关闭Wi-Fi手机的行为	0WIFI关闭，1WIFI开启，2WIFI链接上）
     */
    public static final String STATUS = "status";

    /**
     * signal_strength keeps its underscore, unlike typeofnetwork two lines down, and both differ
     * from the net_type key declared after them.
     */
    public static final String SIGNAL_STRENGTH = "signal_strength";

    public static final String ZONE_CODE = "zonecode";

    /**
     * typeofnetwork and net_type are separate keys, and only net_type carries the documented
     * numeric coding of network kinds.
     */
    public static final String TYPE_OF_NETWORK = "typeofnetwork";

    /**
     * 网络类型	1 wifi 2 2g 3 3g 4 4g 5 5g	-1:请求无网络
     */
    public static final String NET_TYPE = "net_type";

    /**
     *
     1.	发送端往返时间最小值
     */
    public static final String PING_DEL_LEAST = "ping_del_least";

    /**
     *
     2.	发送端往返时间平均值
     */
    public static final String PING_DEL_AVERAGE = "ping_del_average";

    /**
     *
     3.	发送端往返时间最大值
     */
    public static final String PING_DEL_MAX = "ping_del_max";

    /**
     *
     4.	发送端往返时间丢失百分比
     */
    public static final String PING_LOSS_PRO = "ping_loss_pro";

    /**
     * 错误码	用于判断是否成功	上传错误码，默认上传值为：200正常，未操作，其它请定义相关错误
     */
    public static final String ERRORS  = "errors";

    /**
     * 当前登录账户的权限标识（123456）
     */
    public static final String SF_USER_ID  = "sf_user_id";

    /**
     * 事件名称
     */
    public static final String EVENT_NAME  = "eventname";

    /**
     * 屏幕显示版本号
     */
    public static final String PHONE_DISPLAY_VERSION  = "phonedisplayversion";

    /**
     * 操作系统
     */
    public static final String OPERATING_SYSTEM  = "operatingsystem";

    /**
     * 页面访问权限标识
     */
    public static final String VER_RESULT  = "verresult";

    /**
     * From here the constants are listed in alphabetical order of name. A few values keep
     * underscores (advert_id, play_time, station_code), while the rest are run together.
     */
    public static final String ADVERT_ID = "advert_id";
    public static final String ASSETS_ENCODING = "assetsencoding";
    public static final String EVENT_TYPE = "eventtype";
    public static final String MESSAGE_TYPE = "messagetype";
    public static final String OPEN_ID = "openid";
    public static final String PAY_TYPE = "paytype";
    public static final String PLAY_TIME = "play_time";
    /**
     * printerType is camelCase, so it does not match a lowercase printertype key.
     */
    public static final String PRINTERTYPE = "printerType";
    public static final String PULL_TIME = "pulltime";
    public static final String SCAN_TYPE = "scantype";
    public static final String SECRET = "secret";
    public static final String SERVER_TIME = "servertime";
    public static final String STATION_CODE = "station_code";
    public static final String TALK_TIME = "talktime";
    public static final String UNUSUAL = "unusual";
    /**
     * USER_AGE and USER_GENDER map to the short keys age and gender, without the user prefix their
     * names carry.
     */
    public static final String USER_AGE = "age";
    /**
     * userdef1 through userdef7 are numbered slots whose meaning this class does not fix.
     */
    public static final String USER_DEF1 = "userdef1";
    public static final String USER_DEF2 = "userdef2";
    public static final String USER_DEF3 = "userdef3";
    public static final String USER_DEF4 = "userdef4";
    public static final String USER_DEF5 = "userdef5";
    public static final String USER_DEF6 = "userdef6";
    public static final String USER_DEF7 = "userdef7";
    public static final String USER_GENDER = "gender";
    public static final String WX_CONTENT = "wxcontent";

}
