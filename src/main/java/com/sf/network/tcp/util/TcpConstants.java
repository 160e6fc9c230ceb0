package com.sf.network.tcp.util;

/** Return codes of the push server's acknowledgements. */
public final class TcpConstants {

    public static final int RETURN_SUCCESS = 0;
    public static final int RETURN_BAD_PROTOCOL = 1;
    public static final int RETURN_BAD_CHANNEL = 2;
    public static final int RETURN_BAD_APP = 3;
    public static final int RETURN_NOT_AUTHORIZED = 4;
    public static final int RETURN_SERVER_ERROR = 5;

    /** What the client does about a return code: drop and dial again, dial another host, nothing. */
    public static final int CMD_RE_CONN = 0;
    public static final int CMD_CHANGE_IP = 1;
    public static final int CMD_OTHER = 2;

    private TcpConstants() {
    }

    /**
     * The text of a return code; when {@code callType} is given, its first element gets what the
     * client does about the code (CMD_RE_CONN when it must sign in again, CMD_CHANGE_IP when the
     * server is unavailable, else CMD_OTHER).
     */
    public static String getErrMsgByReturnCode(int returnCode, int[] callType) {
        if (callType != null && callType.length > 0) {
            callType[0] = returnCode == RETURN_NOT_AUTHORIZED ? CMD_RE_CONN
                    : returnCode == RETURN_SERVER_ERROR ? CMD_CHANGE_IP : CMD_OTHER;
        }
        switch (returnCode) {
            case RETURN_SUCCESS:
                return "success";
            case RETURN_BAD_PROTOCOL:
                return "unacceptable protocol version";
            case RETURN_BAD_CHANNEL:
                return "channel id rejected";
            case RETURN_BAD_APP:
                return "app id rejected";
            case RETURN_NOT_AUTHORIZED:
                return "not authorized";
            case RETURN_SERVER_ERROR:
                return "server unavailable";
            default:
                return "unknown return code " + returnCode;
        }
    }
}
