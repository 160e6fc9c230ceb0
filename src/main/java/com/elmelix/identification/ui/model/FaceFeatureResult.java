package com.elmelix.identification.ui.model;

import android.graphics.Bitmap;

/**
 * What AntiSpoofingAndSearch found for one face: the search status code, the spoof probability,
 * the comparison score, the extracted feature and the frame's picture.
 */
public class FaceFeatureResult {
    public final int code;
    public final float antiScore;
    public final float featureScore;
    public final String featureValue;
    public final Bitmap bitmap;

    public FaceFeatureResult(int code, float antiScore, float featureScore, String featureValue, Bitmap bitmap) {
        this.code = code;
        this.antiScore = antiScore;
        this.featureScore = featureScore;
        this.featureValue = featureValue;
        this.bitmap = bitmap;
    }
}
