package com.sf.gather.fupload.upload;

/**
 * An upload failure with the uploader's own error code (negative, e.g. -3 file missing, -9 no
 * network).
 */
public class UploadException extends Exception {
    private final int code;

    public UploadException(int code, String message) {
        super(message);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    @Override
    public String toString() {
        return "UploadException{code=" + code + ", message=" + getMessage() + "}";
    }
}
