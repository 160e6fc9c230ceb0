/*
 * Decides whether the helmet check should run for the current user: true only when a face has been
 * gathered and the work schedule reports the user as working.
 */
package com.elmelix.next.verify.model;

import com.elmelix.identification.util.FaceLogger;
import com.elmelix.unite.comuser.business.WorkScheduleManager;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

//头盔检测相关
public class HelmetVerifyModel {

    /**
     * 查询头盔检测状态
     *
     * @return true：人脸已采集且有排班，需要检测
     */
    public static Observable<Boolean> queryStatus() {
        // The face lookup may block on the network, so the chain subscribes on io and delivers the
        // single Boolean on the Android main thread; the schedule is read only after the face
        // check passes.
        return FaceInfoModel.getUploadedFace()
                .map(hasGather -> {

                if (!hasGather) {
                    FaceLogger.d("人脸未采集");
                    return false;
                }
                FaceLogger.d("人脸已采集");
                WorkScheduleManager.ResultBean workSchedule = WorkScheduleManager.getInstance().getWorkSchedule();
                boolean isWorking = workSchedule.isWorking();
                FaceLogger.d("是否有排班：" + isWorking);
                return isWorking;
            }).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread());
    }

}
