/*
 * Clears stale local data at medium priority: overdue pending-sync records, report records that
 * started more than 24 hours ago, and OCR photos older than seven days. It also empties the cached
 * face value when the user info marks the server-side face image as deleted. Success is reported
 * once these calls return.
 */
package com.elmelix.unite.digitalplatform.repo.Login;

import com.elmelix.identification.util.FaceLogger;
import com.elmelix.next.verify.model.FaceSyncManager;
import com.elmelix.unite.artemis.util.FileDeleteUtil;
import com.elmelix.unite.component.taskschedule.CustomizeTask;
import com.elmelix.unite.component.taskschedule.TaskStatusListener;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.data.report.RecordReportRepository;
import com.elmelix.unite.digitalplatform.module.async.SFASyncManager;

public class DataBaseInitTask extends CustomizeTask {
    public DataBaseInitTask() {
        super(TaskPriority.MEDIUM);
    }

    @Override
    public void execute(TaskStatusListener listener) {
        //删除掉超过保存时间的待发送数据
        SFASyncManager.getInstance().deleteOverdueData();
        // 清除开始时间超过24小时的记录
        RecordReportRepository.getInstance().deleteByStartTimeOver24Hour();
        //清除OCR拍摄的照片，超过7天的数据
        FileDeleteUtil.delFile(FileDeleteUtil.OCR_DIR, 7);
        if(UserInfoManager.getInstance().getCourierUserInfo().isUserFaceDeleted()){
            FaceLogger.e("后台图片已经删除，清理本地缓存");
            // An empty saved value makes the local face cache match the deleted server image.
            FaceSyncManager.saveFaceValue("");
        }
        listener.onSuccess("");
    }
}
