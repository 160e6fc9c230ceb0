/* Stand-in for the NetEase IM (NIM) client SDK: own code written from the callers in com.elmelix.sfchat. */
package com.netease.nimlib.sdk;

public final class ResponseCode {
    public static final int RES_SUCCESS = 200;
    public static final int RES_EUNAUTHORIZED = 302;
    public static final int RES_ENONEXIST = 404;
    public static final int RES_EEXCEPTION_NOT_LOGIN = 1000;
    public static final int RES_EXCEPTION = 1001;

    private ResponseCode() {
    }
}
