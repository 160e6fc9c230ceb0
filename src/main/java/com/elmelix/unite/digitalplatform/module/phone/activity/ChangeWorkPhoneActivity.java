/*
 * Screen for verifying or editing one work number, opened by PhoneConfirmActivity with the extras
 * "type", "workPhone" and "workPhoneType". It copies those into the view model and sets the field
 * and title for the given mode. When the view model reports a changed number, it sends that number
 * in a CHANGE_WORKMOBILE_ACTION local broadcast, which the confirmation screen applies to the row
 * it last opened. The screen does not close after sending. Closing happens only on the
 * "actionBack" event.
 */
package com.elmelix.unite.digitalplatform.module.phone.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.lifecycle.Observer;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elmelix.base.AppContext;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityChangeWorkPhoneBinding;
import com.elmelix.unite.digitalplatform.module.phone.PhoneBiz;
import com.elmelix.unite.digitalplatform.module.phone.viewmodel.ChangeWorkPhoneVM;
import com.elmelix.util.toast.ToastUtil;

public class ChangeWorkPhoneActivity extends BaseActivity<ActivityChangeWorkPhoneBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public ChangeWorkPhoneVM viewModel;
    private String workphone;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_change_work_phone;
    }

    @Override
    public void initData() {
        // The "type" extra must be present. A null type would throw at the equals calls below.
        Intent intent = getIntent();
        if (intent != null) {
            String type = intent.getStringExtra("type");
            workphone = intent.getStringExtra("workPhone");
            // The slot tag and number are given to the view model, which uses them for its
            // request.
            viewModel.workMobileType = intent.getStringExtra("workPhoneType");
            viewModel.workMobile.set(workphone);
            viewModel.funcType = type;

            binding.etChangePhoneWorkphone.setText(workphone);
            // Use mode locks the field and shows the verify title. Change mode leaves the field
            // editable. Any other type keeps the layout's defaults.
            if (type.equals(PhoneBiz.FUNC_TYPE_USE)) {
                binding.etChangePhoneWorkphone.setEnabled(false);
                binding.tvChangePhoneTitle.setText(ResUtil.getString(R.string.text_phone_verify));
            } else if (type.equals(PhoneBiz.FUNC_TYPE_CHANGE)) {
                binding.etChangePhoneWorkphone.setEnabled(true);
                binding.tvChangePhoneTitle.setText(ResUtil.getString(R.string.text_phone_number_change));
            }
        }
    }

    @Override
    public void initViewObservable() {
        // An empty or null message hides the progress dialog. Any other text shows the dialog with
        // that text.
        viewModel.showLoadingDialog.observe(this, msg -> {
            if (TextUtils.isEmpty(msg)) {
                dismissProgress();
            } else {
                showProgress(msg);
            }
        });
        viewModel.showToast.observe(this, ToastUtil::showShort);
        // The result is the new number. It is sent under the "workMobile" key, the same key
        // PhoneConfirmActivity reads as PhoneBiz.WORKMOBILE.
        viewModel.changePhoneResult.observe(this, new Observer<String>() {
            @Override
            public void onChanged(String workMobil) {
                Intent intent = new Intent();
                intent.setAction(PhoneBiz.CHANGE_WORKMOBILE_ACTION);
                intent.putExtra("workMobile", workMobil);
                LocalBroadcastManager.getInstance(AppContext.getAppContext()).sendBroadcast(intent);
            }
        });
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String keyAction = bundle.getString("keyAction");
        switch (keyAction) {
            case "actionBack":
                finish();
                break;
        }
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

}
