package com.elmelix.identification.ui.model;

import android.graphics.Bitmap;

/**
 * The best frame of a passed liveness check: its picture, the face feature and the comparison
 * score against the base feature (0 when none was compared).
 */
public class FaceDetectorResult {
    public final Bitmap imageBmp;
    public final String feature;
    public final float featureScore;

    public FaceDetectorResult(Bitmap imageBmp, String feature, float featureScore) {
        this.imageBmp = imageBmp;
        this.feature = feature;
        this.featureScore = featureScore;
    }
}
