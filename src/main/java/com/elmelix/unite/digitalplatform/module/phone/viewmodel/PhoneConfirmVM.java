/*
 * Backs a confirmation screen that removes one of the courier's work phone numbers.
 * deleteWorkPhone posts the same changeWorkMobile request the change screen uses, but with an
 * empty number and code and the slot taken from the given WorkMobileBean. On success it blanks
 * that slot in the cached user info and emits true through deletePhoneResult. On failure it shows
 * the server's message and emits false. The back and submit commands both post the same actionBack
 * event Bundle.
 */
package com.elmelix.unite.digitalplatform.module.phone.viewmodel;

import android.os.Bundle;

import androidx.lifecycle.MutableLiveData;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.HostManagerUtil;
import com.elmelix.unite.business.base.ComRequestConfig;
import com.elmelix.unite.business.base.ComRequestManager;
import com.elmelix.unite.business.base.ICallBack;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.exception.BaseException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.phone.WorkMobileBean;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class PhoneConfirmVM extends BaseViewModel {
    private static final String TAG = "PhoneConfirmVM";
    /**
     * Set to true after the server accepts a deletion and false after a failure, once per request,
     * on the main thread.
     */
    public MutableLiveData<Boolean> deletePhoneResult = new MutableLiveData<>();
    //返回
    public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });
    public BindingCommand submitOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            // Submit posts the same actionBack event as the back button; the deletion itself
            // starts only through deleteWorkPhone.
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });

    /**
     * workMobileBean must be non-null; its type is read for the request and read again in
     * setWorkMobile after success.
     */
    public void deleteWorkPhone(WorkMobileBean workMobileBean) {
        showLoadingDialog.setValue("正在删除手机号...");
        deleteWorkPhoneReq(workMobileBean.getWorkMobileType()).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ConvertObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String data) {
                showLoadingDialog.setValue("");
                showToast.setValue(ResUtil.getString(R.string.phone_stop_success_toast));
                // The cached slot is cleared before deletePhoneResult fires, so observers that
                // read user info see it blank.
                setWorkMobile(workMobileBean);
                deletePhoneResult.setValue(true);
            }

            @Override
            public void onError(AppDataException ex) {
                showLoadingDialog.setValue("");
                showToast.setValue(ex.getErrMsg());
                // The cached user info is left unchanged on failure.
                deletePhoneResult.setValue(false);
            }

            @Override
            public void onComplete() {

            }
        });
    }

    private void setWorkMobile(WorkMobileBean workMobileBean) {
        // A null type throws NullPointerException in the String switch, and an unknown type clears
        // nothing.
        switch (workMobileBean.getWorkMobileType()) {
            case "workMobile":
                // Clears the slot with an empty string, matching the empty workMobile sent to the
                // server.
                UserInfoManager.getInstance().getCourierUserInfo().setWorkMobile("");
                break;
            case "workMobile1":
                UserInfoManager.getInstance().getCourierUserInfo().setWorkMobile1("");
                break;
            case "workMobile2":
                UserInfoManager.getInstance().getCourierUserInfo().setWorkMobile2("");
                break;
            case "workMobile3":
                UserInfoManager.getInstance().getCourierUserInfo().setWorkMobile3("");
                break;
        }
    }

    private Observable<String> deleteWorkPhoneReq(String workMobileType) {
        return Observable.create(emitter -> {
            try {
                // An empty workMobile and smsCode together with a fieldName ask the
                // changeWorkMobile endpoint to blank that slot; no SMS code is requested first.
                ComRequestConfig config = new ComRequestConfig().setHost(HostManagerUtil.getHostHttpHost()).setUrl("/rmds/resUser/changeWorkMobile")
                        .setBodyParam("workMobile", "")
                        .setBodyParam("smsCode", "")
                        .setBodyParam("fieldName", workMobileType);//要变更的工作手机字段：工作手机-workMobile  更换工作手机1-workMobile1  更换工作手机2-workMobile2
                ComRequestManager.sendPostHttpRequest(config, new ICallBack() {
                    @Override
                    public void onSuccess(int taskId, String result) {
                        // Emits the server's result once and completes; deleteWorkPhone ignores
                        // its content.
                        emitter.onNext(result);
                        emitter.onComplete();
                    }

                    @Override
                    public void onFailed(int taskId, String errorCode, String msg) {
                        // Failures become a BaseException with the server's code and message,
                        // delivered to the observer's error path.
                        emitter.onError(new BaseException(errorCode, msg));
                        DigitalplatformLogUtils.e("[PhoneConfirm]deleteWorkPhoneReq onError == " + msg);
                    }
                });
            } catch (Exception e) {
                DigitalplatformLogUtils.e("[PhoneConfirm]deleteWorkPhoneReq == " + e);
            }
        });
    }
}
