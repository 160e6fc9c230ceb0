/*
 * Fetches two JSON configurations from the server, caches each one per user in
 * ConfigPreferencesUtil, and hands both to OPSConfigManager. The "switch" set comes from the
 * special-config endpoint, sent with the user's area code, net code and username, while the
 * "value" set comes from the common-config endpoint, sent with only a type. asyncLoadConfig can
 * first push the cached pair into OPSConfigManager, then zips both online requests so the manager
 * is set once with a matching pair. Each request falls back to its cached value when the response
 * is empty, unparsable or has no config, or when the request fails.
 */
package com.elmelix.next.opsconfig.past;

import com.elmelix.base.AppContext;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.utils.ConfigPreferencesUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public class OPSConfigUtil {
    /**
     * Preference key prefixes. The username is appended to each one, so every user has separate
     * entries for the cached config and for its save time.
     */
    private static final String NORMAL_OPS_CONFIG = "normal_ops_config";
    private static final String CUSTOMIZE_OPS_CONFIG = "customize_ops_config";
    private static final String CUSTOMIZE_UPDATE_TIME = "customize_update_time";
    private static final String NORMAL_UPDATE_TIME = "normal_update_time";

    /**
     * 线上地址
     */
    private static final String CUSTOMIZE_OPS_URL = "/app/client/getSpecialConfig2?t=1";
    private static final String NORMAL_OPS_URL = "/app/client/getCommonConfig?t=1";


    /**
     * Returns the cached switch config with its "config" member already extracted, so callers get
     * the inner value and not the stored raw response; the result can be "" or null, as in
     * filterConfig.
     */
    public static String getSwitchOPS() {
        String json = getSwitchOPSFromSP();
        return filterConfig(json);
    }

    public static String getValueOPS() {
        String json = getValueOPSFromSP();
        return filterConfig(json);
    }

    /**
     * The key is CUSTOMIZE_OPS_CONFIG followed by the username, so after a change of user this
     * reads a different entry.
     */
    private static String getSwitchOPSFromSP() {
        String key = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        return ConfigPreferencesUtil.getInstance().get(CUSTOMIZE_OPS_CONFIG + key);
    }

    private static String getValueOPSFromSP() {
        String key = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        return ConfigPreferencesUtil.getInstance().get(NORMAL_OPS_CONFIG + key);
    }

    /**
     * Stores the whole server response, not the extracted config, plus the current epoch millis
     * under the matching update-time key; readers run filterConfig again on every read.
     */
    private static void saveSwitchOPS(String switchJson) {
        String key = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        ConfigPreferencesUtil.getInstance().save(CUSTOMIZE_OPS_CONFIG + key, switchJson);
        ConfigPreferencesUtil.getInstance().save(CUSTOMIZE_UPDATE_TIME + key, String.valueOf(System.currentTimeMillis()));
    }

    private static void saveValueOPS(String switchJson) {
        String key = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        ConfigPreferencesUtil.getInstance().save(NORMAL_OPS_CONFIG + key, switchJson);
        ConfigPreferencesUtil.getInstance().save(NORMAL_UPDATE_TIME + key, String.valueOf(System.currentTimeMillis()));
    }


    /**
     * Pulls the "config" member out of a JSON object string. Null or "" gives "", malformed JSON
     * gives null after printing the stack trace, and a missing member gives "" through optString;
     * for example {"config":"abc"} gives "abc". Callers treat both "" and null as no config.
     */
    public static String filterConfig(String ops) {

        if (ops == null || "".equals(ops)) {
            return "";
        }
        try {
            JSONObject jsonObject = new JSONObject(ops);
            String config = jsonObject.optString("config");
            return config;
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Starts a single load after a random wait of 5 to 15 seconds and discards every item and
     * error, so nothing is reported back to the caller.
     */
    public static void asyncLoadConfigForDelay() {
        int min = 5;
        int max = 15;
        Random r = new Random();
        // nextInt(15) yields 0..14, % 11 folds 11..14 down to 0..3, and + 5 shifts the range to
        // 5..15; for example 12 gives 12 % 11 = 1, which is a 6 second delay.
        long time = r.nextInt(max) % (max - min + 1) + min;

        Observable.timer(time, TimeUnit.SECONDS)
                .flatMap(new Function<Long, ObservableSource<Object>>() {
                    @Override
                    public ObservableSource<Object> apply(Long aLong) throws Exception {
                        return asyncLoadConfig();
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<Object>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Object o) {

                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Initialises preferences with the app context, then loads without pushing the cache first, so
     * OPSConfigManager is set only after both online requests finish.
     */
    public static Observable asyncLoadConfig() {
        ConfigPreferencesUtil.getInstance().init(AppContext.getAppContext());
        return asyncLoadConfig(false);
    }

    /**
     * Returns a cold Observable, so nothing runs until it is subscribed. When isSaved is true, the
     * cached pair reaches OPSConfigManager first and the manager holds those values while the
     * requests run; the online pair then replaces them.
     */
    public static Observable asyncLoadConfig(final boolean isSaved) {

        // 加载本地缓存保存到内存里
        Observable<Boolean> cacheObservable = Observable.unsafeCreate(new ObservableSource<Boolean>() {
            @Override
            public void subscribe(Observer<? super Boolean> observer) {
                // With isSaved false this step only emits true, which serves as the trigger for
                // the online step.
                if (isSaved) {
                    String switchOPS = OPSConfigUtil.getSwitchOPS();
                    String valueOPS = OPSConfigUtil.getValueOPS();
                    OPSConfigManager.getInstance().setOPSConfigBean(switchOPS, valueOPS);
                }
                observer.onNext(true);
                observer.onComplete();
            }
        });

        // 请求网络数据保存到内存 需要cache先加载完数据才行
        Observable<Boolean> lineObservable = cacheObservable.flatMap(new Function<Boolean, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(Boolean aBoolean) throws Exception {
                // zip waits for one item from each request and calls the BiFunction once with
                // both. This relies on each source emitting exactly one value and then completing,
                // which both do on success and on failure.
                Observable<Boolean> observable = Observable.zip(OPSConfigUtil.getSwitchOPSOnLine(), OPSConfigUtil.getValueOPSOnLine(), new BiFunction<String, String, Boolean>() {
                    @Override
                    public Boolean apply(String switchConfig, String valueConfig) throws Exception {
                        OPSConfigManager.getInstance().setOPSConfigBean(switchConfig, valueConfig);
                        return true;
                    }
                });
                return observable;
            }
        });

        return lineObservable;
    }

    public static Observable<String> getSwitchOPSOnLine() {
        return Observable.unsafeCreate(new ObservableSource<String>() {
            @Override
            public void subscribe(final Observer<? super String> observer) {


                // The switch request is scoped to the user: type, area code, net code and username
                // all go into the POST body.
                final HashMap<String, Object> customizeParams = new HashMap<>();
                customizeParams.put("type", 1);
                customizeParams.put("areaCode", UserInfoManager.getInstance().getCourierUserInfo().getAreaCode());
                customizeParams.put("netCode", UserInfoManager.getInstance().getCourierUserInfo().getNetCode());
                customizeParams.put("userName", UserInfoManager.getInstance().getCourierUserInfo().getUsername());

                ComRequestConfig customizeConfig = new ComRequestConfig()
                        .setUrl(CUSTOMIZE_OPS_URL)
                        .setBodyParam(customizeParams);

                ComRequestManager.sendPostHttpRequest(customizeConfig, new ICallBack() {
                    @Override
                    public void onSuccess(int cmd, String customizeOPS) {

                        String switchOPS = "";
                        // An empty response keeps the cached switch config and does not clear it.
                        if (customizeOPS == null || "".equals(customizeOPS)) {
                            switchOPS = getSwitchOPS();
                        } else {
                            String realCustomizeOPS = filterConfig(customizeOPS);
                            // Covers malformed JSON (null) as well as a missing or empty config
                            // member (""); both fall back to the cache without overwriting it.
                            if (realCustomizeOPS == null || "".equals(realCustomizeOPS)) {
                                switchOPS = getSwitchOPS();
                            } else {
                                switchOPS = realCustomizeOPS;
                                // Only a response that yields a non-empty config is saved, so a
                                // bad response never replaces a good cache.
                                OPSConfigUtil.saveSwitchOPS(customizeOPS);
                            }
                        }

                        // Every path calls onNext exactly once and then onComplete, which the zip
                        // in asyncLoadConfig needs in order to fire.
                        observer.onNext(switchOPS);
                        observer.onComplete();
                    }

                    @Override
                    public void onFailed(int cmd, String code, String msg) {
                        // On a failed request the cached value is emitted, so the zip still
                        // completes and the manager keeps the last saved config.
                        String switchOPS = getSwitchOPS();
                        observer.onNext(switchOPS);
                        observer.onComplete();
                    }
                });
            }
        });
    }

    /**
     * Mirrors getSwitchOPSOnLine for the common config, saving through saveValueOPS and falling
     * back to getValueOPS; the body carries only type, with no user fields.
     */
    private static Observable<String> getValueOPSOnLine() {
        return Observable.unsafeCreate(new ObservableSource<String>() {
            @Override
            public void subscribe(final Observer<? super String> observer) {

                final HashMap<String, Object> normalParams = new HashMap<>();
                normalParams.put("type", 1);

                ComRequestConfig normalConfig = new ComRequestConfig()
                        .setUrl(NORMAL_OPS_URL)
                        .setBodyParam(normalParams);

                ComRequestManager.sendPostHttpRequest(normalConfig, new ICallBack() {
                    @Override
                    public void onSuccess(int cmd, String normalOPS) {
                        String valueOPS = "";
                        if (normalOPS == null || "".equals(normalOPS)) {
                            valueOPS = getValueOPS();
                        } else {
                            String realNormalOPS = filterConfig(normalOPS);
                            if (realNormalOPS == null || "".equals(realNormalOPS)) {
                                valueOPS = getValueOPS();
                            } else {
                                valueOPS = realNormalOPS;
                                OPSConfigUtil.saveValueOPS(normalOPS);
                            }
                        }
                        observer.onNext(valueOPS);
                        observer.onComplete();
                    }

                    @Override
                    public void onFailed(int cmd, String code, String msg) {
                        String valueOPS = getValueOPS();
                        observer.onNext(valueOPS);
                        observer.onComplete();
                    }
                });
            }
        });
    }

}
