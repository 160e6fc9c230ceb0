package com.elmelix.unite.comuser.caslogin;

import com.elmelix.unite.comuser.caslogin.network.HttpsUtil;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.SocketTimeoutException;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Blocking calls of the CAS REST login: a TGC for an account and password, then a service ticket
 * (ST) for the system. Replies are JSON with "success": "TGC" and "pwdExpireDate", or "ST", when
 * true, an "errorCode" (see CasErrorFlag.ErrorCode) when false.
 */
public class CasLoginFilter {
    private static final int TIMEOUT_MS = 15_000;

    private final String casHost;
    private final String systemHost;

    public CasLoginFilter(String casHost, String systemHost) {
        this.casHost = casHost;
        this.systemHost = systemHost;
    }

    public JSONObject login(String uid, String pwd, String casType) {
        return post(casHost + "/v1/tickets", "username=" + encode(uid) + "&password=" + encode(pwd)
                + "&casType=" + encode(casType) + "&service=" + encode(systemHost));
    }

    public JSONObject getSTicket(String tgc) {
        return post(casHost + "/v1/tickets/" + encode(tgc), "service=" + encode(systemHost));
    }

    private static JSONObject post(String url, String form) {
        try {
            HttpURLConnection connection = HttpsUtil.open(url);
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=utf-8");
            try (OutputStream out = connection.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            int code = connection.getResponseCode();
            InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream body = new ByteArrayOutputStream();
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) > 0; ) {
                        body.write(buffer, 0, n);
                    }
                }
            }
            return new JSONObject(body.toString("UTF-8"));
        } catch (SocketTimeoutException e) {
            return error(CasErrorFlag.ErrorCode.errorCode_loginTimeout, e);
        } catch (JSONException e) {
            return error(CasErrorFlag.ErrorCode.errorCode_serverException, e);
        } catch (IOException e) {
            return error(CasErrorFlag.ErrorCode.errorCode_networkException, e);
        }
    }

    private static JSONObject error(int errorCode, Exception e) {
        JSONObject json = new JSONObject();
        try {
            json.put("success", false);
            json.put("errorCode", errorCode);
            json.put("message", String.valueOf(e.getMessage()));
        } catch (JSONException ignored) {
            // both values are plain
        }
        return json;
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }
}
