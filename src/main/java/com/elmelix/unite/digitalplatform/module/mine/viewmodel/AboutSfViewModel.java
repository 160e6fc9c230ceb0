/*
 * Asks the app updater for version info on an IO thread, delivers non-null results on the main
 * thread through appInfo, and shows failures as a toast. Three entry points run different updater
 * queries but share the same output. getLatestVersionByScopeNew falls back to
 * getLatestVersionByScope when the server reports error code -99. As a result, observers handle
 * every source the same way.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.bus.event.SingleLiveEvent;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.updatemodule.app.AppPackageUpdater;
import com.elmelix.update.UploadSdkBean;
import com.elmelix.util.toast.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class AboutSfViewModel extends BaseViewModel {
    private static final String TAG = "AboutSfViewModel";
    /**
     * Single-shot event the screen observes; since null results are filtered out in onNext, only
     * real version info is posted to it.
     */
    public SingleLiveEvent<UploadSdkBean> appInfo = new SingleLiveEvent<>(); // 应用信息

    /**
     * 获取检测 version 包
     */
    public void checkNewVersion() {
        AppPackageUpdater.getInstance().getNewVersion()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadSdkBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UploadSdkBean uploadSdkBean) {
                        if (uploadSdkBean != null) {
                            appInfo.postValue(uploadSdkBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // Precondition: the updater fails only with BaseException, whose message
                        // is shown as-is.
                        BaseException baseException = (BaseException) e;
                        ToastUtil.showShort(baseException.getErrMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取最新版本范围的新版本，不区分有无基线
     */
    public void getLatestVersionByScope() {
        // Unlike getLatestVersionByScopeNew, this query never falls back, so every error becomes a
        // toast.
        AppPackageUpdater.getInstance().getLatestVersionByScope()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadSdkBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UploadSdkBean uploadSdkBean) {
                        if (uploadSdkBean != null) {
                            appInfo.postValue(uploadSdkBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BaseException baseException = (BaseException) e;
                        ToastUtil.showShort(baseException.getErrMsg());
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 获取最新版本范围的新版本
     * 错误码为 -99 时回退到旧接口
     */
    public void getLatestVersionByScopeNew() {
        // Whichever request succeeds, new or fallback, the result lands in appInfo, so the screen
        // needs no separate handling.
        AppPackageUpdater.getInstance().getLatestVersionByScopeNew()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<UploadSdkBean>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(UploadSdkBean uploadSdkBean) {
                        if (uploadSdkBean != null) {
                            appInfo.postValue(uploadSdkBean);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BaseException baseException = (BaseException) e;
                        // The code is compared as a string, so only exactly "-99" triggers the
                        // fallback. The fallback is a separate request whose own errors are
                        // toasted rather than retried, so there is at most one fallback per call.
                        if (baseException.getErrCode().equals("-99")) { // 老版本，兼容处理，请求老接口
                            getLatestVersionByScope();
                        } else {
                            ToastUtil.showShort(baseException.getErrMsg());
                        }
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
