package com.elmelix.unite.arch.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.OnLifecycleEvent;
import androidx.lifecycle.ViewModel;

import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.base.event.CommonEventLiveData;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.arch.base.event.CommonEventRegistDispatcher;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

/**
 * ViewModel 基类：感知宿主生命周期，持有宿主的 Activity，并通过 {@link CommonEventLiveData}
 * 把页面跳转、返回和自定义事件交给宿主处理
 */
public class BaseViewModel extends ViewModel implements IBaseViewModel, LifecycleObserver {

    private WeakReference<Activity> mActivity;
    private WeakReference<LifecycleOwner> mLifecycleOwner;
    private CommonEventLiveData mCommonEvent;
    private CompositeDisposable mCompositeDisposable;

    /**
     * 宿主 Activity，bindContext 时传入
     */
    protected Context context;

    /**
     * 宿主观察后弹出的 Toast 文本
     */
    public final SingleLiveEvent<String> showToast = new SingleLiveEvent<>();

    /**
     * 宿主观察后显示加载框的提示文本，空串表示关闭
     */
    public final SingleLiveEvent<String> showLoadingDialog = new SingleLiveEvent<>();

    public BaseViewModel() {
    }

    @Override
    public void bindContext(Context context) {
        mActivity = context instanceof Activity ? new WeakReference<>((Activity) context) : null;
        this.context = context;
    }

    /**
     * 收集请求的订阅，ViewModel 销毁时统一取消
     */
    public void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    protected void onCleared() {
        super.onCleared();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
    }

    /**
     * 宿主 Activity；未绑定或已回收时返回 Application
     */
    public Context getContext() {
        Activity activity = mActivity == null ? null : mActivity.get();
        return activity != null ? activity : AppContext.getAppContext();
    }

    public void bindLifecycleOwner(LifecycleOwner owner) {
        mLifecycleOwner = new WeakReference<>(owner);
    }

    public LifecycleOwner getLifecycleOwner() {
        return mLifecycleOwner == null ? null : mLifecycleOwner.get();
    }

    public CommonEventLiveData getCommonEvent() {
        if (mCommonEvent == null) {
            mCommonEvent = new CommonEventLiveData();
        }
        return mCommonEvent;
    }

    public void registerCommonEventObserver(Object owner, CommonEventEnum commonEvent) {
        CommonEventRegistDispatcher.registerCommonEvent(owner, this, commonEvent);
    }

    /**
     * 交给宿主的 eventOccur(Bundle)
     */
    public void postEvent(Bundle bundle) {
        getCommonEvent().getTranformEvent().postValue(bundle);
    }

    public void startActivity(Class<?> clz) {
        startActivity(clz, null);
    }

    public void startActivity(Class<?> clz, Bundle bundle) {
        getCommonEvent().getStartActivityEvent().postValue(params(clz, bundle));
    }

    public void startActivity(Intent intent) {
        getCommonEvent().getStartActivityEventByIntent().postValue(intent);
    }

    public void startActivityWithFinish(Class<?> clz) {
        startActivityWithFinish(clz, null);
    }

    public void startActivityWithFinish(Class<?> clz, Bundle bundle) {
        getCommonEvent().getStartActivityEventWithFinish().postValue(params(clz, bundle));
    }

    public void startActivityWithFinish(Intent intent) {
        getCommonEvent().getStartActivityEventByIntentWithFinish().postValue(intent);
    }

    public void onBackPressed() {
        getCommonEvent().getOnBackPressedEvent().postValue(null);
    }

    private static Map<String, Object> params(Class<?> clz, Bundle bundle) {
        Map<String, Object> params = new HashMap<>();
        params.put(ParameterField.CLASS, clz);
        if (bundle != null) {
            params.put(ParameterField.BUNDLE, bundle);
        }
        return params;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_CREATE)
    public void onCreate(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public void onStart(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_RESUME)
    public void onResume(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_PAUSE)
    public void onPause(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public void onStop(LifecycleOwner owner) {
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy(LifecycleOwner owner) {
    }

    public static final class ParameterField {
        public static final String CLASS = "CLASS";
        public static final String BUNDLE = "BUNDLE";
    }
}
