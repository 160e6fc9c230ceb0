/*
 * Checks a scanned employee number and drives the confirm screen. setEmpNumContent accepts only
 * all-digit text: it stores the number and enables the submit button, or clears the field and
 * disables the button, each with its own toast. The back and next buttons post Bundle events under
 * "keyAction" for the view to handle.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.viewmodel;

import android.os.Bundle;

import androidx.databinding.ObservableField;

import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingAction;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.util.toast.R;

import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.regex.PatternSyntaxException;

public class BindUserScanVM extends BaseViewModel {

    /**
     * 扫描到的员工号
     */
    public TextObservableField empNum = new TextObservableField("");

    /**
     * 提交按钮是否可点击
     */
    public ObservableField<Boolean> btnClickable = new ObservableField<>(false);

    /**
     * 返回按钮
     */
    public BindingCommand btnBackOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionBack");
            postEvent(bundle);
        }
    });

    /**
     * 下一步按钮
     */
    public BindingCommand btnNextOnClick = new BindingCommand<>(new BindingAction() {
        @Override
        public void call() {
            Bundle bundle = new Bundle();
            bundle.putString("keyAction", "actionConfirm");
            postEvent(bundle);
        }
    });

    /**
     * 属性传递
     *
     * @param empNumContent
     */
    public void setEmpNumContent(String empNumContent) {
        // With "[0-9]*" and matches(), the whole string must be digits: "10234" passes, "10a34"
        // fails, and "" also passes, because * allows zero digits.
        boolean isNum = checkEmp(empNumContent);
        if (isNum) { //如果是数字，扫描成功，提交按钮可点击，输入框为有效字符
            empNum.set(empNumContent);
            btnClickable.set(true);
            showToast.setValue(ResUtil.getString(R.string.toast_scan_work_number_success));
        } else {
            empNum.set("");
            btnClickable.set(false);
            showToast.setValue(ResUtil.getString(R.string.toast_please_scan_legal_work_number));
        }
    }

    /**
     * 验证是否为纯数字
     *
     * @param msg
     * @return
     * @throws PatternSyntaxException
     */
    private boolean checkEmp(String msg) throws PatternSyntaxException {
        // The pattern is a constant literal that compiles, so the declared PatternSyntaxException
        // does not arise from this call.
        Pattern pattern = Pattern.compile("[0-9]*");
        Matcher matcher = pattern.matcher(msg);
        return matcher.matches();
    }
}
