/*
 * Loads the partners bound to the logged-in courier and unbinds a chosen one, publishing results
 * through two LiveData fields that the view observes. Each call first shows a loading dialog
 * through LiveDataBus, and every callback clears it by posting an empty message. Each subscription
 * is passed to addSubscribe so the base view model tracks it alongside the request.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.biz.BindUserBiz;
import com.elmelix.unite.digitalplatform.module.mine.model.MyPartnerModel;
import com.elmelix.util.toast.R;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

public class MyPartnerVM extends BaseViewModel {

    /**
     * Holds the fetched partner list; on error it gets an empty list, so observers can still draw
     * an empty state.
     */
    public MutableLiveData<List<MyPartnerModel>> myPartnerModel = new MutableLiveData<>();

    /**
     * Holds the partner just unbound, set only after the server confirms, so the view knows which
     * entry to drop.
     */
    public MutableLiveData<MyPartnerModel> unbindPartnerModel = new MutableLiveData<>();


    public void loadMyPartners() {
        LiveDataBus.postLoadingDialog(this, "获取绑定员工信息....");
        CourierUserInfoBean courierUserInfo = UserInfoManager.getInstance().getCourierUserInfo();
        // The lookup is keyed by the current user's employee type and number; the two trailing
        // arguments are passed as empty strings.
        BindUserBiz.findBindSFer(courierUserInfo.getEmpType(), courierUserInfo.getEmpNum(), "", "")
                .subscribe(new ConvertObserver<List<MyPartnerModel>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyPartnerVM.this.addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(List<MyPartnerModel> myPartnerModels) {
                        LiveDataBus.postLoadingDialog(MyPartnerVM.this, "");
                        MyPartnerVM.this.myPartnerModel.setValue(myPartnerModels);
                    }

                    @Override
                    public void onError(AppDataException exception) {
                        LiveDataBus.postLoadingDialog(MyPartnerVM.this, "");
                        // The server's error message is toasted before the list is reset.
                        MyPartnerVM.this.showToast.setValue(exception.getErrMsg());
                        MyPartnerVM.this.myPartnerModel.setValue(new ArrayList<>());
                    }
                });
    }

    public void unBindSFer(MyPartnerModel model) {
        LiveDataBus.postLoadingDialog(this, "正在解绑....");

        String employeeId;
        // Which number gets unbound depends on the user's role: a front employee sends the
        // selected partner's number, anyone else sends their own.
        boolean isFrontEmp = UserInfoManager.getInstance().getCourierUserInfo().isFrontEmp();
        if (isFrontEmp) {
            employeeId = model.getEmpNum();
        } else {
            employeeId = UserInfoManager.getInstance().getCourierUserInfo().getEmpNum();
        }

        BindUserBiz
                .unBindSFer(employeeId)
                .subscribe(new ConvertObserver<String>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        MyPartnerVM.this.addSubscribe(d);
                    }

                    @Override
                    public void onSuccess(String s) {
//                        解绑成功
                        LiveDataBus.postLoadingDialog(MyPartnerVM.this, "");
                        MyPartnerVM.this.showToast.setValue(ResUtil.getString(R.string.toast_unbind_success));
                        // Publishes the argument captured by this callback, not a server response,
                        // so observers receive the same object they passed in.
                        MyPartnerVM.this.unbindPartnerModel.setValue(model);
                    }

                    @Override
                    public void onError(AppDataException exception) {
                        LiveDataBus.postLoadingDialog(MyPartnerVM.this, "");
                        // On failure unbindPartnerModel is left untouched, so the list stays as it
                        // was.
                        MyPartnerVM.this.showToast.setValue(exception.getErrMsg());
                    }
                });

    }
}
