package com.elmelix.next.ocrforidr.ocr;

import exocr.exocrengine.EXIDCardResult;

/**
 * Receives the scan outcome; this package passes null when no card was read.
 */
public interface OCRResultInterface {
    void ocrResult(EXIDCardResult exidCardResult);
}
