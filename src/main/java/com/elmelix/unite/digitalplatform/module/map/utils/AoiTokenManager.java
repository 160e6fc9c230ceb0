/*
 * Supplies an access token for map area requests and keeps one cached copy per employee number in
 * private shared preferences. getToken returns the cached token when it is non-empty and under
 * fifty minutes old. Otherwise getTokenHttp fetches a new one with a GET on an io thread, delivers
 * it on the main thread and then stores it with a fresh timestamp through setCache. A failed fetch
 * delivers and caches an empty string, which the next getToken call treats as a miss. Every key is
 * built from the current courier user at call time, so a change of user switches to that user's
 * entries.
 */
package com.elmelix.unite.digitalplatform.module.map.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.BuildConfig;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.user.skyer.SkyerService;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

/**
 * @Description token的单例管理类
 */
public class AoiTokenManager {
    private AoiTokenManager() {
    }

    /**
     * Lazy holder idiom: the nested class's static field is built on the first call, and Java
     * class initialisation makes that happen once.
     */
    public static AoiTokenManager getInstance() {
        return SingleHelp.manager;
    }

    private static class SingleHelp {
        static AoiTokenManager manager = new AoiTokenManager();
    }

    private static final String TOKEN_URL = "/hxm/systemRestService/getToken";
    private static final String SP_NAME_TOKEN_CACHE = "sp_name_token_cache";
    /**
     * The employee number is appended to the token key and the save-time key, so each user's
     * cached values are kept apart.
     */
    private static final String KEY_TOKEN = "key_token_";
    private static final String KEY_LAST_TIME = "key_last_time_";

    /***
     * 当前设置的过期时间（50分钟）
     */
    private static long TIME_EXPIRATION = 50 * 60 * 1000;

    /**
     * Writes the token and the current time as two separate asynchronous edits. isExpirate
     * measures age from that time, so caching an empty string also restarts the clock.
     */
    private void setCache(String cache) {
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        getSp().edit().putString(KEY_TOKEN + courierUserInfo.getEmpNum(), cache).apply();
        getSp().edit().putLong(KEY_LAST_TIME + courierUserInfo.getEmpNum(), System.currentTimeMillis()).apply();
    }

    /**
     * On a cache hit the callback runs at once on the caller's thread. On a miss it runs later on
     * the main thread, so callers must not assume it has fired when this returns.
     */
    public void getToken(CallBack callBack) {
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        String token = getSp().getString(KEY_TOKEN + courierUserInfo.getEmpNum(), "");
        if (!TextUtils.isEmpty(token) && !isExpirate()) {
            callBack.onSuccess(token);
            DigitalplatformLogUtils.d("[AreaManager]getToken:有缓存");
        } else {
            getTokenHttp(callBack);
            DigitalplatformLogUtils.d("[AreaManager]getToken:没有缓存或过期");
        }
    }

    /**
     * 拼装token接口请求头
     *
     * @return header
     */
    private HashMap<String, String> generateHeaders() {
        // Starts from the shared request headers and adds the service id, the version and the
        // token from SkyerService.
        HashMap<String, String> headers = ComRequestManager.buildHeader("1.0");
        headers.put("serviceId", "HXM");
        headers.put("Xversion", "2.3");
        headers.put("token", SkyerService.getSkyerToken());
        return headers;
    }

    public interface CallBack {
        void onSuccess(String token);
    }

    private void getTokenHttp(CallBack callBack) {
        long start = System.currentTimeMillis();
        Observable.<String>create(emitter -> {
            try {
                HashMap<String, String> headers = generateHeaders();
                String host = SkyerService.getHostSkyerHost();
                // Debug builds take the host from HostManagerUtil instead of SkyerService.
                if (BuildConfig.DEBUG) {
                    host = HostManagerUtil.getGisMapTokenHost();
                }
                ComRequestConfig config = new ComRequestConfig()
                        .setHost(host)
                        .setUrl(TOKEN_URL)
                        .setHeaders(headers);

                ComRequestManager.sendGetHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int i, String result) {
                        emitter.onNext(result);
                        emitter.onComplete();
                        // Elapsed time is taken after the value is emitted, so it covers the whole
                        // request. For example, a start of 1000 and success at 1350 reports "350".
                        long time = System.currentTimeMillis() - start;
                        // 追踪埋点
                        SfGatherBiz.traceGisTokenTime(String.valueOf(time));
                    }

                    @Override
                    public void onFailed(int i, String error, String msg) {
                        emitter.onError(new BaseException(error, msg));
                    }
                });
            } catch (Exception e) {
                DigitalplatformLogUtils.e("[AreaManager]getTokenHttp == " + e);
            }
        })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String token) {
                        callBack.onSuccess(token);
                        setCache(token);
                    }

                    @Override
                    public void onError(Throwable e) {
                        DigitalplatformLogUtils.e("[AreaManager]getTokenHttp == " + e);
                        // Errors still end the caller's wait, with an empty token. The empty
                        // cached value makes the next getToken call fetch again.
                        callBack.onSuccess("");
                        setCache("");
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    private boolean isExpirate() {
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        long currentTime = System.currentTimeMillis();
        // A missing timestamp reads as 0, so a user with no saved time always counts as expired.
        long lastTime = getSp().getLong(KEY_LAST_TIME + courierUserInfo.getEmpNum(), 0);
        long timeDifference = currentTime - lastTime;
        // The token counts as expired once more than 3,000,000 ms have passed. For example, saved
        // at 0 and checked at 3,000,001 gives true, while a check at exactly 3,000,000 gives
        // false.
        return timeDifference > TIME_EXPIRATION;
    }

    private static SharedPreferences getSp() {
        return AppContext.getAppContext().getSharedPreferences(SP_NAME_TOKEN_CACHE, Context.MODE_PRIVATE);
    }
}
