/*
 * Runs two registered task lists, one before login and one after, by feeding each list into an
 * RxJava Flowable on the io scheduler. registerTaskList copies the lists in and clears the run
 * flags. executeTaskBeforeLogin runs its list only once until the next registration, while
 * executeTaskAfterLogin runs its list on every call. Before each run, a BaseTask is added to the
 * list and the list is sorted by priority. Each task then becomes a Flowable that emits through
 * its listener, and flatMap merges these Flowables.
 */
package com.elmelix.unite.component.taskschedule;

import io.reactivex.BackpressureStrategy;
import io.reactivex.Flowable;
import io.reactivex.FlowableEmitter;
import io.reactivex.FlowableOnSubscribe;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * <b>Description：</b> 任务管理- 采用Flowable 执行任务<br>
 */
public class TaskExecuteManager {

    /**
     * Bit flags that mark which lists have started. Only INIT_BEFORE is ever set.
     */
    private int initStatus = INIT_DEFAULT;
    public static final int INIT_DEFAULT = 0;
    public static final int INIT_BEFORE = 1 << 0;
    public static final int INIT_AFTER = 1 << 4;
    private List<CustomizeTask> taskBeforeLoginlist;
    private List<CustomizeTask> taskAfterLoginlist;

    /**
     * Holder idiom: INSTANCE is created on the first getInstance call, and class initialization
     * makes that creation thread-safe.
     */
    private static class SingletonHolder {
        private static final TaskExecuteManager INSTANCE = new TaskExecuteManager();
    }

    public TaskExecuteManager() {
        taskBeforeLoginlist = new ArrayList<>();
        taskAfterLoginlist = new ArrayList<>();
    }

    public static TaskExecuteManager getInstance() {
        return SingletonHolder.INSTANCE;
    }


    /**
     * Copies both lists into the manager's own lists, so later changes to the caller's lists are
     * not seen. Resetting initStatus lets the before-login list run again.
     */
    public void registerTaskList(List<CustomizeTask> beforelist, List<CustomizeTask> afterlist) {
        initStatus = INIT_DEFAULT;
        taskBeforeLoginlist.clear();
        taskBeforeLoginlist.addAll(beforelist);
        taskAfterLoginlist.clear();
        taskAfterLoginlist.addAll(afterlist);
    }


    public void executeTaskBeforeLogin() {
        //登录前启动的task，一次启动只执行一次
        if ((initStatus & INIT_BEFORE) == 0) {
            initStatus |= INIT_BEFORE;
            flowableTask(taskBeforeLoginlist);
        }
    }


    public void executeTaskAfterLogin() {
        flowableTask(taskAfterLoginlist);
    }

    public void flowableTask(List<CustomizeTask> taskList) {
        CustomizeTask baseTask = new BaseTask(CustomizeTask.TaskPriority.DEFALUT);
        // The list passed in is changed in place: a BaseTask with priority DEFALUT is appended,
        // then the list is sorted.
        taskList.add(baseTask);
        // The sort is stable, so tasks of equal priority keep their registration order.
        Collections.sort(taskList);

        // flatMap calls each task's execute when it subscribes to that task's Flowable, in sorted
        // order. A task that finishes asynchronously does not hold back the next one.
        Flowable.fromIterable(taskList).
                flatMap(new Function<CustomizeTask, Flowable<String>>() {

                    @Override
                    public Flowable<String> apply(CustomizeTask customizeTask) throws Exception {
                        return Flowable.create(
                                new FlowableOnSubscribe<String>() {
                                    @Override
                                    public void subscribe(FlowableEmitter<String> emitter) throws Exception {
                                        // onSuccess emits one value and completes the inner
                                        // Flowable. onFailed ends the whole stream with an error,
                                        // and tasks that have not started yet are then not
                                        // executed.
                                        customizeTask.execute(new TaskStatusListener() {
                                            @Override
                                            public void onSuccess(String s) {
                                                emitter.onNext(s);
                                                emitter.onComplete();
                                            }

                                            @Override
                                            public void onFailed(Throwable t) {
                                                emitter.onError(t);
                                            }
                                        });
                                    }

                                }, BackpressureStrategy.BUFFER);
                    }
                }).subscribeOn(Schedulers.io()).
                observeOn(Schedulers.io()).
                subscribe(new Subscriber<String>() {
                    @Override
                    public void onSubscribe(Subscription s) {
                        // Asks for every item up front, so backpressure never holds buffered
                        // results back.
                        s.request(Long.MAX_VALUE);
                    }

                    @Override
                    public void onNext(String o) {

                    }

                    @Override
                    public void onError(Throwable t) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


}
