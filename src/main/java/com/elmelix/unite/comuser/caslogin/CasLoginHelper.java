/*
 * Runs a CAS login through a pluggable CasLoginFilter, saves the returned TGC and password expiry
 * date per uid, and reports the outcome to a caller-supplied callback. Each entry point stores its
 * arguments in fields and reports through the internal mCallBack. On a retryable failure,
 * mCallBack calls doCasLogin again with the stored arguments: three attempts run on the current
 * filter, then one more on a filter from CasLoginHelperListener. setCasLoginFilter must be called
 * before any entry point, and again after a reported failure, because the reset clears the filter
 * and the listener. Filter calls return their responses directly, so retries recurse on the
 * caller's thread.
 */
package com.elmelix.unite.comuser.caslogin;

import android.content.Context;

import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.caslogin.network.HttpsUtil;
import com.elmelix.unite.comuser.model.LoginModel;
import com.elmelix.unite.comuser.model.impl.LoginModelImpl;
import com.elmelix.unite.comuser.utils.CasLoginUtils;
import com.elmelix.unite.comuser.utils.UserLogUtils;

import org.json.JSONObject;

public class CasLoginHelper {

    private static final String FAILURE_TAG = "doCasLogin Failure  ";
    private static final String MASKED_PWD = "******";
    private CasLoginFilter mCasLoginFilter;
    private Context mContext;
    private String mUid;
    private String mPwd;
    private String casType;
    private CasLoginUtils.CasLoginCallBack mCallBackListener;
    /**
     * Counts consecutive failures with error codes 0, 1 or 2; a success does not reset it, only
     * destory does.
     */
    private int mFailCount = 0;
    /**
     * Limits the attempts made on the original filter before the filter switch.
     */
    private static final int MAX_RETRIES_COUNT = 3;//最大重试次数
    private CasLoginHelperListener mCasLoginHelperListener;


    /**
     * Every entry point reports here, and this callback either retries or forwards the result to
     * mCallBackListener.
     */
    private CasLoginUtils.CasLoginCallBack mCallBack = new CasLoginUtils.CasLoginCallBack() {
        @Override
        public void onSuccessResponse(JSONObject jsonObject) {
            // mFailCount holds the failures before this success, so two earlier failures log
            // "attempt 3".
            UserLogUtils.d(String.format("loginRequest  登录CAS成功了,在第%d次成功的", mFailCount + 1));
            if (mCallBackListener != null) {
                mCallBackListener.onSuccessResponse(jsonObject);
            }
        }

        @Override
        public void onFailResponse(JSONObject jsonObject) {
            // optInt yields 0 when errorCode is absent, so a response without a code counts as
            // retryable.
            int errorCode = jsonObject.optInt("errorCode");
            // 错误码 0、1、2 时进行重试
            if (errorCode == 0 || 1 == errorCode || 2 == errorCode) {
                // Trace: failures 1 and 2 leave the count below 3 and retry on the same filter;
                // failure 3 switches the filter and retries; failure 4 matches neither branch and
                // is reported.
                mFailCount++;

                //重试时不再使用新的SslFactory
                HttpsUtil.useNewSslFactory = false;

                if (mFailCount < MAX_RETRIES_COUNT) {
                    // The retry always goes through doCasLogin, even when the first attempt came
                    // from doCommonCasLogin or doPluginTicket.
                    UserLogUtils.d(String.format("loginRequest  第%d次登录CAS失败,正在尝试第%d次登录", mFailCount, mFailCount + 1));
                    //登录失败进入重试
                    doCasLogin(mContext, mUid, mPwd, casType, mCallBackListener);
                    return;
                }

                //只要重试第3次的时候 才 切换环境
                if (mFailCount == MAX_RETRIES_COUNT && mCasLoginHelperListener != null) {
                    //第三次失败后，切换CAS环境
                    mCasLoginFilter = mCasLoginHelperListener.changeSystemUrl();
                    // The filter from changeSystemUrl replaces the current one before the fourth
                    // attempt; with no listener set, the third failure skips this branch and is
                    // reported.
                    UserLogUtils.d(String.format("loginRequest  第%d次登录CAS失败,正在尝试第%d次登录", mFailCount, mFailCount + 1));
                    doCasLogin(mContext, mUid, mPwd, casType, mCallBackListener);
                    return;
                }
            }
            // Non-retryable codes and exhausted retries end here, and the state reset runs only
            // when a caller callback exists.
            if (mCallBackListener != null) {
                mCallBackListener.onFailResponse(jsonObject);
                destory();
            }
        }
    };

    /**
     * 用于登录
     */
    public void doCasLogin(final Context context, final String uid, final String pwd,
                           final String casType, final CasLoginUtils.CasLoginCallBack callBack) {
        // The arguments are kept so that the retry path can replay the same login.
        this.mContext = context;
        this.mUid = uid;
        this.mPwd = pwd;
        this.casType = casType;
        mCallBackListener = callBack;
        LoginModel loginModel = new LoginModelImpl();
        UserLogUtils.d("获取TGC-CasLoginHelper.doCasLogin()-start=\n uid: %s\n pwd: %s\n casType: %s\n", uid, MASKED_PWD, casType);
        // This throws a NullPointerException if no filter has been set, including after destory
        // has cleared it.
        JSONObject jsonObject = mCasLoginFilter.login(uid, pwd, casType);
        if (jsonObject != null) {
            UserLogUtils.d("获取TGC-CasLoginHelper.doCasLogin()-jsonObject is not null=\n uid: %s\n pwd: %s\n casType: %s\n jsonObject: %s\n", uid, MASKED_PWD, casType, "***");
            boolean result = jsonObject.optBoolean("success");
            if (result) {
                String tgc = jsonObject.optString("TGC");
                String pwdExpireDate = jsonObject.optString("pwdExpireDate");
                // A success flag alone is not enough: an empty TGC counts as a failure and clears
                // the stored TGC and expiry date.
                if (!StringUtils.isEmpty(tgc)) {
                    //保存TGC
                    loginModel.setCasTGC(uid, tgc);
                    if (!StringUtils.isEmpty(pwdExpireDate)){
                        //密码过期时间
                        UserInfoManager.getInstance().setPwdExpireDate(uid,pwdExpireDate);
                    }
                    mCallBack.onSuccessResponse(jsonObject);
                } else {
                    UserLogUtils.d("获取TGC-CasLoginHelper.doCasLogin()-failure-tgc is null=\n uid: %s\n pwd: %s\n casType: %s\n jsonObject: %s\n", uid, MASKED_PWD, casType, jsonObject.toString());
                    loginModel.clearCasTGC(uid);
                    UserInfoManager.getInstance().clearPwdExpireDate(uid);
                    // onFailResponse may start another doCasLogin before this call returns.
                    mCallBack.onFailResponse(jsonObject);
                }
            } else {
                UserLogUtils.d("获取TGC-CasLoginHelper.doCasLogin()-failure-result is false=\n uid: %s\n pwd: %s\n casType: %s\n jsonObject: %s\n", uid, MASKED_PWD, casType, jsonObject.toString());
                loginModel.clearCasTGC(uid);
                UserInfoManager.getInstance().clearPwdExpireDate(uid);
                mCallBack.onFailResponse(jsonObject);
            }
        } else {
            // A null response is only logged; no callback fires and no retry happens.
            UserLogUtils.d("获取TGC-CasLoginHelper.doCasLogin()-failure-jsonObject is null=\n uid: %s\n pwd: %s\n casType: %s\n", uid, MASKED_PWD, casType);
        }
    }


    /**
     * 用于普通逻辑
     */
    public void doCommonCasLogin(final Context context, final String uid, final String pwd,
                                 final String casType, final CasLoginUtils.CasLoginCallBack callBack) {
        this.mContext = context;
        this.mUid = uid;
        this.mPwd = pwd;
        this.casType = casType;
        mCallBackListener = callBack;
        UserLogUtils.d("loginRequest  CAS工号 :" + uid);
        // Two-step flow: log in for a TGC, then exchange it for a service ticket through
        // getSTicket; on success the ticket response is passed on, not the login response.
        JSONObject jsonObject = mCasLoginFilter.login(uid, pwd, casType);

        if (jsonObject != null) {
            UserLogUtils.e("CAS 登录返回： " + jsonObject.toString());
            boolean result = jsonObject.optBoolean("success");
            if (result) {
                String tgc = jsonObject.optString("TGC");
                if (!StringUtils.isEmpty(tgc)) {
                    LoginModel loginModel = new LoginModelImpl();
                    //保存TGC
                    loginModel.setCasTGC(uid, tgc);

                    JSONObject json = mCasLoginFilter.getSTicket(tgc);
                    // A null ticket response keeps the saved TGC and fires no callback.
                    if (json != null) {
                        result = json.optBoolean("success");
                        if (result) {
                            mCallBack.onSuccessResponse(json);
                            UserLogUtils.d("doH5CasLogin Success" + "  " + json);
                        } else {
                            UserLogUtils.d(FAILURE_TAG + json);
                            // A rejected ticket request discards the TGC that was just saved.
                            loginModel.clearCasTGC(uid);
                            mCallBack.onFailResponse(json);
                        }
                    }
                } else {
                    // Unlike doCasLogin, an empty TGC here leaves the stored TGC untouched.
                    UserLogUtils.d(FAILURE_TAG + jsonObject);
                    mCallBack.onFailResponse(jsonObject);
                }
            } else {
                UserLogUtils.d(FAILURE_TAG + jsonObject);
                LoginModel loginModel = new LoginModelImpl();
                loginModel.clearCasTGC(uid);
                mCallBack.onFailResponse(jsonObject);
            }

        }
    }


    /**
     * 插件用取ticket
     */
    public void doPluginTicket(final Context context, final String uid, final String pwd,
                                 final String casType, final CasLoginUtils.CasLoginCallBack callBack) {
        this.mContext = context;
        this.mUid = uid;
        this.mPwd = pwd;
        this.casType = casType;
        mCallBackListener = callBack;
        UserLogUtils.d("doPluginTicket  CAS工号 :" + uid);
        // This follows the same two-step flow as doCommonCasLogin, but it also saves the password
        // expiry date and never clears the stored TGC on failure.
        JSONObject jsonObject = mCasLoginFilter.login(uid, pwd, casType);

        if (jsonObject != null) {
            UserLogUtils.e("CAS 登录返回： " + jsonObject.toString());
            boolean result = jsonObject.optBoolean("success");
            if (result) {
                String tgc = jsonObject.optString("TGC");
                String pwdExpireDate = jsonObject.optString("pwdExpireDate");
                if (!StringUtils.isEmpty(tgc)) {
                    LoginModel loginModel = new LoginModelImpl();
                    //保存TGC
                    loginModel.setCasTGC(uid, tgc);
                    if (!StringUtils.isEmpty(pwdExpireDate)) {
                        //密码过期时间
                        UserInfoManager.getInstance().setPwdExpireDate(uid, pwdExpireDate);
                    }
                    UserLogUtils.d("pwdExpireDate =  " + pwdExpireDate);
                    JSONObject json = mCasLoginFilter.getSTicket(tgc);
                    if (json != null) {
                        UserLogUtils.e("caslogin","caslogin1 ticket =  " +json.toString());
                        result = json.optBoolean("success");
                        if (result) {
                            mCallBack.onSuccessResponse(json);
                            UserLogUtils.d("doCasLogin Success" + "  " + json);
                        } else {
                            UserLogUtils.d(FAILURE_TAG + json);
                            mCallBack.onFailResponse(json);
                        }
                    }
                } else {
                    UserLogUtils.d(FAILURE_TAG + jsonObject);
                    mCallBack.onFailResponse(jsonObject);
                }
            } else {
                UserLogUtils.d(FAILURE_TAG + jsonObject);
                mCallBack.onFailResponse(jsonObject);
            }

        }
    }


    /**
     * Call this before any login entry point; destory sets it back to null.
     */
    public void setCasLoginFilter(CasLoginFilter mCasLoginFilter) {
        this.mCasLoginFilter = mCasLoginFilter;
    }

    public void setCasLoginHelperListener(CasLoginHelperListener casLoginHelperListener) {
        mCasLoginHelperListener = casLoginHelperListener;
    }

    /**
     * Drops the stored arguments, filter, listener, callback and retry count so the next login
     * starts fresh.
     */
    private void destory() {
        mFailCount = 0;
        mUid = null;
        mPwd = null;
        casType = null;
        mContext = null;
        mCasLoginFilter = null;
        mCasLoginHelperListener = null;
        mCallBackListener = null;
    }

    /**
     * Supplies the replacement filter used for the last attempt, after three retryable failures.
     */
    public interface CasLoginHelperListener {
        /**
         * 切换环境
         */
        CasLoginFilter changeSystemUrl();
    }
}
