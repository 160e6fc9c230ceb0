/*
 * Groups two face-registration checks as static interface methods: one reads a cached flag, the
 * other returns the uploaded-face lookup as an Observable.
 */
package com.elmelix.next.verify.condition;

import com.elmelix.next.verify.model.FaceHandleCache;
import com.elmelix.next.verify.model.FaceInfoModel;

import io.reactivex.Observable;

/**
 * 人脸录入条件
 */
public interface FaceGatherCondition {
    /**
     *是否取消延迟
     */
    static boolean shouldCancelDelay(){
        return FaceHandleCache.FaceGather.isNotPromptGatherAgain();
    }

    /**
     * 是否显示修改入口
     */
    static Observable<Boolean> shouldShowModifyEntry(){
        return FaceInfoModel.getUploadedFace();
    }
}
