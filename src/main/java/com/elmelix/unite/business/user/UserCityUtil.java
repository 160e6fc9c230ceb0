/*
 * Resolves a courier's city code from a server endpoint by user name, and caches the pair in
 * shared preferences as one "city=userName" string under USER_CITY_KEY. setUserCity writes the
 * pair, getStoreUserName and the getReal helpers split it back, and clearUserCity empties it when
 * a different user appears. getCityCodeObservableByNet clears a stale pair before requesting. On
 * each subscription it then posts the user name and emits the returned disCode, falling back to
 * the cached lookup when the response has none or the request fails.
 */
package com.elmelix.unite.business.user;

import com.elmelix.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.comui.utils.SharePreferencesUtil;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscriber;

/**
 * 收派员城市管理
 */
public final class UserCityUtil {

    public  static final String CITY_CODE_URL_PATH = "/resource/res/getDistCodeByUserName";  //根据用户名获取城市编码

    /**
     * 用于缓存中分割 city / user key
     */
    private static final String SPERATOR_CHAR = "=";
    private static final String USER_CITY_KEY = "UserCityUtilKey";

    /**
     * Written by setUserCity and reset by clearUserCity alongside the preference.
     */
    private static volatile String cityCode = "";

    private UserCityUtil() {
    }

    public static void setUserCity(final String city, String userName) {
        try {
            BusinessLogUtils.d("save city %s , userName %s ", city, userName);
            // Nothing is stored unless both parts pass isNotNull; for example, ("755", "u1")
            // stores "755=u1" and sets cityCode to "755".
            if (StringUtils.isNotNull(city) && StringUtils.isNotNull(userName)) {

                StringBuilder cityUserName = new StringBuilder(city).append(SPERATOR_CHAR).append(userName);
                SharePreferencesUtil.putString(AppContext.getAppContext(), USER_CITY_KEY, cityUserName.toString());

                UserCityUtil.cityCode = city;
            }
        } catch (Exception e) {
            BusinessLogUtils.e(e, "save city exception %s , userName %s ", city, userName);
        }
    }

    /**
     * Returns only the text before the first "=", and gives "" for a value without "=".
     */
    private static String getRealCityCode(String cityUserName) {
        String ret = "";
        try {
            if (StringUtils.isNotNull(cityUserName) && cityUserName.contains(SPERATOR_CHAR)) {
                ret = cityUserName.split(SPERATOR_CHAR)[0];
            }
        } catch (Exception e) {
            BusinessLogUtils.e(e, "double live get citycode error " + cityUserName);
        }
        return ret;
    }

    private static String getRealUserName(String cityUserName) {
        String ret = "";
        try {
            if (StringUtils.isNotNull(cityUserName) && cityUserName.contains(SPERATOR_CHAR)) {
                // String.split drops trailing empty strings, so "755=" yields one element and this
                // read throws; the error is caught and logged and "" is returned. A value of
                // "755=a=b" returns just "a".
                ret = cityUserName.split(SPERATOR_CHAR)[1];
            }
        } catch (Exception e) {
            BusinessLogUtils.e(e, "double live get userName error " + cityUserName);
        }
        return ret;
    }

    public static String getUserCity() {
        return "";
    }

    private static String getStoreUserName() {
        String cityUserName = SharePreferencesUtil.getString(AppContext.getAppContext(), USER_CITY_KEY);
        String userName = "";
        // An empty stored pair yields an empty user name without any split.
        if (StringUtils.isEmpty(cityUserName)) {
            userName = "";
        } else {
            userName = getRealUserName(cityUserName);
        }
        BusinessLogUtils.d("get city / user from preferences cityUserName : %s , userName : %s ", cityUserName, userName);
        return userName;
    }

    /**
     * 清除缓存的城市编码和用户名
     */
    public static void clearUserCity() {
        cityCode = "";
        SharePreferencesUtil.putString(AppContext.getAppContext(), USER_CITY_KEY, "");
        BusinessLogUtils.d("clear UserCity success");
    }

    @Deprecated
    public static void getCityCodeByNet(String userName) {
        // Returns early for an empty name, or when the stored pair already belongs to this user; a
        // pair stored for a different user is cleared so the request below can replace it.
        if (StringUtils.isEmpty(userName)) {
            return;
        } else {
            String storeUser = getStoreUserName();
            if (StringUtils.isNotNull(storeUser)) {
                if (userName.equals(storeUser)) {
                    BusinessLogUtils.d("double live already gain cityCode -- curName : %s ,storeName : %s", userName, storeUser);
                    return;
                } else {
                    BusinessLogUtils.d("double live user different ,need gain again cityCode -- curName : %s ,storeName : %s", userName, storeUser);
                    clearUserCity();
                }
            }
        }

        Observable.create(new Observable.OnSubscribe<String>() {

            @Override
            public void call(final Subscriber subscriber) {
                final ComRequestConfig config = new ComRequestConfig()
                        .setUrl(URLUtil.getTSUrl(CITY_CODE_URL_PATH))
                        .setBodyParam("username", userName);
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(final int taskId, String result) {
                        String disCode = "";
                        // An empty response body skips onNext and only completes; a JSON error
                        // still emits the empty disCode, which the subscriber's onNext ignores.
                        if (StringUtils.isNotNull(result)) {
                            try {
                                JSONObject jsonObject = new JSONObject(result);
                                disCode = jsonObject.getString("disCode");
                            } catch (JSONException e) {
                                BusinessLogUtils.e(e, "double-live respones error " + result);
                            }

                            subscriber.onNext(disCode);
                        }
                        subscriber.onCompleted();
                    }

                    @Override
                    public void onFailed(final int taskId, String errorCode, final String errMsg) {
                        // A failed request writes nothing to the cache, and the subscriber only
                        // logs the error.
                        subscriber.onError(new AppDataException(errorCode, errMsg));
                    }
                });
            }
        }).compose(RxUtils.<String>applySchedulers()).subscribe(new Subscriber<String>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                BusinessLogUtils.e(e, "double-live error");
            }

            @Override
            public void onNext(String citycode) {
                BusinessLogUtils.d("double-live return : " + citycode);
                if (StringUtils.isNotNull(citycode)) {
                    // Only a non-empty code is persisted, paired with the requested user name.
                    setUserCity(citycode, userName);
                }
            }
        });
    }

    @Deprecated
    private static boolean isNeedGetCityCodeByNet(String userName) {
        // Returns true when nothing is stored or a different user is stored, clearing that user's
        // pair first; it returns false for the same user or on any exception.
        boolean ret = false;
        try {
            String storeUser = getStoreUserName();
            if (StringUtils.isNotNull(storeUser)) {
                if (userName.equals(storeUser)) {
                    BusinessLogUtils.d("double live already gain cityCode -- curName : %s ,storeName : %s", userName, storeUser);
                } else {
                    BusinessLogUtils.d("double live user different ,need gain again cityCode -- curName : %s ,storeName : %s", userName, storeUser);
                    clearUserCity();
                    ret = true;
                }
            } else {
                ret = true;
            }
        } catch (Exception e) {
            BusinessLogUtils.e(e, "double live gain storeUserName error");
        }
        return ret;
    }

    /**
     * Unlike isNeedGetCityCodeByNet it returns nothing; its only effect is to clear a pair stored
     * for a different user.
     */
    private static void initCacheByUserName(String userName) {
        try {
            String storeUser = getStoreUserName();
            if (StringUtils.isNotNull(storeUser)) {
                if (userName.equals(storeUser)) {
                    BusinessLogUtils.d("double live already gain cityCode -- curName : %s ,storeName : %s", userName, storeUser);
                } else {
                    BusinessLogUtils.d("double live user different ,need gain again cityCode -- curName : %s ,storeName : %s", userName, storeUser);
                    clearUserCity();
                }
            }
        } catch (Exception e) {
            BusinessLogUtils.e(e, "double live initCacheByUserName error");
        }
    }

    /**
     * Returns getUserCity() only when userName matches the stored user; an empty name, a mismatch
     * or an exception gives "".
     */
    private static String getCityCodeByUserName(String userName) {
        String ret = "";
        if (StringUtils.isNotNull(userName)) {
            try {
                String storeUser = getStoreUserName();
                if (userName.equals(storeUser)) {
                    ret = getUserCity();
                }
            } catch (Exception e) {
                BusinessLogUtils.e(e, "double live getCityCodeByUserName error : %s", userName);
            }
        }
        return ret;
    }

    /**
     * 通过网络获取用户城市编码，用户名为空或O2O时返回空编码
     */
    public static Observable<String> getCityCodeObservableByNet(final String userName, boolean isO2O) {
        // Built for the early return, it emits a single empty string on subscription.
        Observable<String> ret = Observable.create(new Observable.OnSubscribe<String>() {
            @Override
            public void call(Subscriber<? super String> subscriber) {
                subscriber.onNext("");
            }
        });

        if (StringUtils.isEmpty(userName) || isO2O) {
            return ret;
        } else {
            // Runs at call time, not at subscription, so a stale pair is cleared even if the
            // returned observable is never subscribed.
            initCacheByUserName(userName);

            // Each subscription sends its own POST, and no result is shared between subscribers.
            return Observable.create(new Observable.OnSubscribe<String>() {

                @Override
                public void call(final Subscriber subscriber) {
                    final HashMap<String, Object> params = new HashMap<>();
                    params.put("username", userName);
                    final ComRequestConfig config = new ComRequestConfig()
                            .setUrl(URLUtil.getTSUrl(CITY_CODE_URL_PATH))
                            .setBodyParam("username", userName);
                    ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                        @Override
                        public void onSuccess(final int taskId, String result) {
                            String disCode = "";
                            if (StringUtils.isNotNull(result)) {
                                try {
                                    JSONObject jsonObject = new JSONObject(result);
                                    disCode = jsonObject.getString("disCode");
                                } catch (Exception e) {
                                    BusinessLogUtils.e(e, "double-live interface respones json error " + result);
                                }
                            }

                            // A missing or unparsable disCode falls back to the cached code for
                            // the same user; if that is also empty, the subscriber gets
                            // UserCityException instead of a value.
                            if (!StringUtils.isNotNull(disCode)) {
                                //获取接口失败直接走缓存
                                disCode = getCityCodeByUserName(userName);
                            }
                            if (StringUtils.isNotNull(disCode)) {
                                subscriber.onNext(disCode);
                            } else {
                                subscriber.onError(new UserCityException("系统异常"));
                            }
                        }

                        @Override
                        public void onFailed(final int taskId, String errorCode, final String errMsg) {
                            BusinessLogUtils.e("double-live interface response errorMsg : %s ,errorCode : %s ", errorCode, errMsg);
                            // disCode starts empty here, so a failed request always consults the
                            // cached code, and any resulting exception message carries the
                            // server's errMsg.
                            String disCode = "";
                            if (!StringUtils.isNotNull(disCode)) {
                                disCode = getCityCodeByUserName(userName);
                            }

                            if (StringUtils.isNotNull(disCode)) {
                                subscriber.onNext(disCode);
                            } else {
                                subscriber.onError(new UserCityException("请求系统失败:" + errMsg));
                            }
                        }
                    });
                }
            });
        }
    }


    /**
     * Passed through onError when neither the server nor the cache yields a city code; its message
     * is TAG followed by the detail text.
     */
    public static final class UserCityException extends Exception {
        private static final String TAG = "";

        public UserCityException(String detailMessage) {
            super(TAG + detailMessage);
        }
    }
}
