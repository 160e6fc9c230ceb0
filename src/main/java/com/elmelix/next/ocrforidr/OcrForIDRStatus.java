/*
 * String constants shared with the React Native side. IDR_SUCCESS and IDR_FAIL name the events
 * ZhongTaiOcrForIDRManager emits, and the rest are map keys and status values placed in its
 * results.
 */
package com.elmelix.next.ocrforidr;

public class OcrForIDRStatus {
    public static final String IDR_SUCCESS = "IDR_OCR_SUCCESS";
    public static final String IDR_FAIL = "IDR_OCR_FAIL";
    public static final String KEY_STATUS = "STATUS";
    public static final String SUCCESS = "SUCCESS";
    public static final String FAIL = "FAIL";
    public static final String KEY_IDR_RESULT = "result";
    public static final String KEY_IDR_FRONT_IMG = "idr_front_img";
    public static final String KEY_IDR_BACK_IMG = "idr_back_img";
    public static final String KEY_IDR_MERGE_IMG = "idr_merge_img";
}
