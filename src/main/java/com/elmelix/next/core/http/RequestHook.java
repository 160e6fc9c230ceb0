/*
 * Encrypts one whitelisted request and decrypts its response. proceed builds the request through a
 * GET or POST generator. Both add date, sgs-key (the RSA-wrapped AES key) and an MD5 sign built
 * from token, app key, date, hashed AES key, query and body. GET replaces the query with a single
 * encrypted parameter; POST replaces the body with AES cipher bytes. hookResponse sends the
 * request, unzips if needed, checks the encrypted header, decrypts with the same AES key and
 * verifies the response sign against the string kept in RequestWrapper. If building the encrypted
 * request fails, the original is sent instead.
 */
package com.elmelix.next.core.http;

import android.text.TextUtils;

import com.sf.NetLogUtils;
import com.elmelix.base.AppContext;
import com.elmelix.unite.artemis.util.AESUtil;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comui.utils.ManifestUtils;
import com.elmelix.unite.comui.utils.sfpay.MD5Util;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;

import java.io.EOFException;
import java.io.IOException;
import java.net.URLEncoder;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Headers;
import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.internal.http.HttpHeaders;
import okhttp3.internal.http.RealResponseBody;

import okio.Buffer;
import okio.BufferedSource;
import okio.GzipSource;
import okio.Okio;

/**
 * 请求解密拦截处理
 */
public class RequestHook {

    /**
     * Holds the CAS app key read from the manifest; it is part of the string that is signed.
     */
    String mVersionName;

    Interceptor.Chain chain;
    Request mRequest;


    protected final Charset UTF8 = StandardCharsets.UTF_8;

    private RequestHook(Interceptor.Chain chain) {
        this.chain = chain;
        mRequest = chain.request();
        mVersionName = ManifestUtils.getInstance().getCASAppKey(AppContext.getAppContext());

    }

    public static RequestHook hook(Interceptor.Chain chain) {
        return new RequestHook(chain);
    }


    /**
     * Only EncryptException, which is raised while building the request, falls back to sending the
     * original plaintext request. IOExceptions from sending or from response checks reach the
     * caller.
     */
    public Response proceed() throws IOException {
        try {
            RequestWrapper request = hookRequest();
            Response response = hookResponse(chain, request);
            return response;
        } catch (EncryptException e) {
            NetLogUtils.e(e, "加密失败,不拦截");
            return chain.proceed(mRequest);
        }
    }


    private RequestWrapper hookRequest() throws EncryptException {
        // The method is lowercased, so "GET" and "POST" match. Any other method throws, and
        // proceed then sends the request unencrypted.
        String method = mRequest.method().toLowerCase();
        switch (method) {
            case "get":
                return new GetRequestGenerator().generator();
            case "post":
                return new PostRequestGenerator().generator();
            default:
                throw new EncryptException("当前请求方式不支持加密", new Throwable());
        }
    }


    /**
     * 获取加密后的请求
     */
    private abstract class RequestGenerator {

        static final String DATE = "date";
        static final String SGS_KEY = "sgs-key";
        static final String SIGN = "sign";

        /**
         * Set only by the GET generator; it stays null for POST and for a GET without a query.
         */
        protected String queryParam;//请求参数
        protected String requestHeader;//请求头
        /**
         * Null when the body is missing or could not be read as text. The POST generator then
         * refuses to encrypt.
         */
        protected byte[] requestEntity = null;//请求正文

        Map<String, String> additionHeaders = new HashMap<>();


        public RequestGenerator() {

        }

        private String getRequestHeader4Sign(String requestDate) {
            // Joins token, app key and date in that order; for example "T", "K" and "123" give
            // "TK123". The same string must be used again later to check the response sign.
            return TokenManager.getToken().concat(mVersionName).concat(requestDate);
        }


        /**
         * 初始化 加密所需公共Header
         */
        protected void initHeader() throws EncryptException {
            // Epoch milliseconds as text. One value is shared by the date header and the signed
            // string, so both carry the same time.
            String date = String.valueOf(System.currentTimeMillis());
            additionHeaders.put(DATE, date);
            additionHeaders.put(SGS_KEY, AESManager.getInstance().getEncryptAESKey());

            requestHeader = getRequestHeader4Sign(date);
            // The sign is keyed with the MD5 hex of the Base64 key text, not with the raw key.
            String sgsAesKey = MD5Util.md5Hex(AESManager.getInstance().getAESKey());
            String signValue = MD5Util.signWithMd5New(requestHeader + sgsAesKey, queryParam, requestEntity);
            additionHeaders.put(SIGN, signValue);
        }

        /**
         * 各请求方式 重新构建
         */
        protected abstract Request.Builder reBuild() throws EncryptException;


        public RequestWrapper generator() throws EncryptException {

            // initHeader must run before reBuild. The sign covers the plaintext query or body
            // captured in the constructor, and reBuild then replaces them with cipher text.
            initHeader();

            Request.Builder builder = reBuild();

            // addHeader appends, so a header of the same name already on the request is kept next
            // to the new one.
            for (String key : additionHeaders.keySet()) {
                builder.addHeader(key, additionHeaders.get(key));
            }

            // requestHeader travels with the request because hookResponse needs it to recompute
            // the response sign.
            return new RequestWrapper(builder.build(), requestHeader);
        }


    }

    /**
     * GET 请求加密请求造
     */
    private class GetRequestGenerator extends RequestGenerator {

        static final String ENCRYPT_QUERY_BIZ_KEY = "a";  //参数key

        public GetRequestGenerator() {
            super();
            // The decoded query string, or null when the URL has none.
            queryParam = mRequest.url().query();
        }

        @Override
        protected Request.Builder reBuild() throws EncryptException {
            String queryBiz;
            try {
                queryBiz = AESUtil.EnCode(AESManager.getInstance().getAESKey(), queryParam);
            } catch (Exception e) {
                throw new EncryptException("加密GET请求参数异常", e);
            }

            // An empty result leaves the URL as it is; only the extra headers are added.
            if (TextUtils.isEmpty(queryBiz)) {
                return mRequest.newBuilder();
            }
            String url = mRequest.url().toString();
            // Everything before the first '?' is kept and the whole query is replaced by one
            // parameter. For example, "x=1&y=2" becomes "a=" followed by the URL-encoded cipher
            // text.
            int del = url.indexOf("?");
            String prefix = url.substring(0, del);

            String newUrl = prefix.concat("?")
                    .concat(ENCRYPT_QUERY_BIZ_KEY)
                    .concat("=")
                    .concat(URLEncoder.encode(queryBiz));
            return mRequest.newBuilder().url(newUrl);
        }


    }


    /**
     * Post 请求加密请求造
     */
    private class PostRequestGenerator extends RequestGenerator {

        public PostRequestGenerator() {
            super();
            // The body is read as text here, before reBuild runs, so initHeader signs the
            // plaintext.
            String entity = getRequestEntity(mRequest);
            if (entity != null) {
                requestEntity = entity.getBytes();
            }

        }

        @Override
        protected Request.Builder reBuild() throws EncryptException {
            // A null entity makes proceed fall back to the original request.
            if (requestEntity == null) {
                throw new EncryptException("当前请求体不支持加密", new Throwable());
            }
            // The AES key is the bytes of the Base64 key text, matching the key used to decrypt
            // the response.
            byte[] encryptedBody = AESUtil.aesEncryptBytes(requestEntity, AESManager.getInstance().getAESKey().getBytes());

            // The content type is always set to application/json, whatever the original body
            // declared.
            RequestBody requestBody = RequestBody.create(MediaType.parse("application/json"), encryptedBody);
            return mRequest.newBuilder().post(requestBody);
        }


        /**
         * Returns null for a missing body (the NullPointerException is caught), for a body that
         * looks binary, or when writing the body fails. The charset comes from the content type,
         * with UTF-8 as the default.
         */
        private String getRequestEntity(Request request) {
            try {
                RequestBody requestBody = request.body();

                Buffer buffer = new Buffer();
                requestBody.writeTo(buffer);
                Charset charset = UTF8;
                MediaType contentType = requestBody.contentType();
                if (contentType != null) {
                    charset = contentType.charset(UTF8);
                }

                if (isPlaintext(buffer)) {
                    return buffer.readString(charset);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }
    }


    private class RequestWrapper {
        Request request;
        String requestHeader;

        public RequestWrapper(Request request, String requestHeader) {
            this.request = request;
            this.requestHeader = requestHeader;
        }

        public Request getRequest() {
            return request;
        }

        public String getRequestHeader() {
            return requestHeader;
        }
    }


    private Response hookResponse(Interceptor.Chain chain, RequestWrapper requestWrapper) throws IOException {
        Response rsp;
        try {
            rsp = chain.proceed(requestWrapper.getRequest());
        } catch (IOException e) {
            throw e;
        }

        ResponseBody rspBody;
        Response.Builder rspBuilder;
        try {
            // When the response still declares gzip and has a body, its source is wrapped in
            // GzipSource. Content-Encoding and Content-Length are dropped because they describe
            // the compressed bytes, and a length of -1 marks the size as unknown.
            if ("gzip".equalsIgnoreCase(rsp.header("Content-Encoding")) && HttpHeaders.hasBody(rsp)) {
                rspBuilder = rsp.newBuilder().request(requestWrapper.getRequest());
                GzipSource responseBodyGzip = new GzipSource(rsp.body().source());
                Headers strippedHeaders = rsp.headers()
                        .newBuilder()
                        .removeAll("Content-Encoding")
                        .removeAll("Content-Length")
                        .build();
                rspBuilder.headers(strippedHeaders);
                String contentType = rsp.header("Content-Type");
                rspBuilder.body(new RealResponseBody(contentType, -1L, Okio.buffer(responseBodyGzip)));
                rspBody = rspBuilder.build().body();
            } else {
                rspBuilder = rsp.newBuilder();
                rspBody = rsp.body();
            }
        } catch (Exception e) {
            // Any failure while setting up decompression is reported as an IOException.
            throw new IOException(String.format("gzip解压失败：e is %s", e));
        }
        // The length is read before buffering. For an unzipped body it is -1, so the zero check
        // below only catches bodies that declare themselves empty.
        long contentLength = rspBody.contentLength();
        BufferedSource source = rspBody.source();
        // Buffers the whole body in memory. Later reads use clones, so this buffer itself is never
        // drained.
        source.request(Long.MAX_VALUE);
        Buffer buffer = source.buffer();

        String sign = rsp.header("sign", "");
        String encrypted = rsp.header("encrypted", "");

        // A missing header or "200" lets processing continue. Any other value, for example "500",
        // is traced and thrown as a server-side encryption failure.
        if (!TextUtils.isEmpty(encrypted) && !TextUtils.equals(encrypted, "200")) {
            NetLogUtils.e("响应数据异常：encrypted is %s", encrypted);
            SfGatherBiz.traceSGSResponseFail(encrypted, "null");
            throw new IOException(String.format("响应数据异常：encrypted is %s", encrypted));
        }

        // An empty body is returned as received, with nothing decrypted or checked.
        if (contentLength == 0) {
            return rsp;
        }

        byte[] data = buffer.clone().readByteArray();
        // Only when both headers are absent is the body treated as plaintext: it is decoded as
        // UTF-8 and passed on as text/plain. If just one header is present, decryption is still
        // attempted.
        if (TextUtils.isEmpty(sign) && TextUtils.isEmpty(encrypted)) {
            String responseJson = buffer.clone().readString(UTF8);
            NetLogUtils.e("响应数据未加密：encrypted is %s,data is %s", encrypted, responseJson);
            ResponseBody myBody = ResponseBody.create(MediaType.parse("text/plain"), responseJson);
            return rspBuilder.body(myBody).build();
        }

        try {
            // Decrypts with the same process-wide key that encrypted the request; the bytes are
            // decoded with the platform default charset.
            String result = new String(AESUtil.aesDecryptBytes(data, AESManager.getInstance().getAESKey().getBytes()));
            if (TextUtils.isEmpty(result)) {
                SfGatherBiz.traceSGSDecryptFail();
                // the session key is masked so it never reaches logs or error messages
                NetLogUtils.d("Data 解密失败,密匙：%s,data:%s", "***", "data");
                throw new IOException(String.format("SGS加密响应体解密错误,data 解密失败,密匙：%s", "***"));
            }
            // The expected sign is the MD5 hex of plaintext + requestHeader + MD5 hex of the key.
            // For example, "{}", "TK123" and "H" hash "{}TK123H". A missing sign header reads as
            // "" and so never matches.
            String sgsAesKey = MD5Util.md5Hex(AESManager.getInstance().getAESKey());
            String requestHeader = requestWrapper.getRequestHeader();
            String serverSignBuilder = result + requestHeader + sgsAesKey;
            String clientSign = MD5Util.md5Hex(serverSignBuilder);
            if (!TextUtils.equals(clientSign, sign)) {
                NetLogUtils.d("md5 校验失败，后端：%s,客户端：%s", sign, clientSign);
                SfGatherBiz.traceSGSMD5CheckFail();
                throw new IOException(String.format("md5 校验失败，后端：%s,客户端：%s", sign, clientSign));
            }
            // The decrypted body is always labelled text/plain.
            ResponseBody myBody = ResponseBody.create(MediaType.parse("text/plain"), result);
            return rspBuilder.body(myBody).build();
        } catch (Exception e) {
            SfGatherBiz.traceSGSDecryptFail();
            throw new IOException("校验签名失败 ", e);
        }

    }


    /**
     * Looks at no more than the first 64 bytes and 16 code points. Any control character other
     * than whitespace marks the buffer as binary; for example, "{\"a\":1}" passes and a 0x00 byte
     * fails. An empty buffer counts as plaintext. A multi-byte character cut off at the 64-byte
     * limit raises EOFException, which gives false.
     */
    static boolean isPlaintext(Buffer buffer) {
        try {
            Buffer prefix = new Buffer();
            long byteCount = buffer.size() < 64 ? buffer.size() : 64;
            buffer.copyTo(prefix, 0, byteCount);
            for (int i = 0; i < 16; i++) {
                if (prefix.exhausted()) {
                    break;
                }
                int codePoint = prefix.readUtf8CodePoint();
                if (Character.isISOControl(codePoint) && !Character.isWhitespace(codePoint)) {
                    return false;
                }
            }
            return true;
        } catch (EOFException e) {
            return false;
        }
    }


}
