/*
 * Handles the getEncrypt bridge action. It parses the request JSON, finds a secret for the service
 * id, hashes the secret, an optional timestamp and the content with SHAUtil, and posts the result
 * to the page through RxBus. Secrets are cached in JsConstant.secretMap. On a cache miss the
 * secret is fetched from MicroGetSecretBiz and the result is reported later. On a hit the hash is
 * built and posted at once. Success and error replies are both serialized ServiceResponseBody
 * strings handed to callBackEncrypt.
 */
package com.elmelix.webviewservice.iml;

import android.app.Activity;

import com.google.gson.Gson;
import com.elmelix.hybridbridge.HandleResult;
import com.elmelix.hybridbridge.JsAction;
import com.elmelix.hybridbridge.RxBus;
import com.elmelix.unite.artemis.util.StringUtil;
import com.elmelix.unite.business.utils.SHAUtil;
import com.elmelix.unite.h5platform.impl.MicroGetSecretBiz;
import com.elmelix.unite.h5platform.utils.H5LogUtil;
import com.elmelix.unite.platform.bean.ServiceResponseBody;
import com.elmelix.unite.platform.utils.ResponseUtils;
import com.elmelix.utils.GsonUtils;
import com.elmelix.webviewservice.entity.JsEncryptCallBackEntity;
import com.elmelix.webviewservice.entity.JsEncryptEntity;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;

public class JsEncrypt extends JsAction {
    public static final String ACTION = "getEncrypt";
    /**
     * Separator placed between secret, timestamp and content before hashing.
     */
    private static final String SPLIT_FLAG = ",";


    @Override
    protected void handleAction(Activity context, String jsonStr) {
        H5LogUtil.e("####getEncrypt jsonStr = " + jsonStr);
        JsEncryptEntity encryptEntity = new Gson().fromJson(jsonStr, JsEncryptEntity.class);
        //encryptEntity 为空 或者 mapSecret未初始化，返回错误
        if (encryptEntity == null || encryptEntity.getData() == null || JsConstant.secretMap == null) {
            // Runs on any of the three failures, so a malformed request also replaces the map and
            // drops previously cached secrets.
            JsConstant.secretMap = new HashMap<>();
            callBackEncrypt(buildErrorJs());
            H5LogUtil.e("####getEncrypt error : encryptEntity is null or secretMap is null!");
            return;
        }
        final String serviceId = encryptEntity.getData().getServiceId();
        if (StringUtil.isEmpty(serviceId)) {
            callBackEncrypt(buildErrorJs());
            H5LogUtil.e("####getEncrypt error : serviceId is null");
            return;
        }
        // A timestamp of zero or below is left out of the hashed string by both getEncryptStr
        // methods.
        final long timeStemp = encryptEntity.getData().getTimestemp();
        final String content = encryptEntity.getData().getContent();
        // A missing key and an empty cached value are both treated as a miss, so the secret is
        // fetched again over the network.
        if (!JsConstant.secretMap.containsKey(serviceId) || StringUtil.isEmpty(JsConstant.secretMap.get(serviceId))) {
            //网络获取密钥
            MicroGetSecretBiz.getSecret(serviceId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<String>() {
                @Override
                public void onSubscribe(Disposable d) {

                }

                // Delivered on the main thread because of observeOn. The reply is posted before
                // the secret is cached, and an empty secret is never cached.
                @Override
                public void onNext(String secret) {
                    if (StringUtil.isEmpty(secret)) {
                        callBackEncrypt(buildErrorJs());
                        H5LogUtil.e("####getEncrypt error : getSecret secret is null!");
                    } else {
                        callBackEncrypt(buildSuccessJs(getEncryptStr2(secret, timeStemp, content)));
                        JsConstant.secretMap.put(serviceId, secret);
                        H5LogUtil.e("####getEncrypt success : remote!");
                    }
                }

                @Override
                public void onError(Throwable e) {
                    // A failed fetch leaves the cache untouched, so the next request for this
                    // service id tries the network again.
                    callBackEncrypt(buildErrorJs());
                    H5LogUtil.e("####getEncrypt error : getSecret error!");
                }

                @Override
                public void onComplete() {

                }
            });
            // Nothing is posted synchronously on this path; the reply comes later from onNext or
            // onError.
            return;
        }
        //本地获得密钥
        callBackEncrypt(buildSuccessJs(getEncryptStr1(serviceId, timeStemp, content)));
        H5LogUtil.e("####getEncrypt success : local!");
    }

    /**
     * Builds "secret,timestamp,content" from the cached secret, or "secret,content" when the
     * timestamp is not positive, and returns its SHAUtil encoding. For example, secret s,
     * timestamp 42 and content abc hash "s,42,abc", while timestamp 0 hashes "s,abc".
     */
    private String getEncryptStr1(String serviceId, long timeStemp, String content) {
        StringBuilder encryptStr = new StringBuilder();
        encryptStr.append(JsConstant.secretMap.get(serviceId));
        encryptStr.append(SPLIT_FLAG);
        if (timeStemp > 0) {
            encryptStr.append(timeStemp);
            encryptStr.append(SPLIT_FLAG);
        }
        encryptStr.append(content);
        return SHAUtil.encode(encryptStr.toString());
    }


    /**
     * Same layout as getEncryptStr1, but it takes the fetched secret as a parameter because the
     * secret is put into the cache only after this hash is posted.
     */
    private String getEncryptStr2(String secret, long timeStemp, String content) {
        StringBuilder encryptStr = new StringBuilder();
        encryptStr.append(secret);
        encryptStr.append(SPLIT_FLAG);
        if (timeStemp > 0) {
            encryptStr.append(timeStemp);
            encryptStr.append(SPLIT_FLAG);
        }
        encryptStr.append(content);
        return SHAUtil.encode(encryptStr.toString());
    }

    /**
     * 获取secret失败，返回错误信息给h5
     */
    private String buildErrorJs() {
        // Only the code is set, to "300"; the other fields keep whatever a new ServiceResponseBody
        // holds.
        ServiceResponseBody serviceResponseBody = new ServiceResponseBody();
        serviceResponseBody.setCode("300");
        H5LogUtil.e("getSecret error!");
        return GsonUtils.bean2Json(serviceResponseBody);
    }

    /**
     * 获取secret成功，返回encrypt
     */
    private String buildSuccessJs(String encrypt) {
        // Content is itself a JSON string such as {"encrypt":"<hash>"}, so the page parses it
        // again after parsing the outer body.
        ServiceResponseBody serviceResponseBody = ResponseUtils.createSuccessResponse();
        HashMap<String, String> map = new HashMap<>();
        map.put("encrypt", encrypt);
        serviceResponseBody.setCode("200");
        Gson gson = new Gson();
        serviceResponseBody.setContent(gson.toJson(map));
        String json = gson.toJson(serviceResponseBody);
        H5LogUtil.e("getSecret success:" + json);
        return json;
    }


    /**
     * Wraps the serialized reply in a JsEncryptCallBackEntity inside a HandleResult and broadcasts
     * it on RxBus.
     */
    private void callBackEncrypt(String requestEncrypt) {
        HandleResult resultEntity = new HandleResult();
        JsEncryptCallBackEntity callBackEntity = new JsEncryptCallBackEntity();
        callBackEntity.setRequestEncrypt(requestEncrypt);
        resultEntity.setData(callBackEntity);
        RxBus.getInstance().post(resultEntity);
    }


}
