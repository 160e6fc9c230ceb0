/*
 * Shows one announcement's detail. The layout is bound to an injected AnnountDetailVM, the status
 * bar is set to white with dark icons, and the message id from the launching Intent is handed to
 * the view model. Events arriving through eventOccur close the screen when their keyAction is
 * "actionBack".
 */
package com.elmelix.unite.digitalplatform.module.message.activity;

import android.content.Intent;
import android.os.Bundle;

import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.business.utils.ResUtil;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityAnnountDetailBinding;
import com.elmelix.unite.digitalplatform.module.message.viewmodel.AnnountDetailVM;

public class AnnountDetailActivity extends BaseActivity<ActivityAnnountDetailBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public AnnountDetailVM viewModel;

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_annount_detail;
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public void initViewObservable() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void eventOccur(Bundle bundle) {
        // Events arrive as Bundles; a null one, or any keyAction other than "actionBack", is
        // ignored.
        if (bundle == null) {
            return;
        }
        String keyAction = bundle.getString("keyAction");
        if ("actionBack".equals(keyAction)) {
            finish();
        }
    }

    @Override
    public void initData() {
        StatusBarUtils.setBarColor(this, ResUtil.getColor(R.color.white));
        StatusBarUtils.initStatusBar(binding.vPlaceholder);
        StatusBarUtils.setStatusBarIconColor(this, true);
        Intent intent = getIntent();
        // Without an Intent, init is never called, so the view model receives no id.
        if (intent == null) {
            return;
        }
        // The extra is null if the launcher omitted "annountMsgId"; it is passed on unchanged.
        viewModel.init(intent.getStringExtra("annountMsgId"));
    }
}
