/*
 * Keeps the H5 token in a volatile static field, copies it into shared preferences under "H5Token"
 * and posts each new value on the LiveDataBus channel "key_h5Token". getH5TokenAsync gets a ticket
 * from UserService and exchanges it with a GET to the knock endpoint on the host chosen by
 * SkyerService. The JSON "token" field of the reply is stored through setToken before it is
 * emitted. clear resets the field to null and the stored preference to an empty string, but posts
 * nothing on the bus.
 */
package com.elmelix.user.h5;

import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comuser.caslogin.CasErrorFlag;
import com.elmelix.user.UserService;
import com.elmelix.user.skyer.SkyerService;

import io.reactivex.Observable;

import org.json.JSONObject;

/**
 * H5token service
 */

public class H5Service {

    private static final String TOKEN = "H5Token";

    /**
     * Only setToken and clear write this field; nothing here reads the preference copy back into
     * it.
     */
    private static volatile String mToken = null;

    /**
     * The field is written before the bus post, so an observer that calls getTokenSync on delivery
     * sees the new value.
     */
    public static void setToken(String token) {
        mToken = token;
        SharePreferencesUtil.putString(AppContext.getAppContext(), TOKEN, token);
        LiveDataBus.get("key_h5Token", String.class).postValue(token);
        BusinessLogUtils.d("[设置H5Token] [H5Service] [setToken]");
    }


    /**
     * Returns only the in-memory value, which is null until setToken runs.
     */
    public static String getTokenSync() {
        return mToken;
    }

    /**
     * 清除h5Token
     */
    public static void clear() {
        BusinessLogUtils.d("[清除H5Token] [H5Service] [clear]");
        mToken = null;
        SharePreferencesUtil.putString(AppContext.getAppContext(), TOKEN, "");
    }


    /**
     * The ticket call is made with an empty argument, and its result feeds getH5Token as the
     * ticket.
     */
    public static Observable<String> getH5TokenAsync() {
       return UserService.getInstance().getTicket("").flatMap(s -> getH5Token(s));

    }

    /**
     * Wraps the callback request in an Observable; Observable.create runs its body again for each
     * subscriber, so each subscription sends a new request.
     */
    private static Observable<String> getH5Token(String st) {
        return Observable.create(emitter -> {
            String host = SkyerService.getHostSkyerHost();
            String hostForCasLoginSystem = HostManagerUtil.getHostForCasLoginSystem();
            // With ticket "ST-1", the query becomes "?ticket=ST-1&service=" followed by the CAS
            // login host.
            ComRequestManager.sendGetHttpRequest(new ComRequestConfig().setUrl(String.format(host + "/user/cas/knock?ticket=%s" + "&service=" + hostForCasLoginSystem, st)), new ICallBack() {
                @Override
                public void onSuccess(int taskId, String result) {
                    try {
                        JSONObject jsonObject = new JSONObject(result);
                        // get throws when "token" is missing and the cast throws when it is not a
                        // string; both cases go to the catch below.
                        H5Service.setToken((String) jsonObject.get("token"));
                        emitter.onNext((String) jsonObject.get("token"));

                    } catch (Exception e) {
                        // A reply that cannot be parsed is reported as code 9, with the CAS
                        // description for 9 and the suffix "0004".
                        int errorCode = 9;
                        BaseException exception = new BaseException("" + errorCode, CasErrorFlag.getErrorDesc(errorCode) + "0004");
                        emitter.onError(exception);
                    }
                    emitter.onComplete();
                }

                @Override
                public void onFailed(int taskId, String errorCode, String errorMsg) {
                    // Server failures keep the server's code and message, with "0004" appended.
                    BaseException exception = new BaseException("" + errorCode, errorMsg + "0004");
                    emitter.onError(exception);
                }
            });
        });
    }

}
