/*
 * Checks a phone number and submits it for the appeal screen. onSubmit receives the number from
 * the layout, rejects an invalid one with a toast, and otherwise submits it through AppealModel.
 * Success emits on mAppealResultLiveData, which closes AppealCommitActivity; failure shows the
 * error message as a toast.
 */
package com.elmelix.unite.digitalplatform.module.mine.appeal;

import androidx.lifecycle.MutableLiveData;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.StringUtils;
import com.elmelix.unite.digitalplatform.utils.DigitalplatformLogUtils;
import com.elmelix.util.toast.R;

/**
 * @description: 申诉页面的viewmodel
 */
public class AppealViewModel extends BaseViewModel {

    private AppealModel mAppealModel;
    /**
     * Each success posts a new Object; only the emission matters, not its content.
     */
    private MutableLiveData<Object> mAppealResultLiveData = new MutableLiveData<>();

    public BindingCommand<String> onSubmit = new BindingCommand<>(null, phone -> {
        // 提交申诉
        DigitalplatformLogUtils.d("提交申诉：%s",  phone);
        // An invalid number stops here with a toast, and no request is sent.
        if (!StringUtils.isMobileNO(phone)) {
            showToast.setValue(ResUtil.getString(R.string.toast_please_input_legal_phone_num));
            return;
        }
        mAppealModel
                .submitAppeal(phone)
                .subscribe(s -> {
                    mAppealResultLiveData.postValue(new Object());
                    DigitalplatformLogUtils.d("申诉成功 %s", phone);
                }, throwable -> {
                    // 失败，提示错误信息
                    showToast.postValue(throwable.getMessage());
                    DigitalplatformLogUtils.d("申诉失败 %s", throwable.getMessage());
                });
    });

    public AppealViewModel() {
        mAppealModel = new AppealModel();
    }

    public MutableLiveData<Object> getAppealResultLiveData() {
        return mAppealResultLiveData;
    }
}
