/*
 * General settings screen: the injected view model supplies the bound state, while eventOccur
 * turns its keyAction bundles into back navigation, an external download page or the partner
 * screen, tracking each action for analytics. onResume refreshes the view model's status every
 * time the screen returns, and onActivityResult stores the outcome of a floating-window permission
 * check.
 */
package com.elmelix.unite.digitalplatform.module.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;

import com.sf.floatviewpermission.permission.FloatWindowPermission;
import com.elmelix.unite.arch.base.BaseActivity;
import com.elmelix.unite.arch.base.inject.CommonEventEnum;
import com.elmelix.unite.arch.base.inject.VMInject;
import com.elmelix.unite.comui.utils.StatusBarUtils;
import com.elmelix.unite.comuser.business.SettingManager;
import com.elmelix.unite.comuser.module.point.SfGatherBiz;
import com.elmelix.unite.comuser.module.point.SfGatherHelper;
import com.elmelix.unite.digitalplatform.R;
import com.elmelix.unite.digitalplatform.databinding.ActivityCommFuncsBinding;
import com.elmelix.unite.digitalplatform.module.mine.viewmodel.CommFuncsViewModel;
import com.elmelix.util.toast.ToastUtil;
import com.elmelix.utils.AppInfoUtil;

/**
 * @Desc: 通用设置
 */
public class CommSettingActivity extends BaseActivity<ActivityCommFuncsBinding> {

    @VMInject(lifecycle = true, registerCommonEvent = CommonEventEnum.all)
    public CommFuncsViewModel viewModel;

    public static void startMe(Context activity) {
        Intent intent = new Intent(activity, CommSettingActivity.class);
        activity.startActivity(intent);
    }

    @Override
    protected void bindingViewModel() {
        binding.setViewModel(viewModel);
    }

    @Override
    public int initContentView(Bundle savedInstanceState) {
        return R.layout.activity_comm_funcs;
    }

    @Override
    public void eventOccur(Bundle bundle) {
        // A null bundle or an unrecognised keyAction does nothing.
        if (bundle == null) {
            return;
        }
        String keyAction = bundle.getString("keyAction");
        if ("actionBack".equals(keyAction)) {
            finish();
        } else if ("action_app_download".equals(keyAction)) {
            // Two tracking calls are made first, then the download page is opened with
            // ACTION_VIEW, so the system picks an app that can show the URL.
            SfGatherHelper.getInstance().trackEvent(this, "应用下载", CommSettingActivity.class);
            SfGatherBiz.traceCommonFuncEvent("30024", "应用下载", null);
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            Uri content_url = Uri.parse("http://download.example/dist/index.html");
            intent.setData(content_url);
            startActivity(intent);
        }else if ("action_my_partner".equals(keyAction)){//我的合伙人
            // The partner entry is traced under the my_partner label with this class's simple
            // name, then MyPartnerActivity opens on top.
            SfGatherBiz.traceMineTabItemEvent(getString(R.string.my_partner), CommSettingActivity.class.getSimpleName());
            startActivity(new Intent(CommSettingActivity.this, MyPartnerActivity.class));
        }
    }

    @Override
    public void initData() {
        StatusBarUtils.barWhite(this, findViewById(R.id.v_placeholder));
    }

    @Override
    public void initViewObservable() {
        viewModel.showToast.observe(this, ToastUtil::showShort);
    }

    @Override
    public void initEvent() {
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshing on every resume keeps the shown state current after the user returns from
        // other screens; testVisible is true only when AppInfoUtil reports a debug build.
        viewModel.refreshStatus();
        viewModel.testVisible.set(AppInfoUtil.isDebug());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // For request code 3173 the float-window permission is checked again on return; the result
        // is saved as the call-tips visibility setting, and a denial also shows a failure toast.
        if (requestCode == 3173) {
            boolean hasPermission = FloatWindowPermission.getInstance().checkPermission(this);
            SettingManager.setCallTipsVisible(hasPermission);
            if (!hasPermission) {
                ToastUtil.showShort(com.elmelix.util.toast.R.string.toast_call_tips_auth_fail1);
            }
        }
    }

}
