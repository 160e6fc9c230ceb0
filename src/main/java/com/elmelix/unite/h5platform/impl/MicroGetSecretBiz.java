/*
 * Fetches a secret for a service id over HTTP and hands it out as an Observable. Nothing is sent
 * until subscription, and each subscriber triggers a new GET to the host from SkyerService,
 * carrying SkyerService's token as a header. The callback turns the JSON reply into at most one
 * emitted value and then completes, or signals an error when the request fails.
 */
package com.elmelix.unite.h5platform.impl;

import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack2;
import com.elmelix.unite.business.utils.URLUtil;
import com.elmelix.unite.h5platform.utils.H5LogUtil;
import com.elmelix.user.skyer.SkyerService;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * @Description: 获取微服务密钥
 */
public class MicroGetSecretBiz {

    /**
     * This literal text in a reply body is treated like a null body, meaning no data.
     */
    public final static String BACK_NULL = "null";
    /**
     * 获取secret地址
     */
    public static final String GET_SECRET_URL = "/gsp/applicationServer/getSecret?serviceId={0}";

    public static Observable<String> getSecret(final String serviceId) {
        return Observable.create(new ObservableOnSubscribe<String>() {
            @Override
            public void subscribe(final ObservableEmitter<String> emitter) throws Exception {
                /**请求头设置*/
                HashMap<String, String> header = new HashMap<>();
                header.put("token", SkyerService.getSkyerToken());
                // MessageFormat inserts serviceId into {0} as given, e.g. abc gives
                // /gsp/applicationServer/getSecret?serviceId=abc.
                String url = MessageFormat.format(GET_SECRET_URL, serviceId);

                ComRequestConfig config = new ComRequestConfig().setHost(SkyerService.getHostSkyerHost())
                        .setHeaders(header)
                        .setUrl(URLUtil.getTSUrl(url));
                ComRequestManager.sendGetHttpRequest(config, new ICallBack2() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        // A null or "null" body skips parsing, so the subscriber gets onComplete
                        // with no value at all.
                        if (result != null && !result.equals(BACK_NULL)) {
                            H5LogUtil.d("getSecret onSuccess");
                            try {
                                JSONObject jsonResult = new JSONObject(result);
                                String secret = jsonResult.optString("secret");
                                String id = jsonResult.optString("serviceId");
                                // The reply's serviceId must equal the requested one. A mismatch,
                                // or a missing field (optString gives ""), emits an empty string
                                // instead of an error. A missing secret likewise emits "".
                                if (serviceId.equals(id)) {
                                    emitter.onNext(secret);
                                } else {
                                    emitter.onNext("");
                                }
                            } catch (JSONException e) {
                                // Malformed JSON is only printed here; no value is emitted, and
                                // the stream still completes below.
                                e.printStackTrace();
                            }
                        }
                        // This runs on every success path, so a subscriber receives at most one
                        // value before completion.
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String errorMsg, List<String> params) {
                        H5LogUtil.d("getSecret onFailed:" + errorMsg);
                        // Failures become onError carrying the server's message; onComplete is not
                        // called on this path.
                        emitter.onError(new Throwable(errorMsg));
                    }
                });
            }
        });

    }
}
