/*
 * Turns CAS server error codes and network exceptions into text for the user. A static map, filled
 * once when the class is first used, pairs each known error code with a string resource. errorDesc
 * looks codes up in that map and falls back to a generic message with the code appended.
 * netErrorAdapter separately decides whether an exception gets the shared network-retry text or
 * keeps its own message.
 */
package com.elmelix.user.cas.utils;

import android.text.TextUtils;

import com.elmelix.base.AppContext;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.R;

import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.HashMap;
import java.util.Map;

public class CasErrorCodeUtils {

    /**
     * Keyed by the exact code string the server returns, so lookups are case-sensitive:
     * "token_error" would not find "TOKEN_ERROR".
     */
    private static Map<String, String> errorCodeMaps = new HashMap<>();

    static {
        // The texts are read from resources once, while the class initialises, so every later
        // lookup returns those same strings.
        errorCodeMaps.put("TOKEN_ERROR", ResUtil.getString(R.string.text_request_identity_error));
        errorCodeMaps.put("DEVICE_ERROR", ResUtil.getString(R.string.text_device_error_info));
        errorCodeMaps.put("REQUIRE_USERNAME_PASSWORD", ResUtil.getString(R.string.text_account_pwd_null));
        errorCodeMaps.put("INVALID_PASSWORD", ResUtil.getString(R.string.text_pwd_error));
        errorCodeMaps.put("FAILED_LOGIN", ResUtil.getString(R.string.text_login_fail));
        errorCodeMaps.put("ACCOUNT_LOCKED", ResUtil.getString(R.string.text_acount_lock));
        errorCodeMaps.put("PASSWORD_EXPIRED", ResUtil.getString(R.string.text_pwd_overdue));
        errorCodeMaps.put("LOGIN_TOO_FREQUENTLY", ResUtil.getString(R.string.text_login_too_often));
        errorCodeMaps.put("NO_KEY_ID", ResUtil.getString(R.string.text_no_encryption_id));
        errorCodeMaps.put("ENCRYPT_KEY_EXPIRED", ResUtil.getString(R.string.text_key_overdue));
        errorCodeMaps.put("ACCOUNT_IS_EMPTY", ResUtil.getString(R.string.text_info_no_sync));
        errorCodeMaps.put("ACCOUNT_NOT_FOUND", AppContext.getAppContext().getString(R.string.cas_account_not_found));
        errorCodeMaps.put("MSG_SEND_ERROR", ResUtil.getString(R.string.text_msg_send_fail));
        errorCodeMaps.put("CODE_ERROR", ResUtil.getString(R.string.text_verify_code_error));
        errorCodeMaps.put("SERVICE_NOT_REGISTER", ResUtil.getString(R.string.text_server_no_register));
        errorCodeMaps.put("TICKET_NOT_EXISTS", ResUtil.getString(R.string.text_identity_ticket_noexist));
        errorCodeMaps.put("REQ_INVALID", ResUtil.getString(R.string.text_verify_request_too_often));
        errorCodeMaps.put("USER_INFO_ERROR", ResUtil.getString(R.string.text_operation_fail));
    }

    /**
     * There are three outcomes. An empty or null code gives the get-failed text plus the code, and
     * a code in the map gives its text. Any other code, e.g. "XYZ", gives the request-failed text
     * followed by "XYZ".
     */
    public static String errorDesc(String errorCode) {
        if (TextUtils.isEmpty(errorCode)) {
            return ResUtil.getString(R.string.text_get_fail) + errorCode;
        }
        String error = errorCodeMaps.get(errorCode);
        if (TextUtils.isEmpty(error)) {
            return ResUtil.getString(R.string.text_request_faile) + errorCode;
        }
        return error;
    }


    /**
     * Checks run in order and the first match wins. A null or empty message, a host, timeout or
     * socket exception, or a lowercased message containing a listed phrase all give the retry
     * text; e.g. "Failed to connect to host" is lowercased and matches. Expects a non-null
     * exception.
     */
    public static String netErrorAdapter(Exception e) {
        if (e.getLocalizedMessage() == null) {
            return ResUtil.getString(R.string.text_neterror_retry);
        }
        String s = e.getLocalizedMessage().toLowerCase();
        if (TextUtils.isEmpty(s)) {
            return ResUtil.getString(R.string.text_neterror_retry);
        }
        if (e instanceof UnknownHostException || e instanceof SocketTimeoutException || e instanceof SocketException) {
            return ResUtil.getString(R.string.text_neterror_retry);
        } else if (s.contains("timeout") ||
                s.contains("unknown")
                || s.contains("unable to resolve host")
                || s.contains("ssl handshake timed out")
                || s.contains("failed to connect to")) {
            return ResUtil.getString(R.string.text_neterror_retry);
        } else {
            // Unmatched errors keep their original message, not the lowercased copy used for
            // matching.
            return e.getLocalizedMessage();
        }
    }
}
