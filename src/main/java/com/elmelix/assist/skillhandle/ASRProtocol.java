/*
 * Holds the string constants shared by the speech handlers, the RN message builder and the async
 * call manager. CommandKey values are bound by @Command methods, and ApiKey values by @NativeApi
 * methods. BizKey holds event names, RN api names, intent actions and JSON field names. Several
 * strings are the same across groups, for example "query_exception" and "phone_call", so changing
 * one can change how two different paths match.
 */
package com.elmelix.assist.skillhandle;

public interface ASRProtocol {

    interface CommandKey {
        String CMD_CONFIRM_TRANSFER = "confirm_transfer";
        String CMD_PHONE_CALL_BY_ORDER = "phone_call_by_order";
        String CMD_SIGN_EXCEPTION = "sign_exception";
        String CMD_PHONE_CALL = "phone_call";
        String CMD_TRANSFER_ORDER = "transfer_order";
    }

    interface ApiKey {
        String API_QUERY_ORDER = "query_order";
        String API_QUERY_EXCEPTION = "query_exception";
        String API_QUERY_ORDER_DELIVERER = "query_order_deliverer";
        String API_QUERY_DELIVERER = "query_deliverer";
    }


    interface BizKey {
        /*
         * ASR 业务常量
         */
        /**
         * 语音对话事件
         */
        String EVENT_ASR_RESULT = "asr_result";
        String EVENT_QUERY_FULL_ORDER = "query_full_order";
        String EVENT_QUERY_EXCEPTION = "query_exception";

        /**
         * 小哥端API
         */
        String API_WAKE_UP = "wake_up";
        String API_OUTPUT_TEXT = "output_text";
        String API_TRANSFER_ORDER = "transfer_order";
        String API_QUERY_FOR_CALL = "query_for_call";
        String API_QUERY_FOR_TRANSFER = "query_for_transfer";
        String API_MARKUP_EXCEPTION = "markup_exception";
        String API_PHONE_CALL = "phone_call";

        /**
         * 语音中台恢复接管
         */
        String ACTION_ACCEPT_BILL_TRANSFER = "com.elmelix.voice.action.transfer";
        String ACTION_OUTPUT_TEXT = "com.elmelix.voice.action.output";

        /**
         * RN 参数
         **/
        String RN_PARAM_RESPONSE_TEXT = "text";
        String EXTRA_OUTPUT_TEXT = "output_text";
        String EXTRA_POSITIVE = "positive";
        String EXTRA_NEGATIVE = "negative";
        String EXTRA_NP_KEY = "voice_np_result";
        String RN_PARAM_RESPONSE_RESULT = "result";
        /**
         * Same key that RNResponseBuilder writes as "api". RNAsyncCallManager.onResult reads it to
         * find the pending call.
         */
        String RN_PARAM_PROTOCOL_KEY = "api";
        String RN_PARAM_ORDER_LIST = "fullOrder";
        String RN_PARAM_EMP_ARRAY = "emp";

        /**
         * DUI 参数
         **/
        String DUI_PARAM_TASK_ID = "taskId";
        String DUI_PARAM_EXCEPTION_CODE = "code";
        String DUI_PARAM_EMP_NAME = "name";
        /**
         * Matches the literal "tail" that the handlers read from slot JSON. Change both together.
         */
        String DUI_PARAM_ORDER_TAIL = "tail";
        String DUI_PARAM_RESPONSE_STATE = "state";

        String CACHE_KEY_TIMEOUT = "trigger_timeout_bill";
    }


}
