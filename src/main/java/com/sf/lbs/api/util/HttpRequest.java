package com.sf.lbs.api.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPOutputStream;

/**
 * 定位 SDK 的 HTTP 请求：参数按表单编码，"get" 拼在地址后，"post" 放在请求体（compress 时 gzip 压缩）；
 * 直接调用 sendRequest 取回应答，或交给线程执行（run）后通过 OnHttpRequestedListener 回调
 */
public class HttpRequest implements Runnable {

    private static final int DEFAULT_TIMEOUT = 15000;

    private final String url;
    private final Map<String, Object> params;
    private final String method;
    private boolean compress;
    private int timeout = DEFAULT_TIMEOUT;
    private OnHttpRequestedListener listener;

    public HttpRequest(String url, Map<String, Object> params, String method) {
        this.url = url;
        this.params = params;
        this.method = method;
    }

    public void setCompress(boolean compress) {
        this.compress = compress;
    }

    public void setHttpTimeOut(int timeout) {
        this.timeout = timeout;
    }

    public void setListener(OnHttpRequestedListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        try {
            String content = sendRequest();
            if (listener != null) {
                listener.onRequestSuccessed(content);
            }
        } catch (IOException e) {
            if (listener != null) {
                listener.onRequestFailed(String.valueOf(e.getMessage()));
            }
        }
    }

    /**
     * 同步发送，返回应答正文；非 2xx 应答抛出 IOException
     */
    public String sendRequest() throws IOException {
        String query = encode(params);
        boolean post = "post".equalsIgnoreCase(method);
        String target = url;
        if (!post && !query.isEmpty()) {
            target = url + (url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?") + query;
        }
        HttpURLConnection conn = (HttpURLConnection) new URL(target).openConnection();
        try {
            conn.setConnectTimeout(timeout);
            conn.setReadTimeout(timeout);
            conn.setRequestMethod(post ? "POST" : "GET");
            if (post) {
                byte[] body = query.getBytes(StandardCharsets.UTF_8);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=UTF-8");
                if (compress) {
                    body = gzip(body);
                    conn.setRequestProperty("Content-Encoding", "gzip");
                }
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = conn.getResponseCode();
            if (code < 200 || code >= 300) {
                throw new IOException("http " + code);
            }
            try (InputStream in = conn.getInputStream()) {
                ByteArrayOutputStream bos = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    bos.write(buffer, 0, len);
                }
                return bos.toString("UTF-8");
            }
        } finally {
            conn.disconnect();
        }
    }

    private static String encode(Map<String, Object> params) throws UnsupportedEncodingException {
        StringBuilder sb = new StringBuilder();
        if (params != null) {
            for (Map.Entry<String, Object> e : params.entrySet()) {
                if (sb.length() > 0) {
                    sb.append('&');
                }
                sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(e.getValue()), "UTF-8"));
            }
        }
        return sb.toString();
    }

    private static byte[] gzip(byte[] data) throws IOException {
        ByteArrayOutputStream bos = new ByteArrayOutputStream();
        try (GZIPOutputStream gz = new GZIPOutputStream(bos)) {
            gz.write(data);
        }
        return bos.toByteArray();
    }

    public interface OnHttpRequestedListener {
        void onRequestSuccessed(String strContent);

        void onRequestFailed(String strError);
    }
}
