/*
 * Relays view-model events for this screen. A back action closes it, and a next action opens
 * UpdateDigitalMobileActivity with the entered mobile number and area code, while toast text from
 * the view model is shown through ToastUtil.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.Intent;
import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityGetSmsCodeBinding;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.GetSmsCodeVM;
import com.elmelix.util.toast.ToastUtil;

public class GetSmsCodeActivity extends BaseActivity<ActivityGetSmsCodeBinding> {
    /**
     * The action value for moving forward, plus the two extra keys that label the values passed to
     * UpdateDigitalMobileActivity.
     */
    public static final String ACTION_NEXT = "actionNext";
    public static final String DIGITAL_MOBILE = "digitalMobile";
    public static final String AREA_CODE = "area_code";

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public GetSmsCodeVM viewModel;

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_get_sms_code;
    }

    @Override
    public void eventOccur(Bundle event) {
        if (event == null) {
            return;
        }

        // Events with no "keyAction" string, or with an unknown one, are ignored.
        String keyAction = event.getString("keyAction");
        if ("actionBack".equals(keyAction)) {
            finish();
        } else if (ACTION_NEXT.equals(keyAction)) {
            Intent i = new Intent(this, UpdateDigitalMobileActivity.class);
            i.putExtra(DIGITAL_MOBILE, viewModel.digitalMobile.get());
            // substring(4) drops the first four characters of the area code, so "ABCD86" is sent
            // as "86"; the stored value must hold at least four characters, or this throws
            // StringIndexOutOfBoundsException.
            i.putExtra(AREA_CODE, (viewModel.areaCode).get().substring(4));

            // This screen is not finished, so it stays on the back stack beneath the next one.
            startActivity(i);

        }
    }

    @Override
    public void initParam() {

    }

    @Override
    public void initData() {
        StatusBarUtils.barWhite(this, findViewById(com.elmelix.next.funintroduce.R.id.v_placeholder));
    }

    @Override
    public void initViewObservable() {
        viewModel.showToast.observe(this, ToastUtil::showShort);
    }

    @Override
    public void initEvent() {

    }
}
