package com.sf.enums;

/**
 * Outcome of saving a recognised waybill photo (OcrResult's EncodeAsyncTask).
 */
public enum OcrState {
    SUCCESS,
    NO_DISK_SPACE,
    SAVE_PICTURE_FAIL,
    ENCRYPTION_PICTURE_FAIL
}
