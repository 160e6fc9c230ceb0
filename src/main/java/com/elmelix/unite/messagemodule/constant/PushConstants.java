/*
 * Shared constants for push handling: names used to reach screens and label push beans, service
 * identifiers, status letters, integer flags, and the TYPE codes that identify each kind of pushed
 * message. Nested interfaces group related strings, and their fields are implicitly public static
 * final, so callers read them as PushConstants.TYPE.NEW_TASK and similar. Nothing here holds state
 * or runs logic.
 */
package com.elmelix.unite.messagemodule.constant;

/**
 * 推送相关常量
 */

public class PushConstants {

    /**
     * Names used to reach target screens and to label attached push and chat beans. The two chat
     * screen values are fully qualified class names, while the first is a bare class name.
     */
    public static final String KEY_PUSH_MODULE_BRIDGE_MODULE_NAME = "Home2BActivity";
    public static final String KEY_PUSH_DATA_PUSH_BEAN = "PushBean";
    public static final String KEY_WECHAT_MSG_MODULE_BRIDGE_MODULE_NAME = "com.elmelix.unite.wechat.WechatActivity";
    public static final String KEY_WECHAT_MSG_MODULE_BRIDGE_MODULE_NAME_CONSUMER_TIP = "com.elmelix.unite.wechat.WechatMessageListActivity";
    public static final String KEY_PUSH_DATA_WECHAT_BEAN = "PushWechatBean";
    public static final String KEY_PUSH_DATA_WECHAT_TIP_SUCCESS_BEAN = "ChatCustomerTipBean";
    /**
     * Service identifiers. The local variant is a different string from the plain id, so a
     * comparison against one never matches the other.
     */
    public static final String AWSM_TASK_SERVICE_ID = "awsmTask";
    public static final String AWSM_TASK_SERVICE_ID_LOCAL = "异常件_DefaultAppItem";//上传异常件测试环境标示
    /**
     * Single-letter status codes compared as strings, so case matters: lowercase d or p would not
     * match.
     */
    public static final String COMPLETE_STR = "D";
    public static final String PICKUP_STR = "P";
    /**
     * Integer flags with the distinct values 100, 110, 120 and 150. They are ints and are
     * unrelated to TYPE's string codes; NOTCALL_TASK_TO_APPOINT, for example, is also 110, but as
     * text.
     */
    public static final int FLAG_PUSH = 100;
    public static final int FLAG_TOKEN = 110;
    public static final int FLAG_WECHAT = 120;
    public static final int FLAG_DB = 150;

    /**
     * Integer selectors 1 and 2. They are ints and do not equal the string codes 006 and 007 used
     * by the similarly named TYPE entries.
     */
    public static final int TYPE_CIGNA = 1;
    public static final int TYPE_MEDICAL_TEP_CTRL = 2;

    /**
     * Push message type codes; all are strings, and each value appears only once in this
     * interface. Matching is by string equality, so leading zeros count: 003 and 3 are different
     * codes, as are 008 and 8. Codes mix numeric and word forms such as WA900, zijiziqu and
     * sds_courier_busy, so callers cannot parse them as integers.
     */
    public interface TYPE {
        String NEW_TASK = "100";
        String PLUGIN_APP_MASSAGE = "3000";
        String PLUGIN_APP_SNATCH_TASK = "3001";//插件应用抢单推送
        String PLUGIN_APP_NEW_TASK = "3002";//插件应用推送新任务
        String COD_DATAS = "003";//现结推送
        String CIGNA_DATAS = "006";//健管加赔
        String MEDICALTEMPCTRL_DATAS = "007";//医药温控推送
        String PLATFORM_INFORMATION = "3003";//运营平台基站信息
        String FULL_AMOUNT_OF_DATA = "8001";//全量数据更新
        String INC_OFFLINE_TASK = "900";
        String CHANGE_TASK = "101";//换单
        String EXPRESS_UNPAID_REMINDER = "WA900";//面单 超时提醒推送
        String PULL_DATA_SEND = "002";//快递员轨迹推送
        String URGE_TASK = "103";//催单推送
        String GRAB_TASK = "104";
        String TURN_SINGLE_REMINDER = "0";//转单提醒推送
        String ACCEPT_SINGLE_REMINDER = "1";//接单提醒推送
        String REFUSED_SINGLE_REMINDER = "2";//拒单推送
        String SMART_OUTGOING = "913";//智能外呼推送
        String DELETE_TASK = "102";//删除任务
        String TO_TASK_DETAILS = "008";//推送到任务详情
        String TO_ROMAN_ME2 = "009";
        String AWSM_TASK = "112";//实时任务
        String CUSTOMER_FILLED = "105";//客户来单
        String ZIJIZIQU = "zijiziqu";//自寄自取
        String TO_MY_FINANCE = "010";
        String CUSTOMER_CCS5_MESSAGE = "605";//CCS5消息推送
        String CUSTOMER_PRUDENTIAL_EXPRESS_MESSAGE = "604";
        String CUSTOMER_VOICE_MESSAGE = "603";// 语音播报
        String HEAVY_CARGO_TASK = "106";//重货
        String RECEIVE_CX_MSG = "1600";// 接收诚信消息推送
        String CHANGE_TASK_DETAIL = "601";//改单详情推送
        String CHANGE_TASK_REJECT = "602";//改单拒绝消息推送
        String ZIJIZIQU_ZIQU = "514";//自寄自取
        String BATCH_ELIMINATION_CANCEL = "907";
        String ZIJIZIQU_ZIJI = "513";//自寄自取
        String NOTCALL_NEW_TASK = "107";//电销中心推送新任务
        String NOTCALL_TASK_CANCEL = "108";//电销中心取消任务
        String NOTCALL_TASK_ACCEPT = "109";//电销中心接单
        String NOTCALL_TASK_TO_APPOINT = "110";//电销中心预约任务
        String NOTCALL_TASK_STORE = "111";//电销中心转为门店任务
        String WAREHOUSE = "300";//推送到仓储应用 300为总公司 301为同组物及书刊
        String WAREHOUSE_GROUP = "301";//推送到仓储应用
        String GENERAL_NOTIFY_OF_URL = "1000";//java 端通过节点传的地址
        String FENGXIAODI_BIND_NOTIFICATION = "1006";//丰曉蒂微社区推送（用户微信绑定通知）
        String INC_OFFLINE_TASK_PRE = "950";//增量预分配任务
        String UPDATE_PRINT_STATUS = "951";// 更新打印状态
        String MICRO_SERVICE_NOTIFICATION_IMG = "1004";   //新的微服务
        String MICRO_SERVICE_UPDATE = "2000";  //微服务获取最新信息
        String PUSH_SDS_COURIER_BUSY = "sds_courier_busy";  //sds 快递员接收到此推送之后跟新自己的任务量
        String PUSH_SDS_WORK_STATE = "sds_courier_work_state";//sds
        String PUSH_UPLOAD_LOG = "70000";//日志上传触发
        String SINGLE_DEVICE_LOGIN = "500";//同一个账号在两台或以上设备出现切换，推送推送收到踢下线
        String PUSH_WORK_CLASS_CHANGE = "1001";
        String JUMP_TO_APP = "1002"; // 通用跳转推送
        String MICRO_SERVICE_NOTIFICATION = "1003"; //微服务更新消息
        String I18N_UPDATE = "80000";//国际化更新
        String PAY_STATUS = "911";//缴费结果
        String FULL_AMOUNT_OF_SERVICE_DB = "8003";  //全量更新DB（配置了推送一次消息，其他消息全部丢弃）
        String FULL_UPDATE = "9001";  //全量更新消息
        String ITSM_FEEDBACK = "800";  //快递员反馈问题通知
        String PLATFORM_BANNER = "3005";//更新banner
        String PLATFORM_BOX_MASSAGE = "3006";//拆箱任务消息
        String PLATFORM_PUSH_CALL_FROM_OTHER_BACK_END = "3007";//来自后台的电话
        String PLATFORM_PUSH_ANNOUNTCEMENT = "3008"; //推送公告
        String PLATFORM_PUSH_LOG_UPLOAD = "3013"; //推送日志上传
        String PLATFORM_PUSH_OPS_CONFIG_CHANGE = "3009"; //配置变更（老版）
        String PLATFORM_PUSH_OPS_CONFIG_CHANGE_NEW = "30017"; //配置变更（新版）
        String PLATFORM_PUSH_CCP_LOCK_MOBILE = "3012"; //CCP锁屏推送
        String WORK_SHORT_VEDIO_MSG = "3014";  //短视屏消息
        String PLATFORM_PUSH_CANCEL_URGENT_ANNOUNTCEMENT = "3011"; //推送取消紧急公告
        String SET_UP_A_PROXY_LEADER = "201";//设置代收长
        String RECEIVE_WAYBILLNO_REPEAT_WARN = "205";//接单来源于面单平台，允许重复接单
        String CANCEL_A_PROXY_LEADER = "202";//取消代收长
        String UN_WRAP_NETCOD = "203";

        /**
         * 定商定量
         */
        String NEW_GRAB_TASK = "903";//定商定量抢单推送
        String NEW_GRAB_TASK_CANCEL = "904";//定商定量抢单回收推送
        String NEW_RUSH_TASK = "905";//定商定量通知
        String NEW_RUSH_TASK_CANCEL = "906";//定商定量通知取消
        String CUSTOMER_SERVICE_REWARD = "1603";//接收网点激励推送消息
        /**
         * Two negative text codes. Since TYPE values are compared as strings, -2 and -1 match only
         * their exact text, sign included.
         */
        String NORMAL_PUSH_MESSAGE = "-2";
        String NORMAL_NO_PUSH_MESSAGE = "-1";
        String WAYBILL_DETAIL = "901";
        String SMALL_HONEY_FUNG_STUDY_DATA = "1005";

        String RECEIVE_CX_CONSUMER_TIP_SUCCESS = "1601";//消息触达成功统计

        String RECEIVE_CX_CONSUMER_TIP_FAILURE = "1602";//消息触达失败统计

        String CUSTOMER_SERVICE_REWARD_FAILURE = "1604";

    }

    /**
     * Strings grouped for the finance screen: one action name and two keys whose names refer to an
     * app token and a user name.
     */
    public interface toMyFinance {
        String MY_FINANCE_ACTION = "com.roman.solrodor.finance";
        String SGS_APP_TOKEN = "sgs_app_token";
        String SGS_APP_USERNAME = "sgs_app_username";
    }

    /**
     * Key and flag names grouped for the change-task detail flow; each is a distinct plain string.
     */
    public interface CXChange {
        String KEY_CHANGE_TASK_DETAIL = "change_task_detail_key";
        String SHOW_COM_CHANGE_DIALOG = "show_com_change_dialog";
        String SHOW_CHANGE_CONTACTS_DIALOG = "show_change_contacts_dialog";
    }
}
