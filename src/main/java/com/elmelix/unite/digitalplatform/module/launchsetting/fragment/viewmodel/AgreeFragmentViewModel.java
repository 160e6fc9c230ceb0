/*
 * Backs the user-agreement screen. It shows the current courier's full name and employee number,
 * forwards the agree click to the view as an event, and submits the acceptance to the server.
 * commitRules disables the button, shows a progress dialog, sends the request with headers from
 * buildHeader on schedulers from RxUtils, and then ends by posting an empty Bundle event. Success
 * and failure differ only in their toast, so the view moves on either way. The submission uses an
 * RxJava 1 Observer from the rx package.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.user.TokenManager;
import com.elmelix.unite.business.user.UserCityUtil;
import com.elmelix.unite.business.utils.RxUtils;
import com.elmelix.unite.comui.utils.IDUtils;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.comui.widget.dialog.CommDialogPrompt;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.IUserModel;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.model.impl.UserModelImpl;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.util.toast.ToastUtil;

import java.util.HashMap;

import rx.Observer;

public class AgreeFragmentViewModel extends BaseViewModel{
    public TextObservableField bigTitle = new TextObservableField();
    public TextObservableField smallTitle = new TextObservableField();
    public TextObservableField userName = new TextObservableField("");
    public TextObservableField userEmp = new TextObservableField("");
    /**
     * Starts true; commitRules sets it false, and nothing in this class sets it back.
     */
    public ObservableField<Boolean> btnClickable = new ObservableField(true);
    /**
     * Reads the courier record once. If the record is null, name and employee number stay "", and
     * commitRules then sends empty strings.
     */
    public AgreeFragmentViewModel(){
        CourierUserInfoBean courierUserInfoBean = UserInfoManager.getInstance().getCourierUserInfo();
        if(courierUserInfoBean != null){
            userName.set(courierUserInfoBean.getFullName());
            userEmp.set(courierUserInfoBean.getEmpNum());
        }
    }
    public void setTipTitle(String name,String des){
        bigTitle.set(name);
        smallTitle.set(des);
    }
    /**
     * Posts a Bundle whose "click" key is "agreeClickCommand", which is how the view tells this
     * event apart from the key-less Bundle posted by completeSumit.
     */
    public BindingCommand agreeClickCommand = new BindingCommand(new BindingAction() {
        @Override
        public void call() {
            DigitalplatformLogUtils.d("agreeClickCommand");
            Bundle bundle = new Bundle();
            bundle.putString("click", "agreeClickCommand");
            postEvent(bundle);
        }
    });


    //提交用户条款结果到接口
    public void commitRules(){
        btnClickable.set(false);
        final String username = userName.get();
        final String usernumber  = userEmp.get();
        IUserModel userModel = new UserModelImpl();
        // Builds the dialog on the context inherited from BaseViewModel, so that context must be
        // set before commitRules runs.
        final CommDialogPrompt dialogPrompt = new CommDialogPrompt(context);
        dialogPrompt.resetProgressColor();//修改Progress颜色
        dialogPrompt.setTextTip(context.getResources().getString(R.string.user_sumiting));
        dialogPrompt.showProgress(context.getResources().getString(R.string.user_sumiting),false);
        // sumitUserRules takes the employee number first and the name second; the employee number
        // also becomes the sgs-username header.
        userModel.sumitUserRules(usernumber,username,buildHeader(usernumber)).compose(RxUtils.<String>applySchedulers())
                .subscribe(new Observer<String>() {
                    @Override
                    public void onCompleted() {

                    }

                    @Override
                    public void onError(Throwable e) {
                        dialogPrompt.dismissProgress();
                        ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_user_sign_fail);
                        // 提交失败，模拟点击确认操作
                        completeSumit();
                    }

                    @Override
                    public void onNext(String serviceFeeBean) {
                        dialogPrompt.dismissProgress();
                        ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_user_sign_success);
                        // 同意用户协议，模拟点击确认操作
                        completeSumit();
                    }
                });
    }
    //构建请求头
    private HashMap<String,String> buildHeader(String usernumber){
        // Each call generates a fresh msgid. citycode is added only when StringUtils.isNotNull
        // accepts the stored city.
        HashMap<String,String> header = new HashMap<>();
        header.put("msgid", IDUtils.getUUID());
        header.put("sgs-username", usernumber);
        header.put("token",TokenManager.getToken());
        if(StringUtils.isNotNull(UserCityUtil.getUserCity())){
            header.put("citycode",UserCityUtil.getUserCity());
        }
        header.put("Accept", "application/json");
        header.put("content-type","application/json");
        return header;
    }

    /**
     * An empty Bundle, with no "click" key, marks that the submission step is done.
     */
    private void completeSumit(){
        Bundle bundle = new Bundle();
        postEvent(bundle);
    }


}
