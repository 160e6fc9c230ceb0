/*
 * Tracks asynchronous HTTP request workers for the current process in a map keyed by message id.
 * New workers come from a direct addTask call, or from execute, which reads stored picture and
 * business records for a user through DataKeeper. A worker is added to taskList before it starts
 * and is removed when its callback fires, so a message id runs once at a time and can be started
 * again afterwards. Both entry points stop early while HttpTaskManager's queue 0 holds more than
 * one task.
 */
package com.elmelix.unite.digitalplatform.module.async;

import android.content.Context;
import android.text.TextUtils;

import com.sf.network.http.HttpTaskManager;
import com.elmelix.basestore.tables.SFAsyncInfo;
import com.elmelix.unite.business.base.AsyncLogTest;
import com.elmelix.unite.business.base.syncModel.dbcontrol.DataKeeper;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.comuser.business.UserInfoManager;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

public class SFASyncManager {

    /**
     * Request kinds stored in SFAsyncInfo's httptype; addTask checks only for HTTPTYPE_PIC.
     */
    public static final int HTTPTYPE_PIC = 1;
    public static final int HTTPTYPE_POST = 2;
    public static final int HTTPTYPE_GET = 3;

    private SFASyncManager() {
    }

    /**
     * ConcurrentHashMap rejects null keys, so every msgId passed to addTask or loaded in execute
     * must be non-null.
     */
    private ConcurrentHashMap<String, AsyncWorkerLoader> taskList = new ConcurrentHashMap<>();

    /**
     * Returns the map itself, not a copy, so callers share its entries.
     */
    public ConcurrentHashMap<String, AsyncWorkerLoader> getTaskList() {
        return taskList;
    }

    /**
     * Copies the arguments into a new SFAsyncInfo and starts a worker for it. It stops if the id
     * is already running, queue 0 is busy, or the type is a picture. In the last two cases the
     * worker is built but neither registered nor started.
     */
    public void addTask(int httpType, String msgId, String hostKey, String host, int connTime,
                        String headerMap, String bodyBytes, String paramsMap, String username, String url, int tokenFrom, int taskPriority,
                        int asyncType, int requestTimes) {

        if (getAttachmentState(msgId)) {
            return;
        }

        SFAsyncInfo sFAsyncInfo = new SFAsyncInfo();

        sFAsyncInfo.setUsername(username);
        sFAsyncInfo.setMsgId(msgId);
        sFAsyncInfo.setHeaderMap(headerMap);
        sFAsyncInfo.setParamsMap(paramsMap);
        sFAsyncInfo.setHostKey(hostKey);
        sFAsyncInfo.setHost(host);
        sFAsyncInfo.setUrl(url);
        sFAsyncInfo.setBodyBytes(bodyBytes);
        sFAsyncInfo.setConnTime(connTime);
        sFAsyncInfo.setHttptype(httpType);
        sFAsyncInfo.setTokenFrom(tokenFrom);
        sFAsyncInfo.setTaskPriority(taskPriority);
        sFAsyncInfo.setAsyncType(asyncType);
        sFAsyncInfo.setRequestTimes(requestTimes);

        // Passes true here, whereas execute passes false for records loaded from DataKeeper.
        AsyncWorkerLoader taskSyncWorkerLoader = new AsyncWorkerLoader(sFAsyncInfo, true);
        // A queue size of 0 or 1 lets the request go on; 2 or more returns before any map entry is
        // made.
        if (HttpTaskManager.getInstance().getTaskSize(0) > 1) {
            AsyncLogTest.d("[离线任务 请求只入库不执行][defaultQueues.size: %d]", HttpTaskManager.getInstance().getTaskSize(0));
            return;
        }
        if (httpType == HTTPTYPE_PIC){
            return;
        }
        taskSyncWorkerLoader.setRequestSuccesslistener(requestSuccessListener);
        taskList.put(msgId, taskSyncWorkerLoader);
        taskSyncWorkerLoader.start();
    }

    private boolean getAttachmentState(String msgId) {
        if (taskList.containsKey(msgId)) {
            return true;
        }
        return false;
    }

    /**
     * Removing the entry frees the msgId, so a later addTask or execute call can start it again.
     */
    private AsyncWorkerLoader.SyncRequestCallback requestSuccessListener = (msgId, result) -> {
        AsyncWorkerLoader loader = taskList.remove(msgId);
    };

    private static final String TOKEN_MISSING = "09020101";
    private static final String TOKEN_INVALID = "09020102";
    private static final String TICKET_MISSING = "09020103";

    /**
     * True when errCode equals any of the three codes above; a null errCode gives false.
     */
    boolean tokenInvalid(String errCode) {
        return TICKET_MISSING.equals(errCode) || TOKEN_MISSING.equals(errCode) || TOKEN_INVALID.equals(errCode);
    }

    /**
     * Guards run in order, and each one ends the call without starting anything: the engine is
     * already EXECUTING, the token is empty, queue 0 is busy, there are no stored records, or more
     * than 40 workers are running.
     */
    public void execute(Context context, String username) {

        if (OfflineTaskEngine.getStatus() == OfflineTaskEngine.Status.EXECUTING) {
            return;
        }

        if (TextUtils.isEmpty(TokenManager.getToken())) {
            // token没有
            AsyncLogTest.d("[离线任务 token为空][username: %s]", username);
            return;
        }

        if (HttpTaskManager.getInstance().getTaskSize(0) > 1) {
            AsyncLogTest.d("[离线任务 有同步任务][defaultQueuesSize: %d]", HttpTaskManager.getInstance().getTaskSize(0));
            return;
        }
        long time = System.currentTimeMillis();
        // Both queries use the same timestamp; picture records are appended first, so their
        // workers start before business ones.
        List<SFAsyncInfo> picInfos = DataKeeper.getInstance().getPicAsyncInfos(username, time);
        List<SFAsyncInfo> bizInfos = DataKeeper.getInstance().getBizAsyncInfos(username, time);
        List<SFAsyncInfo> sfAsyncInfos = new ArrayList<>();
        if (picInfos == null || picInfos.isEmpty()) {
            AsyncLogTest.d("[离线图片数据为空][picInfos is null or is empty]");
        } else {
            sfAsyncInfos.addAll(picInfos);
        }
        if (bizInfos == null || bizInfos.isEmpty()) {
            AsyncLogTest.d("[离线业务数据为空][bizInfos is null or is empty]");
        } else {
            sfAsyncInfos.addAll(bizInfos);
        }
        if (sfAsyncInfos.isEmpty()) {
            AsyncLogTest.d("[离线总数据为空][sfAsyncInfos is null or is empty]");
            return;
        }

        // Checked once before the loop: with 40 running workers a whole batch still starts, with
        // 41 none does.
        if (taskList.size() > 40) {
            AsyncLogTest.d("[离线缓存超过阈值40][username: %s, newSize: %d, currentSize: %s]", username, sfAsyncInfos.size(), taskList.size());
            return;
        }

        int listSize = sfAsyncInfos.size();
        for (int i = 0; i < listSize; i++) {
            SFAsyncInfo sf = sfAsyncInfos.get(i);
            // Skips ids already in flight, including ones started through addTask.
            if (taskList.containsKey(sf.getMsgId())) {
                AsyncLogTest.d("[离线任务已经存在][task is exist] [sf: %s]", sf.toString());
                continue;
            }
            AsyncWorkerLoader sqlSyncWorkerLoader = new AsyncWorkerLoader(sf, false);
            sqlSyncWorkerLoader.setRequestSuccesslistener(requestSuccessListener);
            taskList.put(sf.getMsgId(), sqlSyncWorkerLoader);
            sqlSyncWorkerLoader.start();
        }
    }

    public void deleteOverdueData() {
        DataKeeper.getInstance().deleteOverdueData(UserInfoManager.getInstance().getCourierUserInfo().getUsername());
    }

    private static volatile SFASyncManager instance;

    /**
     * Double-checked locking; volatile makes the fully constructed instance visible to threads
     * that skip the synchronized block.
     */
    public static SFASyncManager getInstance() {
        if (instance == null) {
            synchronized (SFASyncManager.class) {
                if (instance == null) {
                    instance = new SFASyncManager();
                }
            }
        }
        return instance;
    }
}
