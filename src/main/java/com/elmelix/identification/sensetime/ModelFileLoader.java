/*
 * Creates face SDK objects from model files as Observables of ApiResult. loadDetector merges the
 * tracker, head pose, quality and motion sharpness creators, and loadExtractor merges the
 * anti-spoofing, feature extractor and comparator creators. Each creator emits one successful
 * result and completes, or errors with ApiException when the SDK status is unsuccessful.
 * DetectorHolder and AntiSpoofingAndSearch sort the merged results by type.
 */
package com.elmelix.identification.sensetime;

import com.sensetime.senseid.sdk.face.AntiSpoofingDetector;
import com.sensetime.senseid.sdk.face.ApiResult;
import com.sensetime.senseid.sdk.face.FaceProApi;
import com.sensetime.senseid.sdk.face.FaceTracker;
import com.sensetime.senseid.sdk.face.FeatureComparator;
import com.sensetime.senseid.sdk.face.FeatureExtractor;
import com.sensetime.senseid.sdk.face.HeadPoseDetector;
import com.sensetime.senseid.sdk.face.MotionSharpnessDetector;
import com.sensetime.senseid.sdk.face.QualityDetector;
import com.elmelix.identification.util.ApiException;

import io.reactivex.Observable;

public class ModelFileLoader {

    public static Observable<ApiResult> loadDetector() {
        // ambArray with a single source just mirrors it. The merged stream completes only after
        // all four creators complete, and the first error ends it.
        return Observable.ambArray(loadFaceTracker())
                .mergeWith(loadHPDetector())
                .mergeWith(loadQTDetector())
                .mergeWith(loadMSDetector());
    }

    public static Observable<ApiResult> loadExtractor() {
        // Completes only when the anti-spoofing detector, extractor and comparator have all been
        // emitted.
        return Observable.ambArray(loadASFDetector())
                .mergeWith(loadFeatureExtractor())
                .mergeWith(loadFeatureComparator());
    }

   private static Observable<ApiResult> loadFaceTracker() {
        return Observable.create(emitter -> {
            // An IOException from copying the model file is thrown inside create and arrives as
            // onError, like a failed status.
            ApiResult<FaceTracker> result = FaceProApi.createFaceTracker(ModelFileHelper.getDetectModelFile(), 512);
            if (!result.getStatus().isSuccess()) {
                throw new ApiException(result.getStatus());
            }
            // Emits exactly one result, then completes, so merge counts each creator as finished.
            emitter.onNext(result);
            emitter.onComplete();
        });
    }

    private  static Observable<ApiResult> loadHPDetector() {
        return Observable.create(emitter -> {
            ApiResult<HeadPoseDetector> result = FaceProApi.createHeadPose(ModelFileHelper.getHeadPoseModelFile());
            if (!result.getStatus().isSuccess()) {
                throw new ApiException(result.getStatus());
            }
            emitter.onNext(result);
            emitter.onComplete();
        });
    }

    private  static Observable<ApiResult> loadQTDetector() {
        return Observable.create(emitter -> {
            // Quality and motion sharpness detectors are created without a model file.
            ApiResult<QualityDetector> result = FaceProApi.createQualityDetector();
            if (!result.getStatus().isSuccess()) {
                throw new ApiException(result.getStatus());
            }
            emitter.onNext(result);
            emitter.onComplete();
        });
    }

    private  static Observable<ApiResult> loadMSDetector() {
        return Observable.create(emitter -> {
            ApiResult<MotionSharpnessDetector> result = FaceProApi.createMotionSharpnessDetector();
            if (!result.getStatus().isSuccess()) {
                throw new ApiException(result.getStatus());
            }
            emitter.onNext(result);
            emitter.onComplete();
        });
    }

    private  static Observable<ApiResult> loadASFDetector() {
        return Observable.create(emitter -> {
            ApiResult<AntiSpoofingDetector> result = FaceProApi.createAntiSpoofingDetector(ModelFileHelper.getAntiSpoofingModelFile());
            if (!result.getStatus().isSuccess()) {
                throw new ApiException(result.getStatus());
            }
            emitter.onNext(result);
            emitter.onComplete();
        });
    }

    private  static Observable<ApiResult> loadFeatureExtractor() {
        return Observable.create(emitter -> {
            ApiResult<FeatureExtractor> result = FaceProApi.createFeatureExtractor(ModelFileHelper.getFeatureModelFile());
            if (!result.getStatus().isSuccess()) {
                throw new ApiException(result.getStatus());
            }
            emitter.onNext(result);
            emitter.onComplete();
        });
    }

    private  static Observable<ApiResult> loadFeatureComparator() {
        return Observable.create(emitter -> {
            // The comparator uses the same feature model as the extractor, so that asset is copied
            // again here.
            ApiResult<FeatureComparator> result = FaceProApi.createFeatureComparator(ModelFileHelper.getFeatureModelFile());
            if (!result.getStatus().isSuccess()) {
                throw new ApiException(result.getStatus());
            }
            emitter.onNext(result);
            emitter.onComplete();
        });
    }




}
