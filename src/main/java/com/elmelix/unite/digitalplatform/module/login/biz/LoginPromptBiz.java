/*
 * Fetches a login prompt text from a remote service and saves it through LoginManager. The
 * no-argument loginPrompt reads the current token and courier profile and hands them to the
 * four-argument overload, which builds the request headers and subscribes to the API call. A
 * static flag stops a second no-argument call from starting while one is pending. The flag is
 * cleared on success, on error, when no token exists, or by clearStatus. An empty body saves an
 * empty title, a parseable body saves its "content" field, and a parse failure leaves the saved
 * title as it was.
 */
package com.elmelix.unite.digitalplatform.module.login.biz;

import android.text.TextUtils;

import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.net.ApiGenerator;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.base.net.SimpleJsonConvertImpl;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.manager.LoginManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.module.login.api.LoginApi;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.user.skyer.SkyerService;

import io.reactivex.disposables.Disposable;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Filename: LoginPromptBiz
 * @Description: 拉取登录提示语-业务
 */
public class LoginPromptBiz {

    /**
     * Shared by all callers and true while a request started by the no-argument loginPrompt is
     * outstanding. The four-argument overload never sets it, but its callbacks always clear it.
     */
    private static AtomicBoolean singleTask = new AtomicBoolean(false);

    /**
     * Releases the in-flight flag so the next no-argument call can fire even if an earlier request
     * never reported back.
     */
    public static void clearStatus() {
        singleTask.set(false);
    }

    public static void loginPrompt() {
        // Returns at once while a request is pending, so repeated calls during the wait produce a
        // single network request.
        if (singleTask.get()) {
            return;
        }
        // The flag is set before the token check, so the early return below must clear it again;
        // otherwise every later call would stay blocked.
        singleTask.set(true);
        CourierUserInfoBean userInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
        // Without a token there is nothing to send, so no request is made and the flag is
        // released.
        if (StringUtil.isEmpty(SkyerService.getSkyerToken())) {
            singleTask.set(false);
            return;
        }
        loginPrompt(SkyerService.getSkyerToken(), userInfoBean.getEmpNum(), userInfoBean.getBelongDeptCode(), userInfoBean.getDistCode());
    }

    /**
     * Calling this overload directly skips the in-flight check, although its callbacks still clear
     * the flag. Each argument becomes a request header, and the app-scope header carries the
     * application's package name.
     */
    public static void loginPrompt(String h5Token, String username, String belongDeptCode, String distCode) {
        ComRequestConfig config = new ComRequestConfig();
        config.setHost(SkyerService.getHostSkyerHost())
                .setHeaders("token", h5Token)
                .setHeaders("gsp-username", username)
                .setHeaders("gsp-deptCode", belongDeptCode)
                .setHeaders("gsp-cityCode", distCode)
                .setHeaders("gsp-appScope", AppContext.getAppContext().getPackageName())
                .setJsonConvert(new SimpleJsonConvertImpl());

        ApiGenerator.create(LoginApi.class)
                .loginPrompt(config)
                .subscribe(new ConvertObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onSuccess(String content) {
                        // Cleared before parsing, so a failure further down still lets the next
                        // call run.
                        singleTask.set(false);
                        if (TextUtils.isEmpty(content)) {
                            DigitalplatformLogUtils.d("拉取登录提示语---loginPrompt()---结果为空===\n url: %s\n token: %s\n gsp-username:%s\n gsp-deptCode:%s\n gsp-cityCode:%s\n",
                                    config.getHost() + config.getUrl(),
                                    "***",
                                    username,
                                    belongDeptCode,
                                    distCode
                            );
                            // An empty body overwrites any earlier title with an empty string, so
                            // an old prompt is not kept.
                            LoginManager.saveLoginPromptTitle(AppContext.getAppContext(), "");
                            return;
                        }

                        try {
                            JSONObject json = new JSONObject(content);
                            // optString returns an empty string when the key is absent, so a body
                            // such as {"other":1} also saves "".
                            String title = json.optString("content");
                            LoginManager.saveLoginPromptTitle(AppContext.getAppContext(), title);
                        } catch (JSONException e) {
                            // Malformed JSON is only logged, and the previously saved title stays.
                            DigitalplatformLogUtils.e(e);
                            DigitalplatformLogUtils.d("拉取登录提示语---loginPrompt()---exception===\n url: %s\n token: %s\n gsp-username:%s\n gsp-deptCode:%s\n gsp-cityCode:%s\n exception:%s\n",
                                    config.getHost() + config.getUrl(),
                                    "***",
                                    username,
                                    belongDeptCode,
                                    distCode,
                                    e.getMessage()
                            );
                        }
                    }

                    @Override
                    public void onError(AppDataException e) {
                        // Errors release the flag as well, so a failed fetch can be retried on the
                        // next call; the token is masked in the log.
                        singleTask.set(false);
                        DigitalplatformLogUtils.d("拉取登录提示语---loginPrompt()---onError()===\n url: %s\n token: %s\n gsp-username:%s\n gsp-deptCode:%s\n gsp-cityCode:%s\n errorCode: %s\n errorMsg:%s\n",
                                config.getHost() + config.getUrl(),
                                "***",
                                username,
                                belongDeptCode,
                                distCode,
                                e.getErrCode(), e.getErrMsg());
                    }
                });
    }


}
