/*
 * Numeric result codes for resource updates, with 0 for success and negatives for each kind of
 * failure; getMsg maps a code to a user-facing message.
 */
package com.elmelix.update.res;

public interface ErrorCode {
    int RES_UPDATE_OK = 0;
    int ERROR_OTHER = -1000;
    int API_ERROR = -1;
    int RES_DOWNLOAD_ERROR = -2;
    int RES_UNZIP_ERROR = -3;
    int RES_CHECK_ERROR = -4;
    int RES_IS_UPDATE = -5;
    int RES_RESPONSE_ERROR = -6;

    /**
     * Codes not listed here, ERROR_OTHER included, keep the generic fallback message.
     */
    static String getMsg(int error) {
        String res = "资源更新异常";
        switch (error) {
            case RES_UPDATE_OK:
                res = "资源更新成功";
                break;
            case API_ERROR:
                res = "获取资源接口请求失败";
                break;
            case RES_DOWNLOAD_ERROR:
                res = "资源文件下载失败";
                break;
            case RES_UNZIP_ERROR:
                res = "资源文件解压失败";
                break;
            case RES_CHECK_ERROR:
                res = "资源文件校验失败";
                break;
            case RES_IS_UPDATE:
                res = "资源文件无需更新";
                break;
            case RES_RESPONSE_ERROR:
                res = "接口响应异常";
                break;
        }
        return res;
    }
}
