/*
 * Backs the account and security screen. The constructor fills the user and department text from
 * the cached courier profile, and the click commands post named actions as Bundle events for the
 * view to handle. The face entry depends on checkFaceInfo, which asynchronously decides whether a
 * face record exists and sets both the label and the flag that modifyFaceInfoOnClick reads. Until
 * that check answers, tapping the face entry does nothing.
 */
package com.elmelix.unite.digitalplatform.module.mine.viewmodel;

import android.os.Bundle;

import androidx.databinding.ObservableBoolean;

import com.elmelix.next.verify.condition.FaceGatherCondition;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comuser.business.UserInfoManager;
import com.elmelix.unite.comuser.model.bean.CourierUserInfoBean;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.module.login.face.FaceLoginController;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

/**
 * comment:账号与安全VM
 */
public class AccountSecurityVM extends BaseViewModel {

    public TextObservableField userInfo = new TextObservableField("");
    public TextObservableField deptInfo = new TextObservableField("");
    public TextObservableField userFaceInfo = new TextObservableField(ResUtil.getString(R.string.text_face_info));
    //判断离线任务是否空的
    public ObservableBoolean isOfflineTaskEmpty = new ObservableBoolean(false);
    public TextObservableField offlineTaskCount = new TextObservableField("");

    /**
     * Tri-state flag: null until checkFaceInfo reports, true when the modify entry applies, and
     * false when a face must first be entered.
     */
    private Boolean isUserFaceUploaded = null;
    /**
     * 返回点击
     */
    public BindingCommand btnBackOnClick = new BindingCommand<>(() -> postAction("actionBack"));

    /**
     * 修改手机号码
     */
    public BindingCommand modifyPhoneNumberOnClick = new BindingCommand<>(() -> postAction("修改手机号码"));

    /**
     * 修改密码
     */
    public BindingCommand modifyPwdOnClick = new BindingCommand<>(() -> postAction("修改密码"));

    /**
     * 录入/修改人脸
     */
    public BindingCommand modifyFaceInfoOnClick = new BindingCommand<>(() -> {
        // Taps before the face check answers are ignored, so neither flow can open on a guess.
        if (isUserFaceUploaded == null) {
            return;
        }

        if(isUserFaceUploaded){
            postAction("修改人脸");
        }else {
            // With no face on record, the capture dialog opens directly instead of an action being
            // posted to the view.
            FaceLoginController.showFaceLoginDialog();
            // 埋点
            SfGatherBiz.FaceLoginTrack.traceClickToGatherFace();
        }
    });

    /**
     * 工作手机号拉黑申诉
     */
    public BindingCommand appealPhoneNumberOnClick = new BindingCommand<>(() -> postAction("工作手机号拉黑申诉"));

    /**
     * The profile is read once here, so the two text fields keep these values for the ViewModel's
     * life.
     */
    public AccountSecurityVM() {
        CourierUserInfoBean bean = UserInfoManager.getInstance().getCourierUserInfo();
        userInfo.set(bean.getFullName() + "  " + bean.getEmpNum());
        deptInfo.set(bean.getNetCode() + "  " + bean.getDeptName());
    }

    public void checkFaceInfo() {
        FaceGatherCondition.shouldShowModifyEntry().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(aBoolean -> {
                    // A null result is treated like false, which offers face entry.
                    if (aBoolean != null && aBoolean) {
                        userFaceInfo.set(ResUtil.getString(R.string.change_face_info));
                        isUserFaceUploaded = true;
                    } else {
                        userFaceInfo.set(ResUtil.getString(R.string.input_face_info));
                        isUserFaceUploaded = false;
                    }
                });
    }

    /**
     * Each action travels as the "keyAction" string in a Bundle, so the view must match these
     * exact labels and "actionBack".
     */
    private void postAction(String value) {
        Bundle bundle = new Bundle();
        bundle.putString("keyAction", value);
        postEvent(bundle);
    }
}
