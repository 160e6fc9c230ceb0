/*
 * Shows the settings menu as a list of function rows and routes each tapped row to its screen or
 * action. Every tap is first traced with the function type and this class's name, then matched
 * against the MineBiz function types; a type that matches none is ignored. The function list is
 * built once in initData from MineBiz user extras, and the top bar is set up in initView. Logout
 * arrives from the bound view model as a bundle through eventOccur, is traced the same way, and
 * then ends the session.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.elmelix.basestore.tables.DispositionMsgDto;
import com.elmelix.next.funintroduce.activity.FunIntroduceListActivity;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.widget.ComTopBarNew;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.utils.OPSConfigUtils;
import com.elmelix.unite.digitalplatform.databinding.ActivitySettingBinding;
import com.elmelix.unite.digitalplatform.module.mine.adapter.AppFuncAdapter;
import com.elmelix.unite.digitalplatform.module.mine.biz.MineBiz;
import com.elmelix.unite.digitalplatform.module.mine.utils.ThreadMoniter;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.SettingViewModel;
import com.elmelix.unite.digitalplatform.repo.Login.LoginHandle;
import com.elmelix.unite.feedback.activity.CourierFAQActivity;
import com.elmelix.util.toast.R;
import com.elmelix.util.toast.ToastUtil;

public class SettingActivity extends BaseActivity<ActivitySettingBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public SettingViewModel viewModel;
    /**
     * Types are compared with equals in order, so the first match wins; only the feature
     * introduction row has a precondition, a non-empty config value.
     */
    private AppFuncAdapter.FuncItemClickListener appFuncItemClickListener = funcType -> {
        SfGatherBiz.traceMineTabItemEvent(funcType, SettingActivity.class.getSimpleName());
        if (MineBiz.FuncType.ID_FUNCS_DESC.equals(funcType)) {
            //功能介绍
            String opsStr = getFeaturesOps();
            // An absent featuresList config or empty content shows a toast instead of opening the
            // list.
            if (TextUtils.isEmpty(opsStr)) {
                ToastUtil.showShort(R.string.toast_feature_is_not_available);
                return;
            }
            FunIntroduceListActivity.startMe(this, opsStr);
        } else if (MineBiz.FuncType.NOTIFY_SETTING.equals(funcType)) {
            //通知管理
            NotifyManagerActivity.startMe(this);
        } else if (MineBiz.FuncType.COMMON_FUNCS.equals(funcType)) {
            //通用设置
            CommSettingActivity.startMe(this);
        } else if (MineBiz.FuncType.DATA_SYN.equals(funcType)) {
            DataSynActivity.startMe(this);
        } else if (MineBiz.FuncType.ACCOUNT_SECURITY.equals(funcType)) {
            AccountSecurityActivity.startMe(this);
        } else if (MineBiz.FuncType.HELP_FEEDBACK.equals(funcType)) {
            // Opens the FAQ page bundled in the app assets, with the title taken from the help and
            // feedback string resource.
            CourierFAQActivity.startMe(this, false, false, "file:///android_asset/html/FAQ/FAQ.html", getString(com.elmelix.unite.digitalplatform.R.string.help_and_feedback));
        } else if (MineBiz.FuncType.ABOUT_APP.equals(funcType)) {
            AboutSfActivity.startMe(this);
        } else if ("获取所有线程".equals(funcType)) {
            new ThreadMoniter().threadCount();
        } else if (MineBiz.FuncType.ONEKEY_UPLOAD.equals(funcType)){
            // The upload runs in the view model, and any toast it produces comes back through the
            // showToast observer.
            viewModel.uploadLog();
        }
    };


    public static void startMe(Context activity) {
        Intent intent = new Intent(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return com.elmelix.unite.digitalplatform.R.layout.activity_setting;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        if (bundle == null) {
            return;
        }
        String keyAction = bundle.getString("keyAction");
        if ("actionLogout".equals(keyAction)) {
            SfGatherBiz.traceMineTabItemEvent(getString(com.elmelix.unite.digitalplatform.R.string.digital_mine_logout), SettingActivity.class.getSimpleName());
            LoginHandle.getInstance().logout(true);
        }
    }

    @Override
    protected void initView() {
        // The cast assumes the topbar view in the layout is a ComTopBarNew.
        ComTopBarNew mTopBarNew = (ComTopBarNew) binding.topbar;
        mTopBarNew.setUpMode(1);
        mTopBarNew.setTitle(com.elmelix.unite.feedback.R.string.platform_third_setting);
    }

    @Override
    public void initData() {
        initFuncs();
    }

    @Override
    public void initViewObservable() {
        viewModel.showToast.observe(this, ToastUtil::showShort);
    }

    @Override
    public void initEvent() {

    }

    private void initFuncs() {
        // The adapter is installed only once; if initData runs again, the existing list is kept.
        if (binding.settingRvFuncs.getAdapter() == null) {
            binding.settingRvFuncs.setLayoutManager(new LinearLayoutManager(this));
            // Rows come from MineBiz.getUserExtras called with an empty string and false.
            binding.settingRvFuncs.setAdapter(new AppFuncAdapter(appFuncItemClickListener, MineBiz.getUserExtras("", false)));
        }
    }

    private String getFeaturesOps() {
        DispositionMsgDto dispositionMsgDto = OPSConfigUtils.queryOpsValueForAppAndKeySync("featuresList");

        // A missing config yields an empty string, which the feature introduction branch treats as
        // not available.
        if (dispositionMsgDto == null) {
            return "";
        }
        return dispositionMsgDto.dispositionContent;
    }
}
