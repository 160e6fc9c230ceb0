package com.sf.ocr;

/**
 * A waybill found in a preview frame: its barcode, and the id of the recognition job submitted for the
 * frame (the full result is read later through OcrResult.getResult(jobId, ...)).
 */
public class SimpleOcrResult {

    public final String barCode;
    public final long jobId;

    public SimpleOcrResult(String barCode, long jobId) {
        this.barCode = barCode;
        this.jobId = jobId;
    }
}
