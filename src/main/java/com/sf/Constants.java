package com.sf;

/**
 * Constants of the waybill OCR scan: the bill types the engine is loaded with (OcrView hands TYPE_MAP to
 * ExpScanner.InitEngine) and the folders it writes its images to under /express (one per type).
 */
public final class Constants {

    public static final String[] TYPE_MAP = {"waybill"};

    public static final String[] TYPE_NAME = TYPE_MAP;

    private Constants() {
    }
}
