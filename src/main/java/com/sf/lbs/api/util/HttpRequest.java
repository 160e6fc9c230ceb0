package com.sf.lbs.api.util;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

/**
 * 定位服务端的表单请求：参数按 application/x-www-form-urlencoded 发送（"get" 时拼在地址后），
 * 压缩时请求体以 gzip 发送。sendRequest 同步返回响应文本；作为 Runnable 运行时把结果交给监听。
 */
public class HttpRequest implements Runnable {

    public interface OnHttpRequestedListener {
        void onRequestSuccessed(String strContent);

        void onRequestFailed(String strError);
    }

    private static final int DEFAULT_TIME_OUT = 15_000;

    private final String mUrl;
    private final Map<String, Object> mParams;
    private final String mMethod;
    private boolean mCompress;
    private int mHttpTimeOut = DEFAULT_TIME_OUT;
    private OnHttpRequestedListener mListener;

    public HttpRequest(String url, Map<String, Object> params, String method) {
        this.mUrl = url;
        this.mParams = params;
        this.mMethod = method;
    }

    public void setCompress(boolean compress) {
        this.mCompress = compress;
    }

    public void setHttpTimeOut(int timeOut) {
        this.mHttpTimeOut = timeOut;
    }

    public void setListener(OnHttpRequestedListener listener) {
        this.mListener = listener;
    }

    @Override
    public void run() {
        try {
            String content = sendRequest();
            if (mListener != null) {
                mListener.onRequestSuccessed(content);
            }
        } catch (IOException e) {
            if (mListener != null) {
                mListener.onRequestFailed(e.toString());
            }
        }
    }

    public String sendRequest() throws IOException {
        String form = encodeParams();
        boolean post = "post".equalsIgnoreCase(mMethod);
        String url = mUrl;
        if (!post && !form.isEmpty()) {
            url += (url.contains("?") ? (url.endsWith("?") || url.endsWith("&") ? "" : "&") : "?") + form;
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        try {
            connection.setConnectTimeout(mHttpTimeOut);
            connection.setReadTimeout(mHttpTimeOut);
            if (post) {
                connection.setRequestMethod("POST");
                connection.setDoOutput(true);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                byte[] body = form.getBytes(StandardCharsets.UTF_8);
                if (mCompress) {
                    connection.setRequestProperty("Content-Encoding", "gzip");
                    ByteArrayOutputStream zipped = new ByteArrayOutputStream();
                    try (GZIPOutputStream gzip = new GZIPOutputStream(zipped)) {
                        gzip.write(body);
                    }
                    body = zipped.toByteArray();
                }
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            int code = connection.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                throw new IOException("http status " + code);
            }
            InputStream in = connection.getInputStream();
            if ("gzip".equalsIgnoreCase(connection.getContentEncoding())) {
                in = new GZIPInputStream(in);
            }
            try (InputStream stream = in) {
                return new String(stream.readAllBytes(), StandardCharsets.UTF_8);
            }
        } finally {
            connection.disconnect();
        }
    }

    private String encodeParams() throws IOException {
        StringBuilder form = new StringBuilder();
        if (mParams != null) {
            for (Map.Entry<String, Object> entry : mParams.entrySet()) {
                if (form.length() > 0) {
                    form.append('&');
                }
                form.append(URLEncoder.encode(entry.getKey(), "UTF-8")).append('=')
                        .append(URLEncoder.encode(String.valueOf(entry.getValue()), "UTF-8"));
            }
        }
        return form.toString();
    }
}
