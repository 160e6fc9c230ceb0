package com.sf.network.tcp.util;

/** Return codes of the push server's acknowledgements. */
public final class TcpConstants {

    public static final int RETURN_SUCCESS = 0;
    public static final int RETURN_BAD_PROTOCOL = 1;
    public static final int RETURN_BAD_CHANNEL = 2;
    public static final int RETURN_BAD_APP = 3;
    public static final int RETURN_NOT_AUTHORIZED = 4;
    public static final int RETURN_SERVER_ERROR = 5;

    private TcpConstants() {
    }

    /** The text of a return code; the server's own message when it gave one. */
    public static String getErrMsgByReturnCode(int returnCode, String serverMessage) {
        if (serverMessage != null && !serverMessage.isEmpty()) {
            return serverMessage;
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
