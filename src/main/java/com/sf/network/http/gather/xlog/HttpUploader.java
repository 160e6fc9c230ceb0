/*
 * Sends a string payload as a JSON POST to the configured server URL and reports whether the
 * server's reply marks it as accepted. The constructor builds one OkHttpClient from UploadConfig:
 * timeouts, a RetryInterceptor and, depending on gather.isHttpsSafe, a custom trust setup.
 * doUpload then reuses that client for every call, so its settings are fixed for the uploader's
 * lifetime.
 */
package com.sf.network.http.gather.xlog;

import java.io.IOException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;
import java.util.concurrent.TimeUnit;

import javax.net.ssl.SSLContext;
import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Call;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONObject;

public class HttpUploader implements UploadInterface{
    /**
     * MediaType json
     */
    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    /**
     * 配置信息
     */
    private UploadConfig gather;
    /**
     * 网络请求Client
     */
    private OkHttpClient httpClient;

    /**
     * All three timeouts are read as seconds. The interceptor and TLS setup must be applied before
     * build(), because the built client does not see later builder changes.
     */
    public HttpUploader(UploadConfig gather) {
        this.gather = gather;
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.connectTimeout(gather.connectTimeout, TimeUnit.SECONDS);

        builder.readTimeout(gather.readTimeout, TimeUnit.SECONDS);

        builder.writeTimeout(gather.writeTimeout, TimeUnit.SECONDS);

        //重试次数
        builder.addInterceptor(new RetryInterceptor(gather.retryCount));

        //https证书
        isHttpsSafe(builder, gather.isHttpsSafe);
        httpClient = builder.build();
    }

    /**
     * When the flag is true, the builder keeps OkHttp's default TLS handling. When it is false,
     * the method takes the platform default X509TrustManager and installs an SSLContext whose
     * trust manager forwards every check to it; a factory initialised with a null KeyStore uses
     * the system trust store. If no X509 manager is found, or any step throws, the builder is left
     * unchanged and the error is only logged.
     */
    private void isHttpsSafe(OkHttpClient.Builder builder, boolean isHttpsSafe) {
        if (isHttpsSafe) {
            return;
        }
        try {
            TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
            tmf.init((KeyStore) null);
            X509TrustManager platformTrust = null;
            // Only the first X509TrustManager is used. OkHttp's sslSocketFactory needs it passed
            // alongside the socket factory.
            for (TrustManager tm : tmf.getTrustManagers()) {
                if (tm instanceof X509TrustManager) {
                    platformTrust = (X509TrustManager) tm;
                    break;
                }
            }
            if (platformTrust == null) {
                return;
            }
            final X509TrustManager defaultTrust = platformTrust;
            SSLContext sslContext = SSLContext.getInstance("TLS");
            X509TrustManager trustMng = new X509TrustManager() {
                @Override
                public void checkClientTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                    defaultTrust.checkClientTrusted(chain, authType);
                }

                @Override
                public void checkServerTrusted(X509Certificate[] chain, String authType)
                        throws CertificateException {
                    defaultTrust.checkServerTrusted(chain, authType);
                }

                @Override
                public X509Certificate[] getAcceptedIssuers() {
                    return defaultTrust.getAcceptedIssuers();
                }
            };
            // 产生一个包含著相关授权资讯的 sslContext 实例
            sslContext.init(null, new TrustManager[]{trustMng}, null);
            // 实作SSLContext介面的类别
            builder.sslSocketFactory(sslContext.getSocketFactory(), trustMng);
        } catch (Exception e) {
            DebugLoger.e("isHttpsSafe:" + e.getMessage());
        }
    }

    /**
     * Returns true only for HTTP 200 with a body that parses as a JSON object whose success field
     * is true. For example, {"success":true} gives true, while {"code":0} or a 500 status gives
     * false. A null query, a network failure or an unparseable body also yields false.
     */
    @Override
    public boolean doUpload(String query) {
        if (query == null) {
            return false;
        }
        Response response = null;
        try {

            Request request = buildRequest(query);
            Call call = httpClient.newCall(request);
            response = call.execute();
            if (response.body() != null && response.code() == 200) {
                String result = response.body().string();
                JSONObject rs = new JSONObject(result);
                // optBoolean yields false when the field is missing or cannot be read as a
                // boolean.
                return rs.optBoolean("success");
            }
        } catch (Exception e) {
            DebugLoger.e(" 上传异常 e:" + e);
            return false;
        } finally {
            // Runs on every path, including the return inside the try block, so the response
            // resources are released even after the body was read.
            if (response != null) {
                if ((response.body() != null)) {
                    if (response.body().byteStream() != null) {
                        try {
                            response.body().byteStream().close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                    response.body().close();
                }
                response.close();
            }
        }
        return false;
    }

    /**
     * Builds a POST to gather.serverUrl with the payload as a UTF-8 JSON body, and writes the
     * payload to the debug log.
     */
    private Request buildRequest(String data) {
        DebugLoger.d("request=" + data);
        RequestBody body = RequestBody.create(JSON, data);
        Request.Builder builder = new Request.Builder();
        builder.url(gather.serverUrl).post(body);
        return builder.build();
    }
}
