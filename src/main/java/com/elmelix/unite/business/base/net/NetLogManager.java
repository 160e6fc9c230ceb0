/*
 * Writes debug and error logs for the enqueue, success and failure of HTTP requests. Each public
 * entry point first routes the request. Headers carrying a picType key get a short log. Requests
 * to the WBEP upload path go through deleteImageInfoLog, which cuts the image data from the body.
 * All other requests get a full log with timings, headers and body. Byte bodies are decoded into
 * text and form maps become key=value pairs, but the body of the image upload path is left out.
 * The success and enqueue logs, and the WBEP branch, return early while
 * NetworkTimeRecord.networkLogRecordEnable is false.
 */
package com.elmelix.unite.business.base.net;

import com.sf.network.http.multipart.HttpTaskFilePart;
import com.elmelix.next.lib.net.monitor.NetworkStatusEmitter;
import com.elmelix.unite.business.base.NetworkTimeRecord;
import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.unite.business.utils.monitor.NetworkInfo;
import com.elmelix.unite.comui.utils.DateUtil;
import com.elmelix.unite.comui.utils.StringUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class NetLogManager {

    /**
     * 网络请求成功日志
     *
     * @param enqueueTime   http请求加入队列的时间
     * @param startTime     http请求开始请求的时间
     * @param endTime       http请求结束的时间
     * @param taskId        http请求的任务id
     * @param msgId         http请求的msgId
     * @param result        http请求返回的结果
     * @param finalHeaders  http请求的头部信息
     * @param requestUrl    http请求的地址
     * @param requestParams http请求的参数
     */
    public static void httpSuccessLog(int taskSize, long enqueueTime, long startTime,
                                      long endTime, int taskId, String msgId, String result, HashMap<String, String> finalHeaders,
                                      String requestUrl, byte[] requestParams) {
        // This flag switches all success logging off, so nothing below runs, not even the body
        // decoding.
        if (!NetworkTimeRecord.networkLogRecordEnable) {
            return;
        }
        // finalHeaders must not be null. The picType check is tested before the URL checks, so a
        // picture request to the WBEP path still gets the short log without params.
        if (finalHeaders.containsKey("picType")) {
            logPicTypeInfoSuccess(taskId, result, finalHeaders, requestUrl);
        } else if(requestUrl != null && requestUrl.contains(NetConstants.WBEP_SPACIAL_SECURITY)){
            // Flag 2 selects the success format in deleteImageInfoLog, which strips the trailing
            // imageStream field before logging.
            deleteImageInfoLog(taskId, requestUrl,finalHeaders.toString(), requestParams, result, 0, "", 2);
        } else {
            // Only this branch returns on an empty URL; the two branches above accept any URL.
            if(StringUtils.isEmpty(requestUrl)) return;
            // The body is decoded with the platform default charset. For the image upload path it
            // stays empty, so the log carries an empty params field.
            String requestParam = "";
            // 图片上传接口不输出请求体
            if(requestParams != null && !requestUrl.contains("/img/sgs-exp/upload?t=1"))
                requestParam = new String(requestParams);
            logHttpSuccessLog(taskSize, enqueueTime, startTime, endTime, taskId, msgId, requestUrl,
                    finalHeaders, requestParam, result);
        }
    }


    /**
     * 网络请求成功日志，表单参数
     *
     * @param enqueueTime   http请求加入队列的时间
     * @param startTime     http请求开始请求的时间
     * @param endTime       http请求结束的时间
     * @param taskId        http请求的任务id
     * @param msgId         http请求的msgId
     * @param result        http请求返回的结果
     * @param finalHeaders  http请求的头部信息
     * @param requestUrl    http请求的地址
     * @param formParams    http请求的参数
     */
    public static void httpSuccessLog(int taskSize, long enqueueTime, long startTime,
                                      long endTime, int taskId, String msgId, String result, HashMap<String, String> finalHeaders,
                                      String requestUrl, HashMap<String, Object> formParams) {
        if (!NetworkTimeRecord.networkLogRecordEnable) {
            return;
        }
        if (finalHeaders.containsKey("picType")) {
            logPicTypeInfoSuccess(taskId, result, finalHeaders, requestUrl);
        } else {
            // Form values become a semicolon-joined key=value string; a null map gives an empty
            // string.
            String formParam = convertFormParams2Str(formParams);
            logHttpSuccessLog(taskSize, enqueueTime, startTime, endTime, taskId, msgId, requestUrl,
                    finalHeaders, formParam, result);
        }
    }

    public static void httpErrorLog(int taskSize, long enqueueTime, long startTime,
                                    long endTime, int taskId, String msgId, int errorCode, String msg, HashMap<String, String> finalHeaders,
                                    String requestUrl, HashMap<String, Object> formParams) {
        // Unlike the success overloads, the error overloads do not check networkLogRecordEnable,
        // so these logs are written whenever the method is called.
        if (finalHeaders.containsKey("picType")) {
            logPicTypeInfoError(taskId, errorCode, msg, finalHeaders, requestUrl);
        } else {
            String formParam = convertFormParams2Str(formParams);
            logHttpErrorLog(taskSize, enqueueTime, startTime, endTime, taskId, msgId, requestUrl,
                    finalHeaders, formParam, errorCode, msg);

        }
    }

    public static void httpErrorLog(int taskSize, long enqueueTime, long startTime,
                                    long endTime, int taskId, String msgId, int errorCode, String msg, HashMap<String, String> finalHeaders,
                                    String requestUrl, byte[] requestParams) {
        if (finalHeaders.containsKey("picType")) {
            logPicTypeInfoError(taskId, errorCode, msg, finalHeaders, requestUrl);
        } else if(requestUrl != null && requestUrl.contains(NetConstants.WBEP_SPACIAL_SECURITY)){
            // Flag 3 selects the error format, and the result is passed as empty because there is
            // none. In this method, only this branch honours networkLogRecordEnable, through the
            // check inside deleteImageInfoLog.
            deleteImageInfoLog(taskId, requestUrl,finalHeaders.toString(), requestParams, "", errorCode, msg, 3);
        } else {
            String requestParam = "";
            // 图片上传接口不输出请求体
            if(requestParams != null && !requestUrl.contains("/img/sgs-exp/upload?t=1"))
                requestParam = new String(requestParams);
            logHttpErrorLog(taskSize, enqueueTime, startTime, endTime, taskId, msgId, requestUrl,
                    finalHeaders, requestParam, errorCode, msg);

        }
    }

    private static void logHttpSuccessLog(int taskSize, long enqueueTime, long startTime,
                                          long endTime, int taskId, String msgId, String requestUrl, HashMap<String, String> finalHeaders,
                                          String formParam, String result) {

        // Durations are plain differences of the millisecond stamps. Enqueue 1000, start 1250 and
        // end 1900 give 250ms waiting, 650ms running and 900ms in total. The stamps themselves are
        // printed only to the second.
        BusinessLogUtils
                .d("\n  requestStatus: %s\n  businessRequestId: %d\n  msgId: %s\n  url: %s\n  taskSize: %d\n  enqueueTime: %s\n  startTime: %s\n  endTime: %s\n"
                                + "  dis(enqueueTime -> startTime): %s\n  dis(startTime -> endTime): %s\n  dis(enqueueTime -> endTime): %s\n  header: %s\n  params: %s\n  Response Success result: %s\n",
                        "success", taskId, msgId, requestUrl, taskSize, DateUtil
                                .getDateAndTime(enqueueTime, "yyyy-MM-dd HH:mm:ss"),
                        DateUtil.getDateAndTime(startTime, "yyyy-MM-dd HH:mm:ss"),
                        DateUtil.getDateAndTime(endTime, "yyyy-MM-dd HH:mm:ss"),
                        (startTime - enqueueTime) + "ms", (endTime - startTime) + "ms",
                        (endTime - enqueueTime) + "ms",
                        finalHeaders.toString(), formParam, result);
    }

    private static void logHttpErrorLog(int taskSize, long enqueueTime, long startTime,
                                        long endTime, int taskId, String msgId, String requestUrl, HashMap<String, String> finalHeaders,
                                        String formParam, int errorCode, String msg) {

        // Adds the availability and network info from NetworkStatusEmitter as read at the moment
        // the log is written.
        BusinessLogUtils
                .d("\n  requestStatus: %s\n  isNetAvailable: %s\n  networkStatusInfo: %s\n  businessRequestId: %d\n  msgId: %s\n  url: %s\n  taskSize: %d\n  enqueueTime: %s\n  startTime: %s\n  endTime: %s\n"
                                + "  dis(enqueueTime -> startTime): %s\n  dis(startTime -> endTime): %s\n  dis(enqueueTime -> endTime): %s\n  header: %s\n  params: %s\n  Response Error code: %d  errmsg: %s\n",
                        "fail", NetworkStatusEmitter.getInstance().isAvailable(),
                        NetworkStatusEmitter.getInstance().networkInfo(), taskId, msgId,
                        requestUrl, taskSize, DateUtil
                                .getDateAndTime(enqueueTime, "yyyy-MM-dd HH:mm:ss"),
                        DateUtil.getDateAndTime(startTime, "yyyy-MM-dd HH:mm:ss"),
                        DateUtil.getDateAndTime(endTime, "yyyy-MM-dd HH:mm:ss"),
                        (startTime - enqueueTime) + "ms", (endTime - startTime) + "ms",
                        (endTime - enqueueTime) + "ms",
                        finalHeaders.toString(), formParam, errorCode, msg);
    }

    private static void logPicTypeInfoSuccess(int taskId, String result,
                                              HashMap<String, String> finalHeaders, String requestUrl) {
        // Picture requests log only the id, URL, headers and result, with no body or timings.
        BusinessLogUtils
                .d("businessRequestId: %s \n  url  %s\n  header: %s\n  Response Success result: %s\n",
                        taskId, requestUrl, finalHeaders.toString(), result);
    }

    private static void logPicTypeInfoError(int taskId, int errorCode, String msg,
                                            HashMap<String, String> finalHeaders, String requestUrl) {
        // Written at error level, while the full error log for other requests goes out at debug
        // level.
        BusinessLogUtils
                .e("businessRequestId: %s\n  url:  %s\n  header: %s\n Response Error code: %d  errmsg: %s\n",
                        taskId, requestUrl, finalHeaders.toString(), errorCode, msg);
    }

    /**
     * Logs a WBEP request with its last JSON field, the image content, cut off. Flag 1 logs only
     * the params, 2 adds the result, and 3 adds the error code and message; any other flag logs
     * nothing. Nothing is logged either when the last comma-separated piece before the final colon
     * lacks imageStream.
     */
    public static void deleteImageInfoLog(int taskId, String url, String headers, byte[] params, String result, int errorCode, String msg, int flag){
        if(!NetworkTimeRecord.networkLogRecordEnable){
            return;
        }
        try{
            String paramStr = new String(params);

            // 去掉参数末尾的imageStream内容后再输出
            int index = paramStr.lastIndexOf(":");
            // Trace for {"a":1,"imageStream":"x"}: the last colon is the one after "imageStream",
            // so preLogStr is {"a":1,"imageStream". If there is no colon, index is -1 and
            // substring throws, which lands in the catch.
            String preLogStr = paramStr.substring(0, index);
            // Splitting on commas gives {"a":1 and "imageStream"; only the last piece is tested
            // for the key.
            String[] strs = preLogStr.split(",");
            List strList = getList(strs);
            if(strList.size() > 0){
                String lastValue = (String)strList.get(strList.size() - 1);
                if(lastValue.contains(NetConstants.IMAGE_CONTENT_KEY)){
                    // Cutting at the last comma leaves {"a":1. If the key is the only field there
                    // is no comma, substring(0, -1) throws and the catch logs instead.
                    int lastIndex = preLogStr.lastIndexOf(",");
                    String realParamStr = preLogStr.substring(0, lastIndex);//去掉strList最后一个
                    switch (flag){
                        case 1:
                            BusinessLogUtils.e("businessRequestId: %s \n  urlPath  %s \n"
                                            + "  header: %s\n  params:  %s\n ",
                                    taskId, url, headers, realParamStr);
                            break;
                        case 2:
                            BusinessLogUtils
                                    .e("businessRequestId: %s \n  url  %s\n header: %s\n  "
                                                    + "params:  %s\n  Response Success result: %s\n",
                                            taskId, url, headers, realParamStr, result);
                            break;
                        case 3:
                            BusinessLogUtils
                                    .e("businessRequestId: %s\n  url:  %s\n  header: %s\n  "
                                                    + "params:  %s\n  Response Error code: %d  errmsg: %s\n", taskId,
                                            url, headers, realParamStr, errorCode, msg);
                            break;
                        default:
                            break;
                    }
                }
            }

        }catch (Exception e){
            // Runs for any exception, including a null params array. It logs at verbose level with
            // the uncut body text, so the image content can appear here.
            BusinessLogUtils.v("ComRequestManager: businessRequestId: %s\n "
                            + "url: %s\n params: %s\n params: %s\n result: %s\n "
                            + "errorCode: %s\n msg: %s\n flag: %s\n",
                    taskId, url, headers, params != null ? new String(params) : "", result, errorCode, msg, flag);
        }
    }

    /**
     * convert the params in hashmap to a string
     *
     * @param formParams 键值对集合
     * @return String 格式:key=value;key=value;key=value
     */
    private static String convertFormParams2Str(HashMap<String, Object> formParams) {
        // Builds key=value;key=value in the HashMap's iteration order, which is not fixed. For
        // example, a=1 and b=2 give either a=1;b=2 or b=2;a=1.
        StringBuilder formParam = new StringBuilder();
        if (formParams != null) {
            Iterator<String> iter = formParams.keySet().iterator();
            while (iter.hasNext()) {
                String key = iter.next();
                Object value = formParams.get(key);
                formParam.append(key);
                formParam.append("=");
                // File parts are written as their getParamValue text rather than through toString.
                if (value instanceof HttpTaskFilePart) {
                    HttpTaskFilePart part = (HttpTaskFilePart) value;
                    formParam.append(part.getParamValue());
                } else {
                    formParam.append(value.toString());
                }
                formParam.append(";");
            }
            // 去除最后一个;
            int lastSemicolon = formParam.lastIndexOf(";");
            // Only the trailing separator is removed, since the last ; is always the one just
            // appended, even when a value contains ;. An empty map appends nothing, so the delete
            // is skipped.
            if (lastSemicolon >= 0) {
                formParam.delete(lastSemicolon, formParam.length());
            }
        }
        return formParam.toString();
    }

    /**
     * Copies the split pieces in order into a raw list, which is used for the size check and the
     * last-element check.
     */
    private static List getList(String[] strs) {
        List list = new ArrayList();
        for (String s : strs) {
            list.add(s);
        }
        return list;
    }


    /**
     * 输出请求入队日志
     *
     * @param taskId     任务id
     * @param msgId      消息id
     * @param requestUrl 请求url
     * @param enqueueTime 请求入队时间
     * @param size 任务数量
     */
    public static void setEnqueueTime(int taskId, String msgId, String requestUrl, long enqueueTime,
                                      int size) {
        // Skipped entirely while request logging is disabled.
        if (!NetworkTimeRecord.networkLogRecordEnable) {
            return;
        }
        // Only logs and stores no time. The network status here comes from NetworkInfo, not from
        // NetworkStatusEmitter.
        BusinessLogUtils
                .d("businessRequestId: %d\n  msgId: %s\n  url: %s\n  enqueueTime: %s\n  taskSize: %d"
                                + "\n  networkStatus: %s\n  ",
                        taskId, msgId, requestUrl,
                        DateUtil.getDateAndTime(enqueueTime, "yyyy-MM-dd HH:mm:ss"), size,
                        NetworkInfo.getNetworkInfo().getNetworkStatus());
    }

}
