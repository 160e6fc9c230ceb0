/*
 * OkHttp interceptor that, once a token and an AES key are both known, adds a signature header and
 * a token header to each request and checks any signature the server returns. The token, the key
 * and the preference store are static, so all instances share them. The constructor reloads them
 * from the store, and setToken and setAesKey update memory and store together. Without both
 * values, requests go out unsigned and responses are not checked.
 */
package com.cyrabex.qtsdk.net.signing;

import android.content.Context;

import com.cyrabex.qtsdk.exception.ResultException;
import com.cyrabex.qtsdk.exception.ServerException;
import com.cyrabex.qtsdk.util.CryptoUtils2;
import com.cyrabex.qtsdk.util.Logger2;
import com.cyrabex.qtsdk.util.TextUtils2;
import com.cyrabex.qtsdk.core.cache.PreferenceStore;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.charset.UnsupportedCharsetException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Buffer;
import okio.BufferedSource;

/**
 * 客户端签名拦截器
 */
public final class SigningInterceptor implements Interceptor {
    private static String token;
    private static String aesKey;
    private static PreferenceStore preferences;

    public SigningInterceptor(Context context) {
        preferences = PreferenceStore.getInstance(context);
        token = preferences.getString("qf_token", null);
        aesKey = preferences.getString("qf_aes_key", null);
    }

    /**
     * When the text contains '&', the encoded pairs are sorted, each is URL-decoded, and only
     * pairs that split on '=' into exactly two parts are joined back with '&'. Otherwise the text
     * is used as is, without decoding. For example, "txamt=100&mchid=a1" becomes
     * "mchid=a1&txamt=100", and in "a=&b=1" the pair "a=" is dropped.
     */
    private String buildSignature(String urlPath, String aesKey) {
        StringBuilder urlParam = new StringBuilder();
        if (urlPath.contains("&")) {
            String[] params = urlPath.split("&");
            Arrays.sort(params);
            String param;
            for (String s : params) {
                try {
                    param = URLDecoder.decode(s, "UTF-8");
                    if (param.split("=").length == 2) {
                        urlParam.append(param).append("&");
                    }
                } catch (UnsupportedEncodingException e) {
                    e.printStackTrace();
                    throw new ServerException(e, String.format("URLDecoder decode failed(%s).", s));
                }
            }
            // Removes the trailing '&' left by the loop.
            urlParam.deleteCharAt(urlParam.length() - 1);
        } else {
            urlParam.append(urlPath);
        }
        String md5Value = CryptoUtils2.md5(urlParam.toString());
        long timestamp = System.currentTimeMillis();

        // The plaintext is the current time in milliseconds, eight random digits, an underscore
        // and the md5 value, so repeated signatures of the same content normally differ. The whole
        // string is AES-encrypted with the key and returned as hex; encryption errors surface as a
        // ServerException.
        StringBuilder key = new StringBuilder();
        key.append(String.valueOf(timestamp));
        key.append(CryptoUtils2.randomDigits(8));
        key.append("_");
        key.append(md5Value);
        try {
            return CryptoUtils2.aesEncryptToHex(key.toString(), aesKey);
        } catch (NoSuchPaddingException | NoSuchAlgorithmException |
                InvalidAlgorithmParameterException | InvalidKeyException |
                BadPaddingException | IllegalBlockSizeException e) {
            e.printStackTrace();
            throw new ServerException(e, "AES encrypt failed.");
        }
    }

    /**
     * Writes through the static store that the constructor sets, so an instance must be
     * constructed before this is called. The next request signs with the new key.
     */
    public static void setAesKey(String aesKey) {
        SigningInterceptor.aesKey = aesKey;
        preferences.putString("qf_aes_key", aesKey);
    }

    public static void setToken(String token) {
        SigningInterceptor.token = token;
        preferences.putString("qf_token", token);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        // 原始请求
        Request request = chain.request();

        // 没有登录认证消息，无法签名，直接返回原始请求
        if (TextUtils2.isEmpty(token) || TextUtils2.isEmpty(aesKey)) {
            return chain.proceed(request);
        } else {
            String method = request.method();
            final boolean isGet = "GET".equalsIgnoreCase(method);
            final boolean isPost = "POST".equalsIgnoreCase(method);
            String contentOfSign = "";
            // Only GET and POST add content. A GET signs its encoded query, and a POST signs its
            // body when the body is plain text, read in the body's declared charset or else UTF-8.
            // Every other case signs the empty string. The body is written into a separate buffer,
            // so the request still carries it.
            if (isGet) {
                // Query参数
                String query = request.url().encodedQuery();
                contentOfSign = query != null ? query : "";
            } else if (isPost) {
                RequestBody body = request.body();
                if (body != null) {
                    Buffer buffer = new Buffer();
                    body.writeTo(buffer);

                    Charset charset = BufferUtils.UTF_8;
                    MediaType contentType = body.contentType();
                    if (contentType != null) {
                        charset = contentType.charset(charset);
                    }
                    assert charset != null;

                    if (BufferUtils.isPlainText(buffer)) {
                        contentOfSign = buffer.readString(charset);
                    }
                }
            }

            // 生成签名消息
            String signMessage = buildSignature(contentOfSign, aesKey);

            // 重新构造请求，放置头部消息
            Request.Builder resignedRequestBuilder = request.newBuilder();
            // header() replaces any existing value of the same name rather than adding a second
            // one.
            resignedRequestBuilder.header("QFTSKSIGN", signMessage);
            resignedRequestBuilder.header("QFTOKEN", token);

            Response response = chain.proceed(resignedRequestBuilder.build());

            // 服务端是否采用签名
            String serverSign = response.header("X-QF-SIGN");
            // A response without the server signature header is returned without any check.
            if (serverSign == null) {
                return response;
            }

            // 处理服务端签名
            ResponseBody originResponse = response.body();
            if (originResponse != null) {
                long contentLength = originResponse.contentLength();
                BufferedSource source = originResponse.source();
                // The whole body is loaded into the source's buffer and a clone is read, so the
                // original bytes stay unread for the converter. Bodies with a declared length of
                // zero, bodies that are not text and bodies with an unsupported charset skip the
                // check.
                source.request(Long.MAX_VALUE); // Buffer the entire body.
                Buffer buffer = source.buffer();
                if (contentLength != 0 && BufferUtils.isPlainText(buffer)) {
                    Charset charset = BufferUtils.UTF_8;
                    MediaType contentType = originResponse.contentType();
                    if (contentType != null) {
                        try {
                            charset = contentType.charset(charset);
                        } catch (UnsupportedCharsetException e) {
                            return response;
                        }
                    }
                    assert charset != null;
                    String content = buffer.clone().readString(charset);

                    // The expected value is the md5 of the body text followed by the AES key. A
                    // mismatch throws a ResultException whose message holds both values.
                    String actualSign = CryptoUtils2.md5(content + aesKey);
                    if (!TextUtils2.isEqual(actualSign, serverSign)) {
                        String message = String.format("Signature verification error, except %s but %s actually.", serverSign, actualSign);
                        Logger2.logError(actualSign);
                        throw new ResultException(null, message);
                    }
                }
            }

            return response;
        }
    }
}
