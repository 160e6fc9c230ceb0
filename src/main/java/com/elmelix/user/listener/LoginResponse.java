/*
 * Callback that reports a login outcome, either success or error.
 */
package com.elmelix.user.listener;

public interface LoginResponse {

    void success(String loginType, int loginN);

    void error(String caseType, String msg);
}
