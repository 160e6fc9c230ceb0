/*
 * Base presenter holding a view reference and running RxJava requests. execute subscribes on a
 * scheduler built from the thread executor, observes on the post-execution scheduler, and keeps
 * each subscription in one CompositeDisposable. onDestroy disposes all of them and clears mView,
 * so callbacks for requests still in flight are dropped and code running later must null-check the
 * view. The executors default to the JobExecutor and MainSchedulerProvider singletons, and
 * setMockThreadExecutor replaces them for later requests.
 */
package com.cyrabex.qtsdk.ui.mvp.presenter;

import android.content.Intent;
import android.os.Bundle;

import com.cyrabex.qtsdk.executor.SchedulerProvider;
import com.cyrabex.qtsdk.executor.ThreadExecutor;
import com.cyrabex.qtsdk.data.executor.JobExecutor;
import com.cyrabex.qtsdk.ui.MainSchedulerProvider;
import com.cyrabex.qtsdk.ui.mvp.view.QFBaseView;

import io.reactivex.Observable;
import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.observers.DisposableObserver;
import io.reactivex.schedulers.Schedulers;

public abstract class QFBasePresenter<V extends QFBaseView> {

    /**
     * View 接口
     */
    public V mView;
    /**
     * A single container for the subscriptions, created once. After it is disposed it cannot be
     * reused.
     */
    private final CompositeDisposable disposables;
    private ThreadExecutor threadExecutor;
    private SchedulerProvider postExecutionThread;

    public QFBasePresenter() {
        this.threadExecutor = JobExecutor.getInstance();
        this.postExecutionThread = MainSchedulerProvider.getInstance();

        this.disposables = new CompositeDisposable();
    }

    /**
     * 将事件处理添加到 CompositeDisposable, 进行统一的销毁处理
     */
    private void addDisposable(Disposable disposable) {
        // Null is ignored, so a missing subscription never reaches the container.
        if (disposable == null) {
            return;
        }
        disposables.add(disposable);
    }

    /**
     *  对所有 Disposable的 dispose处理
     */
    private void disposeAll(){
        // Once this has run, any later add disposes the new subscription at once, so a request
        // started after onDestroy is cancelled straight away.
        if(!disposables.isDisposed()){
            disposables.dispose();
        }
    }

    public void onPause() {
    }

    public void onResume() {
    }

    /**
     * 在 onDestroy中销毁 CompositeDisposable
     */
    public void onDestroy() {
        disposeAll();
        mView = null;
    }

    /**
     * 处理 ActivityResult
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void setView(V view) {
        this.mView = view;
    }

    public abstract void onCreate(Bundle savedInstanceState);


    public void onClickErrorView() {

    }

    public void onClickEmptyView() {
    }

    public boolean onClickBack() {
        if (mView != null) {
            // Back is consumed by finishing the activity. With no view attached, before setView or
            // after onDestroy, it returns false so the caller handles back itself.
            mView.finishActivity();
            return true;
        } else {
            return false;
        }
    }

    /**
     * 增加对请求进行调度,用以实现ut测试时候的mock
     */
    public void setMockThreadExecutor(ThreadExecutor threadExecutor,
                                      SchedulerProvider postExecutionThread){
        this.threadExecutor = threadExecutor;
        this.postExecutionThread = postExecutionThread;
    }


    public void onEnterAnimEnd() {

    }

    /**
     * 执行请求
     * @param observable 发射源
     * @param disposableObserver Disposable Observer
     */
    protected <T> void execute(Observable<T> observable, DisposableObserver<T> disposableObserver) {
        // Both schedulers are looked up on every call, so overrides or a later
        // setMockThreadExecutor affect only requests started after the change.
        addDisposable(observable.subscribeOn(getExeScheduler())
                .observeOn(getPostExeScheduler())
                .subscribeWith(disposableObserver));
    }

    /**
     * 获取请求的 scheduler,可重写
     */
    public Scheduler getExeScheduler(){
        // Schedulers.from wraps the executor in a new Scheduler on each call.
        return Schedulers.from(threadExecutor);
    }

    /**
     * 获取返回的 scheduler,可重写
     */
    public Scheduler getPostExeScheduler(){
        return postExecutionThread.getScheduler();
    }
}
