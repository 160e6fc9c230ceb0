/*
 * Collects the relative request paths for the user module as static final strings, grouped by
 * their leading path prefix. The private constructor and the final modifier prevent instances and
 * subclasses. The path "/user/cas/login" appears under two names, XIAOMIFENG_TOKEN and
 * AUTH_CAS_LOGIN. Editing one of them leaves the other unchanged. Like all compile-time constants,
 * these literals are copied into calling classes, so those classes must be rebuilt after a path
 * changes.
 */
package com.elmelix.unite.comuser.constans;

/**
 * 用户中心模块的http常量工具类
 */
public final class UserHttpConstants {

    /**
     * 登录相关接口
     */
    public static final String XIAOMIFENG_TOKEN = "/user/cas/login";

    /**
     * 获取验证码
     */
    public static final String GET_SMS_CODE = "/resource/fxd/getSmsCode";


    /**
     * 获取用户个人信息
     */
    public static final String GET_MIX_USER_PERSONAL_INFO = "/resource/mixRes/getMixResource";

    /**
     * 验证用户
     */
    public static final String CHECK_USER = "/resource/mixRes/checkUser";

    /**
     * 注册时，获取验证码
     */
    public static final String REGISTER_SEND_SMS_CODE = "/resource/mixRes/sendSmsCode";
    /**
     * 注册
     */
    public static final String REGISTER = "/resource/mixRes/register";

    /**
     * 修改密码
     */
    public static final String CHANGE_PWD = "/resource/res/changePwd";

    /**
     * o2o登陆授权
     */
    public static final String AUTHORIZE_O2O = "/resource/mixRes/authorize";


    /**
     * 获取远程的配置信息
     */
    public static final String GET_OPS_CONFIG = "/gsp/applicationServer/dispositionList";


    /**
     * 获取登录提示信息
     */
    public static final String LOGIN_PROMPT = "/gsp/applicationServer/loginPrompt";

    /**
     * 根据部门代码获取部门信息
     */
    public static final String getByDeptCode = "/resource/dept/getByDeptCode";

    /**************CAS**********************/
    /**
     * CAS CHECKIN
     */
    public static final String AUTH_CAS_CHECKIN = "/user/unite/checkin";
    /**
     * This uses the "/apis-auth" prefix, while AUTH_CAS_CHECKIN uses "/user/unite". The two are
     * separate endpoints, and switching between them changes which service is called.
     */
    public static final String AUTH_CAS_CHECKIN_NEW = "/apis-auth/login/checkin";

    /******************************************************************
     *                             CAS_NEW
     *******************************************************************/
    /*CAS登录*/
    public static final String AUTH_CAS_LOGIN = "/user/cas/login";

    /******************************************************************
     *                             数字员工
     *******************************************************************/

    /*判断登录身份*/
    public static final String CHECK_IDENTITY = "/resource/digitalUser/checkIdentity";
    /*校验验证码*/
    public static final String CHECK_SMS_CODE = "/resource/digitalUser/checkSmsCode";
    /*数字化绑定手机*/
    public static final String BIND_DIGITAL_MOBILE = "/resource/digitalUser/bindDigitalMobile";
    /*获取城市列表*/
    public static final String FIND_CITY = "/resource/digitalUser/findCity";
    /*绑定数字员工*/
    public static final String BIND_SFER = "/resource/digitalUser/bindSFer";
    /*根据手机查询已绑定的员工列表信息*/
    public static final String FIND_BIND_SFER = "/resource/digitalUser/findBindSFer";
    /*解除绑定*/
    public static final String UNBIND_SFER = "/resource/digitalUser/commUnbind";
    /*更新数字化用户手机号*/
    public static final String UPDATE_DIGITAL_MOBILE = "/resource/digitalUser/updateDigitalMobile";
    /*重置密码*/
    public static final String RESET_PWD = "/resource/digitalUser/resetPwd";
    /*按手机号解绑用户手机号和员工工号*/
    public static final String unbindDigitalMobileByMobile = "/resource/digitalUser/unbindDigitalMobileByMobile";
    /*按证件解绑用户手机号和员工工号*/
    public static final String unbindDigitalMobileByCard = "/resource/digitalUser/unbindDigitalMobileByCard";
    /**
     * Shares the "/resource/digitalUser" prefix with the digital-employee paths above, though it
     * has no comment of its own.
     */
    public static final String QUERY_EMP_NUM = "/resource/digitalUser/queryEmpNum";
    /*用户收益*/
    public static final String QUERY_USER_EARN = "/sgs-gateway-sync/syncquery/queryCommissionDetail";


    /**
     * The "/rmds/resUser" prefix is also used by the two service-department paths below.
     */
    public static final String UPLOAD_SIGNINFO = "/rmds/resUser/uploadSignInfo";

    /*更换事业部*/
    public static final String CHANGE_EMPLOYEE_DEPTCODE = "/express/deliveryService/changeEmployeeDeptCode";



    /**
     * This and the next two paths share the "/o2o-user/manager" prefix, as do IS_NEED_SUPPLIER and
     * UPDATE_USER_ATTRIBUTE. The constant name is spelled "TATUS", and callers must use it as
     * written.
     */
    public static final String GET_SUPPLIER_TATUS = "/o2o-user/manager/getSupplierStatus";
    public static final String MODIFY_USER_PASSWORD = "/o2o-user/manager/updatePsd";
    public static final String RESET_USER_PASSWORD = "/o2o-user/manager/resetPsd";

    /*查询是否能更新香港服务网点*/
    public static final String isUpdateHKServiceDept = "/rmds/resUser/isUpdateHKServiceDept";
    /**
     * Pairs with isUpdateHKServiceDept: same prefix, different final segment.
     */
    public static final String updateHKServiceDept = "/rmds/resUser/updateHKServiceDept";



    /**
     * The "/gsp/im/user" prefix differs from the "/gsp/applicationServer" prefix used by
     * GET_OPS_CONFIG and LOGIN_PROMPT.
     */
    public static final String getTokenByEmpNo = "/gsp/im/user/getTokenByEmpNo";

    /**
     * Same prefix as getTokenByEmpNo. The lookup here is by mobile rather than by employee number.
     */
    public static final String getUserIdByMobile = "/gsp/im/user/getUserIdByMobile";


    /**
     * 查询是否需要完善供应商资料
     */
    public static final String IS_NEED_SUPPLIER = "/o2o-user/manager/isNeedSupplier";

    /**
     * 更新用户属性
     */
    public static final String UPDATE_USER_ATTRIBUTE = "/o2o-user/manager/updateUserAttribute";

    /**
     * Blocks instantiation; the class exists only to hold constants.
     */
    private UserHttpConstants() {
    }
}
