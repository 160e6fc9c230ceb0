/*
 * Uploads offline sync records and reports progress through
 * OfflineTaskEngine.uploadProgressEntityLivedata. offlineDataUpload checks and sets the engine's
 * shared status, then runs a new task on a background thread. run takes the current user's message
 * ids from DataKeeper, filtered by SFASyncManager's task-list keys, loads their records, and
 * starts one AsyncWorkerLoader per record. Each loader's callback updates the counters under lock.
 * When successes plus failures reach the total, the engine status returns to IDLE.
 */
package com.elmelix.unite.digitalplatform.module.async.task;

import com.elmelix.basestore.tables.SFAsyncInfo;
import com.elmelix.unite.artemis.util.ThreadUtils;
import com.elmelix.unite.business.base.AsyncLogTest;
import com.elmelix.unite.business.base.syncModel.dbcontrol.DataKeeper;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.module.async.AsyncWorkerLoader;
import com.elmelix.unite.digitalplatform.module.async.OfflineTaskEngine;
import com.elmelix.unite.digitalplatform.module.async.OfflineTaskEngine.Status;
import com.elmelix.unite.digitalplatform.module.async.SFASyncManager;
import com.elmelix.unite.digitalplatform.module.async.UploadProgressEntity;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public class OfflineDataUploadTask implements Runnable {

    private int totalCount = 0;
    private int successCount = 0;
    private int failCount = 0;

    private Status status = Status.IDLE;

    private final Object lock = new Object();

    /**
     * Returns without starting anything while a run is marked EXECUTING.
     */
    public static void offlineDataUpload() {
        if (OfflineTaskEngine.getStatus() == Status.EXECUTING) {
            return;
        }

        OfflineTaskEngine.setStatus(Status.EXECUTING);
        ThreadUtils.execFunAsync(new OfflineDataUploadTask());
    }

    @Override
    public void run() {
        // The cast requires getTaskList to return an AbstractMap subclass, otherwise a
        // ClassCastException is thrown here; its keys are the candidate message ids.
        Set<String> msgIdSets = ((AbstractMap) SFASyncManager.getInstance().getTaskList()).keySet();
        String username = UserInfoManager.getInstance().getCourierUserInfo().getUsername();

        List<String> msgIds = DataKeeper.getInstance().getOfflineOverdue1HourMsgIds(username, new ArrayList<>(msgIdSets));
        AsyncLogTest.d("[集中任务][totalCount = %d]" ,msgIds == null ? 0 : msgIds.size());
        // With nothing to upload, the engine is reset to IDLE and an all-zero progress is posted
        // so observers leave the executing state.
        if (msgIds == null || msgIds.isEmpty()) {
            OfflineTaskEngine.setStatus(Status.IDLE);
            OfflineTaskEngine.uploadProgressEntityLivedata.postValue(new UploadProgressEntity(0, 0, 0, Status.IDLE));
            return;
        }

        // The instance status starts as EXECUTING and stays so until the last callback arrives.
        status = Status.EXECUTING;
        totalCount = msgIds.size();
        successCount = 0;
        failCount = 0;

        OfflineTaskEngine.uploadProgressEntityLivedata.postValue(new UploadProgressEntity(totalCount, successCount, failCount, status));
        AsyncLogTest.d("[threadname = %s]" ,Thread.currentThread().getName());
        List<SFAsyncInfo> offlineDatas = null;
        try {
            offlineDatas = DataKeeper.getInstance().getOfflineOverdue1HourDatas(username, msgIds);
        }catch (Exception e){
            AsyncLogTest.d("[查询数据异常][exception = %s]", e.getLocalizedMessage());
        }
        if (offlineDatas == null || offlineDatas.isEmpty()) {
            OfflineTaskEngine.setStatus(Status.IDLE);
            OfflineTaskEngine.uploadProgressEntityLivedata.postValue(new UploadProgressEntity(0, 0, 0, Status.IDLE));
            return;
        }
        // The total is reset to the loaded record count, which can differ from msgIds.size(); the
        // completion check uses this value, and it is set before any loader starts.
        totalCount = offlineDatas.size();


        for (SFAsyncInfo data : offlineDatas) {
            AsyncWorkerLoader awl = new AsyncWorkerLoader(data, false);
            awl.setRequestSuccesslistener(requestListener);
            // Loaders report back asynchronously; run returns without waiting for them.
            awl.start();
        }
    }

    /**
     * Callbacks can arrive on different threads, so lock guards the counters and status. With
     * total 3 and results true, false, true, it posts (3,1,0,EXECUTING), (3,1,1,EXECUTING), then
     * (3,2,1,IDLE).
     */
    private final AsyncWorkerLoader.SyncRequestCallback requestListener = (msgId, result) -> {
        AsyncLogTest.d("[数据上传进度][msg = %s, result = %b]", msgId, result);
        synchronized (lock) {
            if (result) {
                successCount++;
            } else {
                failCount++;
            }
            // Equality is tested, so the engine goes IDLE only when the count hits the total
            // exactly; the final post carries IDLE.
            if ((successCount + failCount) == totalCount) {
                status = Status.IDLE;
                OfflineTaskEngine.setStatus(status);
            }

            OfflineTaskEngine.uploadProgressEntityLivedata.postValue(new UploadProgressEntity(totalCount, successCount, failCount, status));
        }
    };

}
