/*
 * Runs anti-spoofing, feature extraction and optional comparison against one base feature for a
 * tracked face. The work runs off the main thread and reports to a Callback on the main thread.
 * The constructor starts loading the three SDK objects on Schedulers.single() and gathers them in
 * a FeatureHolder, which is published only on completion. Any detect call made while
 * mFeatureHolder is still null fails through onFailure. detect also converts the NV21 frame to a
 * Bitmap, rotating it when orientation is nonzero, and returns it inside the FaceFeatureResult
 * with the anti-spoofing score and extracted feature.
 */
package com.elmelix.identification.sensetime;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.sensetime.senseid.sdk.face.AntiSpoofingDetector;
import com.sensetime.senseid.sdk.face.ApiResult;
import com.sensetime.senseid.sdk.face.FeatureComparator;
import com.sensetime.senseid.sdk.face.FeatureExtractor;
import com.sensetime.senseid.sdk.face.HeadPose;
import com.sensetime.senseid.sdk.face.Quality;
import com.sensetime.senseid.sdk.face.SearchResult;
import com.sensetime.senseid.sdk.face.Target;
import com.elmelix.identification.ui.model.FaceFeatureResult;
import com.elmelix.identification.util.ApiException;
import com.elmelix.identification.util.FaceLogger;
import com.elmelix.identification.util.ImageUtil;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * 人脸检测防hack和检索类
 */
public class AntiSpoofingAndSearch {
    /**
     * Both methods are called on the main thread with the same Target that was passed to detect.
     */
    public interface Callback {
        void onSuccess(Target target, FaceFeatureResult result);
        void onFailure(Target target, Throwable e);
    }

    private final Callback mCallback;
    /**
     * Stays null until loading completes and is set back to null on a load error. The load and
     * detect's work both run on Schedulers.single().
     */
    private FeatureHolder mFeatureHolder;
    /**
     * Wrapped in a one-element array because search takes an array of candidate features.
     */
    private final String[] mBaseFeatureArray;

    public AntiSpoofingAndSearch(Callback callback, String baseFeature) {
        mCallback = callback;
        mBaseFeatureArray = new String[]{baseFeature};
        ModelFileLoader.loadExtractor().subscribeOn(Schedulers.single()).subscribe(new Observer<ApiResult>() {
                // Gathers results during loading so that a partly filled holder is never visible
                // to detect.
                FeatureHolder mHolder;
                @Override
                public void onSubscribe(Disposable d) {
                    mHolder = new FeatureHolder();
                }

                @Override
                public void onNext(ApiResult apiResult) {
                    mHolder.accept(apiResult);
                }

                @Override
                public void onError(Throwable e) {
                    // A failed load leaves detect throwing "Feature Holder init fail." on every
                    // call.
                    mFeatureHolder = null;
                }

                @Override
                public void onComplete() {
                    // Published only after every creator has emitted, so the three fields are set
                    // by then.
                    mFeatureHolder = mHolder;
                }
            });
    }

    /**
     * @param nv21Data      摄像头的原始数据
     * @param width         摄像头原始数据的宽
     * @param height        摄像头原始数据的高
     * @param orientation  摄像头方向
     * @param headPose     Target 的头部姿态
     * @param quality      Target 的 quality 属性
     * @param motionSharpness Target 的 motionSharpness 属性
     * @param target       被检测的 Target
     * @param targetIndex  Target 序号
     */
    public void detect(byte[] nv21Data, int width, int height, int orientation,
                                                         HeadPose headPose, Quality quality, float motionSharpness,
                                                         Target target, int targetIndex) {
        Observable.fromCallable(() -> {
            if (mFeatureHolder == null) {
                throw new Exception("Feature Holder init fail.");
            }
            FaceLogger.d("开始防 hack 检测");
            // The anti-spoofing score is kept for the result; a failing status aborts the
            // remaining steps via ApiException.
            ApiResult<Float> detectScore = mFeatureHolder.mAntiSpoofingDetector.detect(target, targetIndex);
            if (!detectScore.getStatus().isSuccess()) {
                throw new ApiException(detectScore.getStatus());
            }
            FaceLogger.d("提取人脸特征值");
            ApiResult<String> apiResult = mFeatureHolder.mFeatureExtractor.extract(target, targetIndex);
            if (!apiResult.getStatus().isSuccess()) {
                throw new ApiException(apiResult.getStatus());
            }
            // The frame is converted only after both SDK steps succeed, so failures create no
            // Bitmap.
            Bitmap bitmap = ImageUtil.nv21ToBitmap(nv21Data, width, height);
            if (orientation != 0) {
                FaceLogger.d("人脸校正-start");
                long start = System.currentTimeMillis();
                // Passes orientation minus 360, so an orientation of 90 is passed as -270.
                Bitmap rotated = ImageUtil.adjustPhotoRotation(bitmap, orientation - 360);
                // The unrotated bitmap is recycled once the rotated copy replaces it.
                bitmap.recycle();
                bitmap = rotated;
                long end = System.currentTimeMillis();
                FaceLogger.d("人脸校正-end,cost " + (end - start));
            }
            // With an empty base feature, the comparison is skipped and the result falls through
            // to the zero-similarity case below.
            if (!TextUtils.isEmpty(mBaseFeatureArray[0])) {
                FaceLogger.d("开启人脸特征值比对");
                ApiResult<SearchResult> searchApiResult = mFeatureHolder.mFeatureComparator.search(
                        mBaseFeatureArray, apiResult.getResult(), 1);
                if (searchApiResult.getStatus().isSuccess()) {
                    // scores[0] is the similarity to the only base feature. If search fails,
                    // execution falls through to the zero-score result.
                    return new FaceFeatureResult(searchApiResult.getStatus().getCode(),
                            detectScore.getResult(),
                            searchApiResult.getResult().getScores()[0],
                            apiResult.getResult(),
                            bitmap);
                }
            }
            FaceLogger.d("人脸识别算法结束");
            // Code 0 and score 0 mean no comparison took place or it failed; the anti-spoofing
            // score, feature and bitmap are still returned.
            return new FaceFeatureResult(0, detectScore.getResult(), 0, apiResult.getResult(), bitmap);
        })
        .subscribeOn(Schedulers.single())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(result -> {
            // A null callback silently drops the result.
            if (mCallback != null) {
                mCallback.onSuccess(target, result);
            }
        }, throwable -> {
            if (mCallback != null) {
                mCallback.onFailure(target, throwable);
            }
        });
    }



    /**
     * Sorts each loaded ApiResult into a field by the runtime type of its result; results of other
     * types are ignored.
     */
    private static class FeatureHolder {
        AntiSpoofingDetector mAntiSpoofingDetector;
        FeatureExtractor mFeatureExtractor;
        FeatureComparator mFeatureComparator;

        public void accept(ApiResult apiResult) {
            if (apiResult.getResult() instanceof AntiSpoofingDetector) {
                mAntiSpoofingDetector = (AntiSpoofingDetector) apiResult.getResult();
            } else if (apiResult.getResult() instanceof FeatureExtractor) {
                mFeatureExtractor = (FeatureExtractor) apiResult.getResult();
            } else if (apiResult.getResult() instanceof FeatureComparator) {
                mFeatureComparator = (FeatureComparator) apiResult.getResult();
            }
        }
    }



}
