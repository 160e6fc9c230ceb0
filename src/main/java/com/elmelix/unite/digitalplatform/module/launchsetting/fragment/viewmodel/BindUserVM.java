/*
 * Holds the employee number used to bind a front-line employee, copies text edits into an
 * observable field, and submits that number through BindUserBiz. Scan requests and a successful
 * bind reach the view as Bundle events under the key "click", while an empty number and server
 * errors are shown through showToast. The loading dialog is opened before the request and cleared
 * with an empty message in both the success and the error callback.
 */
package com.elmelix.unite.digitalplatform.module.launchsetting.fragment.viewmodel;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

import com.elmelix.unite.arch.LiveDataBus;
import com.elmelix.unite.arch.base.BaseViewModel;
import com.elmelix.unite.arch.binding.command.BindingCommand;
import com.elmelix.unite.artemis.util.SimpleTextWatcher;
import com.elmelix.unite.business.base.databinding.TextObservableField;
import com.elmelix.unite.business.base.net.ConvertObserver;
import com.elmelix.unite.business.exception.AppDataException;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.digitalplatform.module.launchsetting.fragment.biz.BindUserBiz;
import com.elmelix.util.toast.R;

import io.reactivex.disposables.Disposable;

public class BindUserVM extends BaseViewModel {

    /**
     * 员工号输入框内容
     */
    public TextObservableField empNum = new TextObservableField("");

    /**
     * 点击扫码获取员工号，跳转至扫码界面
     */
    public BindingCommand scanEmpNum = new BindingCommand<>(() -> {
        // Posting click=scan leaves it to whoever observes the event to open the scanner and feed
        // a number back.
        Bundle bundle = new Bundle();
        bundle.putString("click", "scan");
        postEvent(bundle);
    });

    /**
     * 员工号输入框文字变化
     */
    public TextWatcher textWatcher = new SimpleTextWatcher() {

        @Override
        public void afterTextChanged(Editable s) {
            // A null or empty Editable both store "", so this watcher never puts null into empNum.
            if (s != null && s.length() > 0) {
                BindUserVM.this.empNum.set(s.toString());
            } else {
                BindUserVM.this.empNum.set("");
            }
        }
    };

    /**
     * 绑定一线员工
     */
    public void bindSFer() {
        // TextUtils.isEmpty treats null and "" alike, so blank input neither opens the loading
        // dialog nor sends a request.
        if (TextUtils.isEmpty(empNum.get())) { //如果员工号为空，弹吐司提示员工号为空，然后不执行绑定
            showToast.setValue(ResUtil.getString(R.string.toast_work_number_is_null));
            return;
        }
        LiveDataBus.postLoadingDialog(this, "正在绑定一线员工...");
        // The number is read once here, so edits made while the request is in flight do not change
        // what is sent.
        BindUserBiz.bindSFer(empNum.get()).subscribe(new ConvertObserver<String>() {
            @Override
            public void onSubscribe(Disposable d) {
                // Handing the Disposable to the base view model lets the pending request be
                // tracked with the view model's other subscriptions.
                addSubscribe(d);
            }

            @Override
            public void onSuccess(String result) {
                LiveDataBus.postLoadingDialog(BindUserVM.this, "");
                // 绑定成功
                showToast.setValue(ResUtil.getString(R.string.toast_bind_success));
                Bundle bundle = new Bundle();
                bundle.putString("click", "bindSuccess");
                postEvent(bundle);
            }

            @Override
            public void onError(AppDataException exception) {
                // The dialog is cleared on failure as well; otherwise it would stay open after an
                // error toast.
                LiveDataBus.postLoadingDialog(BindUserVM.this, "");
                showToast.setValue(exception.getErrMsg());
            }
        });
    }
}
