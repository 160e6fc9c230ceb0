/*
 * Holds the app's single login session: an in-memory login mode flag, the cached UserBean and the
 * last-used account name, mirrored into an ACache store and SharedPreferences. Login code must set
 * the mode (setO2oLogin or setCourierLogin) before handing over user data, because updateUserBean
 * ignores input and getUserBean returns null unless isLogin() is true. Most courier getters go
 * through getCourierUserInfo, which reloads the bean from the cache on demand and falls back to an
 * empty CourierUserInfoBean, and many preference keys are built by prefixing the courier's
 * employee number. checkPermission reduces the O2O profile to one status code, and logout notifies
 * listeners before disInit clears tokens, the mode flag and the bean and then sends a broadcast.
 */
package com.elmelix.unite.comuser.business;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;

import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.listener.LoginListener;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comui.utils.ACache;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.model.IUserModel;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.bean.UserBean;
import com.elmelix.unite.comuser.model.bean.UserInfoBean;
import com.elmelix.unite.comuser.model.impl.UserModelImpl;
import com.elmelix.unite.comuser.utils.ComUserStringUtls;
import com.elmelix.unite.comuser.utils.ComUserUtil;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.comuser.utils.UserLogUtils;
import com.elmelix.user.UserService;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

import rx.Observable;

/**
 * A process-wide singleton reached through getInstance. Its mode flag and bean fields are shared
 * by every caller.
 */
public class UserInfoManager {
    /**
     * Values for mLoginSysFlag. isLogin counts only O2O_LOGIN and COURIER_LOGIN as logged in, so
     * H5_LOGIN and PLUGIN_LOGIN behave like a visitor for getUserBean and updateUserBean.
     */
    public static final int VISITOR_LOGIN = 0;   //游客
    public static final int O2O_LOGIN = 1;   //o2o登录
    public static final int COURIER_LOGIN = 2;  //快递员登录
    public static final int H5_LOGIN = 3;  //h5登录
    public static final int PLUGIN_LOGIN = 4;//插件登录
    public static final int CALLBACL_COMPONENT_RELEASE = 815;


    public final static String EMP_FRONT = "0010";
    public final static String EMP_SECOND = "0020";
    public final static String EMP_THIRD = "0030";

    /**
     * Keys in the default preferences. LAST_LOGIN_USER_EMP is only a prefix: the stored key is it
     * plus the account, one entry per account.
     */
    public final static String LAST_LOGIN_FLAG = "LAST_LOGIN_FLAG";
    public final static String LAST_LOGIN_USER_NAME = "LAST_LOGIN_USER_NAME";
    public final static String LAST_LOGIN_USER_EMP = "employ_no";

    /**
     * USER_FILE names the ACache store opened in the constructor. USER_INFO_FILE is the single key
     * under which the whole UserBean is serialized in that store.
     */
    public final static String USER_FILE = "com_user";
    public final static String USER_INFO_FILE = "com_user_info";
    /**
     * Prefix for per-user password keys. For user "abc" the key is "PASSWORDabc".
     */
    public final static String USER_PASSWORD = "PASSWORD";

    /**
     * Compared with the text DateUtil.getStandardDateShow produces in checkPermission. A locked
     * account is treated as still frozen only while that text differs from this value.
     */
    public final static String FREEZE_END_TIME = "0\u5929";

    /**
     * manageStatus values that checkPermission maps to codes 6, 9 and 16, in that order.
     */
    public final static String MANAGER_STATUS_UNPAID = "02";
    public final static String MANAGER_STATUS_INSURANCE = "03";
    public final static String MANAGER_STATUS_NO_PAY_GOODS_OR_INSURANCE = "04";


    /**
     * Audit values. A failed audit ("2") is reported early in checkPermission as 19, while an
     * unaudited profile ("0") is reported only after the exam and deposit checks, as 18.
     */
    public final static String O2O_AUDIT_STATUS_NO_AUDIT = "0"; //资料审核-未审核

    public final static String O2O_AUDIT_STATUS_AUDIT_FAIL = "2"; //资料审核-审核未通过

    /**
     * 密码过期日期 Key
     */
    public final static String PWD_EXPIRE_DATE = "pwdExpireDate";
    /**
     * 是否提示修改密码 Key
     */
    public final static String IS_REMIND_PASSWORD = "is_remind_password";

    /**
     * 自动登录 Key
     */
    public final static String IS_AUTO_LOGIN = "is_auto_login";

    private static volatile UserInfoManager sInstance;
    /**
     * Current user data. Null means not loaded yet or cleared by disInit; getters reload it from
     * mACache when null.
     */
    private volatile UserBean mUserBean;
    /**
     * Account used by the no-argument password and user-info methods. It is set by
     * getLastLoginAccount and setLastAccountAndEmp; until then it is null, and string
     * concatenation then builds keys such as "PASSWORDnull".
     */
    private volatile String mUserName;
    /**
     * A HashSet, so registering an equal listener twice keeps a single entry, and notification
     * order is not defined.
     */
    private Set<LoginListener> loginListeners = new HashSet<LoginListener>();

    /**
     * Kept only in memory. It starts as VISITOR_LOGIN in each new process and is reset to that by
     * disInit; the persisted counterpart is mLastLoginSysFlag.
     */
    private volatile int mLoginSysFlag = VISITOR_LOGIN;//登录标识 0 游客 1.寄件 2.快递员 3.H5浏览器

    /**
     * A cached copy only: getLastLoginFlag re-reads the preference on every call and overwrites
     * this field.
     */
    private volatile int mLastLoginSysFlag = VISITOR_LOGIN;//上次登录标识 0 游客 1.寄件 2.快递员 3.H5浏览器

    /**
     * 包裹实名制 -- 身份证SHA256值
     */
    private HashMap<String, String> idCardSHA256Map = new HashMap<>();
    /**
     * 登录时间， 保存到本地
     */
    private String loginTime;
    /**
     * o2o 绑定供应商状态值
     */
    private String bindSupplierStatus;

    /**
     * o2o 登录后是否需要绑定供应商
     */
    private boolean isO2OUserNeedSupplier;
    /**
     * 密码过期的日期
     */
    private String pwdExpireDate = "";
    /**
     * 员工是否可以切换网点，"1"表示可以
     */
    private String switceNetCode = "";
    /**
     * Performs the remote profile update used by updateUserInfoAsync.
     */
    private IUserModel mUserModel;
    /**
     * Disk cache that survives process restarts, so user data can be restored after login without
     * fetching it again.
     */
    private ACache mACache;


    /**
     * Runs once, when SingletonHolder is first initialized, and opens the cache through
     * AppContext. The application context must therefore already be available on the first
     * getInstance call.
     */
    private UserInfoManager() {
        mUserModel = new UserModelImpl();
        mACache = ACache.get(AppContext.getAppContext(), USER_FILE);
    }

    public void setVisitorLogin() {
        setLoginFlag(VISITOR_LOGIN);
    }

    public boolean isVisitorLogin() {
        return mLoginSysFlag == VISITOR_LOGIN;
    }

    public boolean isO2OLogin() {
        return mLoginSysFlag == O2O_LOGIN;
    }

    /**
     * Visitor, H5 and plugin modes all count as not logged in here.
     */
    public boolean isLogin() {

        return isO2OLogin() || isCourierLogin();
    }

    public boolean isCourierLogin() {
        return mLoginSysFlag == COURIER_LOGIN;
    }

    public int getLoginSysFlag() {
        return mLoginSysFlag;
    }

    /**
     * Changes only the in-memory mode. Call setLastLoginFlag as well if the mode must still be
     * known after a restart.
     */
    public void setLoginFlag(int loginFlag) {
        mLoginSysFlag = loginFlag;
    }

    public int getLastLoginFlag() {
        // getCourierUserInfo and getCourierUserInfoFromLocal use this persisted value, not
        // mLoginSysFlag. Courier data is therefore still served after a restart or a logout, as
        // long as the last persisted mode is not visitor.
        mLastLoginSysFlag = SharePreferencesUtil.getInt(AppContext.getAppContext(), LAST_LOGIN_FLAG);
        return mLastLoginSysFlag;
    }

    public void setLastLoginFlag(int loginFlag) {
        mLastLoginSysFlag = loginFlag;
        SharePreferencesUtil.putInt(AppContext.getAppContext(), LAST_LOGIN_FLAG, mLastLoginSysFlag);
    }

    public void setO2oLogin() {
        setLoginFlag(O2O_LOGIN);
    }

    public void setCourierLogin() {
        setLoginFlag(COURIER_LOGIN);
    }


    public String getLastLoginAccount() {
        // Also overwrites mUserName, so calling this changes which account getPassword() and
        // getUserInfo() read.
        mUserName = SharePreferencesUtil.getString(AppContext.getAppContext(), LAST_LOGIN_USER_NAME);
        return mUserName;
    }

    public String getLastLoginEmp() {
        // Key is "employ_no" plus the account, for example "employ_nou1" for account "u1".
        return SharePreferencesUtil.getString(AppContext.getAppContext(), LAST_LOGIN_USER_EMP + getLastLoginAccount());
    }

    /**
     * Updates the in-memory name and both preferences together, so getLastLoginAccount and
     * getLastLoginEmp stay consistent for this account.
     */
    public void setLastAccountAndEmp(String account, String emp) {
        mUserName = account;
        SharePreferencesUtil.putString(AppContext.getAppContext(), LAST_LOGIN_USER_NAME, mUserName);
        SharePreferencesUtil.putString(AppContext.getAppContext(), LAST_LOGIN_USER_EMP + account, emp);
    }

    public String getPassword(String userName) {
        return SharePreferencesUtil.getString(AppContext.getAppContext(), USER_PASSWORD + userName);
    }

    public void clearPassword(String userName) {
        SharePreferencesUtil.removeKey(AppContext.getAppContext(), USER_PASSWORD + userName);
    }

    /**
     * Uses mUserName, so the result depends on which account was last loaded or set.
     */
    public String getPassword() {
        return getPassword(mUserName);
    }


    public void setPassword(String userName, String password) {
        SharePreferencesUtil.putString(AppContext.getAppContext(), USER_PASSWORD + userName, password);
    }

    public void setPassword(String password) {
        setPassword(mUserName, password);
    }

    /**
     * Holder-class idiom: the JVM initializes SingletonHolder lazily and thread-safely on first
     * access, so no locking is needed here.
     */
    public static UserInfoManager getInstance() {
        return SingletonHolder.sInstance;
    }

    /*open function*/
    public synchronized int checkPermission() {
        // Checks run in a fixed order and the first failing check decides the returned code; 0
        // means every check passed. Anything other than an O2O session with a loaded O2O profile
        // gives 7. For example, a locked account whose freeze has not ended returns 1 even when
        // the pay binding is also missing.
        if (!isO2OLogin() || mUserBean == null || mUserBean.getO2oRes() == null) {
            return 7;
        }
        if (isVisitorLogin()) {
            //用户未登录
            return 7;
        }

        UserInfoBean o2oRes = mUserBean.getO2oRes();
        if (o2oRes.isLocked()) {
            // The reference time is the long stored under "currentTime" in preferences, not the
            // device clock. getStandardDateShow formats the freeze end against it.
            long mCurrentTime = SharePreferencesUtil.getLong(AppContext.getAppContext(), "currentTime");
            String freezeEndTime = DateUtil.getStandardDateShow(o2oRes.getFreezeEnd(), mCurrentTime);
            // When the formatted remaining time equals FREEZE_END_TIME, the lock is treated as
            // expired and the later checks continue.
            if (!FREEZE_END_TIME.equals(freezeEndTime)) {
                //用户被锁定
                return 1;
            }
        }

        // Returns 2 if the bind flag is false or the pay id is empty, even when the other one is
        // present.
        if (!(o2oRes.isBindPay()) || StringUtils.isEmpty(o2oRes.getSfPayId())) {
            //用户未绑定丰付
            return 2;
        }

        if (StringUtils.isEmpty(o2oRes.getIdentifyUrl())) {
            //推荐码为空
            return 4;
        }

        if (O2O_AUDIT_STATUS_AUDIT_FAIL.equals(o2oRes.getIsAudit())) {
            //审核未通过
            return 19;
        }

        // Codes 17 and 20 apply only when isO2OUserNeedSupplier is true. Code 17 needs both the
        // supplier number and the supplier name to be non-empty.
        if (isO2OUserNeedSupplier && (StringUtils.isEmpty(o2oRes.getSupplierLifnr()) || StringUtils.isEmpty(o2oRes.getSupplierName()))) {
            //未绑定供应商
            return 17;
        }

        if (isO2OUserNeedSupplier && "3".equals(bindSupplierStatus)) {
            //绑定供应商失败
            return 20;
        }

        // Unlike the two checks above, supplier status "4" returns 21 whether or not a supplier is
        // required.
        if ("4".equals(bindSupplierStatus)) {
            //跳转供应商H5首页
            return 21;
        }

        if (!o2oRes.isOnlineExam()) {
            //用户未通过新人考试
            return 3;
        }

        if (!o2oRes.isPayment()) {
            //用户未缴纳保证金
            return 5;
        }

        // Reached only after the exam and deposit checks pass, so an unaudited user without a
        // deposit gets 5, not 18.
        if (O2O_AUDIT_STATUS_NO_AUDIT.equals(o2oRes.getIsAudit())) {
            //资料未审核
            return 18;
        }

        // The three manageStatus checks are mutually exclusive string matches; any other status
        // falls through to 0.
        if (MANAGER_STATUS_UNPAID.equals(o2oRes.getManageStatus())) {
            //用户违章
            return 6;
        }
        if (MANAGER_STATUS_INSURANCE.equals(o2oRes.getManageStatus())) {
            //用户未缴纳保险
            return 9;
        }
        if (MANAGER_STATUS_NO_PAY_GOODS_OR_INSURANCE.equals(o2oRes.getManageStatus())) {
            //用户未缴纳运费或保险
            return 16;
        }

        return 0;
    }


    /**
     * Listeners get logout() before disInit runs, so they still see the login flag and the user
     * bean while handling it.
     */
    public void logout() {
        notifyLoginListener(1);
        disInit();
    }

    /**
     * Clears tokens, resets the mode to visitor and drops the in-memory bean. It does not remove
     * the ACache entry or the last-login preference, so getUserBeanIgnoreLoginStatus and
     * getCourierUserInfo can still return cached data afterwards.
     */
    public void disInit() {
        UserLogUtils.d("disInit");

        TokenManager.clear();
        UserService.getInstance().clearH5Token();
        mLoginSysFlag = VISITOR_LOGIN;
        mUserBean = null;
        sendGPSBroadCast();
    }

    private void sendGPSBroadCast() {
        Intent it = new Intent();
        // A broadcast with no extras. Receivers registered for this action learn that the session
        // has ended.
        it.setAction("com.sf.lbs.sflocation.action.NPLO");
        AppContext.getAppContext().sendBroadcast(it);
    }

    /**
     * Clears the session in the same way as logout, but without notifying login listeners.
     */
    public void onTokeError() {
        UserLogUtils.d("onTokeError");
        disInit();
    }

    /**
     * 设置完整用户信息
     *
     * @param userBean
     */
    public void setUserBean(UserBean userBean) {

        // Goes through updateUserBean, so the bean is dropped unless the login mode was already
        // set to O2O or courier.
        updateUserBean(userBean);
    }

    /**
     * 设置o2o用户信息
     *
     * @param userInfoBean
     */
    public void setUserInfoBean(UserInfoBean userInfoBean) {
        // Only patches a bean already in memory. If mUserBean is null it does not load the cached
        // one first, and the new data is discarded.
        if (!isLogin() || userInfoBean == null) {
            return;
        }
        if (mUserBean != null) {
            mUserBean.setO2oRes(userInfoBean);
            updateUserBean(mUserBean);
        }
    }

    /**
     * 设置快递员用户信息
     *
     * @param courierUserInfoBean
     */
    public void setCourierUserInfoBean(CourierUserInfoBean courierUserInfoBean) {
        // The same rules as setUserInfoBean: it needs a logged-in mode and an in-memory bean, or
        // nothing is saved.
        if (!isLogin() || courierUserInfoBean == null) {
            return;
        }
        if (mUserBean != null) {
            mUserBean.setRes(courierUserInfoBean);
            updateUserBean(mUserBean);
        }
    }


    /**
     * 获取o2o用户用户详细信息，从acache缓存获取
     *
     * @return null or bean
     */
    public UserInfoBean getUserInfo() {
        return getUserInfo(mUserName);
    }

    /**
     * 获取o2o用户用户详细信息，从acache缓存获取
     *
     * @return null or bean
     */
    public UserInfoBean getUserInfo(String userName) {
        // The bean is cached under one fixed key, so the lookup itself does not depend on
        // userName. Returns null when not logged in or when nothing is cached.
        getUserBean(userName);
        if (mUserBean != null) {
            return mUserBean.getO2oRes();
        } else {
            return null;
        }
    }


    public UserBean getUserBean() {
        return getUserBean(mUserName);
    }

    public UserBean getUserBean(String userName) {
        // Returns null for visitor, H5 and plugin modes even if a bean is in memory or on disk.
        if (!isLogin()) {
            return null;
        }
        if (mUserBean == null) {

            // Loaded from disk only on the first call after a reset. On a cache miss the field
            // stays null and the next call tries again.
            mUserBean = (UserBean) mACache.getAsObject(USER_INFO_FILE);
        }
        return mUserBean;
    }

    /**
     * Reads the disk cache on every call and leaves mUserBean unchanged; the login mode is not
     * consulted.
     */
    public UserBean getUserBeanIgnoreLoginStatus() {
        return (UserBean) mACache.getAsObject(USER_INFO_FILE);
    }

    /**
     * 获取快递员-用户详细信息，从acache缓存获取
     *
     * @return null or bean
     */
    public CourierUserInfoBean getCourierUserInfo() {
        // Never returns null. It returns a fresh empty bean when the persisted last mode is
        // visitor, when nothing is cached, or when the bean has no courier part. getNetCode,
        // getUsername and similar getters rely on this to avoid a null check.
        if (getLastLoginFlag() == VISITOR_LOGIN) {
            // A new instance on each call, so values set on it are not kept anywhere.
            return new CourierUserInfoBean();
        }
        if (mUserBean == null) {
            mUserBean = (UserBean) mACache.getAsObject(USER_INFO_FILE);
        }
        if (mUserBean != null) {
            CourierUserInfoBean courierUserInfoBean = mUserBean.getRes();
            if (courierUserInfoBean != null) {
                return courierUserInfoBean;
            } else {
                return new CourierUserInfoBean();
            }
        }
        return new CourierUserInfoBean();
    }

    /**
     * 获取快递员内用户详细信息，(从acache缓存获取)
     *
     * @return 快递员信息，null or bean
     */
    public CourierUserInfoBean getCourierUserInfoFromLocal() {
        //判断是否快递员访客登录
        if (getLastLoginFlag() != VISITOR_LOGIN) {
            // Same lookup as getCourierUserInfo, but it returns null instead of an empty bean when
            // nothing is available.
            if (mUserBean == null) {
                mUserBean = (UserBean) mACache.getAsObject(USER_INFO_FILE);
            }
            if (mUserBean != null) {
                return mUserBean.getRes();
            } else {
                return null;
            }
        }
        return null;
    }

    public boolean isBigCustomerNet() {
        // Uses only the in-memory bean without reloading it from the cache, so it returns false
        // before the bean is loaded.
        if (mUserBean != null && mUserBean.getRes() != null) {
            CourierUserInfoBean bean = mUserBean.getRes();
            String selectDeptCode = bean.getSelectDeptCode();
            String force = bean.getNetCodeForce();
            // Example: selected "A" with force "A" uses the department flag; selected "B" with
            // force "A" uses the belonging-department flag; an empty selection also uses the
            // department flag.
            if (!StringUtil.isEmpty(selectDeptCode)) {
                if (selectDeptCode.equals(force)) {
                    //当前没有切换网点，即选择网点是原有网点（前不存在切换过网点）
                    return bean.isDeptIsBigCustomer();
                } else {
                    //当前有切换网点，即选择网点非原有网点（已经存在切换过网点）
                    return bean.isBelongDeptIsBigCustomer();
                }

            }
            //未选择网点，即当前是默认网点
            return bean.isDeptIsBigCustomer();

        }


        return false;
    }

    /**
     * 更新user bean
     *
     * @param userBean
     */
    public void updateUserBean(UserBean userBean) {

        // This guard is shared by setUserBean, setUserInfoBean and setCourierUserInfoBean, so all
        // three are no-ops unless the mode is O2O or courier.
        if (!isLogin() || userBean == null) {
            return;
        }
        mUserBean = userBean;

        // Persisting the bean lets getUserBean restore it after mUserBean has been reset or the
        // process has restarted.
        mACache.put(USER_INFO_FILE, mUserBean);
    }


    /**
     * 是否有快递员权限，即快递员登录
     *
     * @return true or false
     */
    public boolean hasCourierPermission() {
        if (isCourierLogin()) {
            return true;
        }
        return false;
    }

    /**
     * 是否有o2o权限，即o2o登录, 快递员登录且isO2OAuth()返回true
     *
     * @return true or false
     */
    public boolean hasO2OPermission() {
        // True for any O2O session, or for a courier session whose in-memory bean reports O2O
        // authorization. A courier whose bean is not loaded gets false.
        if (isO2OLogin()) {
            return true;
        }
        if (isCourierLogin() && mUserBean != null) {
            return mUserBean.isO2OAuth();
        }

        return false;
    }


    /**
     * 更新o2o单个用户信息
     *
     * @param mobile 需要更新的电话号码
     */
    public Observable<UserInfoBean> updateUserInfoAsync(String mobile) {
        // Wraps the single phone number in a parameter map under the key "mobile".
        HashMap<String, Object> params = new HashMap<String, Object>();
        params.put("mobile", mobile);
        return updateUserInfoAsync(params);
    }

    public Observable<UserInfoBean> updateUserInfoAsync(HashMap<String, Object> params) {
        // Returns the model's Observable unchanged. The result is not stored here, so a subscriber
        // must pass it to setUserInfoBean to keep it.
        return mUserModel.updateUserInfoAsync(params);
    }


    /*open function end*/

    /*内部方法*/
    private static class SingletonHolder {
        /**
         * Created on the first getInstance call.
         */
        private static final UserInfoManager sInstance = new UserInfoManager();
    }

    /*内部方法 end*/

    public String getLoginTime() {
        return loginTime;
    }

    /**
     * Sets only the in-memory value. setLoginTime() with no arguments persists it under the
     * employee's key.
     */
    public void setLoginTime(String loginTime) {
        this.loginTime = loginTime;
    }

    /**
     * 保存用户的身份证号SHA256值,用于新包裹实名制
     */
    public void setIdCardSHA256(String idCardSHA256) {
        // Skipped when the courier bean has no username, for example the empty bean returned in
        // visitor mode. Otherwise the value goes to the map and to the preference "SHA256MAP" plus
        // the username, so it survives a restart.
        CourierUserInfoBean info = UserInfoManager.getInstance().getCourierUserInfo();
        if (info != null && info.getUsername() != null) {
            idCardSHA256Map.put(info.getUsername(), idCardSHA256);
            SharePreferencesUtil.putString(AppContext.getAppContext(), "SHA256MAP" + info.getUsername(), idCardSHA256);
        }
    }

    /**
     * 保存用户的实名认证次数
     */
    public void setIdCardTimes(String idCardTimes) {
        // Stored per user under "IDSSTimes" plus the username.
        CourierUserInfoBean info = UserInfoManager.getInstance().getCourierUserInfo();
        if (info != null && info.getUsername() != null) {
            SharePreferencesUtil.putString(AppContext.getAppContext(), "IDSSTimes" + info.getUsername(), idCardTimes);
        }
    }

    public void setIdssConcealName(String idssConcealName) {
        CourierUserInfoBean info = UserInfoManager.getInstance().getCourierUserInfo();
        if (info != null && info.getUsername() != null) {
            // The key has no username part, so one value is shared across accounts, although a
            // username must exist for it to be written.
            SharePreferencesUtil.putString(AppContext.getAppContext(), "IDSSconcealName", idssConcealName);
        }
    }

    public void setIsNewIdss(boolean isUseNewCertificationAuth) {
        CourierUserInfoBean info = UserInfoManager.getInstance().getCourierUserInfo();
        if (info != null && info.getUsername() != null) {
            // Stored per user under "preorder_isNewIdss_" plus the username.
            SharePreferencesUtil.putBoolean(AppContext.getAppContext(), "preorder_isNewIdss_" + info.getUsername(), isUseNewCertificationAuth);
        }
    }

    /**
     * 获取用户的身份证号SHA256值
     */
    public String getIdCardSHA256() {
        CourierUserInfoBean info = UserInfoManager.getInstance().getCourierUserInfo();
        // Returns "" when there is no username. Otherwise it checks the map first, falls back to
        // the persisted preference, and refills the map so later calls skip the preference.
        String sh256Str = "";
        if (info != null && info.getUsername() != null) {
            sh256Str = idCardSHA256Map.get(info.getUsername());
            if (StringUtils.isEmpty(sh256Str)) {
                //在Map为空的情况下,回去一次存储值。用于解决App异常退出时，Map为空的情况
                sh256Str = SharePreferencesUtil.getString(AppContext.getAppContext(), "SHA256MAP" + info.getUsername());
                if (!StringUtils.isEmpty(sh256Str)) {
                    idCardSHA256Map.put(info.getUsername(), sh256Str);
                }
            }
        }

        return sh256Str;
    }

    /**
     * True only when the sign flag is "0" in any case. A null flag gives false, because
     * equalsIgnoreCase(null) returns false.
     */
    public boolean needSignRules() {
        CourierUserInfoBean courierUserInfoBean = getCourierUserInfo();
        if (courierUserInfoBean == null) {
            return false;
        }
        String signFlg = courierUserInfoBean.getSignFlg();
        return "0".equalsIgnoreCase(signFlg);
    }

    public boolean isProxyNetCode() {
        CourierUserInfoBean courierUserInfoBean = getCourierUserInfo();
        if (courierUserInfoBean == null) {
            return false;
        }
        String netCode = courierUserInfoBean.getNetCode();
        // Derives the city code from the net code, then asks ComUserStringUtls whether that pair
        // marks a proxy outlet.
        String cityCode = ComUserStringUtls.getCityCodeString(netCode);
        return ComUserStringUtls.isProxyByCityCode(netCode, cityCode);
    }


    /**
     * True only when the city code derived from the net code equals "852". A null net code,
     * including the one from the empty visitor bean, gives false.
     */
    public static boolean isHKCourier() {

        CourierUserInfoBean courierUserInfo = getInstance().getCourierUserInfo();
        String netCode = courierUserInfo.getNetCode();
        if (netCode != null) {
            String destCityCode = ComUserStringUtls.getCityCodeString(netCode);
            return "852".equals(destCityCode);
        }
        return false;
    }


    /**
     * getCourierUserInfo never returns null, so these getters return the empty bean's value
     * instead of throwing when there is no user.
     */
    public String getNetCode() {
        return getCourierUserInfo().getNetCode();
    }

    public String getDeptName() {
        return getCourierUserInfo().getDeptName();
    }

    public String getBelongDeptCode() {
        return getCourierUserInfo().getBelongDeptCode();
    }

    /**
     * 获取员工始发城市编码,有切换网点，则取切换网点的城市编码
     *
     * @return 城市编码
     */
    public String getSrcCityCode() {
        // Example: selected "B" with net code "A" returns belongDistCode; selected "A" with net
        // code "A", or no selection, returns distCode.
        CourierUserInfoBean userInfo = getCourierUserInfo();
        if (!StringUtils.isEmpty(userInfo.getSelectDeptCode())) {
            if (userInfo.getSelectDeptCode().equals(userInfo.getNetCode())) {
                //在切换网点逻辑外,curSrcCityCode为切换网点的城市，为空，则显示原有始发城市编码
                return userInfo.getDistCode();
            } else {
                //在切换网点逻辑内,原有始发城市编码取belongDistCode
                return userInfo.getBelongDistCode();
            }
        } else {
            return userInfo.getDistCode();
        }
    }

    public String getUsername() {
        return getCourierUserInfo().getUsername();
    }

    public String getUserId() {
        return getCourierUserInfo().getId();
    }



    /**
     * The caller chooses the context and the full key; no per-user prefix is added.
     */
    public void saveUserIdCard(Context context, String idCardKey, String idCardValue) {
        SharePreferencesUtil.putString(context, idCardKey, idCardValue);
    }

    public String getUserIdCard(Context context, String idCardKey) {
        return SharePreferencesUtil.getString(context, idCardKey);
    }

    public boolean getOrderAlarmVisible() {
        // Per-employee key: employee "123" gives "123_OrderAlarm". Defaults to true, so the item
        // shows until it is set to false. Without a user the number concatenates as "null".
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_OrderAlarm", true);
    }

    public void setOrderAlarmVisible(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_OrderAlarm", visible);
    }

    public boolean getNewTaskVisible() {
        boolean isNewTask;
        // When the Flutter switch is on, the value is read from the Flutter preference store under
        // a "flutter."-prefixed key. setNewTaskVisible writes only the default store's key.
        if (OPSConfigUtils.switchToFlutter()) {
            SharedPreferences mSharedPreferences = SharePreferencesUtil.getFlutterSP(AppContext.getAppContext());
            String key = "flutter." + getCourierUserInfo().getEmpNum() + "_NewTask";
            isNewTask = mSharedPreferences.getBoolean(key, true);
        } else {
            isNewTask = SharePreferencesUtil.getBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_NewTask", true);
        }
        return isNewTask;
    }

    public boolean getAwsmtaskStatusVisible() {
        boolean isAwsmTask;
        // Same two-store read as getNewTaskVisible, with the "_Awsmtask" suffix.
        // setAwsmTaskVisible writes the default store only.
        if (OPSConfigUtils.switchToFlutter()) {
            SharedPreferences mSharedPreferences = SharePreferencesUtil.getFlutterSP(AppContext.getAppContext());
            String key = "flutter." + getCourierUserInfo().getEmpNum() + "_Awsmtask";
            isAwsmTask = mSharedPreferences.getBoolean(key, true);

        } else {
            isAwsmTask = SharePreferencesUtil.getBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_Awsmtask", true);
        }
        return isAwsmTask;
    }

    public void setNewTaskVisible(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_NewTask", visible);
    }

    public void setAwsmTaskVisible(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_Awsmtask", visible);
    }

    public boolean getZijiziquVisible() {
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_Zijiziqu", true);
    }

    public void setZijiziquVisible(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_Zijiziqu", visible);
    }

    public boolean getTurnTaskVisible() {
        boolean isTurnTask;
        // Same two-store read with the "_TurnTask" suffix, defaulting to true in both stores.
        if (OPSConfigUtils.switchToFlutter()) {
            SharedPreferences mSharedPreferences = SharePreferencesUtil.getFlutterSP(AppContext.getAppContext());
            String key = "flutter." + getCourierUserInfo().getEmpNum() + "_TurnTask";
            isTurnTask = mSharedPreferences.getBoolean(key, true);

        } else {
            isTurnTask = SharePreferencesUtil.getBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_TurnTask", true);
        }
        return isTurnTask;
    }

    public void setTurnTaskVisible(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_TurnTask", visible);
    }

    public boolean getChangeTaskVisible() {
        boolean isChangeTask;
        // Same two-store read with the "_ChangeTask" suffix.
        if (OPSConfigUtils.switchToFlutter()) {
            SharedPreferences mSharedPreferences = SharePreferencesUtil.getFlutterSP(AppContext.getAppContext());
            String key = "flutter." + getCourierUserInfo().getEmpNum() + "_ChangeTask";
            isChangeTask = mSharedPreferences.getBoolean(key, true);

        } else {
            isChangeTask = SharePreferencesUtil.getBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_ChangeTask", true);
        }
        return isChangeTask;
    }

    public void setChangeTaskVisible(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_ChangeTask", visible);
    }

    public boolean getCusFilledVisible() {
        // The key suffix is "_CusFillde" in both the getter and the setter; changing one alone
        // would split the stored value.
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_CusFillde", true);
    }

    public void setCusFilledVisible(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_CusFillde", visible);
    }

    public boolean getWXBillPayVisible() {
        boolean getWXBillPTask;
        // Same two-store read with the "_WXBillPay" suffix.
        if (OPSConfigUtils.switchToFlutter()) {
            SharedPreferences mSharedPreferences = SharePreferencesUtil.getFlutterSP(AppContext.getAppContext());
            String key = "flutter." + getCourierUserInfo().getEmpNum() + "_WXBillPay";
            getWXBillPTask = mSharedPreferences.getBoolean(key, true);

        } else {
            getWXBillPTask = SharePreferencesUtil.getBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_WXBillPay", true);
        }
        return getWXBillPTask;
    }

    public void setWXBillPayVisible(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_WXBillPay", visible);
    }

    public boolean getUnPaidVisible() {
        boolean getUnTask;
        // Same two-store read with the "_UnPaid" suffix.
        if (OPSConfigUtils.switchToFlutter()) {
            SharedPreferences mSharedPreferences = SharePreferencesUtil.getFlutterSP(AppContext.getAppContext());
            String key = "flutter." + getCourierUserInfo().getEmpNum() + "_UnPaid";
            getUnTask = mSharedPreferences.getBoolean(key, true);

        } else {
            getUnTask = SharePreferencesUtil.getBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_UnPaid", true);
        }
        return getUnTask;
    }

    public void setUnPaidVisible(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_UnPaid", visible);
    }

    public boolean getComplaintVisible() {
        boolean getComplaintTask;
        // Same two-store read with the "_Complaint" suffix.
        if (OPSConfigUtils.switchToFlutter()) {
            SharedPreferences mSharedPreferences = SharePreferencesUtil.getFlutterSP(AppContext.getAppContext());
            String key = "flutter." + getCourierUserInfo().getEmpNum() + "_Complaint";
            getComplaintTask = mSharedPreferences.getBoolean(key, true);
        } else {
            getComplaintTask = SharePreferencesUtil.getBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_Complaint", true);
        }
        return getComplaintTask;
    }

    public void setComplaintVisible(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_Complaint", visible);
    }

    public boolean getNoCallVisible() {
        // Uses the "_NoCallNew" key, defaults to true, and logs the value read.
        boolean aBoolean = SharePreferencesUtil.getBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_NoCallNew", true);
        UserLogUtils.d("[UserInfoManager] [getNoCallVisible] [getNoCallVisible: " + aBoolean + "]");
        return aBoolean;
    }

    public void setNoCallVisible(boolean visible) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_NoCallNew", visible);
    }

    public String getRatingCount() {
        return SharePreferencesUtil.getString(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_RatingCount");
    }

    public void setRatingCount(String count) {
        SharePreferencesUtil.putString(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_RatingCount", count);
    }

    public String getLastLoginTime() {
        // Returns what setLoginTime() last stored for this employee.
        return SharePreferencesUtil.getString(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_LastLoginTime");
    }

    public void setLoginTime() {
        // Persists the in-memory loginTime, so setLoginTime(String) must run first or the field's
        // unset value is written.
        SharePreferencesUtil.putString(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_LastLoginTime", getLoginTime());
    }

    private void removeDialogTemp() {
        // Overwrites the key with an empty string instead of removing it.
        SharePreferencesUtil.putString(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_DIALOG_SHOW_EACH_LOGIN", "");
    }

    public void removeSpKey(String key) {
        SharePreferencesUtil.removeKey(AppContext.getAppContext(), key);
    }

    // 密码过期

    /**
     * 获取指定用户密码过期的日期
     *
     * @return 密码过期的日期
     */
    public String getPwdExpireDate(String userName) {
        // userName appears only in the log. The value is one field holding whatever
        // setPwdExpireDate stored last, for any user.
        UserLogUtils.d("\u5bc6\u7801\u8fc7\u671f-----getPwdExpireDate()-----username: " + userName + ", pwdExpireDate: " + pwdExpireDate);
        return pwdExpireDate;
    }

    /**
     * 密码过期的日期
     *
     * @param userName       用户NAME
     * @param pwdExpireDate 密码过期的日期
     */
    public void setPwdExpireDate(String userName, String pwdExpireDate) {
        this.pwdExpireDate = pwdExpireDate;
        UserLogUtils.d("\u5bc6\u7801\u8fc7\u671f-----setPwdExpireDate()-----username: " + userName + ", pwdExpireDate: " + pwdExpireDate);
    }

    /**
     * 清除指定用户密码过期的日期
     *
     * @param userName 用户NAME
     */
    public void clearPwdExpireDate(String userName) {
        // Resets to "", the field's initial value.
        pwdExpireDate = "";
        UserLogUtils.d("\u5bc6\u7801\u8fc7\u671f-----clearPwdExpireDate()-----username: " + userName);
    }

    /**
     * 检查用户密码将要过期的提示天数
     *
     * @param userName 用户NAME
     * @return 大于15天,返回-1; 小于15天返回天数
     */
    public int isPwdExpireDate(String userName) {
        // 获取过期时间
        int date = ComUserUtil.getDates(getPwdExpireDate(userName));
        // ComUserUtil turns the expiry date into a day count. That count is returned when
        // isLessThanFifteen accepts it, and -1 otherwise; for example 10 would be returned and 30
        // would give -1.
        if (ComUserUtil.isLessThanFifteen(date)) {
            return date;
        }
        return -1;
    }

    /**
     * 获取指定用户是否提示修改密码
     *
     * @param userName 用户NAME
     *
     * @return true:默认提示, false:不再提示
     */
    public boolean isRemindPassword(String userName) {
        // Defaults to true, so reminders show until setRemindPassword stores false for that user.
        return SharePreferencesUtil.getBoolean(AppContext.getAppContext(), IS_REMIND_PASSWORD + userName, true);
    }

    /**
     * 设置指定用户是否提示修改密码
     *
     * @param userName   用户NAME
     * @param isRemind 默认:true, false:不再提示
     */
    public void setRemindPassword(String userName, boolean isRemind) {
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), IS_REMIND_PASSWORD + userName, isRemind);
    }

    /**
     * 自动登录
     *
     * @return String = 账号_密码_true_最后一次登录时间戳
     */
    public String isAutoLogin() {
        return SharePreferencesUtil.getString(AppContext.getAppContext(), IS_AUTO_LOGIN);
    }

    /**
     * 设置自动登录
     *
     * @param account 账户
     * @param pwd  密码
     */
    public void setAutoLogin(String account, String pwd) {
        // Stored as account_pwd_true_millis: account "u1", password "p" at millis 1000 gives
        // "u1_p_true_1000".
        SharePreferencesUtil.putString(AppContext.getAppContext(), IS_AUTO_LOGIN, account + "_" + pwd + "_true" +
                "_" + System.currentTimeMillis());
    }

    /**
     * 清除用户自动登录
     */
    public void clearAutoLogin() {
        SharePreferencesUtil.removeKey(AppContext.getAppContext(), IS_AUTO_LOGIN);
    }

    public void setSwitceNetCode(String switceNetCode) {
        this.switceNetCode = switceNetCode;
    }

    public boolean getSwitchNetCodeEnable() {
        // Only the exact string "1" enables switching; "" (the initial value) or null gives false.
        return "1".equals(switceNetCode);
    }

    public void addLoginListener(LoginListener listener) {
        loginListeners.add(listener);
    }

    public void notifyLoginListener(int type) {
        // Type 0 calls login() and type 1 calls logout() on every registered listener; other
        // values do nothing.
        if (type == 0) {
            for (LoginListener listener : loginListeners) {
                listener.login();
            }
        } else if (type == 1) {
            for (LoginListener listener : loginListeners) {
                listener.logout();
            }
        }
    }


    public boolean getMarkVisible(int Number) {
        boolean isMark;
        // Key is employee number plus "_Mark" plus the number; employee "123" with 2 gives
        // "123_Mark2". Defaults to true.
        isMark = SharePreferencesUtil.getBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_Mark" + Number, true);
        return isMark;
    }

    public void setMarkVisible(int Number) {
        // Can only store false. Through this class the mark returns to visible only by removing
        // the same key with removeSpKey.
        SharePreferencesUtil.putBoolean(AppContext.getAppContext(), getCourierUserInfo().getEmpNum() + "_Mark" + Number, false);
    }
}
