/*
 * Holds shared constants for the network layer: the request-body key for image content, the WBEP
 * upload path that NetLogManager matches, log format strings and content-type names. It also
 * defines the set of error codes that the JSON converters answer without parsing the message.
 */
package com.elmelix.unite.business.base.net;

public class NetConstants {

    public static final String IMAGE_CONTENT_KEY = "imageStream";
    /**
     * 上传图片到wbep接口
     */
    public static final String WBEP_SPACIAL_SECURITY = "/sgs-gateway-sync/syncquery/uploadImageToWbep";

    public static final String RESPONSE_ERROR_CODE_S_MSG_S = "Response Error code %s, msg %s";
    public static final String RESPONSE_ERROR_DATA_PARSE = "DataParseError: %s";

    public static class ContentType {

        public static final String JSON = "json";

        public static final String FORM_DATA = "multipart/form-data";
    }

    /**
     * Returns true for codes 0, 1, 2, 4 to 8 and 11 to 13. For these codes the converters build a
     * message with createErrorMsgDebug instead of parsing msg as a JSON result body.
     */
    public static boolean handleErrorMessage(int errorCode) {
        // 以下网络层错误码统一处理
        return errorCode == 0
                || errorCode == 1
                || errorCode == 2
                || errorCode == 11
                || errorCode == 12
                || errorCode == 13
                || errorCode == 4
                || errorCode == 5
                || errorCode == 6
                || errorCode == 7
                || errorCode == 8;
    }
}
