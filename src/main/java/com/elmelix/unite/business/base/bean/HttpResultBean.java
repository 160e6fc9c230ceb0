/*
 * Parses one HTTP response body into public fields so that several response formats can be read
 * from one object. These formats are the success/errorCode/obj layout, a code/data/message layout,
 * an object field, and the succ/msg/result layout of monitoring responses. Every field is filled
 * by the constructor from the JSON text, and that text is also kept and returned by toString and
 * getResult.
 */
package com.elmelix.unite.business.base.bean;

import com.elmelix.unite.business.utils.BusinessLogUtils;
import com.elmelix.utils.GsonUtils;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HttpResultBean {

    private static final String C_SUCCESS = "success";
    private static final String ERROR_CODE = "errorCode";
    private static final String ERROR_MSG = "errorMessage";
    private static final String REQUEST_ID = "requestId";
    private static final String C_DATE = "date";
    private static final String C_PARAMS = "params";
    private static final String C_BUSINESS = "business";
    private static final String C_VERSION = "version";
    private static final String C_OBJ = "obj";


    /*是否执行成功*/
    public boolean success;

    /*错误码*/
    public String errCode;

    /*错误信息*/
    public String message;

    /**
     * Filled from the "message" key, while message is filled from "errorMessage", so each field
     * name matches the other's key.
     */
    public String errorMessage;

    private static final String DATA = "data";
    /*错误码*/
    public String code;

    /*返回数据 最外层*/
    public String data;

    public String requestId;

    /*时间*/
    public String date;

    /*params*/
    public List<String> params;

    /*数据 business 内*/
    public String obj;

    public String business;

    public String version;

    /**
     * Raw response text passed to the constructor, returned unchanged by toString and getResult.
     */
    private String result;

    private static final String XIAO_GE_SERVICE_OBJECT="object";
    public String xiaoGeServiceObject;

    /**
     * 针对用于接口验证监听的返回结果
     */
    private static final String MONITOR_SUCC = "succ";
    private static final String MONITOR_MSG = "msg";
    private static final String MONITOR_RESULT = "result";

    private String succ;
    private String msg;

    /**
     * From the top-level "result" key of monitoring responses; false when the key is missing.
     */
    private boolean resultByMonitor;

    /**
     * {
     * "succ": true,
     * "msg": {
     * "code": 0,
     * "error": "请求成功",
     * "data": {}
     * },
     * "result": true
     * }
     */
    public HttpResultBean(String result) throws JSONException {
        // Throws JSONException when the text is not a JSON object, so no bean is built for a
        // malformed body.
        JSONObject jsonObject = new JSONObject(result);
        // For missing keys, optBoolean yields false and optString yields "", so absent text fields
        // never come out null. Nested objects or arrays are stored as their JSON text.
        this.success = jsonObject.optBoolean(C_SUCCESS);
        this.errCode = jsonObject.optString(ERROR_CODE);
        this.message = jsonObject.optString(ERROR_MSG);
        this.requestId = jsonObject.optString(REQUEST_ID);
        this.business = jsonObject.optString(C_BUSINESS);
        this.version = jsonObject.optString(C_VERSION);
        this.date = jsonObject.optString(C_DATE);
        String s = jsonObject.optString(C_PARAMS);
        // optString never returns null, so the real check is the length test, and an empty value
        // leaves params null.
        if (s != null) {
            try {
                if (s.length() > 0) {
                    // A params array arrives as its JSON text and is parsed back into a string
                    // list. If parsing fails, the error is logged and params stays null.
                    this.params = GsonUtils.json2Array(s, String.class);
                }
            } catch (Exception e) {
                BusinessLogUtils.d("json解析出错 " +
                        "\n exception:%s, paramStr:%s", e.getMessage(), s);
            }
        }

        this.obj = jsonObject.optString(C_OBJ);
        this.errorMessage = jsonObject.optString("message");

        this.code = jsonObject.optString("code");
        this.data = jsonObject.optString(DATA);

        this.xiaoGeServiceObject = jsonObject.optString(XIAO_GE_SERVICE_OBJECT);
        // succ is kept as text, so a JSON true becomes "true", and msg holds the whole nested msg
        // object as JSON text.
        this.succ = jsonObject.optString(MONITOR_SUCC);
        this.msg = jsonObject.optString(MONITOR_MSG);
        this.resultByMonitor = jsonObject.optBoolean(MONITOR_RESULT);
        this.result = result;
    }


    public String toString() {
        return result;
    }

    public String getXiaoGeServiceObject() {
        return xiaoGeServiceObject;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getCode() {
        return code;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public List<String> getParams() {
        return params;
    }

    public void setParams(List<String> params) {
        this.params = params;
    }

    public boolean isSuccess() {
        return success;
    }

    public String getErrCode() {
        return errCode;
    }

    public String getMessage() {
        return message;
    }

    public String getRequestId() {
        return requestId;
    }

    public String getDate() {
        return date;
    }

    public String getObj() {
        return obj;
    }

    public String getResult() {
        return result;
    }

    public String getBusiness() {
        return business;
    }

    public String getVersion() {
        return version;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public boolean isResultByMonitor() {
        return resultByMonitor;
    }

    public void setResultByMonitor(boolean resultByMonitor) {
        this.resultByMonitor = resultByMonitor;
    }

    public String getSucc() {
        return succ;
    }

    public void setSucc(String succ) {
        this.succ = succ;
    }

}
