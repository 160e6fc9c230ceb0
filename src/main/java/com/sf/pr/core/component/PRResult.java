package com.sf.pr.core.component;

import java.util.HashMap;
import java.util.Map;

/** The result of a component call: a code, an error message and named data items. */
public class PRResult {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERROR_BUSINESS = 1;
    public static final int CODE_ERROR_UNKNOWN = -1;
    public static final int CODE_ERROR_COMPONENT_NAME_EMPTY = -2;
    public static final int CODE_ERROR_NULL_RESULT = -3;
    public static final int CODE_ERROR_EXCEPTION_RESULT = -4;
    public static final int CODE_ERROR_NO_COMPONENT_FOUND = -5;
    public static final int CODE_ERROR_CONTEXT_NULL = -6;
    public static final int CODE_ERROR_CALLBACK_NOT_INVOKED = -10;
    public static final int CODE_ERROR_TIMEOUT = -9;

    private int code;
    private String errorMessage;
    private Map<String, Object> data;
    private Object ext1;

    public static PRResult success() {
        return success(null);
    }

    public static PRResult success(Map<String, Object> data) {
        PRResult result = new PRResult();
        result.code = CODE_SUCCESS;
        result.data = data;
        return result;
    }

    public static PRResult error(String message) {
        PRResult result = new PRResult();
        result.code = CODE_ERROR_BUSINESS;
        result.errorMessage = message;
        return result;
    }

    public static PRResult error(int code) {
        PRResult result = new PRResult();
        result.code = code;
        return result;
    }

    public boolean isSuccess() {
        return code == CODE_SUCCESS;
    }

    public int getCode() {
        return code;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public Map<String, Object> getDataMap() {
        return data == null ? new HashMap<String, Object>() : data;
    }

    /** The named item, or defaultValue when absent or of another type. */
    @SuppressWarnings("unchecked")
    public <T> T getDataItem(String key, T defaultValue) {
        if (data == null || !data.containsKey(key)) {
            return defaultValue;
        }
        try {
            T value = (T) data.get(key);
            if (value == null || (defaultValue != null && !defaultValue.getClass().isInstance(value))) {
                return defaultValue;
            }
            return value;
        } catch (ClassCastException e) {
            return defaultValue;
        }
    }

    @SuppressWarnings("unchecked")
    public <T> T getExt1() {
        return (T) ext1;
    }

    public void setExt1(Object ext1) {
        this.ext1 = ext1;
    }

    @Override
    public String toString() {
        return "PRResult{code=" + code + ", errorMessage=" + errorMessage + ", data=" + data + "}";
    }
}
