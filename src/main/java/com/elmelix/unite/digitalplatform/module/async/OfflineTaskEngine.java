/*
 * Checks for stored offline tasks and prompts the user to upload them, all through static state.
 * postOfflineTaskExecute counts DataKeeper tasks for the current user, excluding msgIds held in
 * SFASyncManager's in-memory map, and posts true to offlineTaskLiveData when the count is
 * positive. The forever-observer added by register reacts by showing a TipsDialog on the top
 * activity, cached per activity in activityMap. register must run before posted values reach a
 * dialog. While status is EXECUTING, the check does nothing.
 */
package com.elmelix.unite.digitalplatform.module.async;

import android.app.Activity;
import android.content.Intent;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Observer;

import com.elmelix.base.AppContext;
import com.elmelix.unite.business.base.AsyncLogTest;
import com.elmelix.unite.business.base.syncModel.dbcontrol.DataKeeper;
import com.elmelix.unite.business.utils.SchedulerHelper;
import com.elmelix.unite.comcourier.ui.dialog.TipsDialog;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.async.activity.OfflineDataUploadActivity;
import com.elmelix.unite.digitalplatform.module.async.adapter.ActivityLifecycleAdapter;
import com.elmelix.util.toast.TopActivityStorage;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.atomic.AtomicBoolean;

public class OfflineTaskEngine {

    //是否启用离线任务检查
    public static boolean offlineTaskEnable = true;

    //是否存在离线任务
    public static MutableLiveData<Boolean> offlineTaskLiveData = new MutableLiveData<>();

    //离线任务的进度
    public static MutableLiveData<UploadProgressEntity> uploadProgressEntityLivedata = new MutableLiveData<>();

    /**
     * volatile, so a status written on one thread is seen by getStatus callers on other threads.
     */
    private volatile static Status status = Status.IDLE;


    public static enum Status {
        IDLE, EXECUTING
    }

    public static AtomicBoolean hasRegistered = new AtomicBoolean(false);

    /**
     * Only the first call does any work. It adds ActivityLifecycleAdapter to the application
     * context and observes the LiveData forever, and that observer is never removed.
     */
    public static void register() {
        if (hasRegistered.get()) {
            return;
        }
        hasRegistered.set(true);
        AppContext.getAppContext().registerActivityLifecycleCallbacks(new ActivityLifecycleAdapter());
        //监测到存在离线任务，显示弹框
        offlineTaskLiveData.observeForever(new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean aBoolean) {
                // The LiveData starts with no value, so registering shows nothing at first.
                // Afterwards any non-null value, true or false, shows the dialog.
                if (aBoolean == null) {
                    return;
                }
                showOfflineTaskExecuteDialog();
            }
        });
    }


    //activity和弹框的映射关系
    public static Map<Activity, TipsDialog> activityMap = new HashMap<>();

    /**
     * 在当前顶部activity上显示离线数据上传弹框
     */
    private static void showOfflineTaskExecuteDialog() {
        // Dialogs are keyed by the current top activity, so repeated triggers on one activity
        // reuse a single dialog instead of stacking new ones.
        Activity topActivity = TopActivityStorage.getInstance().getTopActivity();
        TipsDialog tipsDialog = activityMap.get(topActivity);
        if (tipsDialog == null) {
            tipsDialog = new TipsDialog.Builder(topActivity)
                    .setTitle(AppContext.getAppContext().getString(R.string.offline_data_upload_title1))
                    .setMessage(AppContext.getAppContext().getString(R.string.offline_data_upload_desc))
                    .setLeftDescripter(AppContext.getAppContext().getString(com.elmelix.unite.digitalplatform.R.string.offline_data_upload_later))
                    .setRightDescripter(AppContext.getAppContext().getString(com.elmelix.unite.digitalplatform.R.string.offline_data_upload_now))
                    .create();
        }
        // The anonymous listener below can only capture an effectively final variable, and
        // tipsDialog may be reassigned above, hence this copy.
        TipsDialog tmpDialog = tipsDialog;
        // The listener is replaced on every call, so its clicks use the topActivity found in this
        // call.
        tmpDialog.setClickListener(new TipsDialog.ClickListener() {
            @Override
            public void leftClick() {
                try {
                    if (tmpDialog.isShowing()) {
                        tmpDialog.dismiss();
                    }
                    // Both buttons send the same trace code; the second argument, "0" here and "1"
                    // on the right button, tells them apart.
                    SfGatherBiz.traceOfflineTask("10115", "0");
                } catch (Exception e) {
                    AsyncLogTest.d("[弹窗隐藏崩溃1][exception = %s]", e.getLocalizedMessage());
                }
            }

            @Override
            public void rightClick() {
                try {
                    if (tmpDialog.isShowing()) {
                        tmpDialog.dismiss();
                    }
                    SfGatherBiz.traceOfflineTask("10115", "1");
                } catch (Exception e) {
                    AsyncLogTest.d("[弹窗隐藏崩溃2][exception = %s]", e.getLocalizedMessage());
                }
                // This call is outside the try block, so the upload screen still opens if
                // dismissing or tracing throws.
                topActivity.startActivity(new Intent(topActivity, OfflineDataUploadActivity.class));
            }
        });
        // A dialog that is already visible is neither shown again nor traced a second time.
        if(!tmpDialog.isShowing()) {
            tmpDialog.show();
            SfGatherBiz.traceOfflineTask("10114", "");
        }
        // The mapping is stored even when the dialog was reused, so this activity keeps its single
        // dialog.
        activityMap.put(topActivity, tmpDialog);
    }



    /**
     * 触发检查任务数量的逻辑
     */
    public static void postOfflineTaskExecute() {
        // Returns immediately when checks are switched off or a run is marked EXECUTING.
        if (!offlineTaskEnable) {
            return;
        }
        if (getStatus() == Status.EXECUTING) {
            return;
        }
        Observable.create(new ObservableOnSubscribe<Boolean>() {
            @Override
            public void subscribe(ObservableEmitter<Boolean> emitter) {
                // The count runs inside subscribe, on whatever thread the composed scheduler
                // subscribes on.
                int taskCount = getOfflineTaskCount();
                AsyncLogTest.d("[当前异步任务数量][taskCount = %s]", taskCount);
                // Emits one value and never completes. A count of 3 emits true; a count of 0 emits
                // false.
                emitter.onNext(taskCount > 0);
            }
        })
                .compose(SchedulerHelper.applyObservableScheduler())
                .subscribe(new io.reactivex.Observer<Boolean>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(Boolean aBoolean) {
                        if (aBoolean) {
                            // Only true is posted, so a false result leaves the LiveData
                            // unchanged. postValue is used because LiveData accepts it from any
                            // thread.
                            offlineTaskLiveData.postValue(true);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                    }

                    @Override
                    public void onComplete() {
                    }
                });
    }

    /**
     * 获取数据库中满足条件的离线任务数量，排除内存中的任务
     */
    public static int getOfflineTaskCount() {
        //获取内存中的任务
        ConcurrentHashMap<String, AsyncWorkerLoader> taskList = SFASyncManager.getInstance().getTaskList();
        AsyncLogTest.d("[getOfflineTaskCount][taskList = %s]", taskList);
        //获取数据库中满足条件的任务数量
        String username = UserInfoManager.getInstance().getCourierUserInfo().getUsername();
        List<String> msgIds;
        // A null or empty map gives an empty exclusion list; otherwise the current keys are
        // copied, for example keys {a, b} give [a, b].
        if (taskList == null) {
            msgIds = new ArrayList<>();
        } else {
            taskList.keySet();
            if (taskList.keySet().isEmpty()) {
                msgIds = new ArrayList<>();
            } else {
                msgIds = new ArrayList<>(taskList.keySet());
            }
        }
        Integer taskCount = DataKeeper.getInstance().getOfflineOverdue1HourCount(username, msgIds);
        // A null count from DataKeeper is treated as 0.
        return taskCount == null ? 0 : taskCount;
    }

    public static Status getStatus() {
        return status;
    }

    /**
     * Setting EXECUTING makes postOfflineTaskExecute return early until the status is set back to
     * IDLE.
     */
    public static void setStatus(Status status) {
        OfflineTaskEngine.status = status;
    }
}
