/*
 * Drives a screen whose bindings show three text fields filled from the current courier's profile.
 * It offers logout, three buttons that open micro-app routes, and an upload of recent logs.
 * checkAppConfig enables the 15-digit waybill number option in CustomInputDialogNew and then
 * requests waybill rules. A successful response is cached. On failure, the code falls back to
 * rules already in the local table, or, if that table is empty, reconnects and requests again.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.DateUtils;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.widget.dialog.CustomInputDialogNew;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.digitalplatform.starter.SfMicroAppStarter;
import com.elmelix.unite.digitalplatform.waybillRuleDB.WaybillRuleDaoManager;
import com.elmelix.unite.digitalplatform.waybillRuleDB.WaybillRuleModelBiz;
import com.elmelix.unite.feedback.utils.ComCourierLogUtils;
import com.elmelix.unite.feedback.utils.UploadLog;
import com.elmelix.util.toast.R;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class FwBatchDeliveryVM extends BaseViewModel {

    /**
     * Route names are sent to the micro-app in the bundle under routeName.
     */
    private static final String ROUTE_SELECT_PAY_METHOD_PAGE = "SelectPayMethodPage";
    private static final String ROUTE_CONTRABAND_QUERY = "ContrabandQuery";
    private static final String ROUTE_BATCH_MARK_EXCEPTION = "FwBatchMarkException";

    public TextObservableField userName = new TextObservableField("");
    public TextObservableField userCode = new TextObservableField("");
    public TextObservableField deptInfo = new TextObservableField("");

    public BindingCommand btnLogoutOnClick = new BindingCommand(() -> {
        LoginHandle.getInstance().logout(true);
    });

    // 跳转到选择支付方式页面
    public BindingCommand btnSelectPayMethodPage = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("routeName", ROUTE_SELECT_PAY_METHOD_PAGE);
        // setFormType(2) is set on all three launches here and on none of the launches in
        // CommFuncsViewModel.
        SfMicroAppStarter.buildPD(getContext())
                .setFormType(2)
                .setAppStartPage("com.elmelix.deliveryActivity.ACTION_START")
                .setBundle(bundle)
                .startApp();
    });

    public BindingCommand btnContrabandQuery = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("routeName", ROUTE_CONTRABAND_QUERY);
        // Unlike the other two routes, this one uses the rnActivity start page.
        SfMicroAppStarter.buildPD(getContext())
                .setFormType(2)
                .setAppStartPage("com.elmelix.rnActivity.ACTION_START")
                .setBundle(bundle)
                .startApp();
    });

    // 跳转到标记异常页面
    public BindingCommand btnBatchMarkException = new BindingCommand(() -> {
        Bundle bundle = new Bundle();
        bundle.putString("routeName", ROUTE_BATCH_MARK_EXCEPTION);
        SfMicroAppStarter.buildPD(getContext())
                .setFormType(2)
                .setAppStartPage("com.elmelix.deliveryActivity.ACTION_START")
                .setBundle(bundle)
                .startApp();
    });

    public void loadUserInfo() {
        // Needs a courier profile to be loaded already; a null bean would fail on the first getter
        // call.
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        userName.set(courierUserInfo.getFullName());
        userCode.set(courierUserInfo.getUsername());
        // Net code and department name are joined by two spaces, so A1 and North give A1  North.
        deptInfo.set(courierUserInfo.getNetCode() + "  " + courierUserInfo.getSelectedDeptName());
    }

    public void uploadLog() {
        // Covers seven days back, where CommFuncsViewModel uses one, and tags the upload
        // FwBatchDelivery.
        long startTime = DateUtils.getCurZeroBeforeDataTimeMillise(7);
        long endTime = System.currentTimeMillis();
        UploadLog.uploadLog(startTime, endTime, "FwBatchDelivery")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(String s) {
                        // Runs on an IO thread, hence postValue. onSubscribe, onError and
                        // onComplete are empty, so a failed upload shows no message.
                        showToast.postValue(ResUtil.getString(R.string.toast_upload_log_file_success));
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
     * Shared by the request and by the cache, fallback and retry paths below. Field initializers
     * run at construction, so this is ready before any method here can be called, whatever its
     * position in the class.
     */
    private WaybillRuleModelBiz mWaybillRuleModelBiz = new WaybillRuleModelBiz();

    /**
     * 启用15位运单号并拉取运单规则
     */
    public void checkAppConfig() {
        // The dialog option is set before the request, so it takes effect even if the rule request
        // fails.
        CustomInputDialogNew.isUse15WaybillNo(true);
        doPostPullWaybillRule();
    }

    /**
     * 发送网络请求获取运单规则
     */
    private void doPostPullWaybillRule() {
        // Work and callbacks both run on IO threads, so nothing in these callbacks touches the UI.
        mWaybillRuleModelBiz.sendReqToSgsForWaybillRuleData("/express/configService/getNsCfg")
                .subscribeOn(Schedulers.io())
                .observeOn(Schedulers.io())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onError(Throwable e) {
                        //判断运单规则表是否为空
                        boolean waybillRuleDBEmpty = WaybillRuleDaoManager.getInstance().isWaybillRuleDBEmpty();
                        if (waybillRuleDBEmpty) {
                            ComCourierLogUtils.w(" WaybillRuleCheck waybillRuleDBEmpty is null , reconnect ! ");
                            mWaybillRuleModelBiz.reconnectAndInitUtil(new Runnable() {
                                @Override
                                public void run() {
                                    doPostPullWaybillRule();
                                }
                            });
                        } else {
                            //运单规则表不为空,则把运单规则表内的数据重新放到内存中
                            mWaybillRuleModelBiz.insertDataToMemoryIfDbIsNotEmpty();
                        }
                    }

                    @Override
                    public void onComplete() {
                    }

                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(String s) {
                        // Logs the whole raw response at error level.
                        ComCourierLogUtils.e("onNext" + s);
                        //把运单规则数据写入缓存
                        mWaybillRuleModelBiz.insertDataToCache(s);
                    }
                });
    }
}
